package qw.kuawu.qw.bean.trip;

import java.util.List;

import qw.kuawu.qw.bean.order.Order_List;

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

    /** A trip has the fields of any order of the lists. */
    public static class DataBean extends Order_List.DataBean {
    }
}
