/*
 * Implements the tourist account actions as GET or POST requests through BaseModel's helpers, with
 * no fields of its own. Each post builds a RequestParams that starts with a cookie entry holding
 * MVCSESSIONSID= followed by the token, then adds the form fields, and also passes the token to
 * the helper. Each get puts its arguments in the path's query string and passes only the token.
 * userShare is the one call made with no token at all.
 */
package qw.kuawu.qw.model.user.tourist;

import android.content.Context;

import java.io.File;

import qw.kuawu.qw.Utils.http.HttpRequestCallback;
import qw.kuawu.qw.Utils.http.RequestParams;
import qw.kuawu.qw.model.base.BaseModel;

public class UserTouristDaoModel extends BaseModel implements IUserTouristDaoModel {
    @Override
    public void userEvaluate(Context context, int index, String orderno, int evaluateno, int totalno, int serviceno, int languageno, int knowleadgeno, String evaluatecontent,String token, HttpRequestCallback callBack) {
        RequestParams params = new RequestParams();
        // For token abc this field reads MVCSESSIONSID=abc. The same token is also the fourth
        // argument of the helper, so every post here carries the session in both places.
        params.putString("cookie", "MVCSESSIONSID=" + token);
        params.putString("orderno", orderno);
        // Each score is turned into text by appending an empty string, so a score of 4 is sent as
        // 4.
        params.putString("evaluateno", evaluateno+"");
        params.putString("totalno", totalno+"");
        params.putString("serviceno", serviceno+"");
        params.putString("languageno", languageno+"");
        params.putString("knowleadgeno", knowleadgeno+"");
        // Appending an empty string sends a null evaluatecontent as the text null.
        params.putString("evaluatecontent", evaluatecontent+"");
        // Uses the same path as TripModel.TripComment, but here the token travels in a cookie
        // field rather than an MVCSESSIONSID field.
        sendPostRequest(context, index, "/m/evaluate", token, params, callBack);
    }

    @Override
    public void userEvaluateList(Context context, int index, String orderno, String token, HttpRequestCallback callBack) {
        // orderno is concatenated into the query, so A1 gives /m/evaluate?orderno=A1, and a null
        // orderno becomes the text null.
        sendGetRequest(context, index, "/m/evaluate?orderno="+orderno, token, callBack);
    }

    @Override
    public void userEmergencyContacts(Context context, int index, String emergencyContact, String emergencyPhone,String token,HttpRequestCallback callBack){
        RequestParams params = new RequestParams();
        params.putString("cookie", "MVCSESSIONSID=" + token);
        params.putString("emergencyContact", emergencyContact);
        params.putString("emergencyPhone", emergencyPhone);
        // Posts to /m/myinfo/emergency, a sub-path of the /m/myinfo path that the profile calls
        // below use.
        sendPostRequest(context, index, "/m/myinfo/emergency", token, params, callBack);
    }

    @Override
    public void userShare(Context context, int index, HttpRequestCallback callBack){
        // Calls the helper overload that takes no token argument.
        sendGetRequest(context, index,"/an/h/share",callBack);
    }

    @Override
    public void userShareCallback(Context context, int index, String userId, String token, HttpRequestCallback callBack){
        RequestParams params = new RequestParams();
        params.putString("cookie", "MVCSESSIONSID=" + token);
        params.putString("userId", userId);
        // Posts under /an/ like the login and register calls, yet still sends the cookie field and
        // the token.
        sendPostRequest(context, index,"/an/h/share/callback",token,params,callBack);
    }

    @Override
    public void userCancelOrder(Context context, int index, String orderno, String token, HttpRequestCallback callBack){
        RequestParams params = new RequestParams();
        params.putString("cookie", "MVCSESSIONSID=" + token);
        params.putString("orderno", orderno);
        sendPostRequest(context, index,"/m/order/",token,params,callBack);
    }

    @Override
    public void userWeixinPay(Context context, int index,String orderno,String token,HttpRequestCallback callBack){
        RequestParams params = new RequestParams();
        params.putString("cookie", "MVCSESSIONSID=" + token);
        params.putString("orderno", orderno);
        sendPostRequest(context, index,"/m/order/",token,params,callBack);
    }

    @Override
    public void userWeixinPayResultJust(Context context, int index, String orderno, String token, HttpRequestCallback callBack){
        RequestParams params = new RequestParams();
        params.putString("cookie", "MVCSESSIONSID=" + token);
        params.putString("orderno", orderno);
        sendPostRequest(context, index,"/m/order/",token,params,callBack);
    }

    @Override
    public void userZhifubaoPay(Context context, int index, String orderno, String token, HttpRequestCallback callBack){
        RequestParams params = new RequestParams();
        params.putString("cookie", "MVCSESSIONSID=" + token);
        params.putString("orderno", orderno);
        sendPostRequest(context, index,"/m/order/{orderno}/alipay",token,params,callBack);
    }

    @Override
    public void userZhifubaoPayResultJust(Context context, int index, String orderno, String token, HttpRequestCallback callBack){
        RequestParams params = new RequestParams();
        params.putString("cookie", "MVCSESSIONSID=" + token);
        params.putString("orderno", orderno);
        sendPostRequest(context, index,"/an/alipay/receive_notify.htm",token,params,callBack);
    }

    @Override
    public void userTouristCommonContactsadd(Context context, int index, String memberIDtype, String memberIDNo, String membername,
                                             String memberphone, String memberemail, String emergencyname, String emergencyphone, String token, HttpRequestCallback callBack){
        RequestParams params = new RequestParams();
        // No contact field is checked or trimmed before it is added to the body.
        params.putString("cookie", "MVCSESSIONSID=" + token);
        params.putString("memberIDtype", memberIDtype);
        params.putString("memberIDNo", memberIDNo);
        params.putString("membername", membername);
        params.putString("memberphone", memberphone);
        params.putString("memberemail", memberemail);
        params.putString("emergencyname", emergencyname);
        params.putString("emergencyphone", emergencyphone);
        // Posts to /m/contact/add; the edit and delete calls below use sibling paths under
        // /m/contact.
        sendPostRequest(context, index,"/m/contact/add",token,params,callBack);
    }

    @Override
    public void userTouristCommonContactsedite(Context context, int index, String recordid, String memberIDtype, String memberIDNo, String membername,
                                               String memberphone, String memberemail, String emergencyname, String emergencyphone, String token, HttpRequestCallback callBack){
        RequestParams params = new RequestParams();
        params.putString("cookie", "MVCSESSIONSID=" + token);
        // Sends the same fields as add, with recordid first to name the entry being changed.
        params.putString("recordid", recordid);
        params.putString("memberIDtype", memberIDtype);
        params.putString("memberIDNo", memberIDNo);
        params.putString("membername", membername);
        params.putString("memberphone", memberphone);
        params.putString("memberemail", memberemail);
        params.putString("emergencyname", emergencyname);
        params.putString("emergencyphone", emergencyphone);
        sendPostRequest(context, index,"/m/contact/edit",token,params,callBack);
    }

    @Override
    public void userTouristCommonContactsdelete(Context context, int index, String recordid, String token, HttpRequestCallback callBack){
        RequestParams params = new RequestParams();
        params.putString("cookie", "MVCSESSIONSID=" + token);
        // Deleting a saved contact needs only the record id.
        params.putString("recordid", recordid);
        sendPostRequest(context,index,"/m/contact/delete",token,params,callBack);
    }

    @Override
    public void userTouristCommonContactsquery(Context context, int index, String token, HttpRequestCallback callBack){
        // Reads the saved contacts with a GET that carries no id, only the token.
        sendGetRequest(context,index,"/m/contact/get",token,callBack);
    }

    @Override
    public void userMeCoupon(Context context, int index, String token, HttpRequestCallback callBack){
        // The coupon list is a plain GET; deleting a coupon below is a POST to a sibling path.
        sendGetRequest(context,index,"/m/coupon/list",token,callBack);
    }

    @Override
    public void userMeCouponDelete(Context context, int index, long recordId, String token, HttpRequestCallback callBack){
        RequestParams params = new RequestParams();
        params.putString("cookie", "MVCSESSIONSID=" + token);
        // The long id is turned into decimal text, so 42L is sent as 42.
        params.putString("recordId", recordId+"");
        sendPostRequest(context,index,"/m/coupon/delete",token,params,callBack);
    }

    @Override
    public void userUpdatePassword(Context context, int index,String new_password,String old_password,String token,HttpRequestCallback callBack){
        RequestParams params = new RequestParams();
        params.putString("cookie", "MVCSESSIONSID=" + token);
        // The body keys are oldPasswd and newPasswd, but the method takes new_password first and
        // old_password second, so callers must pass them in that order.
        params.putString("oldPasswd", old_password);
        params.putString("newPasswd", new_password);
        sendPostRequest(context,index,"/m/myinfo/passwd",token,params,callBack);
    }

    @Override
    public void userLoginout(Context context, int index, String token, HttpRequestCallback callBack){
        RequestParams params = new RequestParams();
        // Logout sends only the cookie field, to /logout, a path outside both the /m and /an
        // groups.
        params.putString("cookie", "MVCSESSIONSID="+token);
        sendPostRequest(context,index,"/logout",token,params,callBack);
    }

    @Override
    public void userUpdatePhoneNumber(Context context, int index, String phone, String activeCode,String token,HttpRequestCallback callBack){
        RequestParams params = new RequestParams();
        params.putString("cookie","MVCSESSIONSID="+token);
        params.putString("phone",phone);
        // The key activeCode is the same one that userRegister and userResetPassword send.
        params.putString("activeCode",activeCode);
        sendPostRequest(context,index,"/m/myinfo/phone",token,params,callBack);
    }

    @Override
    public void userQueryPersonInfo(Context context, int index, String token, HttpRequestCallback callBack){
        RequestParams params = new RequestParams();
        params.putString("cookie","MVCSESSIONSID="+token);
        // Reading the profile is a POST whose body holds only the cookie field.
        // userUpdatePersonInfo posts to the same /m/myinfo path with the profile fields added.
        sendPostRequest(context, index, "/m/myinfo", token, params, callBack);
    }

    @Override
    public void userUpdatePersonInfo(Context context, int index, String username, String nickname, String careno, String header, String sex, String country, String province, String city, String town, String finalcity, String phone, String email, String birthday, String intrested, String schoolUnit, String token, HttpRequestCallback callBack){
        RequestParams params = new RequestParams();
        params.putString("cookie","MVCSESSIONSID="+token);
        // Fields are added in the same order as the parameters, each under a key spelled exactly
        // like its parameter name.
        params.putString("username",username);
        params.putString("nickname",nickname);
        params.putString("careno",careno);
        params.putString("header",header);
        params.putString("sex",sex);
        params.putString("country",country);
        params.putString("province",province);
        params.putString("city",city);
        params.putString("town",town);
        params.putString("finalcity",finalcity);
        params.putString("phone",phone);
        params.putString("email",email);
        params.putString("birthday",birthday);
        params.putString("intrested",intrested);
        params.putString("schoolUnit",schoolUnit);
        sendPostRequest(context,index,"/m/myinfo",token,params,callBack);
    }

    @Override
    public void userUpdateHeader(Context context, int index, String url, File file,String token,HttpRequestCallback callBack){
    }

    @Override
    public void userFeedBackList(Context context, int index, String token,HttpRequestCallback callBack){
        // Lists feedback with a GET; userCommitFeedBack posts new entries to /m/feed.
        sendGetRequest(context,index,"/m/feed/list",token,callBack);
    }

    @Override
    public void userCommitFeedBack(Context context,int index,String orderno,String feedphone,String feedcontent,String token,HttpRequestCallback callBack){
        RequestParams params = new RequestParams();
        params.putString("cookie","MVCSESSIONSID="+token);
        // Feedback carries an order number, a phone and the text, each copied as given.
        params.putString("orderno",orderno);
        params.putString("feedphone",feedphone);
        params.putString("feedcontent",feedcontent);
        sendPostRequest(context,index,"/m/feed",token,params,callBack);
    }

    @Override
    public void userCancelCollection(Context context, int index, long productId, long sightId,
                                     String guiderId, String token, HttpRequestCallback callBack) {
        RequestParams params = new RequestParams();
        params.putString("cookie","MVCSESSIONSID="+token);
        // The two long ids become decimal text, while guiderId is already a string and is copied
        // as given. Cancelling and adding send the same three fields and differ only in path:
        // /m/favorites/delete versus /m/favorites.
        params.putString("productId",productId+"");
        params.putString("sightId",sightId+"");
        params.putString("guiderId",guiderId);
        sendPostRequest(context, index, "/m/favorites/delete", token, params, callBack);
    }

    @Override
    public void userCollectionList(Context context, int index, String token, HttpRequestCallback callBack) {
        // The favourites list is a GET with no query parameters.
        sendGetRequest(context,index,"/m/favorites/list",token,callBack);
    }

    @Override
    public void userCollection(Context context, int index, long productId, long sightId,
                               String guiderId, String token, HttpRequestCallback callBack) {
        RequestParams params = new RequestParams();
        params.putString("cookie","MVCSESSIONSID="+token);
        params.putString("productId",productId+"");
        params.putString("sightId",sightId+"");
        params.putString("guiderId",guiderId);
        sendPostRequest(context, index, "/m/favorites", token, params, callBack);
    }

    /**
     * For sightId 7 the request path becomes /m/favorites/check?sightId=7.
     */
    @Override
    public void userIsCollection(Context context, int index, long productId, long sightId,
                                 String guiderId, String token, HttpRequestCallback callBack){
        // Checks by sightId in the query string.
        sendGetRequest(context, index, "/m/favorites/check?sightId="+sightId, token, callBack);
    }

    @Override
    public void userAccountViews(Context context, int index, String token, HttpRequestCallback callBack){
        // The account summary and its details are both GETs; details add a category to the query.
        sendGetRequest(context,index,"/m/account",token,callBack);
    }

    @Override
    public void userAccountDetails(Context context, int index, String category, String token, HttpRequestCallback callBack){
        // The category text goes into the query unchanged, so A gives
        // /m/account/detail?category=A.
        sendGetRequest(context, index, "/m/account/detail?category=" + category, token, callBack);
    }


    @Override
    public void userWithdrawals(Context context, int index, float amount,int accounttype, String accountownername, String accountnumber, String token, HttpRequestCallback callBack){
        RequestParams params = new RequestParams();
        params.putString("cookie", "MVCSESSIONSID=" + token);
        // amount is a float, so 12.5f is sent as 12.5 and 100f as 100.0; accounttype becomes
        // decimal text.
        params.putString("amount", amount + "");
        params.putString("accounttype", accounttype + "");
        params.putString("accountownername", accountownername);
        params.putString("accountnumber", accountnumber);
        sendPostRequest(context, index, "/m/account/withdraw", token, params, callBack);
    }
}
