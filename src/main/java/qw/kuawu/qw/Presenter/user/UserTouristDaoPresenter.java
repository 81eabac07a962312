/*
 * Connects a tourist-user view to its data model for coupons, sharing, password and phone changes,
 * logout, profile, feedback, favourites, account, withdrawal and travel-contact requests. Each
 * public method passes its arguments to one request method on the model and supplies an anonymous
 * HttpRequestCallback that reports the request's progress back to the view. Every callback has the
 * same shape: onStart shows the loading dialog, onFinish closes it, onFailure passes the exception
 * message to loadFailure, onGetData forwards the raw response string with a type code, and
 * onResponse shows the parsed Result's message as a tip. The view and model fields, both set in
 * the constructor, are the only state, and nothing is kept between calls. UpdatePhoneNumber is the
 * only method that checks an input before sending and can return without contacting the model.
 */
package qw.kuawu.qw.Presenter.user;

import android.content.Context;
import android.util.Log;

import java.io.File;

import okhttp3.Call;

import qw.kuawu.qw.Utils.StringUtil;
import qw.kuawu.qw.Utils.http.HttpException;
import qw.kuawu.qw.Utils.http.HttpRequestCallback;
import qw.kuawu.qw.View.user.IUserTouristDaoView;
import qw.kuawu.qw.bean.common.Result;
import qw.kuawu.qw.bean.user.PersonInfo;
import qw.kuawu.qw.bean.user.Tourist_User;
import qw.kuawu.qw.bean.user.UserCoupon;
import qw.kuawu.qw.bean.user.User_Favorite;
import qw.kuawu.qw.bean.user.User_Feed;
import qw.kuawu.qw.model.user.tourist.IUserTouristDaoModel;
import qw.kuawu.qw.model.user.tourist.UserTouristDaoModel;

/**
 * 处理用户模块的所有数据处理
 */

public class UserTouristDaoPresenter {
    /**
     * Every log line this presenter writes uses this tag. Its text is not the class name, so
     * filter logcat by this exact string when tracing these requests.
     */
    private final static String TAG="UserTouristLoginPresenter";
    /**
     * Receives every loading, failure, data and tip callback. It is assigned once in the
     * constructor and is never null-checked, so callers must pass a real view or the first
     * callback will throw.
     */
    private IUserTouristDaoView userDaoView;
    /**
     * Always the concrete UserTouristDaoModel built in the constructor. Swapping in another
     * IUserTouristDaoModel, for example in a test, means changing this class.
     */
    private IUserTouristDaoModel userDaoModel;
    /**
     * The anonymous callbacks read the userDaoView field, so each one holds a reference to this
     * presenter. The presenter and its view stay reachable until the model lets go of every
     * pending callback.
     */
    public UserTouristDaoPresenter(IUserTouristDaoView userDaoView){
        this.userDaoView=userDaoView;
        userDaoModel=new UserTouristDaoModel();
    }

    //紧急联系人
    public void UserEmergencyContacts(Context context,int type,String emergencyContact,String emergencyPhone,String token){
        // Name and phone go to the model as given, with no empty check. The Result<UserCoupon>
        // type only changes how onResponse's argument is declared, and that handler reads only the
        // message.
        userDaoModel.userEmergencyContacts(context,type,emergencyContact, emergencyPhone, token, new HttpRequestCallback<Result<UserCoupon>>() {
            @Override
            public void onGetData(String data, int type) {
                // data is already a String, so toString returns the same text. If data were null,
                // this line would throw NullPointerException before the view is called.
                userDaoView.onGetData(data.toString(), type);
                // Every lifecycle message here is logged at error level, so all of them appear
                // even with a strict log filter.
                Log.e(TAG, "onGetData:紧急联系人 ");
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "紧急联系人 onFailure: ");
                // Throwable.getMessage returns null for an exception created without a message. In
                // that case loadFailure receives null and the view must handle it.
                userDaoView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                // This dialog is closed only by closeLoadingDialog in onFinish. No other path in
                // this presenter hides it, so the view depends on the model calling onFinish after
                // onStart.
                userDaoView.showLoadingDialog();
                Log.e(TAG, " 紧急联系人: ");
            }
            @Override
            public void onFinish() {
                userDaoView.closeLoadingDialog();
                Log.e(TAG, "紧急联系人 onFinish: ");
            }
            @Override
            public void onResponse(Result<UserCoupon> userCouponResult) {
                // Only the server message reaches the view here. Any payload the view needs
                // arrives separately as raw text through onGetData.
                userDaoView.showTip(userCouponResult.getMsg());
            }
        });
    }

    //分享回调，userId 未传给接口
    public void UserShareCallback(Context context,int type,String userId){
        // Sends the same userShare request as UserShare, with identical callback behaviour and log
        // text. The view cannot tell the two calls apart from their callbacks.
        userDaoModel.userShare(context,type, new HttpRequestCallback<Result<UserCoupon>>() {
            @Override
            public void onGetData(String data, int type) {
                userDaoView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:分享 ");
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "分享 onFailure: ");
                userDaoView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                userDaoView.showLoadingDialog();
                Log.e(TAG, " 分享: ");
            }
            @Override
            public void onFinish() {
                userDaoView.closeLoadingDialog();
                Log.e(TAG, "分享 onFinish: ");
            }
            @Override
            public void onResponse(Result<UserCoupon> userCouponResult) {
                userDaoView.showTip(userCouponResult.getMsg());
            }
        });
    }
    /*
    * 分享优惠券
     */
    public void UserShare(Context context,int type){
        // Unlike most methods here, no token is passed to the model for this request.
        userDaoModel.userShare(context,type, new HttpRequestCallback<Result<UserCoupon>>() {
            @Override
            public void onGetData(String data, int type) {
                userDaoView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:分享 ");
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "分享 onFailure: ");
                userDaoView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                userDaoView.showLoadingDialog();
                Log.e(TAG, " 分享: ");
            }
            @Override
            public void onFinish() {
                userDaoView.closeLoadingDialog();
                Log.e(TAG, "分享 onFinish: ");
            }
            @Override
            public void onResponse(Result<UserCoupon> userCouponResult) {
                userDaoView.showTip(userCouponResult.getMsg());
            }
        });
    }
    //我的优惠券
    public void MeCoupon(Context context,int type,String token){
        // The coupon list reaches the view only as the raw string in onGetData. onResponse shows
        // just the message, so the view has to parse the list itself.
        userDaoModel.userMeCoupon(context,type, token, new HttpRequestCallback<Result<UserCoupon>>() {
            @Override
            public void onGetData(String data, int type) {
                userDaoView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:我的优惠券 ");
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "我的优惠券 onFailure: ");
                userDaoView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                userDaoView.showLoadingDialog();
                Log.e(TAG, " 我的优惠券: ");
            }
            @Override
            public void onFinish() {
                userDaoView.closeLoadingDialog();
                Log.e(TAG, "我的优惠券 onFinish: ");
            }
            @Override
            public void onResponse(Result<UserCoupon> userCouponResult) {
                userDaoView.showTip(userCouponResult.getMsg());
            }
        });
    }

    //我的优惠券删除
    public void MeCouponDelete(Context context,int type,long recordId,String token){
        // recordId is a long passed straight through. Nothing here tracks requests in flight, so
        // two quick calls start two separate requests and two show/close dialog cycles.
        userDaoModel.userMeCouponDelete(context,type,recordId, token, new HttpRequestCallback<Result<UserCoupon>>() {
            @Override
            public void onGetData(String data, int type) {
                userDaoView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:我的优惠券删除 ");
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "我的优惠券删除 onFailure: ");
                userDaoView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                userDaoView.showLoadingDialog();
                Log.e(TAG, " 我的优惠券删除: ");
            }
            @Override
            public void onFinish() {
                userDaoView.closeLoadingDialog();
                Log.e(TAG, "我的优惠券删除 onFinish: ");
            }
            @Override
            public void onResponse(Result<UserCoupon> userCouponResult) {
                // String concatenation turns a null getData() into the text "null" instead of
                // throwing, so this log is safe on an empty Result.
                Log.e(TAG, "我的优惠券删除 onResponse: "+userCouponResult.getMsg()+"数据："+userCouponResult.getData());
                userDaoView.showTip(userCouponResult.getMsg());
            }
        });
    }

    //修改密码
    public void UpdatePassword(Context context,int type,String old_password,String new_password,String token){
        // The model takes the new password first. This method does not check them before sending.
        userDaoModel.userUpdatePassword(context,type, new_password, old_password, token, new HttpRequestCallback<Result<Tourist_User>>() {
            // Uses the same callback shape as the other methods, but with Result<Tourist_User> as
            // the parsed type.
            @Override
            public void onGetData(String data, int type) {
                userDaoView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData: ");
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "修改密码 onFailure: ");
                // A failed password change only reaches the view through loadFailure. No state in
                // this presenter is rolled back or changed.
                userDaoView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                userDaoView.showLoadingDialog();
                Log.e(TAG, " 修改密码: ");
            }
            @Override
            public void onFinish() {
                userDaoView.closeLoadingDialog();
                Log.e(TAG, "修改密码 onFinish: ");
            }
            @Override
            public void onResponse(Result<Tourist_User> userResult) {
                // The ternary guards getPhone(). A Result with no data logs null instead of
                // throwing NullPointerException inside the callback.
                Log.e(TAG, "修改密码 onResponse: "+userResult.getMsg()+"数据："+(userResult.getData() == null ? null : userResult.getData().getPhone()));
                userDaoView.showTip(userResult.getMsg());
            }
        });
    }
    //修改手机号
    public void UpdatePhoneNumber(Context context,String phone,String activeCode,String token){
        // StringUtil.isEmpty decides validity. For an empty phone, the tip is shown and the method
        // returns before the model is called, so onStart never runs and no loading dialog appears.
        if (StringUtil.isEmpty(phone)) {
            userDaoView.showTip("请输入账号");
            return;
        } 
        // The type code is fixed at 2 here instead of coming from the caller, which is why this
        // method has no type parameter. activeCode and token are not checked and are sent even if
        // empty.
        userDaoModel.userUpdatePhoneNumber(context, 2, phone, activeCode, token, new HttpRequestCallback<Result<Tourist_User>>() {
            @Override
            public void onGetData(String data, int type) {
                userDaoView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData: ");
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "修改手机号 onFailure: ");
                // Reached only when the phone passed the empty check, since the early return skips
                // the request entirely.
                userDaoView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                userDaoView.showLoadingDialog();
                Log.e(TAG, " 修改手机号: ");
            }
            @Override
            public void onFinish() {
                userDaoView.closeLoadingDialog();
                Log.e(TAG, "修改手机号 onFinish: ");
            }
            @Override
            public void onResponse(Result<Tourist_User> userResult) {
                // Same null guard as the password change, so a data-less response still logs
                // without throwing.
                Log.e(TAG, "修改手机号 onResponse: "+userResult.getMsg()+"数据："+(userResult.getData() == null ? null : userResult.getData().getPhone()));
                userDaoView.showTip(userResult.getMsg());
            }
        });
    }

    //退出登录
    public void UserLoginOut(Context context,int type,String token){

                    // Only the token is sent. Nothing here clears the token or any stored login
                    // state, so any local sign-out has to happen in the view or its caller.
                    userDaoModel.userLoginout(context, type, token, new HttpRequestCallback<Result<Tourist_User>>() {
                        @Override
                        public void onGetData(String data, int type) {
                            userDaoView.onGetData(data.toString(), type);
                            Log.e(TAG, "onGetData: ");
                        }

                        @Override
                        public void onFailure(Call call, HttpException e) {
                            Log.e(TAG, "退出登录 onFailure: ");
                            // When logout fails, the view gets only the exception message. The
                            // caller's token is untouched either way, because this presenter never
                            // holds it.
                            userDaoView.loadFailure(e.getMessage());
                        }

                        @Override
                        public void onStart() {
                            userDaoView.showLoadingDialog();
                            Log.e(TAG, " 退出登录: ");
                        }
                        @Override
                        public void onFinish() {
                            userDaoView.closeLoadingDialog();
                            Log.e(TAG, "退出登录 onFinish: ");
                        }
                        @Override
                        public void onResponse(Result<Tourist_User> userResult) {
                            Log.e(TAG, "退出登录 onResponse: "+userResult.getMsg()+"数据："+(userResult.getData() == null ? null : userResult.getData().getPhone()));
                            userDaoView.showTip(userResult.getMsg());
                        }
                    });
    }
    //个人信息查询
    public void UserQueryPersonInfo(Context context,int type,String token){
        // The personal info reaches the view only as raw text through onGetData. The parsed
        // PersonInfo in onResponse is used just for the log line.
        userDaoModel.userQueryPersonInfo(context,type, token, new HttpRequestCallback<Result<PersonInfo>>() {
            @Override
            public void onGetData(String data, int type) {
                userDaoView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:个人信息查询 ");
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "个人信息查询 onFailure: ");
                userDaoView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                userDaoView.showLoadingDialog();
                Log.e(TAG, " 个人信息查询: ");
            }
            @Override
            public void onFinish() {
                userDaoView.closeLoadingDialog();
                Log.e(TAG, "个人信息查询 onFinish: ");
            }
            @Override
            public void onResponse(Result<PersonInfo> personInfoResult) {
                Log.e(TAG, "个人信息查询 onResponse: "+personInfoResult.getMsg()+"数据："+personInfoResult.getData());
                userDaoView.showTip(personInfoResult.getMsg());
            }
        });
    }
    //个人信息修改
    public void UserUpdatePersonInfo(Context context,int type,String username,String nickname,String careno,String header,
                                     String sex,String country,String province,String city,String town,String finalcity,
                                     String phone,String email,String birthday,String intrested,String schoolUnit,String token){
        // Fifteen profile fields and the token, all Strings, are forwarded in parameter order.
        // Swapping two of them still compiles, so keep this list in step with the model's
        // signature whenever either changes.
        userDaoModel.userUpdatePersonInfo(context,type, username, nickname, careno, header, sex,
                country, province, city, town, finalcity, phone, email, birthday, intrested,
                schoolUnit, token, new HttpRequestCallback<Result<PersonInfo>>() {
            @Override
            public void onGetData(String data, int type) {
                userDaoView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:个人信息修改");
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "个人信息修改 onFailure: ");
                userDaoView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                // Like every other method, this shows the dialog once per call. Repeated saves
                // stack their own show/close pairs on the view.
                userDaoView.showLoadingDialog();
                Log.e(TAG, " 个人信息修改: ");
            }
            @Override
            public void onFinish() {
                userDaoView.closeLoadingDialog();
                Log.e(TAG, "个人信息修改 onFinish: ");
            }
            @Override
            public void onResponse(Result<PersonInfo> personInfoResult) {
                Log.e(TAG, "个人信息修改 onResponse: "+personInfoResult.getMsg()+"数据："+personInfoResult.getData());
                userDaoView.showTip(personInfoResult.getMsg());
            }
        });
    }


    //修改头像
    public void UserUpdateHeader(Context context,int type,String url,File file,String token){
        // Both url and file are passed as given. This presenter does not check that the file
        // exists or that the url is set.
        userDaoModel.userUpdateHeader(context,type, url, file, token, new HttpRequestCallback<Result<PersonInfo>>() {
            @Override
            public void onGetData(String data, int type) {
                userDaoView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData: 修改头像");
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "修改头像 onFailure: ");
                userDaoView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                userDaoView.showLoadingDialog();
                Log.e(TAG, " 修改头像: ");
            }
            @Override
            public void onFinish() {
                userDaoView.closeLoadingDialog();
                Log.e(TAG, "修改头像 onFinish: ");
            }
            @Override
            public void onResponse(Result<PersonInfo> personInfoResult) {
                Log.e(TAG, "修改头像 onResponse: "+personInfoResult.getMsg()+"数据："+personInfoResult.getData());
                // Only the message is shown. A new header address, if the server returns one,
                // would be in the raw text delivered through onGetData.
                userDaoView.showTip(personInfoResult.getMsg());
            }
        });
    }
    //反馈列表
    public void UserFeedBackList(Context context,int type,String token){
        // From the parsed Result, only the message and the payload's string form are used, and
        // only for logging and the tip. The feedback list itself reaches the view through
        // onGetData.
        userDaoModel.userFeedBackList(context,type, token, new HttpRequestCallback<Result<PersonInfo>>() {
            @Override
            public void onGetData(String data, int type) {
                userDaoView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:反馈列表 ");
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "反馈列表 onFailure: ");
                userDaoView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                userDaoView.showLoadingDialog();
                Log.e(TAG, " 反馈列表: ");
            }
            @Override
            public void onFinish() {
                userDaoView.closeLoadingDialog();
                Log.e(TAG, "反馈列表 onFinish: ");
            }
            @Override
            public void onResponse(Result<PersonInfo> personInfoResult) {
                Log.e(TAG, "反馈列表 onResponse: "+personInfoResult.getMsg()+"数据："+personInfoResult.getData());
                userDaoView.showTip(personInfoResult.getMsg());
            }
        });
    }
    //提交反馈
    public void UserCommitFeed(Context context,int type,String orderno,String feedphone,String feedcontent,String token){
        // orderno, feedphone and feedcontent are sent as given. An empty feedback body is not
        // rejected here, and any check is left to the model or server.
        userDaoModel.userCommitFeedBack(context,type, orderno, feedphone, feedcontent, token, new HttpRequestCallback<Result<User_Feed>>() {
            @Override
            public void onGetData(String data, int type) {
                userDaoView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:提交反馈 ");
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "提交反馈 onFailure: ");
                userDaoView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                userDaoView.showLoadingDialog();
                Log.e(TAG, " 提交反馈: ");
            }
            @Override
            public void onFinish() {
                userDaoView.closeLoadingDialog();
                Log.e(TAG, "提交反馈 onFinish: ");
            }
            @Override
            public void onResponse(Result<User_Feed> user_feedResult) {
                Log.e(TAG, "提交反馈 onResponse: "+user_feedResult.getMsg()+"数据："+user_feedResult.getData());
                userDaoView.showTip(user_feedResult.getMsg());
            }
        });
    }
    //取消收藏
    public void UserCancelCollection(Context context,int type,long productId,long sightId,String guiderId,String token){
        // productId, sightId and guiderId are always sent together. This presenter does not pick
        // one of them or require the unused ones to be zero or empty; the caller decides which
        // values to fill.
        userDaoModel.userCancelCollection(context,type, productId, sightId, guiderId, token, new HttpRequestCallback<Result<PersonInfo>>() {
            @Override
            public void onGetData(String data, int type) {
                userDaoView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:取消收藏 ");
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "取消收藏 onFailure: ");
                userDaoView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                userDaoView.showLoadingDialog();
                Log.e(TAG, " 取消收藏: ");
            }
            @Override
            public void onFinish() {
                userDaoView.closeLoadingDialog();
                Log.e(TAG, "取消收藏 onFinish: ");
            }
            @Override
            public void onResponse(Result<PersonInfo> personInfoResult) {
                Log.e(TAG, "取消收藏 onResponse: "+personInfoResult.getMsg()+"数据："+personInfoResult.getData());
                userDaoView.showTip(personInfoResult.getMsg());
            }
        });
    }
    //收藏
    public void UserCollection(Context context,int type,long productId,long sightId,String guiderId,String token){
        // Takes the same three target ids as UserCancelCollection and UserIsCollection. productId
        // and sightId are both long, so swapping them compiles silently; keep the order consistent
        // across all three calls.
        userDaoModel.userCollection(context,type, productId, sightId, guiderId, token, new HttpRequestCallback<Result<User_Favorite>>() {
            @Override
            public void onGetData(String data, int type) {
                userDaoView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:收藏功能 ");
            }
            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "收藏功能 onFailure: ");
                userDaoView.loadFailure(e.getMessage());
            }
            @Override
            public void onStart() {
                userDaoView.showLoadingDialog();
                Log.e(TAG, " 收藏功能: ");
            }
            @Override
            public void onFinish() {
                userDaoView.closeLoadingDialog();
                Log.e(TAG, "收藏功能 onFinish: ");
            }
            @Override
            public void onResponse(Result<User_Favorite> user_favoriteResult) {
                Log.e(TAG, "收藏功能 onResponse: "+user_favoriteResult.getMsg()+"数据："+user_favoriteResult.getData());
                userDaoView.showTip(user_favoriteResult.getMsg());
            }
        });

    }
    //收藏列表
    public void UserCollectionList(Context context,int type,String token){
        userDaoModel.userCollectionList(context,type,token, new HttpRequestCallback<Result<User_Favorite>>() {
            @Override
            public void onGetData(String data, int type) {
                userDaoView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:收藏列表 ");
            }
            @Override
            public void onFailure(Call call, HttpException e) {
                // Unlike the other failure handlers, this one also writes the exception message to
                // the log, which helps when the list fails to load.
                Log.e(TAG, "收藏列表 onFailure: "+e.getMessage());
                userDaoView.loadFailure(e.getMessage());
            }
            @Override
            public void onStart() {
                userDaoView.showLoadingDialog();
                Log.e(TAG, " 收藏列表: ");
            }
            @Override
            public void onFinish() {
                userDaoView.closeLoadingDialog();
                Log.e(TAG, "收藏列表 onFinish: ");
            }
            @Override
            public void onResponse(Result<User_Favorite> user_favoriteResult) {
                Log.e(TAG, "收藏列表 onResponse: "+user_favoriteResult.getMsg()+"数据："+user_favoriteResult.getData());
                userDaoView.showTip(user_favoriteResult.getMsg());
            }
        });
    }
    //是否收藏
    public void UserIsCollection(Context context,int type,long productId,long sightId,String guiderId,String token){
        // Whether the item is a favourite reaches the view only as raw text through onGetData.
        // showTip receives just the server message.
        userDaoModel.userIsCollection(context,type, productId, sightId, guiderId, token, new HttpRequestCallback<Result<PersonInfo>>() {
                    @Override
                    public void onGetData(String data, int type) {
                        userDaoView.onGetData(data.toString(), type);
                        Log.e(TAG, "onGetData:是否收藏 ");
                    }

                    @Override
                    public void onFailure(Call call, HttpException e) {
                        Log.e(TAG, "是否收藏 onFailure: ");
                        userDaoView.loadFailure(e.getMessage());
                    }

                    @Override
                    public void onStart() {
                        userDaoView.showLoadingDialog();
                        Log.e(TAG, " 是否收藏: ");
                    }
                    @Override
                    public void onFinish() {
                        userDaoView.closeLoadingDialog();
                        Log.e(TAG, "是否收藏 onFinish: ");
                    }
                    @Override
                    public void onResponse(Result<PersonInfo> personInfoResult) {
                        Log.e(TAG, "是否收藏 onResponse: "+personInfoResult.getMsg()+"数据："+personInfoResult.getData());
                        userDaoView.showTip(personInfoResult.getMsg());
                    }
                });
    }

    //账号查看
    public void UserAccountViews(Context context,int type,String token){
        // Only the token identifies the account. The account data arrives at the view as the raw
        // response string.
        userDaoModel.userAccountViews(context,type, token, new HttpRequestCallback<Result<PersonInfo>>() {
            @Override
            public void onGetData(String data, int type) {
                userDaoView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:账号查看 ");
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "账号查看 onFailure: ");
                userDaoView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                userDaoView.showLoadingDialog();
                Log.e(TAG, " 账号查看: ");
            }
            @Override
            public void onFinish() {
                userDaoView.closeLoadingDialog();
                Log.e(TAG, "账号查看 onFinish: ");
            }
            @Override
            public void onResponse(Result<PersonInfo> personInfoResult) {
                Log.e(TAG, "账号查看 onResponse: "+personInfoResult.getMsg()+"数据："+personInfoResult.getData());
                userDaoView.showTip(personInfoResult.getMsg());
            }
        });
    }
    //账户明细
    public void UserAccountDetails(Context context,String category,int type,String token){
        // The parameters arrive as category then type, but the model takes type then category.
        // Because one is a String and the other an int, mixing them up fails to compile rather
        // than sending wrong values.
        userDaoModel.userAccountDetails(context,type, category, token, new HttpRequestCallback<Result<PersonInfo>>() {
            @Override
            public void onGetData(String data, int type) {
                userDaoView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:账户明细 ");
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "账户明细 onFailure: ");
                userDaoView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                userDaoView.showLoadingDialog();
                Log.e(TAG, " 账户明细: ");
            }
            @Override
            public void onFinish() {
                userDaoView.closeLoadingDialog();
                Log.e(TAG, "账户明细 onFinish: ");
            }
            @Override
            public void onResponse(Result<PersonInfo> personInfoResult) {
                Log.e(TAG, "账户明细 onResponse: "+personInfoResult.getMsg()+"数据："+personInfoResult.getData());
                userDaoView.showTip(personInfoResult.getMsg());
            }
        });
    }
    //提现
    public void UserWithdraw(Context context,int type,float amount,int accounttype,String accountownername,String taccountnumber,String token){
        // amount is a float and is sent without any check for zero or negative values. Floats
        // cannot hold most decimal amounts exactly; for example, 0.1f is stored as about
        // 0.100000001, so the value sent may differ slightly from the one typed.
        userDaoModel.userWithdrawals(context,type, amount, accounttype, accountownername, taccountnumber, token, new HttpRequestCallback<Result<PersonInfo>>() {
            @Override
            public void onGetData(String data, int type) {
                userDaoView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:提现 ");
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "提现 onFailure: ");
                userDaoView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                userDaoView.showLoadingDialog();
                Log.e(TAG, " 提现: ");
            }
            @Override
            public void onFinish() {
                userDaoView.closeLoadingDialog();
                Log.e(TAG, "提现 onFinish: ");
            }
            @Override
            public void onResponse(Result<PersonInfo> personInfoResult) {
                Log.e(TAG, "提现 onResponse: "+personInfoResult.getMsg()+"数据："+personInfoResult.getData());
                // The withdrawal outcome is shown only as the server message. The view refreshes
                // no balance here, so any update must come from a later account query.
                userDaoView.showTip(personInfoResult.getMsg());
            }
        });
    }
    //新增出行人
    public void userTouristCommonContactsadd(Context context,int type,String memberIDtype,String memberIDNo,String membername,String memberphone,
                                             String memberemail,String emergencyname,String emergencyphone,String token){
        // Eight contact fields and the token, all Strings, are forwarded in parameter order.
        // memberIDtype is a free String that this presenter does not check against any set of
        // values.
        userDaoModel.userTouristCommonContactsadd(context,type, memberIDtype, memberIDNo, membername, memberphone, memberemail, emergencyname, emergencyphone, token, new HttpRequestCallback<Result<PersonInfo>>() {
            @Override
            public void onGetData(String data, int type) {
                userDaoView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:新增出行人 ");
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "新增出行人 onFailure: ");
                userDaoView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                userDaoView.showLoadingDialog();
                Log.e(TAG, " 新增出行人: ");
            }
            @Override
            public void onFinish() {
                userDaoView.closeLoadingDialog();
                Log.e(TAG, "新增出行人 onFinish: ");
            }
            @Override
            public void onResponse(Result<PersonInfo> personInfoResult) {
                Log.e(TAG, "新增出行人 onResponse: "+personInfoResult.getMsg()+"数据："+personInfoResult.getData());
                userDaoView.showTip(personInfoResult.getMsg());
            }
        });
    }

    //新增出行人编辑
    public void userTouristCommonContactsEdit(Context context,int type,String recordid,String memberIDtype,String memberIDNo,String membername,String memberphone,String memberemail,
                                           String emergencyname,String emergencyphone,String token){
        // recordid comes first to select the contact being edited. The remaining fields follow the
        // same order as the add call, so call sites can build both argument lists the same way
        // after the id.
        userDaoModel.userTouristCommonContactsedite(context,type,recordid, memberIDtype, memberIDNo, membername, memberphone, memberemail, emergencyname, emergencyphone,token, new HttpRequestCallback<Result<PersonInfo>>() {
            @Override
            public void onGetData(String data, int type) {
                userDaoView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:新增出行人编辑 ");
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "新增出行人编辑 onFailure: ");
                userDaoView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                userDaoView.showLoadingDialog();
                Log.e(TAG, " 新增出行人编辑: ");
            }
            @Override
            public void onFinish() {
                userDaoView.closeLoadingDialog();
                Log.e(TAG, "新增出行人编辑 onFinish: ");
            }
            @Override
            public void onResponse(Result<PersonInfo> personInfoResult) {
                Log.e(TAG, "新增出行人编辑 onResponse: "+personInfoResult.getMsg()+"数据："+personInfoResult.getData());
                userDaoView.showTip(personInfoResult.getMsg());
            }
        });
    }

    //联系人删除
    public void userTouristCommonContactsdelete(Context context,int type,String recordid,String token){
        // recordid is a String here, while MeCouponDelete takes a long record id. Each delete call
        // starts its own request with no guard against deleting the same record twice.
        userDaoModel.userTouristCommonContactsdelete(context,type,recordid,  token, new HttpRequestCallback<Result<PersonInfo>>() {
            @Override
            public void onGetData(String data, int type) {
                userDaoView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:联系人删除 ");
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "联系人删除 onFailure: ");
                userDaoView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                userDaoView.showLoadingDialog();
                Log.e(TAG, " 联系人删除: ");
            }
            @Override
            public void onFinish() {
                userDaoView.closeLoadingDialog();
                Log.e(TAG, "联系人删除 onFinish: ");
            }
            @Override
            public void onResponse(Result<PersonInfo> personInfoResult) {
                Log.e(TAG, "联系人删除 onResponse: "+personInfoResult.getMsg()+"数据："+personInfoResult.getData());
                userDaoView.showTip(personInfoResult.getMsg());
            }
        });
    }


    //联系人查询
    public void userTouristCommonContactsQuery(Context context,int type,String token){
        // The contact list reaches the view only as raw text through onGetData. The ids later
        // passed to the edit and delete methods have to be read from that text by the view.
        userDaoModel.userTouristCommonContactsquery(context,type, token, new HttpRequestCallback<Result<PersonInfo>>() {
            @Override
            public void onGetData(String data, int type) {
                userDaoView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:联系人查询 ");
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "联系人查询 onFailure: ");
                userDaoView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                userDaoView.showLoadingDialog();
                Log.e(TAG, " 联系人查询: ");
            }
            @Override
            public void onFinish() {
                userDaoView.closeLoadingDialog();
                Log.e(TAG, "联系人查询 onFinish: ");
            }
            @Override
            public void onResponse(Result<PersonInfo> personInfoResult) {
                Log.e(TAG, "联系人查询 onResponse: "+personInfoResult.getMsg()+"数据："+personInfoResult.getData());
                // As in every handler, only the message is shown. The parsed PersonInfo is used
                // just for logging through its toString.
                userDaoView.showTip(personInfoResult.getMsg());
            }
        });
    }



}
