/*
 * Declares the account actions a signed-in tourist can request: evaluations, emergency and saved
 * contacts, orders and payment, coupons, password, phone and profile changes, feedback, favourites
 * and account balance. Every method returns void and reports through the HttpRequestCallback. All
 * methods except userShare take a session token. The caller picks an int index for each request,
 * and the implementation passes it on with the callback.
 */
package qw.kuawu.qw.model.user.tourist;

import android.content.Context;

import java.io.File;

import qw.kuawu.qw.Utils.http.HttpRequestCallback;

public interface IUserTouristDaoModel {
    /**
     * The implementation sends the five int scores as decimal strings and checks no range on this
     * side.
     */
    public void userEvaluate(Context context, int index, String orderno, int evaluateno, int totalno, int serviceno, int languageno, int knowleadgeno, String evaluatecontent, String token, HttpRequestCallback callBack);

    public void userEvaluateList(Context context, int index, String orderno, String token, HttpRequestCallback callBack);

    /**
     * Takes only a name and a phone for the emergency contact, unlike the saved-contact methods
     * below, which take full identity details.
     */
    public void userEmergencyContacts(Context context, int index, String emergencyContact, String emergencyPhone, String token, HttpRequestCallback callBack);

    /**
     * This is the only method here without a token parameter.
     */
    public void userShare(Context context, int index, HttpRequestCallback callBack);

    public void userShareCallback(Context context, int index, String userId, String token, HttpRequestCallback callBack);

    public void userCancelOrder(Context context, int index, String orderno, String token, HttpRequestCallback callBack);

    public void userWeixinPay(Context context, int index, String orderno, String token, HttpRequestCallback callBack);//微信支付

    /**
     * The ResultJust variants take the same arguments as their payment calls: an order number and
     * the token.
     */
    public void userWeixinPayResultJust(Context context, int index, String orderno, String token, HttpRequestCallback callBack);//微信支付

    public void userZhifubaoPay(Context context, int index, String orderno, String token, HttpRequestCallback callBack);//支付宝支付

    public void userZhifubaoPayResultJust(Context context, int index, String orderno, String token, HttpRequestCallback callBack);//支付宝支付

    /**
     * Takes the contact's identity fields as strings. The edit form below adds a leading recordid
     * that names the stored entry, and delete needs only that recordid.
     */
    public void userTouristCommonContactsadd(Context context, int index, String memberIDtype, String memberIDNo, String membername, String memberphone,
                                             String memberemail, String emergencyname, String emergencyphone, String token, HttpRequestCallback callBack);//常用游客联系人

    public void userTouristCommonContactsedite(Context context, int index, String recordid, String memberIDtype, String memberIDNo, String membername,
                                               String memberphone, String memberemail, String emergencyname, String emergencyphone, String token, HttpRequestCallback callBack); //常用游客联系人 编辑

    public void userTouristCommonContactsdelete(Context context, int index, String recordid, String token, HttpRequestCallback callBack);

    public void userTouristCommonContactsquery(Context context, int index, String token, HttpRequestCallback callBack);

    public void userMeCoupon(Context context, int index, String token, HttpRequestCallback callBack);

    /**
     * recordId is a long here, while the contact record ids above are strings.
     */
    public void userMeCouponDelete(Context context, int index, long recordId, String token, HttpRequestCallback callBack);

    public void userUpdatePassword(Context context, int index, String new_password, String old_password, String token, HttpRequestCallback callBack);

    public void userLoginout(Context context, int index, String token, HttpRequestCallback callBack);

    public void userUpdatePhoneNumber(Context context, int index, String phone, String activeCode, String token, HttpRequestCallback callBack);

    public void userQueryPersonInfo(Context context, int index, String token, HttpRequestCallback callBack);

    /**
     * Takes fifteen profile fields, all strings, which the implementation copies into the body in
     * this same order.
     */
    public void userUpdatePersonInfo(Context context, int index, String username, String nickname, String careno, String header, String sex, String country, String province, String city, String town, String finalcity,
                                     String phone, String email, String birthday, String intrested, String schoolUnit, String token, HttpRequestCallback callBack);

    public void userUpdateHeader(Context context, int index, String url, File file, String token, HttpRequestCallback callBack);

    public void userFeedBackList(Context context, int index, String token, HttpRequestCallback callBack);

    public void userCommitFeedBack(Context context, int index, String orderno, String feedphone, String feedcontent, String token, HttpRequestCallback callBack);

    /**
     * The three favourite calls share one key of productId, sightId and guiderId; the first two
     * are longs and guiderId is a string.
     */
    public void userCancelCollection(Context context, int index, long productId, long sightId,
                                     String guiderId, String token, HttpRequestCallback callBack);

    public void userCollectionList(Context context, int index, String token, HttpRequestCallback callBack);

    public void userCollection(Context context, int index, long productId, long sightId,
                               String guiderId, String token, HttpRequestCallback callBack);


    public void userIsCollection(Context context, int index, long productId, long sightId,
                                 String guiderId, String token, HttpRequestCallback callBack);

    public void userAccountViews(Context context, int index, String token, HttpRequestCallback callBack);

    /**
     * The implementation puts category text into the query string exactly as given.
     */
    public void userAccountDetails(Context context, int index, String category, String token, HttpRequestCallback callBack);

    /**
     * amount is a float, so it is sent in Java's float text form; for example, 12.5f becomes 12.5.
     */
    public void userWithdrawals(Context context, int index, float amount,int accounttype, String accountownername, String accountnumber,  String token, HttpRequestCallback callBack);

}
