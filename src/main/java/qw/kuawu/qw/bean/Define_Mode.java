/*
 * Holds one city of a trip with begin and end date strings, a day count and a price, through plain
 * getters and setters. Nothing here checks that the dates, the day count and the price agree with
 * one another.
 */
package qw.kuawu.qw.bean;

/**
 * A city of a trip with its dates.
 */
public class Define_Mode {
    private String address;
    private String begindate;
    private String enddate;
    private int total_day;
    /**
     * An int, so it holds only whole amounts; nothing in this class derives it from total_day.
     */
    private int total_price;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBegindate() {
        return begindate;
    }

    public void setBegindate(String begindate) {
        this.begindate = begindate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public int getTotal_day() {
        return total_day;
    }

    public void setTotal_day(int total_day) {
        this.total_day = total_day;
    }

    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }
}
