/*
 * Sends the login and account-check requests as posts through BaseModel, using the helper form
 * without a token because neither call has a session to pass. Phone and email are always both put
 * in the body, whichever of them the caller filled.
 */
package qw.kuawu.qw.model.user.tourist;

import android.content.Context;

import qw.kuawu.qw.Utils.http.HttpRequestCallback;
import qw.kuawu.qw.Utils.http.RequestParams;
import qw.kuawu.qw.model.base.BaseModel;

public class UserTouristLoginModel extends BaseModel implements IUserTouristLoginModel{

    @Override
    public void userLogin(Context context, int index, String phone, String email, String uuid,
               String password,String deviceRegistId, HttpRequestCallback callBack) {
        // No cookie field is added here, unlike the posts in UserTouristDaoModel.
        RequestParams params = new RequestParams();
        params.putString("phone", phone);
        params.putString("email", email);
        params.putString("uuid", uuid);
        params.putString("password", password);
        // deviceRegistId goes into the body as a form field alongside the credentials.
        params.putString("deviceRegistId", deviceRegistId);
        sendPostRequest(context, index, "/an/login", params, callBack);
    }

    @Override
    public void checkAccount(Context context,int index,String phone,String email,HttpRequestCallback callBack){
        RequestParams params = new RequestParams();
        params.putString("phone", phone);
        params.putString("email", email);
        // Uses the same /an/checkAccount path and the same two fields as
        // UserTouristRegistModel.userCheckIsPhoneAvailable.
        sendPostRequest(context,index,"/an/checkAccount",params,callBack);
    }

}
