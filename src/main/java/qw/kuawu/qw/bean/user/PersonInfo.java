/*
 * Holds the reply that describes the logged-in user, with a success flag, the info and msg texts,
 * and the profile itself in data. Mine_Tourist_Fragment turns the server's JSON into this class
 * with Gson and shows data in its header. It also passes data as an Intent extra to the edit and
 * apply-as-guide screens, so the whole nested profile travels between screens.
 */
package qw.kuawu.qw.bean.user;

import java.io.Serializable;

/**
 * The logged-in user's profile (POST /m/myinfo).
 */
public class PersonInfo {
    private boolean success;
    private String info;
    private String msg;
    /**
     * Null when the reply carries no profile; the mine tab then returns early and keeps what it
     * showed before.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable so that one object can be put into an Intent as an extra: the mine tab sends it
     * as "info" to the edit screen and as "model" to the apply-as-guide screens.
     */
    public static class DataBean implements Serializable {
        private String username;
        /**
         * May be null, in which case the mine tab shows username in its place.
         */
        private String nickname;
        private String sex;
        /**
         * A path on the server rather than a full address: the mine tab puts
         * IBaseModel.SERVER_ADDRESS in front of it before loading the image, and loads nothing
         * when it is null.
         */
        private String header;
        /**
         * Held as a number here, while Tourist_As_Guide carries the birthday as text, so copying
         * one into the other needs a conversion.
         */
        private long birthday;
        private String finalcity;
        private String country;
        private String town;
        private String schoolUnit;
        private String intrested;
        private String phone;
        private String email;
        private String careno;
        /**
         * Chooses the apply-as-guide screen: true opens the real-name screen and false the
         * not-real-name one.
         */
        private boolean check;
        private int role;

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

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public String getFinalcity() {
            return finalcity;
        }

        public void setFinalcity(String finalcity) {
            this.finalcity = finalcity;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        /**
         * Has a getter but no setter, so only Gson, which writes the field directly, gives it a
         * value.
         */
        public String getTown() {
            return town;
        }

        public String getSchoolUnit() {
            return schoolUnit;
        }

        public String getIntrested() {
            return intrested;
        }

        public void setIntrested(String intrested) {
            this.intrested = intrested;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getCareno() {
            return careno;
        }

        public void setCareno(String careno) {
            this.careno = careno;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }
    }
}
