/*
 * Mutable record of one request to move money out of an account. It holds the source account id,
 * the amount, the target account's type, owner and number, and when the request was made. It also
 * holds a status code, who handled the request and when, and a free-text note. All fields go
 * through plain accessors with no validation or state checks, so nothing here stops the status and
 * handling fields from disagreeing.
 */
package qw.kuawu.qw.bean.user;

import java.sql.Timestamp;

public class User_Withdrawal {
    
    private static final long serialVersionUID = 1L;
    private String accountid; // 账户编码
    /**
     * A float keeps about seven significant digits, so large amounts, or doubles narrowed into it,
     * can lose their last digits.
     */
    private float amount; // 转出金额
    private int accounttype; // 账户类型
    private String accountownername; // 账户拥有者名字
    private String accountnumber; //账户号码
    private java.sql.Timestamp applytime; // 申请时间
    /**
     * A plain int with no allowed values defined here, and an unset status reads as 0.
     */
    private int status; // 资金转移状态
    /**
     * Like applytime, this stays null until set, and the setters keep the caller's Timestamp
     * object rather than a copy.
     */
    private java.sql.Timestamp opttime; // 处理时间
    private String optuserid; // 处理人
    private String comment; // 描述
    /**
     * A long with no link to accountid. An unset record reads 0.
     */
    private long recordid;

    public long getRecordid() {
        return recordid;
    }

    public void setRecordid(long recordid) {
        this.recordid = recordid;
    }

    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public int getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(int accounttype) {
        this.accounttype = accounttype;
    }

    public String getAccountownername() {
        return accountownername;
    }

    public void setAccountownername(String accountownername) {
        this.accountownername = accountownername;
    }

    public String getAccountnumber() {
        return accountnumber;
    }

    public void setAccountnumber(String accountnumber) {
        this.accountnumber = accountnumber;
    }

    public java.sql.Timestamp getApplytime() {
        return applytime;
    }

    public void setApplytime(java.sql.Timestamp applytime) {
        this.applytime = applytime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public java.sql.Timestamp getOpttime() {
        return opttime;
    }

    public void setOpttime(java.sql.Timestamp opttime) {
        this.opttime = opttime;
    }

    public String getOptuserid() {
        return optuserid;
    }

    public void setOptuserid(String optuserid) {
        this.optuserid = optuserid;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
