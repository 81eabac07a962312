/*
 * Plain mutable record for one guide type: an int id, an int image value, and the type name and
 * price, with the price held as text.
 */
package qw.kuawu.qw.bean;

/**
 * 类说明:导游类型实体类
 */
public class GuideType {

     /**
      * Fields have package access, so same-package code can bypass the setters.
      */
     int id;
     int guideImage;
     String guideType;
     String guidePrice;
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getGuideImage() {
        return guideImage;
    }
    public void setGuideImage(int guideImage) {
        this.guideImage = guideImage;
    }
    public String getGuideType() {
        return guideType;
    }
    public void setGuideType(String guideType) {
        this.guideType = guideType;
    }
    public String getGuidePrice() {
        return guidePrice;
    }
    public void setGuidePrice(String guidePrice) {
        this.guidePrice = guidePrice;
    }
}
