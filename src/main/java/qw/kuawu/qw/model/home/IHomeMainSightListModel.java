/*
 * Contract for reading home sights, either one page given by index and size or a single sight
 * given by a numeric id.
 */
package qw.kuawu.qw.model.home;

import android.content.Context;

import qw.kuawu.qw.Utils.http.HttpRequestCallback;

public interface IHomeMainSightListModel {

    void getHomeMainSightList(Context context, int resultCode, int current, int size, HttpRequestCallback callback);

    void getHomeMainSightListDetail(Context context, final int resultCode, long sid, HttpRequestCallback callback);
}
