/*
 * Mutable holder for one product's listing: id, name, whole-number price, a float day count, wish,
 * view and review counts, image link, star rating, text descriptions, address and a shown flag.
 * Every accessor reads or writes its field directly with no checks, so numbers start at zero and
 * text at null until set.
 */
package qw.kuawu.qw.bean;

/**
 * 类说明: 穷游的产品实体类
 */
public class QyProduct {

	private static final long	serialVersionUID	= 1L;

	/**
	 * 产品ID
	 */
	private long	productId;


	/**
	 * 产品名称
	 */
	private String productname;

	/**
	 * 产品价格
	 */
	private int	price;

	/**
	 * 期数
	 */
	private float	totalDay;

	/**
	 * 愿望人数
	 */
	private long wishno;

	/**
	 * 浏览人数
	 */
	private long lookno;

	/**
	 * 评价人数
	 */
	private long evalno;
	
	/**
	 * 图片地址
	 */
	private String imgurl;
	
	/**
	 * 星级数
	 */
	private int star;

	/**
	 * 产品描述
	 */
	private String description;

	/**
	 *旅行记录
	 */
	private String scheduledetail;

	/**
	 *详细描述
	 */
	private String detailDesc;

	/**
	 *距离哪儿不远
	 */
	private String attention;

	/**
	 *地址
	 */
	private String address;




	public long getProductId() {
		return productId;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	public String getProductname() {
		return productname;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

	/**
	 * Price is an int, so it holds only whole units; a value such as 99.5 cannot be stored without
	 * rounding or scaling it first.
	 */
	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}



	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * The three counters for wishes, views and reviews are long, unlike the int price and star.
	 */
	public long getWishno() {
		return wishno;
	}

	public void setWishno(long wishno) {
		this.wishno = wishno;
	}

	public long getLookno() {
		return lookno;
	}

	public void setLookno(long lookno) {
		this.lookno = lookno;
	}

	public long getEvalno() {
		return evalno;
	}

	public void setEvalno(long evalno) {
		this.evalno = evalno;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	/**
	 * 表示已上架
	 */
	private int isshow;

	/**
	 * Hands back the raw int; no value is checked or mapped to a meaning here.
	 */
	public int getIsshow() {
		return isshow;
	}

	public void setIsshow(int isshow) {
		this.isshow = isshow;
	}

	public String getAttention() {
		return attention;
	}

	public void setAttention(String attention) {
		this.attention = attention;
	}

	public String getDetailDesc() {
		return detailDesc;
	}

	public void setDetailDesc(String detailDesc) {
		this.detailDesc = detailDesc;
	}

	/**
	 * Kept as a float, so a fractional count such as 2.5 survives a set and get round trip
	 * unchanged.
	 */
	public float getTotalDay() {
		return totalDay;
	}

	public void setTotalDay(float totalDay) {
		this.totalDay = totalDay;
	}

	public String getScheduledetail() {
		return scheduledetail;
	}

	public void setScheduledetail(String scheduledetail) {
		this.scheduledetail = scheduledetail;
	}

	/**
	 * The image link is stored exactly as given; nothing here checks its form.
	 */
	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
}
