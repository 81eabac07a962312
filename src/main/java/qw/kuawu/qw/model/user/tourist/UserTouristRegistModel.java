/*
 * Builds the pre-login requests for verification codes, account checks, registration and password
 * reset, each a single POST under /an/ through BaseModel's token-free helper. The phone, email and
 * uuid fields recur across them. userVerificationCode posts to /an/activeCode, and userRegister
 * and userResetPassword both carry an activeCode field.
 */
package qw.kuawu.qw.model.user.tourist;

import android.content.Context;

import qw.kuawu.qw.Utils.http.HttpRequestCallback;
import qw.kuawu.qw.Utils.http.RequestParams;
import qw.kuawu.qw.model.base.BaseModel;

public class UserTouristRegistModel extends BaseModel implements IUserTouristRegistModel {
    @Override
    public void userVerificationCode(Context context, int index, String phone, String email,
               String uuid, HttpRequestCallback callBack) {
        RequestParams params = new RequestParams();
        params.putString("phone", phone);
        params.putString("email", email);
        params.putString("uuid", uuid);
        // Sends no password and no code, only the three identifying fields.
        sendPostRequest(context, index, "/an/activeCode", params, callBack);
    }
    @Override
    public void userCheckIsPhoneAvailable(Context context, int index, String phone, String email,
                                          HttpRequestCallback callBack){
        RequestParams params = new RequestParams();
        params.putString("phone", phone);
        params.putString("email", email);
        // Matches UserTouristLoginModel.checkAccount in both path and fields.
        sendPostRequest(context, index, "/an/checkAccount", params, callBack);
    }

    @Override
    public void userRegister(Context context, int index,String account, String email,
                                          String uuid, String country,String pwd,String code,HttpRequestCallback callBack){
        RequestParams params = new RequestParams();
        // The account parameter is sent under the key phone, not account.
        params.putString("phone", account);
        params.putString("email", email);
        params.putString("uuid", uuid);
        params.putString("country", country);
        // pwd and code are renamed to password and activeCode in the body.
        params.putString("password", pwd);
        params.putString("activeCode", code);
        sendPostRequest(context, index, "/an/register", params, callBack);
    }

    @Override
    public void userResetPassword(Context context,int index,String phone,String email,String uuid, String password,
                                  String activeCode,HttpRequestCallback callBack){
        RequestParams params = new RequestParams();
        params.putString("phone", phone);
        params.putString("email", email);
        params.putString("uuid", uuid);
        params.putString("password", password);
        params.putString("activeCode", activeCode);
        // Reset sends the same keys as registration except country, five in all, and posts them to
        // /an/resetPasswd.
        sendPostRequest(context, index, "/an/resetPasswd", params, callBack);
    }

}
