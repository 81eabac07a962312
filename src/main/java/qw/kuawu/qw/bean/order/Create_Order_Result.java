/*
 * Holds an order reply whose data is a single object carrying the new order number, beside the
 * success flag and two text fields.
 */
package qw.kuawu.qw.bean.order;

/**
 * The reply of an order request.
 */
public class Create_Order_Result {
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

    public static class DataBean {
        /**
         * A String, so an order number keeps any leading zeros or letters as given.
         */
        private String orderno;

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }
    }
}
