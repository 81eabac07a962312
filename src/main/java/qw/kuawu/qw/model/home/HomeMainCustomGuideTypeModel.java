/*
 * Issues GETs without a token on the guide type path, either for the whole list or with a
 * guidetypeid query for one entry.
 */
package qw.kuawu.qw.model.home;

import android.content.Context;

import qw.kuawu.qw.Utils.http.HttpRequestCallback;
import qw.kuawu.qw.model.base.BaseModel;

public class HomeMainCustomGuideTypeModel extends BaseModel implements IHomeMainCustomGuideTypeModel {
    @Override
    public void getHomeMainCustomGuideType(Context context, int requestCode, HttpRequestCallback callback) {
        sendGetRequest(context,requestCode,Guide_Type,callback);
    }

    @Override
    public void getHomeMainSightListDetail(Context context, int requestCode, String id, HttpRequestCallback callback) {
        // For id "7" the path becomes "/an/h/guidertype/list?guidetypeid=7"; the id is appended as
        // given.
        sendGetRequest(context, requestCode, Guide_Type + "?guidetypeid=" + id, callback);

    }
}
