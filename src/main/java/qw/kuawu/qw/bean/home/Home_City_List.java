/*
 * Holds a reply whose data is a bare list of city name strings, with no ids attached, beside the
 * usual success flag and text fields.
 */
package qw.kuawu.qw.bean.home;

import java.util.List;

/**
 * The city names (GET /an/h/city/list).
 */
public class Home_City_List {
    private boolean success;
    private String info;
    private String msg;
    /**
     * Null until setData is called, since the field has no initializer.
     */
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
