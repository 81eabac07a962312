/*
 * Turns each trip operation into one HTTP call through the send helpers inherited from BaseModel.
 * The posts build a RequestParams body, and the gets pass the token straight to the helper. No
 * state is kept between calls, and the index and callback are handed on unchanged.
 */
package qw.kuawu.qw.model.trip;

import android.content.Context;

import qw.kuawu.qw.Utils.http.HttpRequestCallback;
import qw.kuawu.qw.Utils.http.RequestParams;
import qw.kuawu.qw.model.base.BaseModel;

public class TripModel extends BaseModel implements ITripModel {

    @Override
    public void StrartartTrip(Context context, int index, String orderno, String token, HttpRequestCallback callback) {
        RequestParams params = new RequestParams();
        // The session token goes into the body under the key MVCSESSIONSID. The tourist models
        // instead send a cookie entry and also hand the token to the helper.
        params.putString("MVCSESSIONSID", token);
        params.putString("orderno", orderno);
        // The order number is used twice: in the path, where orderno A1 gives /m/order/A1/start,
        // and again as a body field. A null orderno becomes the text null in the path, since this
        // is Java string concatenation.
        sendPostRequest(context, index, "/m/order/"+orderno+"/start", params, callback);
    }

    @Override
    public void StopTrip(Context context, int index, String orderno, String token, HttpRequestCallback callback) {
        RequestParams params = new RequestParams();
        params.putString("MVCSESSIONSID", token);
        params.putString("orderno", orderno);
        // Same shape as the start call; only the /complete suffix of the path differs.
        sendPostRequest(context, index, "/m/order/"+orderno+"/complete", params, callback);
    }

    @Override
    public void TripQuery(Context context, int index, String token, HttpRequestCallback callback) {
        // TripQuery and TripQueryAction differ only in path: the second adds the guide segment
        // before list/schedule.
        sendGetRequest(context, index, "/m/order/list/schedule", token, callback);
    }

    @Override
    public void TripQueryAction(Context context, int index, String token, HttpRequestCallback callback) {
        sendGetRequest(context, index, "/m/order/guide/list/schedule", token, callback);
    }

    @Override
    public void TripCommentList(Context context, int index, String token, HttpRequestCallback callback) {
        sendGetRequest(context, index, "/m/evaluate", token, callback);
    }

    @Override
    public void TripComment(Context context, int index, String orderno, int evaluateno,
                            int totalno, int serviceno, int languageno, int knowleadgeno, String evaluatecontent, String token, HttpRequestCallback callback) {
        RequestParams params = new RequestParams();
        params.putString("MVCSESSIONSID", token);
        params.putString("orderno",orderno);
        // Each int is turned into text by appending an empty string, so a score of 5 is sent as 5.
        params.putString("totalno",totalno+"");
        params.putString("serviceno",serviceno+"");
        params.putString("languageno",languageno+"");
        params.putString("knowleadgeno",knowleadgeno+"");
        // Appending an empty string means a null evaluatecontent is sent as the text null rather
        // than as a null value.
        params.putString("evaluatecontent",evaluatecontent+"");
        // Posts to the same /m/evaluate path that TripCommentList reads with a GET, so the HTTP
        // method separates writing from reading.
        sendPostRequest(context, index, "/m/evaluate", params, callback);
    }

}
