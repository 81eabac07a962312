package qw.kuawu.qw.bean.order;

import java.util.List;

/**
 * The orders waiting for a guide in a city (GET /m/guide/order/init/list).
 */
public class Wait_List {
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

    /** A waiting order has the fields of any order of the lists. */
    public static class DataBean extends Order_List.DataBean {
    }
}
