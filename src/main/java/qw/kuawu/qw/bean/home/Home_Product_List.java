/*
 * Holds the product reply: a success flag, two text fields and a list of products, each with a
 * string id, name, address, an int price and an image address. Unlike the guide type classes,
 * neither class here is Serializable, so these objects cannot go through Java serialization as
 * they stand.
 */
package qw.kuawu.qw.bean.home;

import java.util.List;

/**
 * The products that a trip can take (GET /an/h/product/list).
 */
public class Home_Product_List {
    private boolean success;
    private String info;
    private String msg;
    /**
     * Null until setData is called, since the field has no initializer.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field but price is a String, so the id is compared with equals, not ==.
     */
    public static class DataBean {
        private String productId;
        private String productname;
        private String address;
        /**
         * An int, so only whole amounts fit, and a missing value reads as 0.
         */
        private int price;
        private String imgurl;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
