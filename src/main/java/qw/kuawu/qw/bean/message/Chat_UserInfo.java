/*
 * Holds the chat peer reply: a success flag, two text fields and a list of entries, each with a
 * phone, a nickname and a header string. The classes are plain holders with getters and setters
 * and no lookup logic, so matching a peer to an entry is left to the caller.
 */
package qw.kuawu.qw.bean.message;

import java.util.List;

/**
 * The chat peers' names (GET /m/chat/userInfo).
 */
public class Chat_UserInfo {
    private boolean success;
    private String info;
    private String msg;
    /**
     * Null until setData is called, since the field has no initializer.
     */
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

    /**
     * All three fields are Strings and none is marked as a key; duplicates in the list are kept as
     * given.
     */
    public static class DataBean {
        private String phone;
        private String nickname;
        /**
         * Stored as text only; nothing here loads or checks it.
         */
        private String header;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }
    }
}
