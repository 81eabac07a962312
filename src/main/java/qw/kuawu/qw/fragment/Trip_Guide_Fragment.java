/*
 * Shows the signed-in user's trips in a pull-to-refresh list and opens a detail screen chosen by
 * each trip's status. When the activity is created, the stored token is read and the trip
 * presenter is asked for the list. The presenter answers through onGetData with type 1; that JSON
 * is parsed on a worker thread and handed to a Handler, which fills trip_lists and rebuilds the
 * adapter. Tapping a row stores its status and order number and asks the order presenter for
 * details. Those arrive as type 2 and start one of four activities for a result; a RESULT_OK
 * result triggers a new list query.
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
import qw.kuawu.qw.Presenter.trip.TripDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.DefineUtils;
import qw.kuawu.qw.Utils.refresh.PullToRefreshBase;
import qw.kuawu.qw.Utils.refresh.PullToRefreshListView;
import qw.kuawu.qw.View.order.IOrderView;
import qw.kuawu.qw.View.trip.TripConductActivity;
import qw.kuawu.qw.View.trip.TripEvaluatetActivity;
import qw.kuawu.qw.View.trip.TripNotConductActivity;
import qw.kuawu.qw.View.trip.TripNotEvaluatetActivity;
import qw.kuawu.qw.adapter.Trip_Tourist_Show_Adapter;
import qw.kuawu.qw.bean.order.Order_Detail;
import qw.kuawu.qw.bean.trip.TripList;
import qw.kuawu.qw.model.OnButtonClick;

public class Trip_Guide_Fragment  extends Fragment implements DialogInterface.OnClickListener ,
        View.OnClickListener, IOrderView {
    private static final String TAG = "Trip_Fragment";
    private PullToRefreshListView mPullRefreshListView;
    ImageView img_back,img_chat;
    Gson gson;
    OrderDaoPresenter orderlistPresenter;
    ArrayList<TripList.DataBean> trip_lists;
    TripDaoPresenter tripDaoPresenter;
    Trip_Tourist_Show_Adapter adapter;
    TripList.DataBean triplistDatabean;
    TripList tripList;
    /**
     * Status of the last tapped row, stored at tap time because the detail response arrives later
     * and case 2 reads it to choose the screen.
     */
    int TripState;
    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    String token,orderno;
    /**
     * While true, each delivered list replaces the contents of trip_lists instead of being
     * appended to them.
     */
    boolean isLoad=true;
    boolean isLogin;
    /**
     * Last raw response text, written in onGetData and read by the Order_List runnable on its
     * worker thread.
     */
    String trip_Info;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Inflating with a null parent means layout_ attributes on the layout's root view are not
        // applied.
        return inflater.inflate(R.layout.trip_layout,null);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run here rather than in a constructor because InitView uses getView(), which is
        // only non-null after onCreateView has returned.
        InitView();
        tripDaoPresenter = new TripDaoPresenter(this);
        orderlistPresenter=new OrderDaoPresenter(this);
        gson = new Gson();
        preferences = getActivity().getSharedPreferences("myinfo", Context.MODE_PRIVATE);
        // With no token no query is made and only a toast is shown. isLogin is read separately and
        // later gates whether a type 1 response is displayed.
        if (preferences!=null){
            token=preferences.getString("token",null);
            isLogin=preferences.getBoolean("isLogin",false);
            Log.e(TAG, "onActivityCreated: token是否存在：" + (token != null) );
            if (token != null) { //代表已登录过
                tripDaoPresenter.TripQueryAction(getActivity(),1, token);
            }else {
                Toast.makeText(getActivity(),"你还未登录，请先登录",Toast.LENGTH_SHORT).show();
            }
        }
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes straight into trip_lists, so that list must already hold the
                // rows the adapter shows.
                TripState=trip_lists.get(position).getStatus();
                triplistDatabean=trip_lists.get(position);
                orderno=trip_lists.get(position).getOrderno();
                orderlistPresenter.TouristOrderQueryDetail(getActivity(), 2, orderno, token);
            }
        });
    }
    public  void  InitView(){

        mPullRefreshListView = (PullToRefreshListView) getView().findViewById(R.id.
                pull_refresh_list);
        img_back = (ImageView) getView().findViewById(R.id.img_back);
        img_chat = (ImageView) getView().findViewById(R.id.img_chat);
        img_chat.setOnClickListener(this);

    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }

    @Override
    public void showTip(String msg) {
    }
    @Override
    public void onGetData(String result, int type) {
        Log.e(TAG, "onGetData: "+result.toString()+"type:"+type );
        Log.e(TAG, "onGetData: "+result.toString());
        // Saved before the switch so the worker thread started in case 1 can parse it.
        trip_Info=result.toString();
        switch (type) {
            case 1:
                // The list is parsed only when the network is available and isLogin is true.
                // Otherwise the current rows stay unchanged.
                if (HttpUtil.isNetworkAvailable(getActivity())) {
                    Log.e(TAG, "onGetData: 有网络");
                    if (isLogin) {
                        Thread sight = new Thread(Order_List);
                        sight.start();
                    }
                } else {
                    Toast.makeText(getActivity(), "当前网络不能用", Toast.LENGTH_SHORT).show();

                }
                break;
            case 2:  //订单详情
                Order_Detail order_detail=gson.fromJson(result.toString(),Order_Detail.class);
                Log.e(TAG, "onGetData: 1111111111111 " );
                Order_Detail.DataBean dataBean=order_detail.getData();
                // The detail screens receive the order number, the serializable data bean, and a
                // state label added per branch below.
                Bundle mBundle=new Bundle();
                mBundle.putString("orderno",orderno);
                mBundle.putSerializable("model",dataBean);
                // Status codes map as follows: ORDER_ACTION to conduct, ORDER_EVALUATE to not
                // evaluated, ORDER_FINISH to evaluated, and ORDER_REC_PAY to not started. A status
                // matching none of them opens nothing. All four use the same request code.
                if(TripState== DefineUtils.ORDER_ACTION)
                {
                    Intent confirm_intent=new Intent(getActivity(), TripConductActivity.class);
                    mBundle.putString("state","进行中");
                    confirm_intent.putExtras(mBundle);
                    startActivityForResult(confirm_intent,DefineUtils.REQUESTCODE);
                }
                else  if(TripState== DefineUtils.ORDER_EVALUATE)
                {
                    Intent notevalate=new Intent(getActivity(),TripNotEvaluatetActivity.class);
                    mBundle.putString("state","未评价");
                    notevalate.putExtras(mBundle);
                    startActivityForResult(notevalate,DefineUtils.REQUESTCODE);

                }
                else  if(TripState== DefineUtils.ORDER_FINISH)
                {
                    Intent evalate=new Intent(getActivity(),TripEvaluatetActivity.class);
                    mBundle.putString("state","已评价");
                    evalate.putExtras(mBundle);
                    startActivityForResult(evalate,DefineUtils.REQUESTCODE);
                }
                else  if(TripState== DefineUtils.ORDER_REC_PAY)
                {
                    Intent evalate=new Intent(getActivity(),TripNotConductActivity.class);
                    mBundle.putString("state","未开始");
                    evalate.putExtras(mBundle);
                    startActivityForResult(evalate,DefineUtils.REQUESTCODE);
                }

                break;
        }
    }

    //解析行程列表并交给Handler显示
    Runnable Order_List=new Runnable() {
        @Override
        public void run() {
            gson=new Gson();
            tripList=gson.fromJson(trip_Info,TripList.class);
            trip_lists=new ArrayList<>();
            Message msg=OrderHandleList.obtainMessage();
            msg.obj=tripList;
            OrderHandleList.sendMessage(msg);
        }
    };
    /**
     * A Handler built without a Looper binds to the thread that constructs the fragment, so
     * handleMessage runs there and may update views.
     */
    Handler OrderHandleList=new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            tripList=(TripList)msg.obj;
            if(!isLoad)
            {
                trip_lists.addAll(tripList.getData());
            }
            else {
                trip_lists.clear();
                trip_lists .addAll(tripList.getData());
            }
            Log.e(TAG, "handleMessage:接收的集合大小： "+trip_lists.size() );
            // Each delivered list gets a new adapter, and the refresh listener is attached again.
            adapter = new Trip_Tourist_Show_Adapter(trip_lists,getActivity() );
            mPullRefreshListView.setAdapter(adapter);
            mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    Log.e("TAG", "onPullDownToRefresh");
                    // Neither pull direction requests data. GetDataTask only waits and then ends
                    // the refresh indicator.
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
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so RESULT_OK from any launched activity reloads the
        // list.
        switch (resultCode) {
            case Activity.RESULT_OK:
                notifyDataSetChanged();
                break;
        }
    }
    /**
     * Starts an asynchronous re-query and then immediately rebinds an adapter over the current
     * trip_lists. Fresh rows appear only when the type 1 response comes back through onGetData.
     */
    public void notifyDataSetChanged(){

        if (token != null) {
            tripDaoPresenter.TripQueryAction(getActivity(),1, token);
        }else {
            Toast.makeText(getActivity(),"你还未登录，请先登录",Toast.LENGTH_SHORT).show();
        }
        adapter = new Trip_Tourist_Show_Adapter(trip_lists,getActivity() );
        mPullRefreshListView.setAdapter(adapter);
    }
    /**
     * Sleeps 2000 ms in the background, ignoring interruption. onPostExecute disregards the
     * returned string and just calls onRefreshComplete.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            return "1";
        }
        @Override
        protected void onPostExecute(String  result) {
            mPullRefreshListView.onRefreshComplete();
        }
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
     * Assigned from the host activity when the chat icon is clicked.
     */
    private OnButtonClick onButtonClick;
    public OnButtonClick getOnButtonClick() {
        return onButtonClick;
    }
    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_chat: //消息变为首页
                // The cast throws ClassCastException if the host activity does not implement
                // OnButtonClick.
                setOnButtonClick((OnButtonClick) getActivity());
                if (onButtonClick != null) {
                    Log.e(TAG, "onClick: 首页");
                    // Passes a new Home_Guide_Fragment instance with 0 to the host activity's
                    // setGuideFragment.
                    onButtonClick.setGuideFragment(new Home_Guide_Fragment(),0);
                }

                break;
        }
    }

}
