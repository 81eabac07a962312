/*
 * Holds the guide type reply, whose entries each carry an id, a name, an int price and several
 * text fields: description, attention, cost detail, unit and an image address. Both the outer
 * class and DataBean implement Serializable, so a whole reply or a single entry can go through
 * Java serialization, for example into a Bundle.
 */
package qw.kuawu.qw.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * The guide types of a custom trip (GET /an/h/guidertype/list).
 */
public class Home_Guide_Type_List implements Serializable {
    private boolean success;
    private String info;
    private String msg;
    /**
     * Serializing the outer object also writes this list, which works only if the runtime List
     * implementation is itself serializable, as ArrayList is.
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
     * Must stay Serializable: if it weren't, writing a reply whose list holds any entry would
     * throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String guidetypeid;
        private String guidetypename;
        /**
         * An int, so it holds only whole amounts; the unit field beside it is free text and is not
         * combined with the price here.
         */
        private int price;
        private String description;
        private String attention;
        /**
         * Free text kept as given; this class does not split or format it.
         */
        private String costdetail;
        private String unit;
        private String imgurl;

        public String getGuidetypeid() {
            return guidetypeid;
        }

        public void setGuidetypeid(String guidetypeid) {
            this.guidetypeid = guidetypeid;
        }

        public String getGuidetypename() {
            return guidetypename;
        }

        public void setGuidetypename(String guidetypename) {
            this.guidetypename = guidetypename;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getAttention() {
            return attention;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }

        public String getCostdetail() {
            return costdetail;
        }

        public void setCostdetail(String costdetail) {
            this.costdetail = costdetail;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
