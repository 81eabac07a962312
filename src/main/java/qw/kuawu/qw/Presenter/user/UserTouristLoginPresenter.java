/*
 * Checks a tourist account and logs a tourist in through an IUserTouristLoginModel, relaying the
 * results to an IUserTouristLoginView. Both methods attach an anonymous callback that does five
 * things: open the loading dialog on start, close it on finish, show the server message on
 * response, forward raw data with its type, and pass failure messages to loadFailure. Only
 * Userlogin validates input before the request is sent.
 */
package qw.kuawu.qw.Presenter.user;

import android.content.Context;
import android.util.Log;

import okhttp3.Call;

import qw.kuawu.qw.Utils.StringUtil;
import qw.kuawu.qw.Utils.http.HttpException;
import qw.kuawu.qw.Utils.http.HttpRequestCallback;
import qw.kuawu.qw.View.user.IUserTouristLoginView;
import qw.kuawu.qw.bean.common.Result;
import qw.kuawu.qw.bean.user.Tourist_User;
import qw.kuawu.qw.model.user.tourist.IUserTouristLoginModel;
import qw.kuawu.qw.model.user.tourist.UserTouristLoginModel;

public class UserTouristLoginPresenter {
    private static final String TAG  = "UserTouristLoginPresenter";

    /**
     * Receives every prompt and callback result; it is not null-checked.
     */
    private IUserTouristLoginView userLoginView;
    private IUserTouristLoginModel userLoginModel;

    public UserTouristLoginPresenter(IUserTouristLoginView userLoginView) {
        this.userLoginView = userLoginView;
        userLoginModel = new UserTouristLoginModel();
    }

    /***
     * 账号检查
     *
     * @param context
     * @param type  检查类型
     * @param phone  手机号
     * @param email  邮箱
     */
    public void checkAccount(Context context, int type, String phone, String email) {

        // No input check here: phone and email may both be empty and reach the model as given.
        userLoginModel.checkAccount(context, type, phone, email, new HttpRequestCallback<Result<Tourist_User>>() {
            @Override
            public void onResponse(Result<Tourist_User> userResult) {
                // getData() may be null, so the phone is read only when data exists; a null result
                // logs the text null instead of throwing.
                Log.e(TAG, "账号检查 onResponse: "+userResult.getMsg()+"数据："+(userResult.getData() == null ? null : userResult.getData().getPhone()));
                userLoginView.showTip(userResult.getMsg());
            }
            @Override
            public void onGetData(String data, int type) {
                userLoginView.onGetData(data.toString(),type);
                Log.e(TAG, "onGetData:账号检查 "+data.toString() );
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "账号检查 onFailure: " );
                userLoginView.loadFailure(e.getMessage());
            }


            @Override
            public void onStart() {
                userLoginView.showLoadingDialog();
                Log.e(TAG, " 账号检查onStart: " );
            }

            @Override
            public void onFinish() {
                userLoginView.closeLoadingDialog();
                Log.e(TAG, "账号检查onFinish: " );
            }


        });

    }



    /**
     * 用户登录
     *
     * @param context
     * @param phone  用户手机号码或者邮箱地址
     * @param type  登录类型
     * @param password  用户密码
     * @param email  邮箱
     * @param uuid   uuid
     * @param deviceRegistId 设备注册id
     */
    public void Userlogin( Context context, int type, String phone, String email, String uuid, String password,String deviceRegistId) {
        // Phone is checked before password, so with phone empty the password prompt never shows.
        // In both prompt cases no request is made and no dialog appears. Email, uuid and
        // deviceRegistId are not checked.
        if (StringUtil.isEmpty(phone)) {
            userLoginView.showTip("请输入账号");
        } else   if (StringUtil.isEmpty(password)) {
            userLoginView.showTip("请输入密码");
        }else {
        // Arguments pass through in signature order; the javadoc lists them in a different order,
        // so go by the signature.
        userLoginModel.userLogin(context,type, phone, email, uuid, password, deviceRegistId, new HttpRequestCallback<Result<Tourist_User>>() {
            @Override
            public void onResponse(Result<Tourist_User> userResult) {

                Log.e(TAG, "onResponse: "+userResult.getMsg()+"数据："+(userResult.getData() == null ? null : userResult.getData().getPhone()));
                userLoginView.showTip(userResult.getMsg());

            }

            @Override
            public void onGetData(String data, int type) {
                Log.e(TAG, "onGetData: 用户登录"+data.toString() );
                // data must be non-null here, and a null value would already have thrown in the
                // log line above.
                userLoginView.onGetData(data.toString(),type);
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "onFailure: " );
                userLoginView.loadFailure(e.getMessage());
            }


            @Override
            public void onStart() {
                userLoginView.showLoadingDialog();
                Log.e(TAG, "onStart: " );
            }

            @Override
            public void onFinish() {
                userLoginView.closeLoadingDialog();
                Log.e(TAG, "onFinish: " );
            }


        });
        }

    }
}
