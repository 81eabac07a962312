/*
 * Carries a reply's success flag and two text fields, info and msg, through plain getters and
 * setters, with no logic between them.
 */
package qw.kuawu.qw.bean;

/**
 * A plain reply: success and info.
 */
public class Message {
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
