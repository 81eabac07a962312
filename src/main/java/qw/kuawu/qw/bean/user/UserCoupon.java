/*
 * Holds the reply listing the user's coupons: a success flag, the info and msg texts, and data as
 * a list of coupon records, each read and written through getters and setters.
 */
package qw.kuawu.qw.bean.user;

import java.util.List;

/**
 * The user's coupons (GET /m/coupon/list).
 */
public class UserCoupon {
    private boolean success;
    private String info;
    private String msg;
    /**
     * Null when the reply has no list, so a reader should check it before looping.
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
     * One coupon: its record id, name, amount and end date, kept as the server sends them with no
     * formatting here.
     */
    public static class DataBean {
        private String recordId;
        private String couponname;
        private int money;
        /**
         * A raw long, not a date object; turning it into a date is left to the screen that shows
         * it.
         */
        private long enddate;

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getCouponname() {
            return couponname;
        }

        public void setCouponname(String couponname) {
            this.couponname = couponname;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public long getEnddate() {
            return enddate;
        }

        public void setEnddate(long enddate) {
            this.enddate = enddate;
        }
    }
}
