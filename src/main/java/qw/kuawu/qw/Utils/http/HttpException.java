package qw.kuawu.qw.Utils.http;

/**
 * A failed request: no reply, or a reply with an error status. The message is never null.
 */
public class HttpException extends Exception {
    public HttpException(String message) {
        super(message == null ? "请求失败" : message);
    }
}
