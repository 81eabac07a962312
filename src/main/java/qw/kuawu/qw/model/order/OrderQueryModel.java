/*
 * Turns each order call into one server request. List reads and detail-by-query reads are GETs
 * that pass the token to the token overload. All other calls except the product and city lists are
 * POSTs that carry the token as the form field "MVCSESSIONSID". Confirm, cancel and the two weixin
 * calls build their path by appending the order number and an action segment to a "/m/order/" or
 * "/m/guide/order/" prefix. No state is kept between calls, so one instance can serve any number
 * of requests.
 */
package qw.kuawu.qw.model.order;

import android.content.Context;

import java.math.BigInteger;

import qw.kuawu.qw.Utils.http.HttpRequestCallback;
import qw.kuawu.qw.Utils.http.RequestParams;
import qw.kuawu.qw.model.base.BaseModel;

public class OrderQueryModel extends BaseModel implements IOrderQueryModel {
    @Override
    public void getOrderTouristQuery(Context context, int requestCode, String token, HttpRequestCallback callback) {
        sendGetRequest(context, requestCode, TouristOrderQuery, token, callback);
    }

    @Override
    public void getOrderQueryDetail(Context context, int requestCode, String orderno, String token, HttpRequestCallback callback) {
        // Detail read by GET query: orderno "A1" gives "/m/order/detail?orderno=A1". orderDetail
        // below reaches the same path by POST.
        sendGetRequest(context, requestCode, PhoneOrderQuery + "?orderno=" + orderno, token, callback);
    }

    @Override
    public void getOrderGuideQuery(Context context, int requestCode, String token, HttpRequestCallback callback) {
        sendGetRequest(context, requestCode, GuideOrderQuery, token, callback);
    }

    @Override
    public void getWaitOrderGuideList(Context context, int requestCode, int current, int size, String local, String token, HttpRequestCallback callback) {
        // For example, 1, 20 and "x" give
        // "...init/list?pageIndex=1&pageSize=20&currentlocation=x".
        sendGetRequest(context, requestCode,
                Wait_Order_List +
                        "?pageIndex=" + current +
                        "&pageSize=" + size +
                        "&currentlocation=" + local,
                 token, callback);
    }

    @Override
    public void getGuideFinishWaitOrder(Context context, int requestCode, String orderkey, String token, HttpRequestCallback callback) {
        RequestParams params = new RequestParams();
        params.putString("MVCSESSIONSID", token);
        params.putString("orderno", orderkey);
        // orderkey "A1" posts to "/m/guide/order/A1/confirm", and the same number is repeated in
        // the orderno form field.
        sendPostRequest(context, requestCode, Guide_Finish_Order + orderkey + "/confirm", params, callback);
    }

    @Override
    public void getGuideDetail(Context context, int requestCode, String token, HttpRequestCallback callback) {
        RequestParams params = new RequestParams();
        params.putString("MVCSESSIONSID", token);
        // Posts to Guide_Order_Detail unchanged, with the token as the only form field.
        sendPostRequest(context, requestCode, Guide_Order_Detail, params, callback);
    }

    @Override
    public void getAllProductList(Context context, int requestCode, HttpRequestCallback callback) {
        // GET with no token; the product list comes back through the callback.
        sendGetRequest(context, requestCode, TotalProduct, callback);
    }

    @Override
    public void getAllCitytList(Context context, int requestCode, final HttpRequestCallback callback) {
        // GET with no token, the same as the product list.
        sendGetRequest(context, requestCode, Tourist_City_List, callback);
    }

    @Override
    public void weixinPayjudge(Context context, int requestCode, String orderno, String token, HttpRequestCallback callback) {
        RequestParams params = new RequestParams();
        params.putString("MVCSESSIONSID", token);
        // orderno "A1" gives "/m/order/A1/orderquery".
        sendPostRequest(context, requestCode, getWeixin_pay_Vercation + orderno + "/orderquery", params, callback);

    }

    @Override
    public void weixinPay(Context context, int requestCode, String orderno, String token, HttpRequestCallback callback) {
        RequestParams params = new RequestParams();
        params.putString("MVCSESSIONSID", token);
        // orderno "A1" gives "/m/order/A1/wxpay"; the order number is carried in the path only,
        // not in the form.
        sendPostRequest(context, requestCode, Weixin_pay_link + orderno + "/wxpay", params, callback);
    }

    @Override
    public void ZhifubaoPay(Context context, int requestCode, String orderno, String token, HttpRequestCallback callback) {
        RequestParams params = new RequestParams();
        params.putString("MVCSESSIONSID", token);
        params.putString("orderno",orderno);
        // Unlike the two weixin calls, the order number goes into the orderno form field and the
        // path is used without an appended segment.
        sendPostRequest(context, requestCode, ZhifuBao_Pay, params, callback);
    }

    @Override
    public void orderDetail(Context context, int requestCode, String orderKey,String token, HttpRequestCallback callback) {
        RequestParams params = new RequestParams();
        params.putString("MVCSESSIONSID", token);
        params.putString("orderno", orderKey);
        // Same detail path as getOrderQueryDetail, but sent as a POST with orderno as a form
        // field.
        sendPostRequest(context, requestCode, Phone_Order_Detail, params, callback);
    }

    @Override
    public void getOrderCreate(Context context, int requestCode, String guideTypeId, String begindate, String enddate, int period, String daydescription, String scheduledetail, long ordermoney, BigInteger productId, int membercount, String token, HttpRequestCallback callback) {
        RequestParams params = new RequestParams();
        params.putString("MVCSESSIONSID", token);
        params.putString("guideTypeId", guideTypeId);
        params.putString("begindate", begindate);
        params.putString("enddate", enddate);
        // Numbers become decimal strings by concatenation with "": period 3 gives "3", and
        // ordermoney 15000 gives "15000".
        params.putString("period", period + "");
        params.putString("daydescription", daydescription);
        params.putString("scheduledetail", scheduledetail);
        params.putString("ordermoney", ordermoney + "");
        // A null productId would be sent as the text "null", because string concatenation turns
        // null into that word.
        params.putString("productId", productId + "");
        params.putString("membercount", membercount + "");
        // Every order field goes into the POST body, and the path is the fixed OrderCreate.
        sendPostRequest(context, requestCode, OrderCreate, params, callback);
    }


    @Override
    public void cancelOrder(Context context, int requestCode, String orderno, String token, HttpRequestCallback callback) {
        RequestParams params = new RequestParams();
        params.putString("MVCSESSIONSID", token);
        // orderno "A1" posts to "/m/order/A1/cancel", with only the token in the form.
        sendPostRequest(context, requestCode, Cancel_Order + orderno + "/cancel", params, callback);
    }
}
