/*
 * Shows the signed-in tourist's trips in a pull-to-refresh list and, when a row is tapped, opens a
 * screen that matches that trip's status. Every request goes through a presenter, and the answer
 * comes back to onGetData with a type code. Code 1 carries the trip list, code 2 carries the
 * tapped order's details and code 3 carries the guide's details. A tap starts a chain of three
 * steps: the order query (2), then a guide query that uses the order's receiveId (3), then an
 * Activity launch. Fields such as TripState, orderno and dataBean hold the state between these
 * asynchronous steps.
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
import qw.kuawu.qw.Presenter.user.UserGuideResgistPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.DefineUtils;
import qw.kuawu.qw.Utils.refresh.PullToRefreshBase;
import qw.kuawu.qw.Utils.refresh.PullToRefreshListView;
import qw.kuawu.qw.View.order.IOrderView;
import qw.kuawu.qw.View.trip.TripCommentActivity;
import qw.kuawu.qw.View.trip.TripConductActivity;
import qw.kuawu.qw.View.trip.TripNotConductActivity;
import qw.kuawu.qw.View.trip.TripNotEvaluatetActivity;
import qw.kuawu.qw.View.user.IUserGuideRegistView;
import qw.kuawu.qw.adapter.Trip_Tourist_Show_Adapter;
import qw.kuawu.qw.bean.order.Order_Detail;
import qw.kuawu.qw.bean.trip.TripList;
import qw.kuawu.qw.bean.user.Guide_Detail;
import qw.kuawu.qw.model.OnButtonClick;

/**
 * 游客版行程
 */

public class Trip_Tourist_Fragment extends Fragment implements IUserGuideRegistView, DialogInterface.OnClickListener, View.OnClickListener, IOrderView {
    private static final String TAG = "Trip_Fragment";
    TripDaoPresenter tripDaoPresenter;
    OrderDaoPresenter orderlistPresenter;
    UserGuideResgistPresenter userGuideResgistPresenter;
    private PullToRefreshListView mPullRefreshListView;

    ImageView img_chat;
    ImageView img_back;
    /**
     * OrderHandleList reads this flag to choose between its two fill branches, and the shown code
     * never changes it from true.
     */
    boolean isLoad = true;
    TripList tripList;
    Trip_Tourist_Show_Adapter adapter;
    ArrayList<TripList.DataBean> trip_lists;
    TripList.DataBean triplistDatabean;
    /**
     * TripState, triplistDatabean and orderno are written on each tap and read later, when the
     * code 3 reply arrives, so they always describe the most recently tapped row.
     */
    int TripState;
    String trip_Info;
    SharedPreferences preferences;
    String token;
    Gson gson;
    String orderno;
    boolean isLogin;
    SharedPreferences.Editor editer;
    /**
     * dataBean holds the order details from the code 2 reply, and databean holds the guide details
     * from the code 3 reply; the names differ only in letter case.
     */
    Order_Detail.DataBean dataBean;
    Guide_Detail.DataBean databean;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.trip_layout, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        InitView();
        tripDaoPresenter = new TripDaoPresenter(this);
        orderlistPresenter = new OrderDaoPresenter(this);
        userGuideResgistPresenter = new UserGuideResgistPresenter(this);
        gson = new Gson();

        // The token and the login flag are read once, here, and later presenter calls reuse the
        // cached token; a token saved after this point is not seen until the fragment is created
        // again.
        preferences = getActivity().getSharedPreferences("myinfo", Context.MODE_PRIVATE);
        if (preferences != null) {
            token = preferences.getString("token", null);
            isLogin = preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token是否存在：" + (token != null));
            if (token != null) {
                // The request code 1 marks the answer as the trip list when it reaches onGetData.
                tripDaoPresenter.TripQuery(getActivity(), 1, token);
            } else {
                Toast.makeText(getActivity(), "你还未登录，请先登录", Toast.LENGTH_SHORT).show();

            }
        }

        // The tapped position indexes trip_lists directly, so the list must be filled by
        // OrderHandleList before a tap can be handled.
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TripState = trip_lists.get(i).getStatus();
                triplistDatabean = trip_lists.get(i);
                orderno = trip_lists.get(i).getOrderno();
                // The order is looked up by its number, and the reply comes back as code 2;
                // navigation waits until the later code 3 step.
                orderlistPresenter.TouristOrderQueryDetail(getActivity(), 2, orderno, token);
            }
        });


    }

    /**
     * This uses getView(), so it only works after onCreateView has returned the inflated layout,
     * which is why it is called from onActivityCreated.
     */
    public void InitView() {
        mPullRefreshListView = (PullToRefreshListView) getView().findViewById(R.id.pull_refresh_list);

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
    public void onRegiste(String str) {

    }

    /**
     * Every raw reply is stored in trip_Info before dispatch, and the Order_List runnable parses
     * that shared field later, so a newer reply can overwrite it before the parse runs.
     */
    @Override
    public void onGetData(String result, int type) {
        Log.e(TAG, "onGetData: " + result.toString() + "type:" + type);
        Log.e(TAG, "onGetData: " + result.toString());
        trip_Info = result.toString();
        switch (type) {
            case 1:
                if (HttpUtil.isNetworkAvailable(getActivity())) {
                    Log.e(TAG, "onGetData: 有网络");
                    // The list is parsed only when the saved login flag is true; a token with
                    // isLogin false sends the query but never shows its result.
                    if (isLogin) {
                        Thread sight = new Thread(Order_List);
                        sight.start();
                    }

                } else {
                    Toast.makeText(getActivity(), "当前网络不能用", Toast.LENGTH_SHORT).show();
                }
                break;

            case 2:
                Order_Detail order_detail = gson.fromJson(result.toString(), Order_Detail.class);
                Log.e(TAG, "onGetData: 1111111111111 " );

                dataBean=order_detail.getData();

                // If the order details are missing, the chain stops here and no screen opens.
                if (dataBean != null) {
                    Log.e(TAG, "onItemClick: 不为空");

                    // The guide query runs on a new thread and reads dataBean from the field, so
                    // it relies on the assignment above happening first.
                    Thread thread = new Thread(runnable);
                    thread.start();
                } else {
                    Log.e(TAG, "onItemClick: 是空的");
                }
                break;

            case 3:
                Log.e(TAG, "onGetData: 向导详情");
                Guide_Detail guide = gson.fromJson(result.toString(), Guide_Detail.class);
                databean = guide.getData();
                Log.e(TAG, "onGetData: 向导详情："+databean.getEvaluateScore());
                Bundle mBundle = new Bundle();
                // Every target screen gets the order number, a status label and one model object.
                mBundle.putString("orderno",orderno);

                // The saved status picks the screen. For example, a row whose status equals
                // DefineUtils.ORDER_ACTION opens TripConductActivity with the label "in progress".
                // A status that matches none of the four constants opens nothing.
                if (TripState == DefineUtils.ORDER_ACTION) {
                    Intent confirm_intent = new Intent(getActivity(), TripConductActivity.class);
                    mBundle.putString("state", "进行中");
                    mBundle.putSerializable( "model",dataBean);
                    confirm_intent.putExtras(mBundle);
                    startActivityForResult(confirm_intent, DefineUtils.REQUESTCODE);
                } else if (TripState == DefineUtils.ORDER_EVALUATE) {
                    Intent notevalate = new Intent(getActivity(), TripNotEvaluatetActivity.class);
                    mBundle.putString("state", "未评价");
                    mBundle.putSerializable("model", dataBean);
                    notevalate.putExtras(mBundle);
                    startActivityForResult(notevalate, DefineUtils.REQUESTCODE);
                } else if (TripState == DefineUtils.ORDER_FINISH) {
                    Intent evalate = new Intent(getActivity(), TripCommentActivity.class);
                    mBundle.putString("state", "已评价");
                    // Only the finished, already evaluated case passes the guide details
                    // (databean); the other three cases pass the order details (dataBean).
                    mBundle.putSerializable( "model", databean);
                    evalate.putExtras(mBundle);
                    startActivityForResult(evalate, DefineUtils.REQUESTCODE);

                } else if (TripState == DefineUtils.ORDER_REC_PAY) {
                    Intent evalate = new Intent(getActivity(), TripNotConductActivity.class);
                    mBundle.putString("state", "未开始");
                    mBundle.putSerializable( "model", dataBean);
                    evalate.putExtras(mBundle);
                    startActivityForResult(evalate, DefineUtils.REQUESTCODE);
                }
                break;


        }


    }
    /**
     * Asks for the guide who received the order, using the receiveId from the order details, and
     * tags the reply as code 3 so it reaches the screen-selection step.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "run: getReceiveId:"+dataBean.getReceiveId());
            userGuideResgistPresenter.UserQueryGuide(getActivity(), 3, dataBean.getReceiveId(), token);
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so RESULT_OK from any screen started with
        // startActivityForResult reloads the list.
        switch (resultCode) {
            case Activity.RESULT_OK:
                notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * The adapter is rebuilt at once from the current trip_lists, before the new query answers;
     * when the code 1 reply arrives, OrderHandleList sets another adapter with the fresh rows.
     */
    public void notifyDataSetChanged() {
        if (token != null) {
            tripDaoPresenter.TripQuery(getActivity(), 1, token);
        } else {
            Toast.makeText(getActivity(), "你还未登录，请先登录", Toast.LENGTH_SHORT).show();

        }
        adapter = new Trip_Tourist_Show_Adapter(trip_lists, getActivity());
        mPullRefreshListView.setAdapter(adapter);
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
     * Parses the trip list JSON kept in trip_Info off the main thread, then hands the result to
     * OrderHandleList, which replaces trip_lists by a new list on the main thread, so a row tapped
     * meanwhile still reads the list on screen.
     */
    Runnable Order_List = new Runnable() {
        @Override
        public void run() {

            // This replaces the shared gson field from a background thread; onGetData also uses
            // that field for the code 2 and code 3 replies.
            gson = new Gson();
            tripList = gson.fromJson(trip_Info, TripList.class);

            Message msg = OrderHandleList.obtainMessage();
            msg.obj = tripList;
            OrderHandleList.sendMessage(msg);
        }
    };

    /**
     * The handler is built with no explicit Looper, so it runs on the looper of the thread that
     * constructs the fragment; this is how the parsed list reaches the view code.
     */
    Handler OrderHandleList = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tripList = (TripList) msg.obj;
            // A new list object is made on each delivery, and either branch leaves it holding
            // exactly the rows of the parsed response.
            trip_lists = new ArrayList<>();
            if (!isLoad) {
                trip_lists.addAll(tripList.getData());
            } else {
                trip_lists.clear();
                trip_lists.addAll(tripList.getData());
            }

            Log.e(TAG, "handleMessage:接收的集合大小： " + trip_lists.size());
            adapter = new Trip_Tourist_Show_Adapter(trip_lists, getActivity());
            mPullRefreshListView.setAdapter(adapter);
            // The refresh listener is installed again on each delivery, so pulling only works
            // after the first list has arrived.
            mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    Log.e("TAG", "onPullDownToRefresh");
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
     * Runs for either pull direction. It waits about two seconds on a background thread, then ends
     * the refresh animation; it sends no new trip query.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            // Simulates a background job.

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            // The returned string is passed to onPostExecute, which ignores it.
            return "1";
        }


        @Override
        protected void onPostExecute(String result) {
            // This runs on the main thread and stops the pull indicator so that the list can be
            // pulled again.
            mPullRefreshListView.onRefreshComplete();
        }
    }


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
            case R.id.img_chat:

                // The hosting Activity is cast on each click, so an Activity that does not
                // implement OnButtonClick throws a ClassCastException here instead of reaching the
                // null check.
                setOnButtonClick((OnButtonClick) getActivity());
                if (onButtonClick != null) {
                    Log.e(TAG, "onClick: 首页");
                    // The host is asked to switch to a new Home_Tourist_Fragment; what the index 0
                    // means is up to the host's implementation.
                    onButtonClick.setTouristFragment(new Home_Tourist_Fragment(), 0);
                }
                break;
        }
    }
}
