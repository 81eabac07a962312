/*
 * Holds the carousel reply: a success flag, two text fields and a list of entries, each entry
 * being an id, an image address, a link address, a name and a type. The outer object and its
 * entries are plain holders with getters and setters, so any check of success or of empty data
 * falls to the caller.
 */
package qw.kuawu.qw.bean.home;

import java.util.List;

/**
 * The home carousel (GET /an/h/activity/list).
 */
public class Home_Carousel_List {
    private boolean success;
    private String info;
    private String msg;
    /**
     * No initializer, so this stays null until setData is called; callers that loop over it must
     * handle null as well as an empty list.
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
     * Every field is a String, the id and the type included, so comparing them needs equals, not
     * ==.
     */
    public static class DataBean {
        private String activityId;
        private String activityImgurl;
        private String activityLinkurl;
        private String activityName;
        /**
         * Kept as raw text; nothing here maps it to a kind of entry.
         */
        private String activityType;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getActivityImgurl() {
            return activityImgurl;
        }

        public void setActivityImgurl(String activityImgurl) {
            this.activityImgurl = activityImgurl;
        }

        public String getActivityLinkurl() {
            return activityLinkurl;
        }

        public void setActivityLinkurl(String activityLinkurl) {
            this.activityLinkurl = activityLinkurl;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }
    }
}
