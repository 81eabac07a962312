/*
 * Builds an order request from a guide type id and a list of per-city entries, each entry holding
 * dates, period, description, amount, member count, city, country and coupon ids. The outer class
 * has getters and setters, but OrderListBean has setters only.
 */
package qw.kuawu.qw.bean.order;

import java.util.List;

/**
 * An order request (POST /m/order/create, as the JSON field orderProcess): the guide type and one
 * entry per city of the trip.
 */
public class Order_Create {
    private String guideTypeId;
    /**
     * Null until setOrderList is called; nothing here ensures that the list is non-empty.
     */
    private List<OrderListBean> orderList;

    public String getGuideTypeId() {
        return guideTypeId;
    }

    public void setGuideTypeId(String guideTypeId) {
        this.guideTypeId = guideTypeId;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * It declares no getters, so its values can be read back only through the fields themselves,
     * for example by a serializer that works on fields.
     */
    public static class OrderListBean {
        private String begindate;
        private String enddate;
        /**
         * An int day count set apart from the date strings; nothing here checks that it matches
         * them.
         */
        private int period;
        private String daydescription;
        /**
         * An int, so only whole amounts fit, and an unset amount stays 0.
         */
        private int ordermoney;
        private int membercount;
        private String cityname;
        private String country;
        /**
         * A list of int ids, left null when setCoupons is never called.
         */
        private List<Integer> coupons;

        public void setBegindate(String begindate) {
            this.begindate = begindate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public void setDaydescription(String daydescription) {
            this.daydescription = daydescription;
        }

        public void setOrdermoney(int ordermoney) {
            this.ordermoney = ordermoney;
        }

        public void setMembercount(int membercount) {
            this.membercount = membercount;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCoupons(List<Integer> coupons) {
            this.coupons = coupons;
        }
    }
}
