/*
 * Holds the reply for an order a guide has accepted: a success flag, an info message and one
 * DataBean with the order, its product and the chosen guide type. Unlike the sight list, these
 * classes carry no @SerializedName, so any mapper that goes by field names needs the Java names to
 * match the reply's keys exactly, and renaming a field would drop that value. Neither class
 * implements Serializable. The nested DataBean has the same fields as Order_Detail.DataBean, but
 * the two are separate types, so a change to one is not carried to the other.
 */
package qw.kuawu.qw.bean.order;

public class Guide_Accept_Order {

    /**
     * info :
     * success : true
     */

    private DataBean data;
    private String info;
    private boolean success;

    /**
     * Returns null until setData runs or a parser fills the field; check it before reading order
     * fields.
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
     * Defaults to false, so an object never given a success value reports failure.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Flat record of one accepted order; every field is read and written through a plain getter
     * and setter pair with no validation.
     */
    public static class DataBean {
        /**
         * address :
         * begindate : 1458610073032
         * coupons : 0
         * createdate : 1458610073031
         * daydescription :
         * enddate : 1458610090027
         * guideattention :
         * guidecapacity : 0
         * guidecostdetail :
         * guidedescription :
         * guideprice : 0
         * guidepriceunit :
         * guidetypeid : eeb8e9764ed2492983a92c0abc9be9750f982369bd124d9c81215e47dad8220e
         * guidetypename : 特种兵导游
         * membercount : 1
         * orderId : 21
         * ordermoney : 1070
         * orderno : 1603101611365575511
         * paychannel : 0
         * paymoney : 1070
         * period : 5
         * productId : 10002
         * productname : Sustainable Travel
         * status : 2
         */

        private String address;
        /**
         * The begin, create and end values are long, unlike the other numeric fields, which are
         * int.
         */
        private long begindate;
        private int coupons;
        private long createdate;
        private String daydescription;
        private long enddate;
        private String guideattention;
        /**
         * guidecapacity is a plain int; the sample shows 0, which this class treats like any other
         * value.
         */
        private int guidecapacity;
        private String guidecostdetail;
        private String guidedescription;
        /**
         * guideimgurl, imgurl, receiveId and userId are absent from the sample above and stay null
         * unless set.
         */
        private String guideimgurl;
        /**
         * The price is a whole int with its unit in the separate guidepriceunit text; nothing here
         * joins them.
         */
        private int guideprice;
        private String guidepriceunit;
        /**
         * The guide type id is kept as an opaque String.
         */
        private String guidetypeid;
        private String guidetypename;
        private String imgurl;
        /**
         * membercount has no lower bound check; zero or negative values are stored as given.
         */
        private int membercount;
        /**
         * orderId is an int while orderno is a String: a 19-digit order number like the sample's
         * exceeds int range but is kept whole as text.
         */
        private int orderId;
        /**
         * ordermoney and paymoney are independent ints; nothing here keeps them equal or checks
         * one against the other.
         */
        private int ordermoney;
        private String orderno;
        private int paychannel;
        private int paymoney;
        private int period;
        private int productId;
        private String productname;
        private String receiveId;
        /**
         * status is a raw int code; this class gives no meaning to its values.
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
         * Stores the long as given; nothing checks that begindate comes before enddate.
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

        /**
         * Takes an int, so ids beyond Integer.MAX_VALUE cannot be stored here.
         */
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

        /**
         * orderno is taken as text, so leading zeros or non-digit characters are kept unchanged.
         */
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
