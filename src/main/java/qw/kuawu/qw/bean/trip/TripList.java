package qw.kuawu.qw.bean.trip;

import java.io.Serializable;
import java.util.List;

/**
 * The user's trips: the paid orders (GET /m/order/list/schedule).
 */
public class TripList {
    private boolean success;
    private String info;
    private String msg;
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

    public static class DataBean implements Serializable {
        private String orderno;
        private int status;
        private long createdate;
        private long begindate;
        private long enddate;
        private String address;
        private int membercount;
        private int period;
        private int ordermoney;
        private String imgurl;
        private String guidetypename;
        private String userId;
        private String receiveId;

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getCreatedate() {
            return createdate;
        }

        public void setCreatedate(long createdate) {
            this.createdate = createdate;
        }

        public long getBegindate() {
            return begindate;
        }

        public void setBegindate(long begindate) {
            this.begindate = begindate;
        }

        public long getEnddate() {
            return enddate;
        }

        public void setEnddate(long enddate) {
            this.enddate = enddate;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getMembercount() {
            return membercount;
        }

        public void setMembercount(int membercount) {
            this.membercount = membercount;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public int getOrdermoney() {
            return ordermoney;
        }

        public void setOrdermoney(int ordermoney) {
            this.ordermoney = ordermoney;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getGuidetypename() {
            return guidetypename;
        }

        public void setGuidetypename(String guidetypename) {
            this.guidetypename = guidetypename;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getReceiveId() {
            return receiveId;
        }

        public void setReceiveId(String receiveId) {
            this.receiveId = receiveId;
        }
    }
}
