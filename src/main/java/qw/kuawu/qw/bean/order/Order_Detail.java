/*
 * Models the reply for one order's details: a success flag, an info message and a single DataBean
 * with order, product, payment and guide-type fields. Only the nested DataBean implements
 * Serializable, so the record can travel alone through Java serialization while the outer reply
 * cannot. The outer class carries no @SerializedName, so a mapper that goes by field names reads
 * only keys spelled exactly like the Java fields. All accessors are plain gets and sets, and every
 * unset field keeps its default of null, zero or false.
 */
package qw.kuawu.qw.bean.order;

import java.io.Serializable;

public class Order_Detail {

    /**
     * info :
     * success : true
     */

    private DataBean data;
    private String info;
    private boolean success;

    /**
     * Null until a parser or setData supplies the record; guard it before calling its getters.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * False by default, so a reply built without this value looks unsuccessful.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
     * removing a field makes copies serialized earlier unreadable. Every field is a primitive or a
     * String, so the record serializes without extra handling.
     */
    public static class DataBean implements Serializable{
        /**
         * address :
         * begindate : 1458704005911
         * coupons : 0
         * createdate : 1458687285371
         * daydescription :
         * enddate : 1458704005912
         * guideattention :
         * guidecapacity : 0
         * guidecostdetail :
         * guidedescription :
         * guideprice : 0
         * guidepriceunit :
         * guidetypeid : 00971efaed444323850702fc19916e76b832fbd4f6054f5fb66e6961bbd6fa81
         * guidetypename : 睿智的狡猾狐狸
         * membercount : 1
         * orderId : 42
         * ordermoney : 1070
         * orderno : 1603210933086766561
         * paychannel : 1
         * paymoney : 0
         * period : 6
         * productId : 10002
         * productname : Sustainable Travel
         * status : 1
         */

        private String address;
        /**
         * begindate, createdate and enddate are longs; no order between them is enforced.
         */
        private long begindate;
        private int coupons;
        private long createdate;
        private String daydescription;
        private long enddate;
        private String guideattention;
        private int guidecapacity;
        private String guidecostdetail;
        private String guidedescription;
        /**
         * guideimgurl, imgurl, receiveId and userId do not appear in the sample and remain null
         * unless set.
         */
        private String guideimgurl;
        /**
         * guideprice is a whole int, with its unit kept apart in the guidepriceunit text.
         */
        private int guideprice;
        private String guidepriceunit;
        /**
         * The guide type id is an opaque String kept exactly as received.
         */
        private String guidetypeid;
        private String guidetypename;
        private String imgurl;
        /**
         * membercount accepts any int, including zero or negatives.
         */
        private int membercount;
        /**
         * orderId is an int, so ids above Integer.MAX_VALUE cannot be held.
         */
        private int orderId;
        /**
         * The sample pairs ordermoney 1070 with paymoney 0, so these two ints are stored
         * independently and may differ.
         */
        private int ordermoney;
        /**
         * orderno stays a String; a 19-digit number such as the sample's is too large for int, and
         * text keeps it exactly.
         */
        private String orderno;
        /**
         * paychannel is a raw int code; this sample shows 1, and no value is mapped to a meaning
         * here.
         */
        private int paychannel;
        private int paymoney;
        /**
         * period is an int; the sample holds 6, and no range is checked.
         */
        private int period;
        private int productId;
        private String productname;
        private String receiveId;
        /**
         * status is an int code passed through unchanged; the sample here holds 1.
         */
        private int status;
        private String userId;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public long getBegindate() {
            return begindate;
        }

        /**
         * Stores the long as given; a begindate later than enddate is not rejected.
         */
        public void setBegindate(long begindate) {
            this.begindate = begindate;
        }

        public int getCoupons() {
            return coupons;
        }

        public void setCoupons(int coupons) {
            this.coupons = coupons;
        }

        public long getCreatedate() {
            return createdate;
        }

        public void setCreatedate(long createdate) {
            this.createdate = createdate;
        }

        public String getDaydescription() {
            return daydescription;
        }

        public void setDaydescription(String daydescription) {
            this.daydescription = daydescription;
        }

        public long getEnddate() {
            return enddate;
        }

        public void setEnddate(long enddate) {
            this.enddate = enddate;
        }

        public String getGuideattention() {
            return guideattention;
        }

        public void setGuideattention(String guideattention) {
            this.guideattention = guideattention;
        }

        public int getGuidecapacity() {
            return guidecapacity;
        }

        public void setGuidecapacity(int guidecapacity) {
            this.guidecapacity = guidecapacity;
        }

        public String getGuidecostdetail() {
            return guidecostdetail;
        }

        public void setGuidecostdetail(String guidecostdetail) {
            this.guidecostdetail = guidecostdetail;
        }

        public String getGuidedescription() {
            return guidedescription;
        }

        public void setGuidedescription(String guidedescription) {
            this.guidedescription = guidedescription;
        }

        public String getGuideimgurl() {
            return guideimgurl;
        }

        public void setGuideimgurl(String guideimgurl) {
            this.guideimgurl = guideimgurl;
        }

        public int getGuideprice() {
            return guideprice;
        }

        public void setGuideprice(int guideprice) {
            this.guideprice = guideprice;
        }

        public String getGuidepriceunit() {
            return guidepriceunit;
        }

        public void setGuidepriceunit(String guidepriceunit) {
            this.guidepriceunit = guidepriceunit;
        }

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

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public int getMembercount() {
            return membercount;
        }

        public void setMembercount(int membercount) {
            this.membercount = membercount;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getOrdermoney() {
            return ordermoney;
        }

        public void setOrdermoney(int ordermoney) {
            this.ordermoney = ordermoney;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public int getPaychannel() {
            return paychannel;
        }

        public void setPaychannel(int paychannel) {
            this.paychannel = paychannel;
        }

        public int getPaymoney() {
            return paymoney;
        }

        /**
         * setPaymoney leaves ordermoney untouched, and setOrdermoney leaves paymoney untouched.
         */
        public void setPaymoney(int paymoney) {
            this.paymoney = paymoney;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getReceiveId() {
            return receiveId;
        }

        public void setReceiveId(String receiveId) {
            this.receiveId = receiveId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
