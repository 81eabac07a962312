/*
 * Contract for order and payment requests: tourist and guide order lists, order details, open
 * orders a guide can confirm, the product and city lists, two payment flows, order creation and
 * cancellation. Every call except the product and city lists takes the session token, and every
 * result comes back through the callback keyed by the request code.
 */
package qw.kuawu.qw.model.order;

import android.content.Context;

import java.math.BigInteger;

import qw.kuawu.qw.Utils.http.HttpRequestCallback;

public interface IOrderQueryModel {
    void getOrderTouristQuery(final Context context, int resultCode, String token, final HttpRequestCallback callback);

    void getOrderQueryDetail(final Context context, final int resultCode, String orderno, String token, final HttpRequestCallback callback);

    void getOrderGuideQuery(final Context context, int resultCode, String token, final HttpRequestCallback callback);

    /**
     * pageIndex and pageSize page the open orders, and currentlocation is sent as given.
     */
    void getWaitOrderGuideList(final Context context, final int resultCode, int pageIndex, int pageSize, String currentlocation, String token, final HttpRequestCallback callback);

    void getGuideFinishWaitOrder(final Context context, final int resultCode, String orderno, final String token, final HttpRequestCallback callback);

    void getGuideDetail(final Context context, final int resultCode, String token, final HttpRequestCallback callback);

    void getAllProductList(final Context context, final int resultCode,  final HttpRequestCallback callback);

    void getAllCitytList(final Context context,  int resultCode,final HttpRequestCallback callback);

    /**
     * weixinPayjudge posts to the order's "/orderquery" path, and weixinPay below posts to its
     * "/wxpay" path.
     */
    void weixinPayjudge(Context context, int requestCode, String orderno, String token, HttpRequestCallback callback);

    void weixinPay(Context context, int requestCode, String orderno, String token, HttpRequestCallback callback);

    void ZhifubaoPay(Context context, int requestCode, String orderno, String token, HttpRequestCallback callback);

    void orderDetail(Context context, int requestCode, String orderno,String token, HttpRequestCallback callback);

    /**
     * Numeric arguments are sent as decimal text. productId is a BigInteger, so it can hold values
     * beyond the range of long.
     */
    void getOrderCreate(Context context, int requestCode, String guideTypeId, String begindate, String enddate,
                        int period, String daydescription, String scheduledetail, long ordermoney, BigInteger productId, int membercount, String token, HttpRequestCallback callback);

    void cancelOrder(Context context, int requestCode, String orderno, String token, HttpRequestCallback callback);

}
