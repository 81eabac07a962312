/*
 * Declares the trip operations a caller can request: starting and completing an order, listing
 * schedules and evaluations, and posting an evaluation. Every method returns void and takes a
 * Context, an int index and an HttpRequestCallback, so results reach the caller only through the
 * callback.
 */
package qw.kuawu.qw.model.trip;

import android.content.Context;

import qw.kuawu.qw.Utils.http.HttpRequestCallback;

public interface ITripModel {

    public void StrartartTrip(Context context, int index, String orderno, String token, HttpRequestCallback callback);

    public void StopTrip(Context context, int index, String orderno, String token, HttpRequestCallback callback);

    public void TripQuery(Context context, int index, String token, HttpRequestCallback callback);

    public void TripQueryAction(Context context, int index, String token, HttpRequestCallback callback);

    public void TripCommentList(Context context, int index, String token, HttpRequestCallback callback);

    /**
     * Takes six int values for one order, plus a free-text evaluatecontent and the session token.
     */
    public void TripComment(Context context, int index, String orderno, int evaluateno, int totalno, int serviceno, int languageno, int knowleadgeno, String evaluatecontent, String token, HttpRequestCallback callback);

}
