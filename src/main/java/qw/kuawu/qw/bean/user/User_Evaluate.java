/*
 * Plain mutable record of one evaluation tied to an order. It holds who wrote it, who receives it,
 * when it was made, its text and image link, and several integer scores. Every field is set and
 * read through a matching accessor with no validation, so any range rules for the scores must be
 * enforced by whoever fills the object.
 */
package qw.kuawu.qw.bean.user;

import java.sql.Timestamp;

public class User_Evaluate {
    
    private static final long serialVersionUID = 1L;
    private String evalImgurl;//评价图片URL
    private String orderno;//订单号
    private int evaluateno;//回复编号
    private String evalueateUserID;//评价人ID
    /**
     * Held as a long, unlike the int evaluateno, so it can take values beyond the int range.
     */
    private long evaluateId;
    private String receiverId;
    /**
     * Left null until a setter supplies it, because no constructor fills any field.
     */
    private Timestamp createdate;

    private String evaluatecontent;
    /**
     * These four int scores have no bounds check here, and an unset score reads as 0, which looks
     * the same as a real 0.
     */
    private int languageno;
    private int knowleadgeno;
    private int serviceno;
    private int totalno;


    public int getServiceno() {
        return serviceno;
    }

    public void setServiceno(int serviceno) {
        this.serviceno = serviceno;
    }

    public int getKnowleadgeno() {
        return knowleadgeno;
    }

    public void setKnowleadgeno(int knowleadgeno) {
        this.knowleadgeno = knowleadgeno;
    }

    public String getEvaluatecontent() {
        return evaluatecontent;
    }

    public void setEvaluatecontent(String evaluatecontent) {
        this.evaluatecontent = evaluatecontent;
    }

    public int getTotalno() {
        return totalno;
    }

    public void setTotalno(int totalno) {
        this.totalno = totalno;
    }

    public int getLanguageno() {
        return languageno;
    }

    public void setLanguageno(int languageno) {
        this.languageno = languageno;
    }

    public int getEvaluateno() {
        return evaluateno;
    }

    public void setEvaluateno(int evaluateno) {
        this.evaluateno = evaluateno;
    }

    public String getEvalImgurl() {
        return evalImgurl;
    }

    public void setEvalImgurl(String evalImgurl) {
        this.evalImgurl = evalImgurl;
    }

    /**
     * Returns the stored Timestamp object itself, so a caller that changes it also changes this
     * record.
     */
    public java.sql.Timestamp getCreatedate() {
        return createdate;
    }

    /**
     * Keeps the passed reference rather than a copy, and null is accepted.
     */
    public void setCreatedate(java.sql.Timestamp createdate) {
        this.createdate = createdate;
    }

    public String getEvalueateUserID() {
        return evalueateUserID;
    }

    public void setEvalueateUserID(String evalueateUserID) {
        this.evalueateUserID = evalueateUserID;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public long getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(long evaluateId) {
        this.evaluateId = evaluateId;
    }
}
