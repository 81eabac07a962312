package qw.kuawu.qw.bean.common;

/**
 * The reply of every request as the presenters read it: the server's message and its data.
 */
public class Result<T> {
    private String msg;
    private T data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
