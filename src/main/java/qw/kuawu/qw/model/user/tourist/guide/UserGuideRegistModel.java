/*
 * Builds the guide registration and guide detail requests and passes them to the inherited
 * BaseModel send methods, along with the caller's int type and callback. POST calls gather their
 * form fields in a RequestParams, while the detail lookup puts the guide id into the URL path.
 */
package qw.kuawu.qw.model.user.tourist.guide;

import android.content.Context;

import java.io.File;
import java.util.Map;

import qw.kuawu.qw.Utils.http.HttpRequestCallback;
import qw.kuawu.qw.Utils.http.RequestParams;
import qw.kuawu.qw.model.base.BaseModel;

/**
 * @描述： 导游MODEL
 */

public class UserGuideRegistModel extends BaseModel implements IUserGuideRegistModel {

    public UserGuideRegistModel() {

    }

    @Override
    public void userVerificationCode(Context context, int type, String phone, String password, String activeCode, HttpRequestCallback callBack) {
        RequestParams params = new RequestParams();
        params.putString("phone", phone);
        params.putString("password", password);
        params.putString("activeCode", activeCode);
        // The phone, password and activation code all go to the /an/register/guider path as POST
        // form fields.
        sendPostRequest(context, type, "/an/register/guider", params, callBack);
    }

    @Override
    public void userRegister(Context context, int type, File comImg, Map<String, String> map, HttpRequestCallback callBack) {

    }

    @Override
    public void userRealname(Context context, int type, String sessionid, HttpRequestCallback callBack) {
        RequestParams params = new RequestParams();
        // The session id travels as a form field named MVCSESSIONSID and is posted to the same
        // path that userVerificationCode uses.
        params.putString("MVCSESSIONSID", sessionid);
        sendPostRequest(context, type, "/an/register/guider", params, callBack);
    }

    @Override
    public void userGuideDetail(Context context, int type, String id, String Sessionid, HttpRequestCallback callBack) {
        // The id is appended straight onto the path, so a null id gives .../detail/null; the
        // session id is handed to sendGetRequest separately.
        sendGetRequest(context, type, "/m/guide/detail/" + id, Sessionid, callBack);
    }
}
