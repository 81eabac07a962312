/*
 * Holds the reply to a feedback: a success flag, the info and msg texts, and the time the feedback
 * was created, each with a getter and setter.
 */
package qw.kuawu.qw.bean.user;

/**
 * The reply of a feedback.
 */
public class User_Feed {
    private boolean success;
    private String info;
    private String msg;
    /**
     * Kept as a raw long; nothing here turns it into a date.
     */
    private long createdate;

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

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }
}
