/*
 * Contract for reading guide types, either the full list or one entry picked by a string id.
 */
package qw.kuawu.qw.model.home;

import android.content.Context;

import qw.kuawu.qw.Utils.http.HttpRequestCallback;

public interface IHomeMainCustomGuideTypeModel {
    void getHomeMainCustomGuideType(Context context, int resultCode, HttpRequestCallback callback);

    void getHomeMainSightListDetail(Context context, final int resultCode, String id, HttpRequestCallback callback);
}
