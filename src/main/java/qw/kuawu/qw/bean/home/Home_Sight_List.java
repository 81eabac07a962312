/*
 * Describes the JSON reply for a list of sights: a text info, a success flag and a data array
 * whose elements map onto DataBean. Gson's @SerializedName ties each field to its JSON key, so
 * renaming a Java field leaves parsing unchanged, but changing an annotation value changes which
 * key is read. Gson fills the fields directly rather than through the setters, and a key missing
 * from the reply leaves its field at null, false or zero. Both the reply and each element
 * implement Serializable.
 */
package qw.kuawu.qw.bean.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 类说明:返回数据默认解析数据格式
 **/

public class Home_Sight_List implements Serializable {


    @SerializedName("info")
    private String info;
    @SerializedName("success")
    private boolean success;
    /**
     * Null when the reply has no data key; an empty JSON array gives an empty list instead.
     */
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
     * One sight in the list; sightId and the three counters are long fields, while star and isshow
     * are int.
     */
    public static class DataBean implements Serializable{
        /**
         * address : Ramozz area, Ramozz, Iran
         * attention : 拉姆兹（Ramazz，或Ramiz）属于伊朗南部的胡齐斯坦省
         * description : 区域拉姆兹
         * detailDesc : 位于伊朗西南部Khuzestan省内的城市。面积718平方公里，人口11.15万（2006年）。市内设有农业学校。主要产业有果树栽培、种粮、养蜂
         * evalno : 14
         * isshow : 1
         * lookno : 40
         * sightId : 51
         * sightname : 拉姆兹
         * star : 3
         * wishno : 4
         */

        @SerializedName("address")
        private String address;
        @SerializedName("attention")
        private String attention;
        @SerializedName("description")
        private String description;
        @SerializedName("detailDesc")
        private String detailDesc;
        @SerializedName("evalno")
        private long evalno;
        @SerializedName("imgurl")
        private String imgurl;
        @SerializedName("isshow")
        private int isshow;
        @SerializedName("lookno")
        private long lookno;
        /**
         * showImgurl and imgurl are separate keys, each filled only if the reply sends it.
         */
        @SerializedName("showImgurl")
        private String showImgurl;
        @SerializedName("sightId")
        private long sightId;
        @SerializedName("sightname")
        private String sightname;
        @SerializedName("star")
        private int star;
        @SerializedName("wishno")
        private long wishno;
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

        /**
         * int overload that widens into the long field, so setEvalno(14) and setEvalno(14L) store
         * the same value.
         */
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

        /**
         * Same widening as the other int overloads; a call with an int argument picks this one.
         */
        public void setLookno(int lookno) {
            this.lookno = lookno;
        }

        public String getShowImgurl() {
            return showImgurl;
        }

        public void setShowImgurl(String showImgurl) {
            this.showImgurl = showImgurl;
        }

        /**
         * int overload of setSightId; ids above Integer.MAX_VALUE need the long version below.
         */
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

        /**
         * Widens into the long wishno like the other int setters.
         */
        public void setWishno(int wishno) {
            this.wishno = wishno;
        }

        /**
         * Returns the long field, whichever setter overload wrote it.
         */
        public long getEvalno() {
            return evalno;
        }

        public void setEvalno(long evalno) {
            this.evalno = evalno;
        }

        public long getLookno() {
            return lookno;
        }

        public void setLookno(long lookno) {
            this.lookno = lookno;
        }

        public long getSightId() {
            return sightId;
        }

        public void setSightId(long sightId) {
            this.sightId = sightId;
        }

        public long getWishno() {
            return wishno;
        }

        public void setWishno(long wishno) {
            this.wishno = wishno;
        }
    }
}
