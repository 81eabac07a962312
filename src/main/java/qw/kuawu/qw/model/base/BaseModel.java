/*
 * Shared base for the request models. Each send method passes the path through getAbsUrl to put
 * SERVER_ADDRESS in front of it, then forwards to the HttpRequestUtil singleton. The caller's
 * result code and callback go through unchanged, so one callback can tell replies apart by code.
 * Subclasses only build a path, an optional token and optional form fields.
 */
package qw.kuawu.qw.model.base;

import android.content.Context;
import android.util.Log;

import qw.kuawu.qw.Utils.http.HttpRequestCallback;
import qw.kuawu.qw.Utils.http.HttpRequestUtil;
import qw.kuawu.qw.Utils.http.RequestParams;

public abstract class BaseModel implements IBaseModel {
    private static final String TAG = "BaseModel";
    //对getRequest方法进行封装
    protected void sendGetRequest(Context context, final int resultCode,String url, HttpRequestCallback callback) {
        HttpRequestUtil.getInstance().getRequest(context, resultCode,  getAbsUrl(url), callback);
    }

    //重载
    protected void sendGetRequest(Context context, final int resultCode, String url, String token, HttpRequestCallback callback) {
        HttpRequestUtil.getInstance().getRequest(context, resultCode, getAbsUrl(url), token, callback);
    }

    //对postRequest进行封装
    protected void sendPostRequest(Context context, final int resultCode, String url, RequestParams entityParams, HttpRequestCallback callback) {
        // A null RequestParams is forwarded as null instead of being converted with toParams.
        HttpRequestUtil.getInstance().postRequest(context, resultCode,getAbsUrl(url), entityParams == null ? null : entityParams.toParams(), callback);
    }
    protected void sendPostRequest(Context context,final int resultCode,String url,String token, RequestParams entityParams , HttpRequestCallback callback) {
        HttpRequestUtil.getInstance().postRequest(context, resultCode,token,getAbsUrl(url),entityParams == null ? null : entityParams.toParams(), callback);
    }
    //获取url绝对路径，日志中不输出查询参数
    private String getAbsUrl(String url) {
        // Only the log line is cut at the first '?'. For Main_Carouse the log shows SERVER_ADDRESS
        // + "/an/h/activity/list", while the returned URL keeps "?count=3".
        int queryStart = url.indexOf('?');
        Log.e(TAG,"getAbsUrl: " + SERVER_ADDRESS + (queryStart < 0 ? url : url.substring(0, queryStart)));
        return SERVER_ADDRESS + url;
    }
}
