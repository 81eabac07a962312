/*
 * Contract for fetching the home carousel, with the reply arriving through the callback under
 * requestCode.
 */
package qw.kuawu.qw.model.home;

import android.content.Context;

import qw.kuawu.qw.Utils.http.HttpRequestCallback;

public interface IHomeMainCarouseActivityModel {
    void getHomeMainCarousel(Context context, int requestCode,HttpRequestCallback callback);
}
