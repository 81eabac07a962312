/*
 * Drives the tourist account screens: account-availability check, SMS verification, registration
 * and password reset. Every method except the availability check first tests required strings with
 * StringUtil.isEmpty; if one is empty it shows a tip and returns without a request. It then hands
 * the arguments to the model with an anonymous callback. All four callbacks drive the shared view
 * the same way: onStart shows a loading dialog, onFinish closes it, onResponse shows the server
 * message, onGetData forwards the raw text and its code, and onFailure only logs.
 */
package qw.kuawu.qw.Presenter.user;

import android.content.Context;
import android.util.Log;

import okhttp3.Call;

import qw.kuawu.qw.Utils.StringUtil;
import qw.kuawu.qw.Utils.http.HttpException;
import qw.kuawu.qw.Utils.http.HttpRequestCallback;
import qw.kuawu.qw.View.user.IUserTouristRegistView;
import qw.kuawu.qw.bean.common.Result;
import qw.kuawu.qw.bean.user.Tourist_User;
import qw.kuawu.qw.model.user.tourist.IUserTouristRegistModel;
import qw.kuawu.qw.model.user.tourist.UserTouristRegistModel;

/*
游客注册
 */
public class UserTouristResgistPresenter {

    private static final String TAG="UserTouristResgistPresenter";
    /**
     * Typed to the model interface but always set in the constructor to a new
     * UserTouristRegistModel.
     */
    private IUserTouristRegistModel userRegistModel;

    /**
     * Supplied by the caller and kept for the presenter's lifetime; every callback below writes to
     * it.
     */
    private IUserTouristRegistView userRegistView;

    public UserTouristResgistPresenter(IUserTouristRegistView userRegistView) {
        this.userRegistView = userRegistView;
        userRegistModel = new UserTouristRegistModel();
    }

    /**
     * No local checks here: mobile, email and type go to the model unchanged, even when empty.
     */
    public void CheckPhoneIsPhoneAvailable(Context context, int type, String mobile, String email) {

        userRegistModel.userCheckIsPhoneAvailable(context, type, mobile, email, new HttpRequestCallback<Result<Tourist_User>>() {
            @Override
            public void onResponse(Result<Tourist_User> userResult) {
                Log.e(TAG,"onResponse: ");
                // Only the message text of the result reaches the user; its Tourist_User payload
                // is not read.
                userRegistView.showTip(userResult.getMsg());
            }

            @Override
            public void onGetData(String obj, int what) {
                // obj is already a String, so toString returns it unchanged; a null obj would
                // throw NullPointerException. The code what is passed through as received.
                userRegistView.onGetData(obj.toString(), what);
                Log.e(TAG,"onGetData 账号是否可用 "+obj.toString());
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                // Only logs; the view gets no tip here and the exception e is not read.
                Log.e(TAG,"onFailure:账号是否可用 ");
            }

            @Override
            public void onStart() {
                // The dialog opened here is closed in onFinish.
                userRegistView.showLoadingDialog();
                Log.e(TAG,"onStart: 账号是否可用");
            }

            @Override
            public void onFinish() {
                userRegistView.closeLoadingDialog();
                Log.e(TAG,"onFinish: 账号是否可用");
            }
        });
    }


    /*
    短信接口验证
     */

    public void VerificationCode(Context context, int type, String mobile, String email, String randomStr) {
        // An empty mobile ends the call before any request is made.
        if (StringUtil.isEmpty(mobile)) {
            userRegistView.showTip("请输入账号");
            return;
        }
        // The email argument is checked as well; when empty the tip is shown and no request is
        // made.
        if (StringUtil.isEmpty(email)) {
            userRegistView.showTip("请输入密码");
            return;
        }


        // randomStr is not checked locally and reaches the model as given.
        userRegistModel.userVerificationCode(context, type, mobile, email, randomStr, new HttpRequestCallback<Result<Tourist_User>>() {
            @Override
            public void onResponse(Result<Tourist_User> userResult) {
                Log.e(TAG,"onResponse: ");
                userRegistView.showTip(userResult.getMsg());
            }

            @Override
            public void onGetData(String obj, int what) {
                userRegistView.onGetData(obj.toString(), what);
                Log.e(TAG,"onGetData 游客短信验证 "+obj.toString());
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG,"onFailure: ");
            }

            @Override
            public void onStart() {
                userRegistView.showLoadingDialog();
                Log.e(TAG,"onStart: ");
            }

            @Override
            public void onFinish() {
                userRegistView.closeLoadingDialog();
                Log.e(TAG,"onFinish: ");
            }
        });
    }

    /*
    游客注册接口
     */

    public void UserTouristRegist(Context context, int type, String mobile, String email, String uuid, String country, String pwd, String code) {
        // Registration needs mobile and pwd; email, uuid, country and code are passed on without
        // checks.
        if (StringUtil.isEmpty(mobile)) {
            userRegistView.showTip("请输入账号");
            return;
        }
        if (StringUtil.isEmpty(pwd)) {
            userRegistView.showTip("请输入密码");
            return;
        }
        userRegistModel.userRegister(context, type, mobile, email, uuid, country, pwd, code, new HttpRequestCallback<Result<Tourist_User>>() {
            @Override
            public void onResponse(Result<Tourist_User> userResult) {
                Log.e(TAG,"游客注册 onResponse: ");
                userRegistView.showTip(userResult.getMsg());
            }

            @Override
            public void onGetData(String obj, int what) {
                userRegistView.onGetData(obj.toString(), what);
                Log.e(TAG,"onGetData: 游客注册："+obj.toString());
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG,"游客注册 onFailure: ");
            }

            @Override
            public void onStart() {
                userRegistView.showLoadingDialog();
                Log.e(TAG,"游客注册 onStart: ");
            }

            @Override
            public void onFinish() {
                userRegistView.closeLoadingDialog();
                Log.e(TAG,"游客注册onFinish: ");
            }
        });
    }

    /*
    重置密码
     */

    public void UserTouristResetPassword(Context context, int type, String mobile, String email, String uuid, String password, String code) {
        // A reset needs mobile and password; email, uuid and code are passed on without checks.
        if (StringUtil.isEmpty(mobile)) {
            userRegistView.showTip("请输入账号");
            return;
        }
        if (StringUtil.isEmpty(password)) {
            userRegistView.showTip("请输入密码");
            return;
        }

        userRegistModel.userResetPassword(context, type, mobile, email, uuid, password, code, new HttpRequestCallback<Result<Tourist_User>>() {
            @Override
            public void onResponse(Result<Tourist_User> userResult) {
                Log.e(TAG,"重置密码 onResponse: ");
                userRegistView.showTip(userResult.getMsg());

            }

            @Override
            public void onGetData(String obj, int what) {
                userRegistView.onGetData(obj.toString(), what);
                Log.e(TAG,"onGetData: 重置密码："+obj.toString());
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG,"重置密码 onFailure: ");
            }

            @Override
            public void onStart() {
                userRegistView.showLoadingDialog();
                Log.e(TAG,"重置密码 onStart: ");
            }

            @Override
            public void onFinish() {
                userRegistView.closeLoadingDialog();
                Log.e(TAG,"重置密码 onFinish: ");
            }
        });
    }
}
