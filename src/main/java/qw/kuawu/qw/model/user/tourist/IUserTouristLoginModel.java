/*
 * Declares the two calls made without a session token, logging in and checking an account by phone
 * or email, each reporting through the callback.
 */
package qw.kuawu.qw.model.user.tourist;

import android.content.Context;

import qw.kuawu.qw.Utils.http.HttpRequestCallback;

public interface IUserTouristLoginModel {

    public void userLogin(Context context, int index, String phone, String email, String uuid, String password, String deviceRegistId, HttpRequestCallback callBack);

    public void checkAccount(Context context, int index, String phone, String email, HttpRequestCallback callBack);

}
