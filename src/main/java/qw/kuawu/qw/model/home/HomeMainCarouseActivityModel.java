/*
 * Fetches the home carousel with a GET that sends no token, on Main_Carouse, whose path already
 * fixes count=3. The reply goes to the callback under requestCode.
 */
package qw.kuawu.qw.model.home;

import android.content.Context;

import qw.kuawu.qw.Utils.http.HttpRequestCallback;
import qw.kuawu.qw.model.base.BaseModel;

public class HomeMainCarouseActivityModel extends BaseModel implements IHomeMainCarouseActivityModel {

    @Override
    public void getHomeMainCarousel(Context context, int requestCode,HttpRequestCallback callback) {
        sendGetRequest(context, requestCode,Main_Carouse,callback);
    }
}
