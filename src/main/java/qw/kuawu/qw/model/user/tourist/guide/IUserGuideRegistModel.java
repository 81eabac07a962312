package qw.kuawu.qw.model.user.tourist.guide;

import android.content.Context;

import java.io.File;
import java.util.Map;

import qw.kuawu.qw.Utils.http.HttpRequestCallback;

/**
 * @描述： 导游MODEL
 */

public interface IUserGuideRegistModel {
    /**
     * The int passed as type comes back with the reply; phone, password and activeCode become
     * POST form fields.
     */
    void userVerificationCode(Context context, int type, String phone, String password, String activeCode, HttpRequestCallback callBack);
    void userRegister(Context context, int type, File comImg, Map<String, String> map, HttpRequestCallback callBack);
    void userRealname(Context context, int type, String sessionid, HttpRequestCallback callBack);
    void userGuideDetail(Context context, int type, String id, String Sessionid, HttpRequestCallback callBack);
}
