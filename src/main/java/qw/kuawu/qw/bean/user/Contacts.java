/*
 * Holds the traveller reply: a success flag, two text fields and a list of travellers. Each
 * traveller carries a record id, a user id, a name, a phone, an ID number and an ID type.
 * User_Contacts_Adapter shows each entry's name, phone and ID number in a row, and that row's
 * position in the list is its key in the adapter's check map.
 */
package qw.kuawu.qw.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * The common travellers (GET /m/contact/get).
 */
public class Contacts {
    private boolean success;
    private String info;
    private String msg;
    /**
     * Null until setData is called; User_Contacts_Adapter calls list.size() in its constructor, so
     * the list handed to it must not be null.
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
     * Serializable, so one traveller can be passed on its own, apart from the outer reply, which
     * is not Serializable.
     */
    public static class DataBean implements Serializable {
        /**
         * A String id; nothing here checks that it is unique across the list.
         */
        private String recordid;
        private String userid;
        private String membername;
        private String memberphone;
        private String memberIDNo;
        /**
         * Kept beside the ID number but not shown by User_Contacts_Adapter's rows.
         */
        private String memberIDtype;

        public String getRecordid() {
            return recordid;
        }

        public void setRecordid(String recordid) {
            this.recordid = recordid;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getMembername() {
            return membername;
        }

        public void setMembername(String membername) {
            this.membername = membername;
        }

        public String getMemberphone() {
            return memberphone;
        }

        public void setMemberphone(String memberphone) {
            this.memberphone = memberphone;
        }

        public String getMemberIDNo() {
            return memberIDNo;
        }

        public void setMemberIDNo(String memberIDNo) {
            this.memberIDNo = memberIDNo;
        }

        public String getMemberIDtype() {
            return memberIDtype;
        }

        public void setMemberIDtype(String memberIDtype) {
            this.memberIDtype = memberIDtype;
        }
    }
}
