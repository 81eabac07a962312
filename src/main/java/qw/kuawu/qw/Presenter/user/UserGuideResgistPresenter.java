/*
 * Validates and forwards guide-account requests (verification code, registration with an avatar
 * file, real-name verification and guide detail lookup) to an IUserGuideRegistModel, and reports
 * the outcome to an IUserGuideRegistView. Each method builds one anonymous callback: onStart and
 * onFinish open and close the view's loading dialog, onGetData forwards the raw string and type,
 * and onFailure passes the exception message to loadFailure. Only VerificationCode checks input
 * before calling the model. VerificationCode and UserGuideRegist deliver results to the view only
 * through onGetData, while the other two also show the server message.
 */
package qw.kuawu.qw.Presenter.user;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

import qw.kuawu.qw.Utils.StringUtil;
import qw.kuawu.qw.Utils.http.HttpException;
import qw.kuawu.qw.Utils.http.HttpRequestCallback;
import qw.kuawu.qw.View.user.IUserGuideRegistView;
import qw.kuawu.qw.bean.common.Result;
import qw.kuawu.qw.bean.user.Guide_User;
import qw.kuawu.qw.model.user.tourist.guide.IUserGuideRegistModel;
import qw.kuawu.qw.model.user.tourist.guide.UserGuideRegistModel;

public class UserGuideResgistPresenter {
    private static final String TAG  = "UserGuideResgistPresent";

    /**
     * Receives all prompts and callback results; it is not null-checked.
     */
    private IUserGuideRegistView userGuideRegistView;
    /**
     * Always a UserGuideRegistModel created in the constructor.
     */
    private IUserGuideRegistModel userGuideRegistModel;

    public UserGuideResgistPresenter(IUserGuideRegistView userGuideRegistView) {
        this.userGuideRegistView = userGuideRegistView;
        userGuideRegistModel = new UserGuideRegistModel();
    }

    /***
     * 获取验证码
     *
     * @param context
     * @param phone  手机号
     * @param pwd  密码
     * @param code
     */
    public void VerificationCode(Context context, String phone, String pwd, String code) {
        // Phone is checked before password, so with both empty only the account prompt appears.
        // Either prompt ends the call with no request, no loading dialog and no callback. The code
        // value is not checked.
        if (StringUtil.isEmpty(phone)) {
            userGuideRegistView.showTip("请输入账号");
        }else   if (StringUtil.isEmpty(pwd)) {
            userGuideRegistView.showTip("请输入密码");
        }else {
            // The model always receives type 2 for this request.
            userGuideRegistModel.userVerificationCode(context,2, phone, pwd, code, new HttpRequestCallback<Result<Guide_User>>() {
                @Override
                public void onStart() {
                    userGuideRegistView.showLoadingDialog();
                }

                @Override
                public void onFinish() {
                    userGuideRegistView.closeLoadingDialog();
                }

                @Override
                public void onResponse(Result<Guide_User> guide_userResult) {

                }

                @Override
                public void onGetData(String data, int type) {
                    // data must be non-null, since toString() on null throws before the view is
                    // reached.
                    userGuideRegistView.onGetData(data.toString(),type);
                }

                @Override
                public void onFailure(Call call, HttpException e) {
                    userGuideRegistView.loadFailure(e.getMessage());
                }
            });

        }
    }
    /**
     *  向导注册
     *
     * @param context
     * @param type   类型
     * @param file 头像
     * @param maps 数据集合
     */
    public void  UserGuideRegist(Context context, int type, File file, Map<String,String> maps){
        // The file and the map go to the model as given, with no null or empty check here.
        userGuideRegistModel.userRegister(context,2,file, maps, new HttpRequestCallback<Result<Guide_User>>() {
            @Override
            public void onStart() {
                userGuideRegistView.showLoadingDialog();

            }

            @Override
            public void onFinish() {
                userGuideRegistView.closeLoadingDialog();
            }

            @Override
            public void onResponse(Result<Guide_User> guide_userResult) {

            }

            @Override
            public void onGetData(String data, int type) {
                Log.e(TAG, "onGetData:向导注册 "+data.toString() );
                userGuideRegistView.onGetData(data.toString(),type);
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                userGuideRegistView.loadFailure(e.getMessage());
                Log.e(TAG, "onFailure: 向导注册" );
            }
        });
    }


    /**
     * 向导实名认证
     *
     *  @param context
     * @param type   类型
     * @param token 凭证
     */
    public void UserRealname(Context context, int type, String token) {

        // Here type comes from the caller, and onResponse below shows the server message as a tip.
        userGuideRegistModel.userRealname(context,type, token, new HttpRequestCallback<Result<Guide_User>>() {
            @Override
            public void onGetData(String data, int type) {
                userGuideRegistView.onGetData(data.toString(),type);
                Log.e(TAG, "onGetData:实名认证 ");
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "实名认证 onFailure: " );
                userGuideRegistView.loadFailure(e.getMessage());
            }


            @Override
            public void onStart() {
                userGuideRegistView.showLoadingDialog();
                Log.e(TAG, " 实名认证: " );
            }

            @Override
            public void onFinish() {
                userGuideRegistView.closeLoadingDialog();
                Log.e(TAG, "实名认证 onFinish: " );
            }

            @Override
            public void onResponse(Result<Guide_User> guide_userResult) {
                Log.e(TAG, "实名认证 onResponse: "+guide_userResult.getMsg()+"数据："+guide_userResult.getData() );
                userGuideRegistView.showTip(guide_userResult.getMsg());
            }


        });
    }

    /**
     *
     * 查询向导详情
     *
     * @param context
     * @param type   类型
     * @param guideId  某个向导编号
     * @param token token 凭证
     */
    public void UserQueryGuide(Context context, int type, String guideId, String token) {

        // guideId and token go to the model unchanged. The log in onGetData prints the callback's
        // own type, which shadows this method's type parameter.
        userGuideRegistModel.userGuideDetail(context,type, guideId, token, new HttpRequestCallback<Result<Guide_User>>() {
            @Override
            public void onGetData(String data, int type) {
                userGuideRegistView.onGetData(data.toString(),type);
                Log.e(TAG, "onGetData:向导详情 "+data.toString()+"类型："+type );
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "向导详情 onFailure: " );
                userGuideRegistView.loadFailure(e.getMessage());
            }


            @Override
            public void onStart() {
                userGuideRegistView.showLoadingDialog();
                Log.e(TAG, " 向导详情: " );
            }

            @Override
            public void onFinish() {
                userGuideRegistView.closeLoadingDialog();
                Log.e(TAG, "向导详情 onFinish: " );
            }

            @Override
            public void onResponse(Result<Guide_User> guide_userResult) {
                Log.e(TAG, "向导详情 onResponse: "+guide_userResult.getMsg()+"数据："+guide_userResult.getData() );
                userGuideRegistView.showTip(guide_userResult.getMsg());
            }


        });
    }
}
