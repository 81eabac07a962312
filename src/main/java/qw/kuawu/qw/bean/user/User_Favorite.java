/*
 * A plain holder for the reply to a favourite request, with a success flag and the info and msg
 * texts, each read and written through its own getter and setter.
 */
package qw.kuawu.qw.bean.user;

/**
 * The reply of a favourite request.
 */
public class User_Favorite {
    private boolean success;
    private String info;
    private String msg;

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
}
