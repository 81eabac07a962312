/*
 * Sends trip actions for an order (start, stop, mutual rating) and two trip queries through an
 * ITripModel, and relays each reply to an IOrderView. Every public method hands its arguments
 * straight to one model call, together with a fresh anonymous callback. All five callbacks have
 * the same shape: onStart opens the view's loading dialog and onFinish closes it. onResponse shows
 * the result message as a tip, onGetData forwards the raw string and its type, and onFailure
 * passes the exception message to loadFailure. The presenter keeps no per-request state; it holds
 * only the view and the model built in its constructor.
 */
package qw.kuawu.qw.Presenter.trip;

import android.content.Context;
import android.util.Log;

import okhttp3.Call;

import qw.kuawu.qw.Utils.http.HttpException;
import qw.kuawu.qw.Utils.http.HttpRequestCallback;
import qw.kuawu.qw.View.order.IOrderView;
import qw.kuawu.qw.bean.common.Result;
import qw.kuawu.qw.bean.order.Order_List;
import qw.kuawu.qw.model.trip.ITripModel;
import qw.kuawu.qw.model.trip.TripModel;

public class TripDaoPresenter {
    private static final String TAG  = "TripDaoPresenter";

    /**
     * Every callback writes to this view, and it is never null-checked, so a presenter built with
     * null throws on the first callback.
     */
    private IOrderView orderView;
    /**
     * Always a TripModel created in the constructor; the presenter offers no way to supply another
     * ITripModel.
     */
    private ITripModel iTripModel;

    public TripDaoPresenter(IOrderView orderView) {
        this.orderView = orderView;
        this.iTripModel = new TripModel();
    }



    /**
     *  开始行程
     */
    public  void StartTrip(Context context, int type, String orderno, String token){

        // The type argument goes to the model unchanged. Inside the callback, onGetData's own type
        // parameter shadows it, so the view gets the type the model reports, not this one.
        iTripModel.StrartartTrip(context, type, orderno, token, new HttpRequestCallback<Result<Order_List>>() {
            @Override
            public void onStart() {
                // The dialog opened here is closed only in onFinish, so it stays on screen unless
                // the model calls onFinish after onStart.
                orderView.showLoadingDialog();
                Log.e(TAG, " 开始行程  onStart: " );
            }
            @Override
            public void onFinish() {
                orderView.closeLoadingDialog();
                Log.e(TAG, "开始行程 nFinish: " );
            }

            @Override
            public void onResponse(Result<Order_List> orderResult) {
                Log.e(TAG, "开始行程 onResponse: "+orderResult.getMsg()+"数据："+orderResult.getData());
                // The message is shown whatever the result holds; the Order_List payload is only
                // logged and never handed to the view.
                orderView.showTip(orderResult.getMsg());
            }

            @Override
            public void onGetData(String data, int type) {
                // data must be non-null, because toString() on null throws NullPointerException
                // before the view is reached.
                orderView.onGetData(data.toString(),type);
                Log.e(TAG, "onGetData:开始行程 "+data.toString() );
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "开始行程 onFailure: " );
                // Only the exception message reaches the view; the Call is not used, so nothing
                // here retries or cancels the request.
                orderView.loadFailure(e.getMessage());
            }
        });


    }

    /**
     *  结束行程
     */
    public  void StopTrip(Context context, int type, String orderno, String token){

        // Same callback handling as StartTrip; only the model method and the log text differ.
        iTripModel.StopTrip(context, type, orderno, token, new HttpRequestCallback<Result<Order_List>>() {
            @Override
            public void onStart() {
                orderView.showLoadingDialog();
                Log.e(TAG, " 结束行程  onStart: " );
            }
            @Override
            public void onFinish() {
                orderView.closeLoadingDialog();
                Log.e(TAG, "结束行程 nFinish: " );
            }

            @Override
            public void onResponse(Result<Order_List> orderResult) {
                Log.e(TAG, "结束行程 onResponse: "+orderResult.getMsg()+"数据："+orderResult.getData());
                orderView.showTip(orderResult.getMsg());
            }

            @Override
            public void onGetData(String data, int type) {
                // As in StartTrip, a null data string throws here before the view is told.
                orderView.onGetData(data.toString(),type);
                Log.e(TAG, "onGetData:结束行程 "+data.toString() );
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "结束行程 onFailure: " );
                orderView.loadFailure(e.getMessage());
            }
        });


    }
    /**
     *  双方评价
     */
    public  void StopTripComment(Context context, int type, String orderno,int evaluateno,int totalno,int serviceno,int languageno, int knowleadgeno, String evaluatecontent, String token){

        // Scores are passed positionally as evaluateno, totalno, serviceno, languageno,
        // knowleadgeno, then evaluatecontent. None of them is range-checked here, so swapping two
        // int arguments at a call site compiles and sends wrong values.
        iTripModel.TripComment(context, type, orderno,evaluateno,totalno,serviceno, languageno,knowleadgeno,evaluatecontent, token, new HttpRequestCallback<Result<Order_List>>() {
            @Override
            public void onStart() {
                orderView.showLoadingDialog();
                Log.e(TAG, " 双方评价  onStart: " );
            }
            @Override
            public void onFinish() {
                orderView.closeLoadingDialog();
                Log.e(TAG, "双方评价 nFinish: " );
            }

            @Override
            public void onResponse(Result<Order_List> orderResult) {
                Log.e(TAG, "双方评价 onResponse: "+orderResult.getMsg()+"数据："+orderResult.getData());
                orderView.showTip(orderResult.getMsg());
            }

            @Override
            public void onGetData(String data, int type) {
                orderView.onGetData(data.toString(),type);
                Log.e(TAG, "onGetData:双方评价 "+data.toString() );
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "双方评价 onFailure: " );
                orderView.loadFailure(e.getMessage());
            }
        });


    }


    /**
     *  查询行程
     */
    public  void TripQuery(Context context, int type, String token){

        // No order number is sent, unlike the three trip actions; only type and token go to the
        // model.
        iTripModel.TripQuery(context, type,token, new HttpRequestCallback<Result<Order_List>>() {
            @Override
            public void onStart() {
                orderView.showLoadingDialog();
                Log.e(TAG, " 行程查询  onStart: " );
            }
            @Override
            public void onFinish() {
                orderView.closeLoadingDialog();
                Log.e(TAG, "行程查询 nFinish: " );
            }

            @Override
            public void onResponse(Result<Order_List> orderResult) {
                Log.e(TAG, "游客端行程查询 onResponse: "+orderResult.getMsg()+"数据："+orderResult.getData());
                orderView.showTip(orderResult.getMsg());
            }

            @Override
            public void onGetData(String data, int type) {
                orderView.onGetData(data.toString(),type);
                Log.e(TAG, "onGetData:行程查询 "+data.toString() );
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "行程查询 onFailure: " );
                orderView.loadFailure(e.getMessage());
            }
        });


    }

    /**
     *  导游行程查询
     */
    public  void TripQueryAction(Context context, int type, String token){

        // Calls TripQueryAction instead of TripQuery; its callbacks match TripQuery's apart from
        // log text.
        iTripModel.TripQueryAction(context, type,token, new HttpRequestCallback<Result<Order_List>>() {
            @Override
            public void onStart() {
                orderView.showLoadingDialog();
                Log.e(TAG, "行程查询  onStart: " );
            }
            @Override
            public void onFinish() {
                orderView.closeLoadingDialog();
                Log.e(TAG, "行程查询 nFinish: " );
            }

            @Override
            public void onResponse(Result<Order_List> orderResult) {
                Log.e(TAG, "导游端行程查询 onResponse: "+orderResult.getMsg()+"数据："+orderResult.getData());
                orderView.showTip(orderResult.getMsg());
            }

            @Override
            public void onGetData(String data, int type) {
                orderView.onGetData(data.toString(),type);
                Log.e(TAG, "onGetData:行程查询 "+data.toString() );
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "行程查询 onFailure: " );
                orderView.loadFailure(e.getMessage());
            }
        });


    }

}
