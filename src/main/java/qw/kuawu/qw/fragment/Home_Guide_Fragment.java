/*
 * Shows a guide's home screen: a pull-to-refresh list of orders waiting to be accepted in the
 * guide's city, and a detail screen when a row is tapped. Startup reads the saved token, fetches
 * the user's profile on a worker thread, takes the city from it, then asks the order presenter for
 * page 0 of waiting orders. Server replies come back through onGetData, whose type argument (1
 * list, 2 order detail, 3 profile) picks the branch. List JSON is parsed on a worker thread and
 * handed to OrderHandleList, which fills order_lists and rebuilds the adapter. Row taps read the
 * order's status and number from that same list.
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
import qw.kuawu.qw.Presenter.user.UserTouristDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.DefineUtils;
import qw.kuawu.qw.Utils.refresh.PullToRefreshBase;
import qw.kuawu.qw.Utils.refresh.PullToRefreshListView;
import qw.kuawu.qw.View.order.IOrderView;
import qw.kuawu.qw.View.order.guide.GuideAcceptOrderActivity;
import qw.kuawu.qw.View.order.tourist.OrderConfirmActivity;
import qw.kuawu.qw.View.order.tourist.OrderTuikuanActivity;
import qw.kuawu.qw.View.order.tourist.OrderTuikuanFailActivity;
import qw.kuawu.qw.View.order.tourist.OrderTuikuanSuccessActivity;
import qw.kuawu.qw.View.order.tourist.OrderUnConfirmActivity;
import qw.kuawu.qw.View.user.IUserTouristDaoView;
import qw.kuawu.qw.adapter.Wait_List_Show_Adapter;
import qw.kuawu.qw.bean.Order_Tourist;
import qw.kuawu.qw.bean.order.Order_Detail;
import qw.kuawu.qw.bean.order.Wait_List;
import qw.kuawu.qw.bean.user.PersonInfo;
import qw.kuawu.qw.model.OnButtonClick;

/**
 * Acts as the view for both presenters, so their results arrive through onGetData and the other
 * IOrderView/IUserTouristDaoView callbacks; the dialog click handler and several of those
 * callbacks are left empty.
 */
public class Home_Guide_Fragment extends Fragment implements DialogInterface.OnClickListener, View.OnClickListener,IOrderView,IUserTouristDaoView {
    private static final String TAG = "Order_Tourist_Fragment";
    private static final int REQUESTCODE = 1;
    View mView;
    ImageView img_search;
    ImageView img_chat;
    private PullToRefreshListView mPullRefreshListView;
    ImageView img_message;
    /**
     * Status of the last tapped order, kept so the type-2 detail reply can choose which screen to
     * open.
     */
    int OrderState;
    Wait_List_Show_Adapter adapter;
    String[] Order_State = {DefineUtils.Order_str_Confirm,DefineUtils.Order_str_Unconfirm,DefineUtils.Order__str_Wait,DefineUtils.Order__str_Cancel};
    Order_Tourist model;
    ArrayList<Order_Tourist> list;
    Gson gson;
    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    OrderDaoPresenter orderlistPresenter;
    UserTouristDaoPresenter usertouristdaoPresenter;
    Wait_List order_list;
    Order_Detail order_detail;
    Order_Detail.DataBean dataBean;
    PersonInfo.DataBean databean;
    /**
     * Raw JSON of the latest onGetData result, written on the calling thread and read later by the
     * Order_List worker thread.
     */
    String Order_Info;
    int[] order_type = {DefineUtils.Order_Confirm,DefineUtils.Order_Unconfirm,DefineUtils.Order__Wait,DefineUtils.Order__Cancel};
    String token;
    boolean isLogin;
    /**
     * Chooses in OrderHandleList whether new items replace the list (true) or are appended to it
     * (false).
     */
    boolean isLoad = true;
    /**
     * Starts as a fixed default in onActivityCreated and is overwritten by the profile's final
     * city in the type-3 reply; it is sent as the location filter of the waiting-order query.
     */
    String currentlocation;
    String orderno;
    ArrayList<Wait_List.DataBean> order_lists;
    /**
     * Page 0 with 10 orders per page; both calls to WaitOrderList in this class pass these values
     * unchanged.
     */
    int pageindex = 0;
    int pagesize = 10;
    private OnButtonClick onButtonClick;

    /**
     * Run on a plain thread from onActivityCreated; requests the user's profile with result type 3
     * and the saved token, and that reply leads on to the list query.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            usertouristdaoPresenter.UserQueryPersonInfo(getActivity(),3,token);
        }
    };
    /**
     * Parses Order_Info off the main thread and posts the resulting Wait_List to OrderHandleList.
     * order_lists is set to a new empty list before posting, so the handler starts from no items
     * whichever branch it takes.
     */
    Runnable Order_List = new Runnable() {
        @Override
        public void run() {
            gson = new Gson();
            order_list = gson.fromJson(Order_Info,Wait_List.class);
            order_lists = new ArrayList<>();
            Message msg = OrderHandleList.obtainMessage();
            msg.obj = order_list;
            OrderHandleList.sendMessage(msg);
        }
    };
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment; handleMessage runs there, which lets it set the adapter on the list
     * view.
     */
    Handler OrderHandleList = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            order_list = (Wait_List)msg.obj;
            if (!isLoad) {
                order_lists.addAll(order_list.getData());
            }
            else {
                order_lists.clear();
                order_lists.addAll(order_list.getData());
            }
            Log.e(TAG, "handleMessage:接收的集合大小： "+order_lists.size() );
            // A new adapter is built on each message instead of updating the old one, so the list
            // view always shows the current order_lists.
            adapter = new Wait_List_Show_Adapter(order_lists,getActivity());
            mPullRefreshListView.setAdapter(adapter);
            // Both pull directions start the same GetDataTask, which only ends the refresh
            // animation. The listener is attached again on each message.
            mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    Log.e("TAG","onPullDownToRefresh");
                    new GetDataTask().execute();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    Log.e("TAG","onPullUpToRefresh");
                    new GetDataTask().execute();
                }
            });
        }
    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_guide_fragment,null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // InitView needs getView(), which returns the layout only after onCreateView, so it runs
        // here. It must also come before the item-click listener at the end of this method,
        // because that listener is set on mPullRefreshListView.
        InitView();
        currentlocation = "意大利博洛尼亚";
        gson = new Gson();
        list = new ArrayList<>();
        orderlistPresenter = new OrderDaoPresenter(this);
        usertouristdaoPresenter = new UserTouristDaoPresenter(this);
        // Token and login flag come from the private "myinfo" preferences. Without a token no
        // request is made and a toast asks the user to log in.
        preferences = getActivity().getSharedPreferences("myinfo", Context.MODE_PRIVATE);
        if (preferences != null) {
            token = preferences.getString("token", null);
            isLogin = preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token是否存在：" + (token != null) );
            if (token != null) {
                // The profile request runs off the main thread. Its type-3 reply sets the city and
                // then triggers the list query.
                Thread thread = new Thread(runnable);
                thread.start();
            } else {
                Toast.makeText(getActivity(), "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
            }
        }
        // Tapping row i reads the status and order number from order_lists at the same index, then
        // requests that order's detail with result type 2; the screen is opened only when that
        // reply arrives.
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //根据下标获取订单状态
                OrderState = order_lists.get(i).getStatus();
                orderno = order_lists.get(i).getOrderno();
                orderlistPresenter.TouristOrderQueryDetail(getActivity(),2,orderno,token);
                Log.e("Order_Tourist_Fragment", "onItemClick: 下标："+i+"订单状态："+OrderState);
            }
        });
    }

    /**
     * Binds the header icons and the list; only img_chat gets a click handler, which is handled in
     * onClick(View).
     */
    public void InitView() {
        img_chat = (ImageView)getView().findViewById(R.id.img_chat);
        mPullRefreshListView = (PullToRefreshListView) getView().findViewById(R.id.pull_refresh_list);
        img_search = (ImageView)getView().findViewById(R.id.img_search);
        img_message = (ImageView)getView().findViewById(R.id.img_message);
        img_chat.setOnClickListener(this);
    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen that returns RESULT_OK reloads the list; other result codes, including a
        // cancel, leave it as it is.
        switch (resultCode){
            case Activity.RESULT_OK:
                notifyDataSetChanged();
                break;
        }
    }

    /**
     * Requests page 0 again, whose reply arrives later as type 1. Meanwhile it redraws the current
     * order_lists with a fresh adapter, and the reloaded data replaces it when OrderHandleList
     * runs.
     */
    public void notifyDataSetChanged(){
        orderlistPresenter.WaitOrderList(getActivity(),1,pageindex,pagesize,currentlocation,token);
        adapter.notifyDataSetChanged();
        adapter = new Wait_List_Show_Adapter(order_lists,getActivity());
        mPullRefreshListView.setAdapter(adapter);
    }
    @Override
    public void onGetData(String result,int type) {
        Log.e(TAG, "onGetData: 游客端订单查询" );
        Log.e(TAG, "onGetData: "+result.toString());
        // Stored before the switch so that the Order_List thread can parse it in the type-1
        // branch.
        Order_Info = result.toString();
        switch (type){
            case 1:
                //待接单订单查询
                if (HttpUtil.isNetworkAvailable(getActivity())){
                    Log.e(TAG, "onGetData: 有网络" );
                    if (isLogin){
                        Thread sight = new Thread(Order_List);
                        sight.start();
                    }
                }
                else {
                    Toast.makeText(getActivity(), "当前网络不能用", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                // Detail reply: its data and the tapped order number go into one Bundle, which is
                // passed to whichever screen the saved OrderState selects.
                order_detail = gson.fromJson(result.toString(),Order_Detail.class);
                Log.e(TAG, "onGetData: 1111111111111 " );
                    dataBean = order_detail.getData();
                    Bundle mBundle = new Bundle();
                    //添加数据ID
                    mBundle.putString("orderno",orderno);
                    //添加数据
                    mBundle.putSerializable("model",dataBean);
                    // ORDER_REC_PAY opens OrderConfirmActivity, ORDER_REC_NOPAY opens
                    // OrderUnConfirmActivity and ORDER_WAIT opens GuideAcceptOrderActivity. The
                    // cancel and refund states follow below. A status that matches none of the
                    // branches starts no screen.
                    if (OrderState == DefineUtils.ORDER_REC_PAY){
                        Log.e(TAG, "onGetData: 已确认 ");
                        Intent confirm_intent = new Intent(getActivity(), OrderConfirmActivity.class);
                        confirm_intent.putExtras(mBundle);
                        // REQUESTCODE is the same for every screen. onActivityResult looks only at
                        // the result code.
                        startActivityForResult(confirm_intent,REQUESTCODE);
                    }
                    else if (OrderState == DefineUtils.ORDER_REC_NOPAY){
                        Log.e(TAG, "onGetData: 未确认");
                        Intent unconfirm_intent = new Intent(getActivity(), OrderUnConfirmActivity.class);
                        unconfirm_intent.putExtras(mBundle);
                        startActivityForResult(unconfirm_intent,REQUESTCODE);
                    }
                    else if (OrderState == DefineUtils.ORDER_WAIT){
                        Log.e(TAG, "onGetData: 带接单");
                        Intent wait_intent = new Intent(getActivity(), GuideAcceptOrderActivity.class);
                        wait_intent.putExtras(mBundle);
                        startActivityForResult(wait_intent,REQUESTCODE);
                    }
                    else if (OrderState == DefineUtils.ORDER_CANCEL){
                        // ORDER_CANCEL, ORDER_CANCEL_NO and ORDER_COMMIT all open
                        // OrderTuikuanActivity with the same bundle.
                        Intent cancel_intent = new Intent(getActivity(), OrderTuikuanActivity.class);
                        cancel_intent.putExtras(mBundle);
                        startActivityForResult(cancel_intent,REQUESTCODE);
                    }
                    else if (OrderState == DefineUtils.ORDER_CANCEL_NO){
                        Log.e(TAG, "onGetData:等待退款 ");
                        Intent cancel_intent = new Intent(getActivity(), OrderTuikuanActivity.class);
                        cancel_intent.putExtras(mBundle);
                        startActivityForResult(cancel_intent,REQUESTCODE);
                    }
                    else if (OrderState == DefineUtils.ORDER_COMMIT){
                        Log.e(TAG, "onGetData: 退款中");
                        Intent wait_intent = new Intent(getActivity(), OrderTuikuanActivity.class);
                        wait_intent.putExtras(mBundle);
                        startActivityForResult(wait_intent,REQUESTCODE);
                    }
                    else if (OrderState == DefineUtils.ORDER_CANCEL_FAIL){
                            Log.e(TAG, "onGetData: 退款失败");
                            Intent intent = new Intent(getActivity(), OrderTuikuanFailActivity.class);
                            intent.putExtras(mBundle);
                            startActivityForResult(intent,REQUESTCODE);
                    }
                    else if (OrderState == DefineUtils.ORDER_CANCEL_SUCCESS){
                        Log.e(TAG, "onGetData:退款成功 ");

                        Intent intent = new Intent(getActivity(), OrderTuikuanSuccessActivity.class);
                        intent.putExtras(mBundle);
                        startActivityForResult(intent,REQUESTCODE);
                    }


                break;
            case 3:

                // Profile reply: its final city becomes currentlocation, then the waiting-order
                // list for that city is requested with type 1, which leads into the first branch
                // of this switch.
                PersonInfo personinfo = gson.fromJson(result.toString(), PersonInfo.class);
                databean = personinfo.getData();
                Log.e(TAG, "onGetData: 向导详情："+databean.getFinalcity());
                currentlocation = databean.getFinalcity();
                Log.e(TAG, "onGetData: 当前定位城市" +currentlocation);
                //待接单订单查询
                orderlistPresenter.WaitOrderList(getActivity(),1,pageindex,pagesize,currentlocation,token);
                break;
        }
    }

    @Override
    public void onUpdatePassword(int id) {

    }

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
     * Holds the host activity as the click target; onClick sets it again each time the chat icon
     * is tapped.
     */
    public OnButtonClick getOnButtonClick() {
        return onButtonClick;
    }
    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_chat:
                // Casting the host activity requires it to implement OnButtonClick, otherwise a
                // ClassCastException is thrown here. The host is then asked to show a new
                // ConversationListFragment with index 0.
                setOnButtonClick((OnButtonClick) getActivity());
                if(onButtonClick != null){
                    Log.e(TAG, "onClick: 首页" );
                    onButtonClick.setGuideFragment(new ConversationListFragment(), 0);
                }
                break;
        }
    }
    /**
     * Runs for both pull gestures. doInBackground waits two seconds on a worker thread and returns
     * a fixed string, then onPostExecute, on the main thread, ends the refresh indicator.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            // Simulates a background job.
            try {
                // An interrupt ends the wait early and is otherwise ignored, so the refresh still
                // completes.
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
