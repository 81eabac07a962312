/*
 * Gathers the details a tourist fills in to apply as a guide. Every field is a String with its own
 * getter and setter, and nothing is checked or converted here, so any format rules must be kept by
 * whoever fills it in.
 */
package qw.kuawu.qw.bean.user;

/**
 * What a tourist sends to become a guide, as JSON beside the form.
 */
public class Tourist_As_Guide {
    private String username;
    private String nickname;
    private String careno;
    private String sex;
    private String country;
    /**
     * The place is split over country, province, city, finalcity and town, more parts than
     * PersonInfo.DataBean has, so province and city have no counterpart in the profile.
     */
    private String province;
    private String city;
    private String finalcity;
    private String town;
    /**
     * Text here, while PersonInfo.DataBean holds the birthday as a long, so a value taken from the
     * profile has to be turned into text first.
     */
    private String birthday;
    private String intrested;
    private String schoolUnit;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCareno() {
        return careno;
    }

    public void setCareno(String careno) {
        this.careno = careno;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFinalcity() {
        return finalcity;
    }

    public void setFinalcity(String finalcity) {
        this.finalcity = finalcity;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIntrested() {
        return intrested;
    }

    public void setIntrested(String intrested) {
        this.intrested = intrested;
    }

    public String getSchoolUnit() {
        return schoolUnit;
    }

    public void setSchoolUnit(String schoolUnit) {
        this.schoolUnit = schoolUnit;
    }
}
