/*
 * Declares the calls made before sign-in: requesting a verification code, checking a phone or
 * email, registering and resetting a password. None of them takes a session token. Phone and email
 * are both passed, and results come back only through the callback.
 */
package qw.kuawu.qw.model.user.tourist;

import android.content.Context;

import qw.kuawu.qw.Utils.http.HttpRequestCallback;

public interface IUserTouristRegistModel {

    public void userVerificationCode(Context context, int index, String phone, String email, String uuid,HttpRequestCallback callBack);

    public void userCheckIsPhoneAvailable(Context context, int index, String phone, String email, HttpRequestCallback callBack);

    public void userRegister(Context context, int index, String account, String email, String uuid, String country, String pwd, String code, HttpRequestCallback callBack);

    public void userResetPassword(Context context, int index, String phone, String email, String uuid, String password, String activeCode, HttpRequestCallback callBack);
}
