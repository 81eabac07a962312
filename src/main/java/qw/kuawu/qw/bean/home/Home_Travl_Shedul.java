/*
 * Holds one day of a trip plan: the guide type, the place, the period, start and end times, a
 * description, the member count and two prices. Field names start with capitals, and the setters
 * use the same names for their parameters, so each setter needs this. to reach the field.
 */
package qw.kuawu.qw.bean.home;

/**
 * One day of a trip schedule.
 */
public class Home_Travl_Shedul {
    /**
     * An int id, while the guide type id below is a String; nothing here relates the two.
     */
    private int Type_Id;
    private String Time;
    private int Membercount;
    /**
     * Stored beside Price with no derivation here, so keeping the total consistent with Price and
     * Membercount is up to whoever sets them.
     */
    private int Total_Price;
    private String Daydescription;
    private String Guidetypeid;
    private String Country;
    /**
     * An int count with no unit fixed by this class; it defaults to 0 when never set.
     */
    private int Period;
    /**
     * Start and end are strings, so no ordering or date parsing is done here.
     */
    private String StartTime;
    private String EndTime;
    private String City;
    private int Price;

    public int getType_Id() {
        return Type_Id;
    }

    public void setType_Id(int Type_Id) {
        this.Type_Id = Type_Id;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public int getMembercount() {
        return Membercount;
    }

    public void setMembercount(int Membercount) {
        this.Membercount = Membercount;
    }

    public int getTotal_Price() {
        return Total_Price;
    }

    public void setTotal_Price(int Total_Price) {
        this.Total_Price = Total_Price;
    }

    public String getDaydescription() {
        return Daydescription;
    }

    public void setDaydescription(String Daydescription) {
        this.Daydescription = Daydescription;
    }

    public String getGuidetypeid() {
        return Guidetypeid;
    }

    public void setGuidetypeid(String Guidetypeid) {
        this.Guidetypeid = Guidetypeid;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }

    public int getPeriod() {
        return Period;
    }

    public void setPeriod(int Period) {
        this.Period = Period;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int Price) {
        this.Price = Price;
    }
}
