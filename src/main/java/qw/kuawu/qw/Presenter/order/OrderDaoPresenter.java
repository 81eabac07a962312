/*
 * Connects an order screen to the order model. Each public method passes its arguments to one
 * IOrderQueryModel request and attaches an anonymous HttpRequestCallback that relays the outcome
 * to the bound IOrderView. Every callback maps events the same way: onStart shows the loading
 * dialog, onFinish closes it, onGetData hands the raw response text and a type code to the view,
 * onFailure passes the exception message to loadFailure, and onResponse shows the server message
 * as a tip. The view and the model are set once in the constructor and shared by every request, so
 * calls made back to back all report to the same view.
 */
package qw.kuawu.qw.Presenter.order;

import android.content.Context;
import android.util.Log;

import java.math.BigInteger;

import okhttp3.Call;

import qw.kuawu.qw.Utils.http.HttpException;
import qw.kuawu.qw.Utils.http.HttpRequestCallback;
import qw.kuawu.qw.View.order.IOrderView;
import qw.kuawu.qw.bean.common.Result;
import qw.kuawu.qw.bean.home.Home_Product_List;
import qw.kuawu.qw.bean.order.Order_List;
import qw.kuawu.qw.model.order.IOrderQueryModel;
import qw.kuawu.qw.model.order.OrderQueryModel;

/**
 * A tourist screen and a guide screen can both use this presenter, since it holds no per-request
 * state. Each method only starts a request and returns; all results reach the view later through
 * callback methods.
 */
public class OrderDaoPresenter {
    /**
     * Prefix for every Log.e line below, so the request traces can be filtered together.
     */
    private static final String TAG = "OrderDaoPresenter";
    /**
     * The only receiver of results. It is never reassigned or cleared, so it must stay valid for
     * as long as any request started here can still call back.
     */
    private IOrderView orderView;  //绑定view
    /**
     * One model instance serves every request this presenter starts.
     */
    private IOrderQueryModel orderQueryModel; //订单业务

    /**
     * The view must be non-null: every callback dereferences it without a check.
     */
    public OrderDaoPresenter(IOrderView orderView) { //将view与业务数据绑定
        this.orderView = orderView;
        // The concrete OrderQueryModel is created here rather than passed in, so this presenter
        // always uses it.
        orderQueryModel = new OrderQueryModel();
    }

    /**
     * 游客  取消订单
     */

    public void TouristCancelOrder(Context context, int type, String orderno,String token) {
        // Cancels the order identified by orderno. The type value and the token are passed through
        // unchanged, and the view gets the result only through the callbacks below.
        orderQueryModel.cancelOrder(context, type, orderno,token, new HttpRequestCallback<Result<Order_List>>() {
            // The callbacks' own type parameter hides the method's type argument, so the view
            // receives the code the callback reports, not necessarily the one passed in.
            @Override
            public void onGetData(String data, int type) {
                // The raw response text goes to the view, which is where parsing for the screen
                // has to happen. Calling toString() on a String returns the same text, but a null
                // data would throw here.
                orderView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:取消订单 " + data.toString());
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                // The log line carries no exception detail; the message reaches the user only
                // through loadFailure.
                Log.e(TAG, "取消订单 onFailure: ");
                orderView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                // Nothing else in this class closes this dialog, so it relies on onFinish being
                // delivered after onStart.
                orderView.showLoadingDialog();
                Log.e(TAG, " 取消订单  onStart: ");
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened in onStart for success and failure alike, which is why
                // no other callback touches it.
                orderView.closeLoadingDialog();
                Log.e(TAG, "取消订单 nFinish: ");
            }

            @Override
            public void onResponse(Result<Order_List> orderResult) {
                // The parsed payload is only logged here. The view sees the server message through
                // showTip and the data only through the raw text in onGetData.
                Log.e(TAG, "取消订单 onResponse: " + orderResult.getMsg() + "数据：" + orderResult.getData());
                orderView.showTip(orderResult.getMsg());
            }
        });

    }


    /**
     * 游客  访问微信支付
     */

    public void TouristWeixinPay(Context context, int type, String orderno, String token) {
        // Starts the WeChat payment request for orderno. It uses the same callback mapping as
        // cancelling, so the view gets the payment response as raw text through onGetData.
        orderQueryModel.weixinPay(context, type, orderno,token, new HttpRequestCallback<Result<Order_List>>() {
            @Override
            public void onGetData(String data, int type) {
                orderView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:微信支付 " + data.toString());
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "微信支付 onFailure: ");
                orderView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                orderView.showLoadingDialog();
                Log.e(TAG, " 微信支付  onStart: ");
            }

            @Override
            public void onFinish() {
                orderView.closeLoadingDialog();
                Log.e(TAG, "微信支付 nFinish: ");
            }

            @Override
            public void onResponse(Result<Order_List> orderResult) {
                Log.e(TAG, "微信支付 onResponse: " + orderResult.getMsg() + "数据：" + orderResult.getData());
                orderView.showTip(orderResult.getMsg());
            }
        });
    }



    /**
     * 游客  微信支付验证
     */

    public void TouristWeixinPayJudge(Context context, int type, String orderno, String token) {
        // Asks the model to check the WeChat payment for orderno. Its log lines use the same label
        // as the payment request above, so the two calls can only be told apart in the log by
        // order of arrival.
        orderQueryModel.weixinPayjudge(context, type, orderno,token, new HttpRequestCallback<Result<Order_List>>() {
            @Override
            public void onGetData(String data, int type) {
                orderView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:微信支付 " + data.toString());
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "微信支付 onFailure: ");
                orderView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                orderView.showLoadingDialog();
                Log.e(TAG, " 微信支付  onStart: ");
            }

            @Override
            public void onFinish() {
                orderView.closeLoadingDialog();
                Log.e(TAG, "微信支付 nFinish: ");
            }

            @Override
            public void onResponse(Result<Order_List> orderResult) {
                Log.e(TAG, "微信支付 onResponse: " + orderResult.getMsg() + "数据：" + orderResult.getData());
                orderView.showTip(orderResult.getMsg());
            }
        });
    }


    /**
     * 游客  查询订单详情
     */

    public void TouristOrderQueryDetail(Context context, int type, String orderno, String token) {
        // Requests the details of one order. The detail comes back as raw text through onGetData,
        // not as the typed Order_List, which is only logged.
        orderQueryModel.getOrderQueryDetail(context, type, orderno,token, new HttpRequestCallback<Result<Order_List>>() {
            @Override
            public void onGetData(String data, int type) {
                orderView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:查询订单详情 " + data.toString());
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "查询订单详情 onFailure: ");
                orderView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                orderView.showLoadingDialog();
                Log.e(TAG, " 查询订单详情  onStart: ");
            }

            @Override
            public void onFinish() {
                orderView.closeLoadingDialog();
                Log.e(TAG, "查询订单详情 nFinish: ");
            }

            @Override
            public void onResponse(Result<Order_List> orderResult) {
                Log.e(TAG, "查询订单详情 onResponse: " + orderResult.getMsg() + "数据：" + orderResult.getData());
                orderView.showTip(orderResult.getMsg());
            }
        });
    }


    /**
     * 游客  查询游客端
     */

    public void TouristOrderQuery(Context context, int type, String token) {
        // Lists the tourist's orders. Only the token selects whose orders come back, since no
        // order number or paging is sent.
        orderQueryModel.getOrderTouristQuery(context, type, token, new HttpRequestCallback<Result<Order_List>>() {
            @Override
            public void onGetData(String data, int type) {
                orderView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:查询游客端 " + data.toString());
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "查询游客端 onFailure: ");
                orderView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                orderView.showLoadingDialog();
                Log.e(TAG, " 查询游客端  onStart: ");
            }

            @Override
            public void onFinish() {
                orderView.closeLoadingDialog();
                Log.e(TAG, "查询游客端 nFinish: ");
            }

            @Override
            public void onResponse(Result<Order_List> orderResult) {
                Log.e(TAG, "查询游客端 onResponse: " + orderResult.getMsg() + "数据：" + orderResult.getData());
                orderView.showTip(orderResult.getMsg());
            }
        });
    }



    /**
     * 游客  生成订单
     */

    public void CreateOrder(Context context, int type, String guideTypeId, String begindate, String enddate, int period, String daydescription, String scheduledetail, long ordermoney,
                            BigInteger productId, int membercount, String token) {
        // Sends every trip field straight to the model without checks. ordermoney is a long and
        // productId a BigInteger, so callers must convert amounts and ids to those types first.
        // period and membercount are plain ints; for example, 3 and 2 are forwarded as given.
        orderQueryModel.getOrderCreate(context, type, guideTypeId, begindate, enddate, period, daydescription, scheduledetail, ordermoney,
                productId, membercount, token, new HttpRequestCallback<Result<Order_List>>() {
                    @Override
                    public void onGetData(String data, int type) {
                        // Inside this longer call, type again refers to the callback's parameter,
                        // not the CreateOrder argument.
                        orderView.onGetData(data.toString(), type);
                        Log.e(TAG, "onGetData:生成订单 " + data.toString());
                    }

                    @Override
                    public void onFailure(Call call, HttpException e) {
                        Log.e(TAG, "生成订单 onFailure: ");
                        orderView.loadFailure(e.getMessage());
                    }

                    @Override
                    public void onStart() {
                        orderView.showLoadingDialog();
                        Log.e(TAG, " 生成订单  onStart: ");
                    }

                    @Override
                    public void onFinish() {
                        orderView.closeLoadingDialog();
                        Log.e(TAG, "生成订单 nFinish: ");
                    }

                    @Override
                    public void onResponse(Result<Order_List> orderResult) {
                        Log.e(TAG, "生成订单 onResponse: " + orderResult.getMsg() + "数据：" + orderResult.getData());
                        orderView.showTip(orderResult.getMsg());
                    }
                });

    }


    /**
     * 游客  添加城市列表
     */

    public void AllCityList(Context context, int type) {
        // Loads the city list, which is typed as Result<Home_Product_List> rather than Order_List.
        // No token is sent, and only the message and the raw text reach the view.
        orderQueryModel.getAllCitytList(context, type, new HttpRequestCallback<Result<Home_Product_List>>() {
            @Override
            public void onGetData(String data, int type) {
                orderView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:添加城市列表 " + data.toString());
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "添加城市列表 onFailure: ");
                orderView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                orderView.showLoadingDialog();
                Log.e(TAG, " 添加城市列表  onStart: ");
            }

            @Override
            public void onFinish() {
                orderView.closeLoadingDialog();
                Log.e(TAG, "添加城市列表 nFinish: ");
            }

            // The response type differs from the order methods, but the handling is the same: log
            // the payload and show only the message.
            @Override
            public void onResponse(Result<Home_Product_List> home_product_listResult) {
                Log.e(TAG, "添加城市列表 onResponse: " + home_product_listResult.getMsg() + "数据：" + home_product_listResult.getData());
                orderView.showTip(home_product_listResult.getMsg());
            }
        });

    }



    /**
     * 游客  添加行程
     */

    public void AllProductList(Context context, int type) {
        // Loads the product list for adding to a trip. It uses the same Home_Product_List result
        // type and the same no-token call as the city list.
        orderQueryModel.getAllProductList(context, type, new HttpRequestCallback<Result<Home_Product_List>>() {
            @Override
            public void onGetData(String data, int type) {
                orderView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:添加行程 " + data.toString());
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "添加行程 onFailure: ");
                orderView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                orderView.showLoadingDialog();
                Log.e(TAG, " 添加行程  onStart: ");
            }

            @Override
            public void onFinish() {
                orderView.closeLoadingDialog();
                Log.e(TAG, "添加行程 nFinish: ");
            }

            @Override
            public void onResponse(Result<Home_Product_List> home_product_listResult) {
                Log.e(TAG, "添加行程 onResponse: " + home_product_listResult.getMsg() + "数据：" + home_product_listResult.getData());
                orderView.showTip(home_product_listResult.getMsg());
            }
        });

    }




    /**
     * 向导端  查询向导
     */

    public void GuideOrderQuery(Context context, int type, String token) {
        // Guide-side counterpart of TouristOrderQuery. The token alone identifies the guide whose
        // orders are listed.
        orderQueryModel.getOrderGuideQuery(context, type, token, new HttpRequestCallback<Result<Order_List>>() {
            @Override
            public void onGetData(String data, int type) {
                orderView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:查询向导端" + data.toString());
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "查询向导端 onFailure: ");
                orderView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                orderView.showLoadingDialog();
                Log.e(TAG, " 查询向导端  onStart: ");
            }

            @Override
            public void onFinish() {
                orderView.closeLoadingDialog();
                Log.e(TAG, "查询向导端 nFinish: ");
            }

            @Override
            public void onResponse(Result<Order_List> orderResult) {
                Log.e(TAG, "查询向导端 onResponse: " + orderResult.getMsg() + "数据：" + orderResult.getData());
                orderView.showTip(orderResult.getMsg());
            }
        });
    }


    /**
     * 向导端  待接单列表
     */

    public void WaitOrderList(Context context, int type, int pageIndex, int pageSize, String currentlocation, String token) {
        // Fetches one page of orders waiting for a guide. pageIndex, pageSize and currentlocation
        // are forwarded unchanged, so their numbering and format are whatever the model expects;
        // the presenter keeps no page counter, and the caller must track which page to ask for
        // next.
        orderQueryModel.getWaitOrderGuideList(context, type, pageIndex, pageSize, currentlocation,token, new HttpRequestCallback<Result<Order_List>>() {
            @Override
            public void onGetData(String data, int type) {
                orderView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:待接单列表" + data.toString());
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "待接单列表 onFailure: ");
                orderView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                orderView.showLoadingDialog();
                Log.e(TAG, " 待接单列表  onStart: ");
            }

            @Override
            public void onFinish() {
                orderView.closeLoadingDialog();
                Log.e(TAG, "待接单列表 nFinish: ");
            }

            @Override
            public void onResponse(Result<Order_List> orderResult) {
                Log.e(TAG, "待接单列表 onResponse: " + orderResult.getMsg() + "数据：" + orderResult.getData());
                orderView.showTip(orderResult.getMsg());
            }
        });
    }


    /**
     * 向导端  完成接单
     */

    public void GuideFinishWaitOrder(Context context, int type, String orderno, String token) {
        // Reports that the guide has finished taking the order orderno. The result is shown the
        // same way as the other order actions.
        orderQueryModel.getGuideFinishWaitOrder(context, type, orderno, token, new HttpRequestCallback<Result<Order_List>>() {
            @Override
            public void onGetData(String data, int type) {
                orderView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:完成接单" + data.toString());
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "完成接单 onFailure: ");
                orderView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                orderView.showLoadingDialog();
                Log.e(TAG, " 完成接单  onStart: ");
            }

            @Override
            public void onFinish() {
                orderView.closeLoadingDialog();
                Log.e(TAG, "完成接单 nFinish: ");
            }

            @Override
            public void onResponse(Result<Order_List> orderResult) {
                Log.e(TAG, "完成接单 onResponse: " + orderResult.getMsg() + "数据：" + orderResult.getData());
                orderView.showTip(orderResult.getMsg());
            }
        });
    }


    /**
     * 向导端  向导详情
     */

    public void GuideDetail(Context context, int type, String orderno, String token) {
        // Loads guide details using the type value and the token only. The orderno argument is not
        // forwarded in this call.
        orderQueryModel.getGuideDetail(context, type, token, new HttpRequestCallback<Result<Order_List>>() {
            @Override
            public void onGetData(String data, int type) {
                orderView.onGetData(data.toString(), type);
                Log.e(TAG, "onGetData:向导详情" + data.toString());
            }

            @Override
            public void onFailure(Call call, HttpException e) {
                Log.e(TAG, "向导详情 onFailure: ");
                orderView.loadFailure(e.getMessage());
            }

            @Override
            public void onStart() {
                orderView.showLoadingDialog();
                Log.e(TAG, " 向导详情  onStart: ");
            }

            @Override
            public void onFinish() {
                orderView.closeLoadingDialog();
                Log.e(TAG, "向导详情 nFinish: ");
            }

            // Like every onResponse here, this shows only getMsg(), so any guide data is available
            // to the view only through onGetData.
            @Override
            public void onResponse(Result<Order_List> orderResult) {
                Log.e(TAG, "向导详情 onResponse: " + orderResult.getMsg() + "数据：" + orderResult.getData());
                orderView.showTip(orderResult.getMsg());
            }
        });
    }



}
