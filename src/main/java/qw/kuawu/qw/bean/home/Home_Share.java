/*
 * Holds a reply whose data is a single string link beside the success flag and two text fields;
 * joining it to a server address happens outside this class.
 */
package qw.kuawu.qw.bean.home;

/**
 * The share link of a sight (GET /an/h/share), relative to the server.
 */
public class Home_Share {
    private boolean success;
    private String info;
    private String msg;
    /**
     * A plain String rather than a list or object, so a reply without it leaves this null.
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
