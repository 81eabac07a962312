/*
 * Shows the tourist's order list and opens a screen matched to the state of a tapped order. On
 * activity creation it reads the saved token and login flag, then asks OrderDaoPresenter for the
 * list. The presenter answers through onGetData, with type 1 for the list and type 2 for a single
 * order's detail. A list reply is parsed on a worker thread by the Order_List runnable and handed
 * to the OrderHandleList handler, which refills order_lists and rebuilds the adapter. Tapping a
 * row stores its status and order number and requests the detail, and the detail reply picks the
 * activity to start; a RESULT_OK from that activity reloads the list.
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
import qw.kuawu.qw.View.order.tourist.OrderCancelActivity;
import qw.kuawu.qw.View.order.tourist.OrderConfirmActivity;
import qw.kuawu.qw.View.order.tourist.OrderFinishPayActivity;
import qw.kuawu.qw.View.order.tourist.OrderTuikuanActivity;
import qw.kuawu.qw.View.order.tourist.OrderTuikuanFailActivity;
import qw.kuawu.qw.View.order.tourist.OrderUnConfirmActivity;
import qw.kuawu.qw.View.order.tourist.OrderWaitActivity;
import qw.kuawu.qw.adapter.Order_Tourist_Show_Adapter;
import qw.kuawu.qw.bean.Order_Tourist;
import qw.kuawu.qw.bean.order.Order_Detail;
import qw.kuawu.qw.bean.order.Order_List;
import qw.kuawu.qw.model.OnButtonClick;

public class Order_Tourist_Fragment extends Fragment implements DialogInterface.OnClickListener,View.OnClickListener,IOrderView {

    private static final String TAG = "Order_Tourist_Fragment";
    ImageView  img_message;
    ImageView  img_search;
    ImageView  img_chat;
    /**
     * Parallel arrays: the label at each index goes with the state code at the same index in
     * order_type.
     */
    String[] Order_State = {DefineUtils.Order_str_Confirm,DefineUtils.Order_str_Unconfirm,DefineUtils.Order__str_Wait,DefineUtils.Order__str_Cancel};
    int[] order_type = {DefineUtils.Order_Confirm,DefineUtils.Order_Unconfirm,DefineUtils.Order__Wait,DefineUtils.Order__Cancel};
    ArrayList<Order_Tourist> list;
    Order_Tourist_Show_Adapter adapter;
    /**
     * Status of the last tapped row, set in onItemClick and read when the type 2 reply arrives, so
     * the screen is chosen by the list's status rather than the detail's.
     */
    int OrderState;
    Order_Tourist model;
    Order_List order_list;
    Gson gson;
    ArrayList<Order_List.DataBean> order_lists;
    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    /**
     * Raw text of the latest presenter reply; the Order_List runnable parses this field, so it
     * must hold list JSON when that thread runs.
     */
    String Order_Info;
    Order_Detail order_detail;
    /**
     * When true, the handler replaces the shown orders; when false, it appends the next reply to
     * them.
     */
    boolean isLoad = true;
    Order_Detail.DataBean dataBean;
    private PullToRefreshListView mPullRefreshListView;
    OrderDaoPresenter orderlistPresenter;
    View mView;
    boolean isLogin;
    String token;
    String orderno;
    private OnButtonClick onButtonClick;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout parameters from the XML are
        // not applied.
        return inflater.inflate(R.layout.order_layout,null);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // InitView calls getView(), which is only non-null after onCreateView has returned, so it
        // must run before anything touches the views.
        InitView();

        gson = new Gson();
        list = new ArrayList<Order_Tourist>();
        orderlistPresenter = new OrderDaoPresenter(this);
        preferences = getActivity().getSharedPreferences("myinfo", Context.MODE_PRIVATE);
        if(preferences != null){
            // Both values come from the "myinfo" preferences; without a token no request is sent
            // and only a login toast appears.
            token = preferences.getString("token",null);
            isLogin = preferences.getBoolean("isLogin",false);
            Log.e("Order_Tourist_Fragment", "onActivityCreated: token是否存在：" + (token != null) );
            if(token != null){
                // The 1 comes back as the type argument of onGetData and routes the reply to the
                // list branch.
                orderlistPresenter.TouristOrderQuery(getActivity(), 1, token);//获取订单列表
            }else{
                Toast.makeText(getActivity(),"你还未登录，请先登录",Toast.LENGTH_SHORT).show();
            }
        }

        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
               // The position indexes order_lists directly, so a list reply must already have
               // filled it; status and order number are kept in fields because the detail reply
               // arrives later in onGetData.
               OrderState = order_lists.get(position).getStatus();
               orderno = order_lists.get(position).getOrderno();
               // The 2 routes the reply to the detail branch of onGetData.
               orderlistPresenter.TouristOrderQueryDetail(getActivity(),2,orderno,token);
                Log.e(TAG, "onItemClick: 下标："+position+"订单状态："+OrderState);
            }
        });
    }


    public void InitView(){
        img_chat = (ImageView)getView().findViewById(R.id.img_chat);
        mPullRefreshListView = (PullToRefreshListView) getView().findViewById(R.id.pull_refresh_list);
        img_search = (ImageView)getView().findViewById(R.id.img_search);
        img_message = (ImageView)getView().findViewById(R.id.img_message);
        img_chat.setOnClickListener(this);
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
    public void showTip(String msg) {

    }

    /**
     * Receives every presenter reply, stores its text in Order_Info, and branches on the request
     * type that was passed with the query.
     */
    public void onGetData(String result,int type) {
        Log.e(TAG, "onGetData: "+result.toString() );
       Order_Info = result.toString();
        Intent intent;
        switch (type){//第一个是订单列表请求成功
            case 1:
                // A list reply is parsed only when the network is available and isLogin is true;
                // if the network is down a toast appears, and if isLogin is false the reply is
                // ignored.
                if (HttpUtil.isNetworkAvailable(getActivity())){
                    Log.e(TAG, "onGetData: 有网络"+"");
                    if(isLogin){//判断是否登录状态
                        // Parsing runs on a separate thread; the result returns to the views
                        // through OrderHandleList.
                        Thread sight = new Thread(Order_List);
                        sight.start();
                    }

                }else {
                    Toast.makeText(getActivity(), "当前网络不能用", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2://第二个是订单列表详情
                order_detail = gson.fromJson(result.toString(),Order_Detail.class);

                dataBean = order_detail.getData();
                int state = dataBean.getStatus();
                // Every target activity gets the same bundle: the order number and the
                // serializable detail bean.
                Bundle mBundle = new Bundle();
                mBundle.putString("orderno",orderno);
                mBundle.putSerializable("model", dataBean);
                Log.e(TAG, "当前的订单状态："+dataBean.getStatus() );

                    // The target activity is chosen by the row's status. For example, a row with
                    // ORDER_WAIT opens OrderWaitActivity. A status that matches no branch starts
                    // nothing.
                    if (OrderState == DefineUtils.ORDER_REC_PAY){//pay_confirm: 已接单，待支付
                        Log.e(TAG, "onGetData: 已确认 " );
                        Intent confirm_intent = new Intent(getActivity(),OrderConfirmActivity.class);//OrderConfirmActivity：已接单，待支付
                        confirm_intent.putExtras(mBundle);
                        startActivityForResult(confirm_intent,DefineUtils.REQUESTCODE);
                    }else if(OrderState == DefineUtils.ORDER_REC_NOPAY){//pay_unconfirm: 已接单，未支付（服务取消或者导游原因）
                        Log.e(TAG, "onGetData: 未确认");
                        Log.e(TAG, "onGetData: "+state );
                        // Only this branch also checks the detail's own status: a detail status of
                        // 1 opens OrderUnConfirmActivity, and any other value opens
                        // OrderFinishPayActivity.
                        if(state == 1){

                            Intent unconfirm_intent = new Intent(getActivity(),OrderUnConfirmActivity.class);
                            unconfirm_intent.putExtras(mBundle);
                            startActivityForResult(unconfirm_intent,DefineUtils.REQUESTCODE);
                        }else {
                            Intent unconfirm_intent = new Intent(getActivity(),OrderFinishPayActivity.class);
                            unconfirm_intent.putExtras(mBundle);
                            startActivityForResult(unconfirm_intent,DefineUtils.REQUESTCODE);
                        }

                    }else if(OrderState == DefineUtils.ORDER_WAIT){//order_wait: 待接单

                        Log.e(TAG, "onGetData: 待接单");
                        Intent  wait_intent  = new Intent(getActivity(),OrderWaitActivity.class);
                        wait_intent.putExtras(mBundle);
                        startActivityForResult(wait_intent,DefineUtils.REQUESTCODE);
                    }else if(OrderState == DefineUtils.ORDER_CANCEL){
                        Intent cancel_intent = new Intent(getActivity(),OrderTuikuanActivity.class);
                        cancel_intent.putExtras(mBundle);
                        startActivityForResult(cancel_intent,DefineUtils.REQUESTCODE);
                    }else if(OrderState == DefineUtils.ORDER_CANCEL_NO){
                        Log.e(TAG, "onGetData:等待退款 " );
                        Intent cancel_intent = new Intent(getActivity(),OrderTuikuanActivity.class);
                        cancel_intent.putExtras(mBundle);
                        startActivityForResult(cancel_intent,DefineUtils.REQUESTCODE);
                    }else if(OrderState == DefineUtils.ORDER_COMMIT){
                        Log.e(TAG, "onGetData: 退款中" );
                        Intent wait_intent = new Intent(getActivity(),OrderTuikuanActivity.class);
                        wait_intent.putExtras(mBundle);
                        startActivityForResult(wait_intent,DefineUtils.REQUESTCODE);
                    }else if(OrderState == DefineUtils.ORDER_CANCEL_FAIL){//退款失败
                        Log.e(TAG, "onGetData: 退款失败");
                         intent = new Intent(getActivity(),OrderTuikuanFailActivity.class);
                        intent.putExtras(mBundle);
                        startActivityForResult(intent,DefineUtils.REQUESTCODE);
                    }else if(OrderState == DefineUtils.ORDER_CANCEL_SUCCESS){
                        Log.e(TAG, "onGetData:退款成功 " );
                         intent = new Intent(getActivity(),OrderCancelActivity.class);
                        intent.putExtras(mBundle);
                        startActivityForResult(intent,DefineUtils.REQUESTCODE);
                    }


                break;
            default:
                break;
        }
    }

    @Override
    public void loadFailure(String errorMsg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so a RESULT_OK from any activity started here triggers
        // a reload.
        switch(resultCode){
            case Activity.RESULT_OK:
                notifyDataSetChanged();
                break;
        }
    }

    /**
     * Sends a new list query and at once rebuilds the adapter from the current order_lists; the
     * reloaded orders appear later, when the reply passes through the runnable and handler.
     */
    public void notifyDataSetChanged(){
        orderlistPresenter.TouristOrderQuery(getActivity(), 1, token);//获取订单列表
        adapter = new Order_Tourist_Show_Adapter(order_lists,getActivity());
        mPullRefreshListView.setAdapter(adapter);
    }
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void closeLoadingDialog() {

    }

    /**
     * Parses Order_Info into an Order_List off the main thread and posts it to OrderHandleList.
     */
    Runnable Order_List = new Runnable() {
        @Override
        public void run() {
            gson = new Gson();
            order_list = gson.fromJson(Order_Info,Order_List.class);
            // A fresh empty list replaces the previous one before posting; the handler then fills
            // it, so earlier rows are not kept across replies.
            order_lists  =  new ArrayList<Order_List.DataBean>();
            Message msg = OrderHandleList.obtainMessage();
            msg.obj = order_list;
            OrderHandleList.sendMessage(msg);
        }
    };
    /**
     * A Handler built with no arguments binds to the looper of the thread that creates the
     * fragment, so handleMessage runs there and can update the list view.
     */
    Handler OrderHandleList = new Handler(){
        public void handleMessage(Message msg) {
            order_list =(Order_List) msg.obj;
            // For example, with isLoad true and a reply of 5 orders, the list is cleared and ends
            // with 5 items. With isLoad false, those 5 items are added after the existing ones.
            if(!isLoad){
                order_lists.addAll(order_list.getData());
            }else{//清除数组，重新刷新数据
                order_lists.clear();
                order_lists.addAll(order_list.getData());
            }
            Log.e(TAG, "handleMessage:接收的集合大小： " +order_lists.size()+"" );
             adapter = new Order_Tourist_Show_Adapter(order_lists,getActivity());
             mPullRefreshListView.setAdapter(adapter);

            // The refresh listener is registered again on every list reply, replacing the previous
            // one.
            mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    Log.e("TAG", "onPullDownToRefresh");
                    // Both pull directions only start GetDataTask; no new order query is sent from
                    // here.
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

    /**
     * Returns a fixed "1" after about two seconds, and its only visible effect is ending the
     * pull-to-refresh animation.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            // Simulates a background job.
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            return "1";
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the UI thread, so stopping the refresh indicator here is
            // allowed.
            mPullRefreshListView.onRefreshComplete();
        }
    }

    public OnButtonClick getOnButtonClick() {
        return onButtonClick;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_chat:
                //跳转到消息界面
                setOnButtonClick((OnButtonClick) getActivity());
                if (onButtonClick != null) {
                    Log.e(TAG, "onClick: 首页" );
                    // Asks the host to show a new ConversationListFragment, passing 0 as the index
                    // argument.
                    onButtonClick.setTouristFragment(new ConversationListFragment(), 0);
                }
                break;
            default:
                break;
        }
    }
}
