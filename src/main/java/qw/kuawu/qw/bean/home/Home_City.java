/*
 * Pairs a numeric id with a city name through plain accessors, with no link between the two
 * checked here.
 */
package qw.kuawu.qw.bean.home;

/**
 * A city of the home country picker.
 */
public class Home_City {
    private int id;
    private String city;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
