/*
 * Holds the reply to a header upload: a success flag, the info and msg texts, and data with its
 * getter and setter.
 */
package qw.kuawu.qw.bean.user;

/**
 * The reply of a header upload: data is the new header path.
 */
public class User_Header {
    private boolean success;
    private String info;
    private String msg;
    /**
     * A path, not a full address; as with PersonInfo.DataBean.header, the server address has to go
     * in front of it before the image can be loaded.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
