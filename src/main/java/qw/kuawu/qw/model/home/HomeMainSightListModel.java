/*
 * Reads the home sights with GETs that send no token, either one page of the list or a single
 * sight by id.
 */
package qw.kuawu.qw.model.home;

import android.content.Context;

import qw.kuawu.qw.Utils.http.HttpRequestCallback;
import qw.kuawu.qw.model.base.BaseModel;

public class HomeMainSightListModel extends BaseModel implements IHomeMainSightListModel {

    @Override
    public void getHomeMainSightList(Context context, int resultCode, int current, int size, HttpRequestCallback callback) {
        // For current=2 and size=10 the path is "/an/h/sight/list?pageIndex=2&pageSize=10".
        sendGetRequest(context,resultCode,Main_Sight_List+"?pageIndex="+current+"&pageSize="+size,callback);
    }

    @Override
    public void getHomeMainSightListDetail(Context context, final int resultCode, long sid, HttpRequestCallback callback) {
        // Same path as the page listing, narrowed by sightId instead of being paged.
        sendGetRequest(context, resultCode, Main_Sight_List + "?sightId=" + sid, callback);
    }
}
