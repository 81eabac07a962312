/*
 * Plain mutable holder for one account's money and points: an id, three separate amounts, a total
 * and an integer point count. Each field is read and written through its own getter and setter,
 * with no checks and no links between fields.
 */
package qw.kuawu.qw.bean.user;

public class User_Account {

    private static final long serialVersionUID = 1L;
    private String accountId;
    private double availableAmount;//余额
    private double extraAmount;//补贴金额
    private double transferingAmount;//提现冻结
    /**
     * Stored on its own like every other field, so setting the other amounts never updates it and
     * callers must keep it consistent themselves.
     */
    private double totalAmount;
    private int integral;//用户积分


    public String getAccountId() {
        return accountId;
    }

    /**
     * No check on the id, so null or an empty string is stored as given.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public double getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public double getExtraAmount() {
        return extraAmount;
    }

    public void setExtraAmount(double extraAmount) {
        this.extraAmount = extraAmount;
    }

    public double getTransferingAmount() {
        return transferingAmount;
    }

    public void setTransferingAmount(double transferingAmount) {
        this.transferingAmount = transferingAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
