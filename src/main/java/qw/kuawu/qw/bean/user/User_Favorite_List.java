/*
 * Gson-mapped response envelope for a favorites list. It holds an info string, a success flag and
 * a list of groups. Each group has an int type and its own list of items, and each item carries
 * address, text, image, count and id fields. Parsing fills the nested classes top down from
 * matching JSON keys, and every class implements Serializable so a parsed result can be passed on
 * with Java serialization.
 */
package qw.kuawu.qw.bean.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class User_Favorite_List implements Serializable {

    @SerializedName("info")
    private String info;
    @SerializedName("success")
    private boolean success;
    @SerializedName("data")
    private List<DataBean> data;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared static so Gson can build it without an instance of the outer class.
     */
    public static class DataBean implements Serializable {

        /**
         * One type value per group, and every item in wishList shares it.
         */
        @SerializedName("withType")
        private int withType;
        @SerializedName("wishList")
        private List<WishListBean> wishList;

        public int getWithType() {
            return withType;
        }

        public void setWithType(int withType) {
            this.withType = withType;
        }

        public List<WishListBean> getWishList() {
            return wishList;
        }

        public void setWishList(List<WishListBean> wishList) {
            this.wishList = wishList;
        }

        /**
         * One favorited entry. Strings default to null and ints to 0 when their keys are missing
         * from the JSON.
         */
        public static class WishListBean implements Serializable {

            @SerializedName("address")
            private String address;
            @SerializedName("attention")
            private String attention;
            @SerializedName("description")
            private String description;
            @SerializedName("detailDesc")
            private String detailDesc;
            /**
             * The int counters take whole JSON numbers, and a fractional value in these keys makes
             * Gson fail the parse instead of rounding.
             */
            @SerializedName("evalno")
            private int evalno;
            @SerializedName("isshow")
            private int isshow;
            @SerializedName("lookno")
            private int lookno;
            /**
             * Read from a different JSON key than imgurl, so the two image links are filled
             * independently and either can be null.
             */
            @SerializedName("showImgurl")
            private String showImgurl;
            /**
             * The int id is filled only from the JSON key named here. Absent, it is 0, which
             * cannot be told apart from a real id of 0.
             */
            @SerializedName("sightId")
            private int sightId;
            @SerializedName("sightname")
            private String sightname;
            @SerializedName("star")
            private int star;
            @SerializedName("wishno")
            private int wishno;
            @SerializedName("imgurl")
            private String imgurl;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAttention() {
                return attention;
            }

            public void setAttention(String attention) {
                this.attention = attention;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getDetailDesc() {
                return detailDesc;
            }

            public void setDetailDesc(String detailDesc) {
                this.detailDesc = detailDesc;
            }

            public int getEvalno() {
                return evalno;
            }

            public void setEvalno(int evalno) {
                this.evalno = evalno;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public int getIsshow() {
                return isshow;
            }

            public void setIsshow(int isshow) {
                this.isshow = isshow;
            }

            public int getLookno() {
                return lookno;
            }

            public void setLookno(int lookno) {
                this.lookno = lookno;
            }

            public String getShowImgurl() {
                return showImgurl;
            }

            public void setShowImgurl(String showImgurl) {
                this.showImgurl = showImgurl;
            }

            public int getSightId() {
                return sightId;
            }

            public void setSightId(int sightId) {
                this.sightId = sightId;
            }

            public String getSightname() {
                return sightname;
            }

            public void setSightname(String sightname) {
                this.sightname = sightname;
            }

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }

            public int getWishno() {
                return wishno;
            }

            public void setWishno(int wishno) {
                this.wishno = wishno;
            }
        }
    }
}
