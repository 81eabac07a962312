/*
 * Holds a person card reply whose data is one object with a name, two city fields, a score, a
 * header, interests, an order count, a description and a phone. Only DataBean implements
 * Serializable, so the card can be serialized but the outer reply cannot.
 */
package qw.kuawu.qw.bean.user;

import java.io.Serializable;

/**
 * The card of a guide or a tourist (GET /m/guide/detail/{id}).
 */
public class Guide_Detail {
    private boolean success;
    private String info;
    private String msg;
    /**
     * A single object, not a list, and null until setData is called.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String username;
        private String city;
        /**
         * A second city string kept beside city; nothing here relates the two.
         */
        private String finalcity;
        /**
         * A boxed Double, so it can be null; unboxing a null here to a double throws
         * NullPointerException, so callers check before arithmetic.
         */
        private Double evaluateScore;
        private String header;
        private String intrested;
        /**
         * A primitive int, so a missing count reads as 0, unlike the score, which reads as null.
         */
        private int orderCount;
        private String description;
        /**
         * Kept as plain text with no format check.
         */
        private String phone;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getFinalcity() {
            return finalcity;
        }

        public void setFinalcity(String finalcity) {
            this.finalcity = finalcity;
        }

        public Double getEvaluateScore() {
            return evaluateScore;
        }

        public void setEvaluateScore(Double evaluateScore) {
            this.evaluateScore = evaluateScore;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public String getIntrested() {
            return intrested;
        }

        public void setIntrested(String intrested) {
            this.intrested = intrested;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
