/*
 * Shows the guide's order list in a pull-to-refresh list and opens a status-specific screen when
 * an order is tapped. After the activity is created it reads a token from the "myinfo" preferences
 * and asks OrderDaoPresenter for the list; replies come back through onGetData, where type 1 is
 * the list and type 2 is one order's detail. The list JSON is parsed on a worker thread by the
 * Order_List runnable, and the result is passed to the OrderHandleList handler, which fills
 * order_lists and rebuilds the adapter on the main thread. Tapping a row stores that order's
 * status and number, then requests its detail. The stored status then picks which activity
 * onGetData starts.
 */
package qw.kuawu.qw.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zhy.http.okhttp.utils.HttpUtil;

import java.util.ArrayList;

import qw.kuawu.qw.Presenter.order.OrderDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.DefineUtils;
import qw.kuawu.qw.Utils.refresh.PullToRefreshBase;
import qw.kuawu.qw.Utils.refresh.PullToRefreshListView;
import qw.kuawu.qw.View.order.IOrderView;
import qw.kuawu.qw.View.order.guide.GuideAcceptOrderActivity;
import qw.kuawu.qw.View.order.guide.OrderGuideConfirmActivity;
import qw.kuawu.qw.View.order.guide.OrderGuideUnConfirmActivity;
import qw.kuawu.qw.View.order.tourist.OrderTuikuanActivity;
import qw.kuawu.qw.View.order.tourist.OrderTuikuanFailActivity;
import qw.kuawu.qw.View.order.tourist.OrderTuikuanSuccessActivity;
import qw.kuawu.qw.adapter.Order_Guide_Show_Adapter;
import qw.kuawu.qw.bean.Order_Tourist;
import qw.kuawu.qw.bean.order.Order_Detail;
import qw.kuawu.qw.bean.order.Order_List;
import qw.kuawu.qw.model.OnButtonClick;

/**
 * The IOrderView methods receive the presenter's results; the View click handler serves the chat
 * icon, and the dialog callback handles nothing.
 */
public class Order_Guide_Fragment extends Fragment implements DialogInterface.OnClickListener, View.OnClickListener,IOrderView {



    private PullToRefreshListView mPullRefreshListView;
    private static final String TAG = "Order_Tourist_Fragment";

    View mView;
    ImageView img_chat;
    ImageView img_search;
    ImageView img_message;
    Gson gson;
    Order_Detail order_detail;
    ArrayList<Order_Tourist> list;
    Order_Tourist model;
    Order_List order_list;

    /**
     * Paired by index with order_type, so Order_State[i] is the label for order_type[i].
     */
    String[] Order_State = {DefineUtils.Order_str_Confirm, DefineUtils.Order_str_Unconfirm,
            DefineUtils.Order__str_Wait, DefineUtils.Order__str_Cancel};
    int[] order_type = {DefineUtils.Order_Confirm, DefineUtils.Order_Unconfirm,
            DefineUtils.Order__Wait, DefineUtils.Order__Cancel};
    /**
     * Status of the row tapped last; the type 2 branch of onGetData reads it when the detail reply
     * arrives, because the reply itself is not used to choose the screen.
     */
    int OrderState;
    String token;
    boolean isLogin;
    OrderDaoPresenter orderlistPresenter;
    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    String orderno;
    /**
     * Stays null until the first list reply has been parsed by the Order_List runnable.
     */
    ArrayList<Order_List.DataBean> order_lists;


    Order_Guide_Show_Adapter adapter;
    Order_Detail.DataBean dataBean;


    private OnButtonClick onButtonClick;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_layout, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // InitView calls getView(), which is only non-null once onCreateView has returned, so it
        // must run here and not earlier.
        InitView();

        gson = new Gson();
        list = new ArrayList<>();
        orderlistPresenter = new OrderDaoPresenter(this);
        preferences = getActivity().getSharedPreferences(
                "myinfo", Context.MODE_PRIVATE
        );
        if (preferences != null) {
            token = preferences.getString("token", null);
            isLogin = preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token是否存在：" + (token != null));
            // Without a token no list query is sent, so the list stays empty.
            if (token != null) {
                // Request type 1 routes the presenter's reply to the list branch of onGetData.
                orderlistPresenter.GuideOrderQuery(getActivity(), 1, token);
            } else {
                Toast.makeText(getActivity(), "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
            }

        }
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                OrderState = order_lists.get(position).getStatus();
                orderno = order_lists.get(position).getOrderno();
                // Type 2 routes the reply to the detail branch, which reads OrderState and orderno
                // set just above.
                orderlistPresenter.TouristOrderQueryDetail(getActivity(), 2, orderno, token);
                Log.e(TAG, "onItemClick: 下标：" + position + "订单状态：" + OrderState);

            }
        });
    }

    /**
     * Required by DialogInterface.OnClickListener; no dialog button is handled.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }

    public void InitView() {
        img_chat = (ImageView) getView().findViewById(R.id.img_chat);
        mPullRefreshListView = (PullToRefreshListView) getView().findViewById(R.id.pull_refresh_list);
        img_search = (ImageView) getView().findViewById(R.id.img_search);
        img_message = (ImageView) getView().findViewById(R.id.img_message);
        // Only the chat icon gets a listener; the search and message icons are looked up but not
        // wired.
        img_chat.setOnClickListener(this);
    }

    /**
     * Raw text of the latest presenter reply, shared with the Order_List runnable, which parses it
     * when the thread runs.
     */
    String Order_Info;

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void onGetData(String result, int type) {
        Log.e(TAG, "onGetData: 向导端订单查询");
        Log.e(TAG, "onGetData: " + result.toString());
        Order_Info = result.toString();
        switch (type) {
            case 1:
                // The list is parsed only when the network is up and the stored isLogin flag is
                // true, so a token with isLogin false leaves the list untouched.
                if (HttpUtil.isNetworkAvailable(getActivity())) {
                    Log.e(TAG, "onGetData: 有网络");
                    if (isLogin) {

                        // Parsing runs on a new thread, and views are then updated through
                        // OrderHandleList, because Android views may only be touched on the main
                        // thread.
                        Thread sight = new Thread(Order_List);
                        sight.start();
                    }
                } else {
                    Toast.makeText(getActivity(), "当前网络不能用", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                order_detail = gson.fromJson(result.toString(), Order_Detail.class);
                Log.e(TAG, "onGetData: 1111111111111 ");
                dataBean = order_detail.getData();
                Bundle mBundle = new Bundle();
                mBundle.putString("orderno", orderno);
                // Each detail screen receives the order number and the parsed DataBean, which must
                // be Serializable to go into the Bundle.
                mBundle.putSerializable("model", dataBean);
                // Only the confirmed screen is started for a result, so only it can trigger the
                // refresh in onActivityResult. A status that matches no branch starts nothing.
                if (OrderState == DefineUtils.ORDER_REC_PAY) {//已确认
                    Log.e(TAG, "onGetData: 已确认 ");
                    Intent confirm_intent = new Intent(getActivity(), OrderGuideConfirmActivity.class);
                    confirm_intent.putExtras(mBundle);
                    startActivityForResult(confirm_intent, DefineUtils.REQUESTCODE);


                } else if (OrderState == DefineUtils.ORDER_REC_NOPAY) {//未确认
                    Log.e(TAG, "onGetData: 未确认");
                    Intent unconfirm_intent = new Intent(getActivity(), OrderGuideUnConfirmActivity.class);
                    unconfirm_intent.putExtras(mBundle);
                    startActivity(unconfirm_intent);

                } else if (OrderState == DefineUtils.ORDER_WAIT) {//待接单
                    Log.e(TAG, "onGetData: 带接单");
                    Intent wait_intent = new Intent(getActivity(), GuideAcceptOrderActivity.class);
                    wait_intent.putExtras(mBundle);
                    startActivity(wait_intent);

                } else if (OrderState == DefineUtils.ORDER_CANCEL) {//拒绝取消订单
                    // The cancel, no-refund and refund-in-progress statuses all open the same
                    // OrderTuikuanActivity with the same extras.
                    Intent cancel_intent = new Intent(getActivity(), OrderTuikuanActivity.class);
                    cancel_intent.putExtras(mBundle);
                    startActivity(cancel_intent);
                } else if (OrderState == DefineUtils.ORDER_CANCEL_NO) {//取消，不允许退款
                    Log.e(TAG, "onGetData:等待退款 ");
                    Intent cancel_intent = new Intent(getActivity(), OrderTuikuanActivity.class);
                    cancel_intent.putExtras(mBundle);
                    startActivity(cancel_intent);

                } else if (OrderState == DefineUtils.ORDER_COMMIT) {//退款中
                    Log.e(TAG, "onGetData: 退款中");
                    Intent wait_intent = new Intent(getActivity(), OrderTuikuanActivity.class);
                    wait_intent.putExtras(mBundle);
                    startActivity(wait_intent);
                } else if (OrderState == DefineUtils.ORDER_CANCEL_FAIL) {//退款失败
                    Log.e(TAG, "onGetData: 退款失败");
                    Intent intent = new Intent(getActivity(), OrderTuikuanFailActivity.class);
                    intent.putExtras(mBundle);
                    startActivity(intent);

                } else if (OrderState == DefineUtils.ORDER_CANCEL_SUCCESS) {//退款成功
                    Log.e(TAG, "onGetData:退款成功 ");
                    Intent intent = new Intent(getActivity(), OrderTuikuanSuccessActivity.class);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so RESULT_OK from any request code reloads the list.
        switch (resultCode) {
            case Activity.RESULT_OK:
                notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * The query is asynchronous, so the adapter built here still shows the current order_lists.
     * The new data arrives later through OrderHandleList, which replaces the adapter again.
     */
    public void notifyDataSetChanged() {
        orderlistPresenter.GuideOrderQuery(getActivity(), 1, token);
        adapter.notifyDataSetChanged();
        adapter = new Order_Guide_Show_Adapter(order_lists, getActivity());
        mPullRefreshListView.setAdapter(adapter);
    }

    /**
     * While true, the handler clears order_lists before adding the new data, so each reply
     * replaces the list. When false it appends instead. Nothing in this class reassigns it.
     */
    boolean isLoad = true;

    @Override
    public void loadFailure(String errorMsg) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void closeLoadingDialog() {

    }

    /**
     * Each run builds a fresh order_lists, so the handler's clear and addAll act on that new list.
     */
    Runnable Order_List = new Runnable() {
        @Override
        public void run() {
            gson = new Gson();
            order_list = gson.fromJson(Order_Info, Order_List.class);
            order_lists = new ArrayList<>();
            // obtainMessage reuses a pooled Message already targeted at OrderHandleList, and the
            // parsed Order_List rides in obj.
            Message msg = OrderHandleList.obtainMessage();
            msg.obj = order_list;
            OrderHandleList.sendMessage(msg);
        }
    };
    // 订单集合界面展示
    Handler OrderHandleList = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            order_list = (Order_List) msg.obj;
            if (!isLoad) {
                order_lists.addAll(order_list.getData());
            } else {
                order_lists.clear();
                order_lists.addAll(order_list.getData());
            }
            Log.e(TAG, "handleMessage:接收的集合大小： " + order_lists.size());
            // A new adapter is built for every reply, and the refresh listener below is attached
            // again each time.
            adapter = new Order_Guide_Show_Adapter(order_lists, getActivity());
            mPullRefreshListView.setAdapter(adapter);
            mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    Log.e("TAG", "onPullDownToRefresh");
                    // Both pull directions only run GetDataTask, which waits and then closes the
                    // refresh indicator; no new query is sent to the presenter.
                    new GetDataTask().execute();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    Log.e("TAG", "onPullUpToRefresh");
                    new GetDataTask().execute();
                }

            });
        }
    };


    public OnButtonClick getOnButtonClick() {
        return onButtonClick;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_chat://聊天
                // The host activity is cast to OnButtonClick on every click, so a host that does
                // not implement it throws ClassCastException here.
                setOnButtonClick((OnButtonClick) getActivity());
                if (onButtonClick != null) {
                    Log.e(TAG, "onClick: 首页");
                    // The host swaps in a Home_Tourist_Fragment, with 1 as the second argument.
                    onButtonClick.setGuideFragment(new Home_Tourist_Fragment(), 1);
                }
                break;
        }
    }

    /**
     * Returns "1" after a 2000 ms sleep off the main thread; onPostExecute ignores that value and
     * only ends the pull-to-refresh animation.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String> {

        @Override

        protected String doInBackground(Void... params) {

            // Simulates a background job.

            try {

                // An interrupt is swallowed, so the task just finishes early and the indicator
                // still closes.
                Thread.sleep(2000);

            } catch (InterruptedException e) {

            }

            return "1";

        }

        @Override

        protected void onPostExecute(String result) {

            // Call onRefreshComplete when the list has been refreshed.

            mPullRefreshListView.onRefreshComplete();

        }

    }

}
