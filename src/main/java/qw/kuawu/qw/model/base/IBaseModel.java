/*
 * Declares the server base address and the relative request paths that the models join onto it.
 * Interface fields are implicitly public static final, so BaseModel subclasses use them by bare
 * name. Several names share one path. The paths ending in a slash are prefixes, to which callers
 * append an order number and an action segment. In the home, message and order models, every
 * request to an /m/ path carries a token, as a token argument, a form field or a query parameter,
 * and every /an/ request carries none.
 */
package qw.kuawu.qw.model.base;

public interface IBaseModel {

    /**
     * Base of every request URL, joined in front of each path without a separator. The system
     * property qw.server points it at another server, e.g. -Dqw.server=http://127.0.0.1:8080.
     */
    String SERVER_ADDRESS = System.getProperty("qw.server", "https://www.travelapp.example");

    static final String Zhifubao_Vercation = "/an/alipay/receive_notify.htm";
    /**
     * Prefix only: weixinPayjudge appends the order number and "/orderquery", so "A1" gives
     * "/m/order/A1/orderquery".
     */
    static final String getWeixin_pay_Vercation = "/m/order/";
    /**
     * Prefix only: weixinPay appends the order number and "/wxpay".
     */
    static final String Weixin_pay_link = "/m/order/";
    static final String Stop_Trip = "/m/order/";
    static final String Start_Trip = "/m/order/";

    /*****
     * 用户注册
     *****/
    static final String checkCardno = "/an/checkCardno";
    static final String Tourist_Register = "/an/register";
    static final String Guide_Regist = "/an/register/guider";
    static final String GetCode = "/an/activeCode";
    static final String Cardno = "/an/checkCardno";
    static final String CheckAccount = "/an/checkAccount";
    static final String ResetPasswd = "/an/resetPasswd";



    /*****
     * 首页
     *****/
    static final String Main_Carouse = "/an/h/activity/list?count=3";
    /**
     * Serves both a page of sights (pageIndex, pageSize) and a single sight (sightId), as
     * HomeMainSightListModel shows.
     */
    static final String Main_Sight_List = "/an/h/sight/list";
    static final String TotalProduct = "/an/h/product/list";

    /*****
     * 用户登录
     *****/
    static final String Tourist_Login = "/an/login";
    static final String Logout = "/logout";


    /*****
     * 游客订单
     *****/
    static final String Tourist_Order_Query = "/m/order/list";
    static final String Order_Create = "/m/order/create";
    static final String Tourist_Common_Contacts_query = "/m/contact/get";
    static final String Tourist_Common_Contacts_add = "/m/contact/add";
    static final String Tourist_Common_Contacts_delete = "/m/contact/delete";
    static final String Tourist_Common_Contacts_edit = "/m/contact/edit";
    /**
     * Prefix only: cancelOrder appends the order number and "/cancel".
     */
    static final String Cancel_Order = "/m/order/";
    static final String Order_FeedBack_Query = "/m/feed/{orderno}";
    /**
     * ZhifubaoPay posts to this path and also sends the order number as the orderno form field.
     */
    static final String ZhifuBao_Pay = "/m/order/{orderno}/alipay";



    /*****
     * 导游订单
     *****/
    static final String Guidertype = "/an/h/guidertype/list";
    /**
     * Same path as Order_Create; getOrderCreate posts all the order fields here.
     */
    static final String OrderCreate = "/m/order/create";
    static final String Phone_Order_Detail = "/m/order/detail";
    static final String Guide_Order_Detail = "/m/guide/detail/";
    static final String Guide_Order_Query = "/m/order/guide/list";
    static final String Wait_Order_List = "/m/guide/order/init/list";
    /**
     * Prefix only: getGuideFinishWaitOrder appends the order number and "/confirm".
     */
    static final String Guide_Finish_Order = "/m/guide/order/";
    static final String Query_Trip = "/m/order/list/schedule";
    static final String Query_TripAction = "/m/order/guide/list/schedule";
    /**
     * Same path as Guidertype. HomeMainCustomGuideTypeModel requests it bare for the whole list
     * and with "?guidetypeid=" for one entry.
     */
    static final String Guide_Type = "/an/h/guidertype/list";
    static final String UpdateImage = "/m/myinfo/headerimg";
    /**
     * These three repeat the paths of Tourist_Order_Query, Guide_Order_Query and
     * Phone_Order_Detail, and they are the names OrderQueryModel uses.
     */
    static final String TouristOrderQuery = "/m/order/list";
    static final String GuideOrderQuery = "/m/order/guide/list";
    static final String PhoneOrderQuery = "/m/order/detail";


    /*****
     * 修改信息
     ****/
    static final String Minfo = "/m/myinfo";
    static final String Minfo_Update = "/m/myinfo";
    static final String Update_Phone = "/m/myinfo/phone";
    static final String Update_Header = "/m/myinfo/headerimg";
    static final String Update_Password = "/m/myinfo/passwd";
    static final String UpdatePhone = "/m/myinfo/phone";
    static final String UpdatePassword = "/m/myinfo/passwd";
    static final String RealName = "/m/myinfo/realName";
    static final String Tourist_as_Guide = "/m/myinfo/tobeguider";
    static final String Emergency = "/m/myinfo/emergency";


    /*****
     * 我的收藏
     *****/
    static final String Collection = "/m/favorites";
    static final String Collection_List = "/m/favorites/list";
    static final String Is_Collecion = "/m/favorites/check";
    static final String Cancel_Collection = "/m/favorites/delete";


    /*****
     * 聊天页面
     *****/
    static final String Chat_Backup = "/m/chat/backup";
    /**
     * Read with GET and paging parameters by getMessageChatRecord, while Chat_Backup above
     * receives POSTed form fields.
     */
    static final String Chat_History = "/m/chat/history";
    static final String Chat_User = "/m/chat/userInfo";


    /*****
     * 分享
     *****/
    static final String Share = "/an/h/share";
    static final String Share_callback = "/an/h/share/callback";


    /*****
     * 交易记录
     ****/
    static final String Account_Views = "/m/account";
    static final String Account_details = "/m/account/detail";
    static final String Withdrawals = "/m/account/withdraw";


    /*****
     * 首页--个人定制
     ****/
    static final String Tourist_City_List = "/an/h/city/list";
    static final String RecommendProduct = "/an/h/product/recomma";


    /****
     * 反馈信息
     ****/
    static final String Commit_FeedBack = "/m/feed";
    static final String Feedback_List = "/m/feed/list";

    static final String Bilateral_evaluation = "/m/evaluate";


    /**
     *优惠券
     */
    static final String Me_Coupon = "/m/coupon/list";
    static final String Me_Coupon_delete = "/m/coupon/delete";
}
