/*
 * Sets up a guide booking from values in the launching Intent: trip dates, guide type id, member
 * count and a guide-type model, and shows the day count between the dates. Tapping the add icon
 * asks OrderDaoPresenter for the product list. The list arrives in onGetData and fills a
 * full-screen PopupWindow, where checking products adds Define_Mode entries; confirming closes the
 * popup and rebuilds the city list. Tapping a city row opens SelectTimeActivity, and its result is
 * written into that same row through the shared define_mode reference. The start button first
 * serializes an Order_Create with Gson into mo_one, then posts it from a worker thread. The
 * outcome comes back to the UI thread through handler as a toast.
 */
package qw.kuawu.qw.View;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.Gson;
import com.joybar.librarycalendar.data.CalendarDate;

import java.io.IOException;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import qw.kuawu.qw.Presenter.order.OrderDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.StringUtil;
import qw.kuawu.qw.View.order.IOrderView;
import qw.kuawu.qw.adapter.HomeProductListAdapter;
import qw.kuawu.qw.adapter.ShowAddCityAdapter;
import qw.kuawu.qw.bean.Define_Mode;
import qw.kuawu.qw.bean.home.Home_Guide_Type_List;
import qw.kuawu.qw.bean.home.Home_Product_List;
import qw.kuawu.qw.bean.order.Order_Create;
import qw.kuawu.qw.model.base.IBaseModel;

/*
* 本地向导和跨区向导的预约设置
* */
public class HomeGuideAppointActivity extends Activity implements View.OnClickListener, IOrderView, OnItemClickListener, OnDismissListener {
    /**
     * Trip start and end dates from the Intent, parsed with the yyyy-MM-dd pattern; they become
     * the order's begin and end dates once a midnight time is appended.
     */
    String starTime;
    String endTime;
    String start_Hour;
    String end_Hour;
    String guidetypeid;
    int membercount;
    String startAddress;
    String endAddress;
    /**
     * Price of the first guide-type entry in the Intent model; addData multiplies it by a row's
     * day count.
     */
    int total_price;
    /**
     * Day count from the most recent time selection. Because it is a field, a result that lacks
     * either date reuses the count left by the previous row.
     */
    int total_day;
    TextView txt_start_time;
    TextView txt_end_time;
    TextView txt_day;
    String Str_start_Time;
    String Str_end_Time;
    long ordermoney;
    /**
     * Days between starTime and endTime as computed in InitView; shown in txt_day and sent as the
     * order period.
     */
    int period;
    int type;
    OrderDaoPresenter orderDaoPresenter;
    Home_Product_List home_product_list;
    Home_Product_List.DataBean home_product_list_data;
    /**
     * Entry currently being edited: a fresh object while products are checked, or the tapped row's
     * own list element, so addData's setters change that row in place.
     */
    Define_Mode define_mode;
    ArrayList<Home_Product_List.DataBean> home_product_lists;
    BigInteger prodicutId;
    private PopupWindow mPopupWindow;
    private View mPopView;
    //显示添加的城市
    ListView appoint_listview;
    ImageView img_back;
    Button btn_start_custom;
    TextView txt_confirm;
    private TextView tv_date;
    private boolean isChoiceModelSingle = false;
    private List<CalendarDate> mListDate = new ArrayList<>();
    //弹出的选择产品集合
    ListView product_listview;
    ImageView img_add_city;
    TextView txt_add_city;
    /**
     * Guide-type model from the Intent; only the price of its first data entry is read, both in
     * InitView and in httpPostJSON.
     */
    Home_Guide_Type_List home_guide_type_list;
    HomeProductListAdapter adapter;
    SharedPreferences preferences;
    /**
     * Session value read from the myinfo preferences and sent as the MVCSESSIONSID cookie on the
     * order request.
     */
    String token;
    Gson gson;
    SharedPreferences.Editor editer;
    //存放选择的产品
    ArrayList<Define_Mode> define_modeArrayList;
    ArrayList<Home_Product_List.DataBean> new_list;
    int memercount;
    String daydescription;
    //适配器
    ShowAddCityAdapter addCityAdapter;
    private static final String TAG = "HomeGuideAppointActivit";
    String shceldetail;
    /**
     * Dates returned by SelectTimeActivity; they keep their last values between results.
     */
    String starttime = null;
    String endtime = null;
    /**
     * Checked state of the product row tapped most recently, copied from HomeProductListAdapter's
     * selection map.
     */
    public static Boolean IsSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_guide_appoint);
        gson = new Gson();
        // InitView runs before define_modeArrayList is created, which works because the list
        // listeners it registers only touch that list on later user taps.
        InitView();
        define_modeArrayList = new ArrayList<>();
        define_mode = new Define_Mode();
        // A missing token leaves token null.
        preferences = getSharedPreferences("myinfo", MODE_PRIVATE);
        Log.e(TAG, "onActivityCreated: " + preferences);
        if (preferences != null) {
            token = preferences.getString("token", null);
            preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token的值：" + (token == null ? "null" : "***"));
        }
        new_list = new ArrayList<>();
        // The presenter reports back through this activity's IOrderView methods, chiefly
        // onGetData.
        orderDaoPresenter = new OrderDaoPresenter(this);
        home_product_lists = new ArrayList<>();
    }

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it is
     * bound to the main thread's Looper and its toasts run on the UI thread even though
     * networkTask sends from a worker thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String success = data.getString("success");
            String fail = data.getString("fail");
            Boolean IsSuccess = data.getBoolean("IsSuccess");
            // IsSuccess mirrors Response.isSuccessful(), a 2xx status, and is false after an
            // IOException; the response body is not consulted here.
            if (IsSuccess) {
                Toast.makeText(HomeGuideAppointActivity.this, "订单生成成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(HomeGuideAppointActivity.this, "订单生成失败", Toast.LENGTH_SHORT).show();
            }
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_start_custom:
                // httpPostJSON must run first, because it fills mo_one, which the worker thread
                // reads as the form value.
                httpPostJSON();
                // The request runs on a new thread because OkHttp's execute() blocks, and Android
                // rejects network calls on the main thread.
                new Thread(networkTask).start();
                break;
            case R.id.img_add_city:
                // The product list is reset before each fetch, so onGetData's addAll starts from
                // empty instead of appending to an earlier load.
                orderDaoPresenter = new OrderDaoPresenter(this);
                home_product_lists = new ArrayList<>();
                // Type 1 is the request code that onGetData's switch handles as product data.
                orderDaoPresenter.AllProductList(this, 1);
                // The popup is built right after the request; onGetData later attaches the product
                // adapter to its product_listview.
                PopWindow();
                break;
            case R.id.txt_add_city:
                Log.e(TAG, "onClick: 将选择的城市进行显示");
                // Confirm text inside the popup: closes it and rebuilds the city list from the
                // products checked so far.
                mPopupWindow.dismiss();
                Log.e(TAG, "onClick: 新的这个集合大小：" + define_modeArrayList.size());
                notifyDataSetChanged();
                break;
        }
    }

    //  构建订单的json数据
    public void httpPostJSON() {
        Log.e(TAG, "httpPostJSON:上传json数据 ");
        // Builds the order payload: model_one carries the guide type id, and model_two carries one
        // period with dates, day count, price and member count.
        Order_Create model_one = new Order_Create();
        Order_Create.OrderListBean model_two = new Order_Create.OrderListBean();
        ArrayList<Order_Create> order_list_one = new ArrayList<Order_Create>();
        ArrayList<Order_Create.OrderListBean> order_list_two = new ArrayList<Order_Create.OrderListBean>();
        model_one.setGuideTypeId(guidetypeid);
        // Dates get a fixed midnight time so the server receives full date-time strings in the
        // form yyyy-MM-dd 00:00:00.
        model_two.setBegindate(starTime + " 00:00:00");
        model_two.setEnddate(endTime + " 00:00:00");
        model_two.setPeriod(period);
        String daydescription = 5 + "";
        model_two.setDaydescription(daydescription);
        // Order money is the first guide-type entry's price, the same value held in total_price;
        // it is not multiplied by period.
        model_two.setOrdermoney(home_guide_type_list.getData().get(0).getPrice());
        model_two.setMembercount(membercount);

        model_one.setOrderList(order_list_two);
        order_list_one.add(model_one);
        order_list_two.add(model_two);
        // Only model_one's JSON is kept in mo_one for sending; mo_two is built just for the log
        // line.
        mo_one = gson.toJson(model_one);
        String mo_two = gson.toJson(model_two);
        Log.e(TAG, "httpPostJSON: " + mo_one + "json数据：" + mo_two);
    }

    /**
     * Order JSON shared between httpPostJSON on the UI thread and networkTask on the worker
     * thread; it is null until the start button has been pressed.
     */
    String mo_one;
    /**
     * Posts mo_one as the orderProcess form field and hands the outcome to handler in a Bundle
     * with success, fail and IsSuccess keys.
     */
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            // 进行联网操作
            String url = IBaseModel.SERVER_ADDRESS + "/m/order/create";
            OkHttpClient okHttpClient = new OkHttpClient();
            FormBody.Builder formBody = new FormBody.Builder();
            formBody.add("orderProcess", mo_one);
            RequestBody requestBody = formBody.build();
            // The token is joined into the cookie text by string concatenation, so a null token is
            // sent as the text null.
            Request request = new Request.Builder().url(url).addHeader("cookie", "MVCSESSIONSID=" + token).post(requestBody).build();
            String success_result = null;
            String fail_result = null;
            Boolean IsSuccess = false;
            try {
                // execute() blocks until the reply arrives; an IOException leaves IsSuccess false
                // and stores its message in fail_result.
                Response response = okHttpClient.newCall(request).execute();
                success_result = response.body().string();
                IsSuccess = response.isSuccessful();
            } catch (IOException e) {
                e.printStackTrace();
                fail_result = e.getLocalizedMessage();
                Log.e(TAG, "httpPostJSON: 2222222222222222" + e.getLocalizedMessage());
            }

            // Sending the Message to handler is the step that moves the outcome back to the UI
            // thread.
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("success", success_result);
            data.putString("fail", fail_result);
            data.putBoolean("IsSuccess", IsSuccess);
            msg.setData(data);
            handler.sendMessage(msg);
        }
    };

    public void InitView() {
        Intent intent = getIntent();
        // All trip values come from the launching Intent; missing string extras are null, and a
        // missing member count defaults to 0.
        starTime = intent.getStringExtra("starTime");
        endTime = intent.getStringExtra("endTime");
        start_Hour = intent.getStringExtra("Start_Hour");
        end_Hour = intent.getStringExtra("End_Hour");
        startAddress = intent.getStringExtra("startAddress");
        endAddress = intent.getStringExtra("endAddress");
        guidetypeid = intent.getStringExtra("guidetypeid");
        membercount = intent.getIntExtra("membercount", 0);
        home_guide_type_list = (Home_Guide_Type_List) intent.getSerializableExtra("model");
        // The Intent must carry a model with at least one data entry, since the first entry is
        // read without a check.
        total_price = home_guide_type_list.getData().get(0).getPrice();
        Log.e(TAG, "InitView: 这个好像是空的：" + home_guide_type_list + "guidetypeid:" + guidetypeid);
        Str_start_Time = starTime;
        Str_end_Time = endTime;
        Log.e(TAG, "onCreate:拼接的起始时间：" + Str_start_Time + "结束时间：" + Str_end_Time + "hour1：" + start_Hour + "hour2:" + end_Hour);
        //实例化
        img_back = ((ImageView) findViewById(R.id.img_back));
        btn_start_custom = ((Button) findViewById(R.id.btn_start_custom));
        txt_start_time = ((TextView) findViewById(R.id.txt_start_time));
        txt_end_time = ((TextView) findViewById(R.id.txt_end_time));
        img_add_city = ((ImageView) findViewById(R.id.img_add_city));
        appoint_listview = (ListView) findViewById(R.id.appoint_listview);
        img_add_city.setOnClickListener(this);

        txt_day = ((TextView) findViewById(R.id.txt_day));
        img_back.setOnClickListener(this);
        btn_start_custom.setOnClickListener(this);
        txt_start_time.setText(starTime);
        txt_end_time.setText(endTime);
        //计算起始和结束天数
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 出发时间
        Date date_start = null;
        // 返回时间
        Date date_end = null;
        // The day count is computed only when both dates are present; otherwise period stays 0 and
        // the date fields show fixed text instead.
        if (starTime != null && endTime != null) {
            try {
                date_start = sdf.parse(starTime);
                date_end = sdf.parse(endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Example: if getGapCount returns 4 for the two parsed dates, txt_day shows 4 and the
            // order is sent with period 4.
            period = StringUtil.getGapCount(date_start, date_end);
            Log.e(TAG, "InitView: " + period);
            txt_day.setText(period + "");
        } else {
            txt_start_time.setText("2013-02-03");
            txt_end_time.setText("2013-09-03");
        }

        appoint_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e(TAG, "onItemClick: 点击了");
                // Keeps a reference to the tapped list element, so the time chosen in
                // SelectTimeActivity is written back into that same row.
                define_mode = define_modeArrayList.get(position);
                // The whole trip's dates are passed along, and request code 0 is the one
                // onActivityResult checks for.
                Intent intent1 = new Intent(HomeGuideAppointActivity.this, SelectTimeActivity.class);
                intent1.putExtra("starttime", starTime);
                intent1.putExtra("endtime", endTime);
//获取选择到的起始时间和结束时间
                startActivityForResult(intent1, 0);
            }
        });
        appoint_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // A long press removes the row and refreshes the current adapter; returning false
                // leaves the event unconsumed.
                define_modeArrayList.remove(position);
                addCityAdapter.notifyDataSetChanged();
                return false;
            }
        });
    }

    // 接收选择的起始和结束时间
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 0 with RESULT_OK are handled, so a cancelled time picker
        // changes nothing.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            //获取选择器的返回值
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                starttime = bundle.getString("starttime");

            }
            endtime = bundle.getString("endtime");
            Log.e(TAG, "onActivityResult:开始时间 " + starttime + "结束时间：" + endtime);
            // addData writes the dates and totals into define_mode, then the list is rebuilt so
            // the row shows them.
            addData();
            notifyDataSetChanged();
        }
    }

    /**
     * Each call replaces the list's adapter with a new ShowAddCityAdapter over
     * define_modeArrayList and stores it in addCityAdapter, which the long-press handler relies
     * on.
     */
    public void notifyDataSetChanged() {

        Log.e(TAG, "notifyDataSetChanged:刷新集合： " + define_modeArrayList.size());
        for (int i = 0; i < define_modeArrayList.size(); i++) {
            Log.e(TAG, "notifyDataSetChanged: " + define_modeArrayList.get(i).getAddress());
        }
        addCityAdapter = new ShowAddCityAdapter(this, define_modeArrayList);
        appoint_listview.setAdapter(addCityAdapter);
    }

    /**
     * Writes the latest picked dates, day count and price into define_mode, the row chosen in the
     * item-click handler.
     */
    public void addData() {
        // Each date is set only when the picker returned it, so a missing value leaves the row's
        // earlier date in place.
        if (starttime != null) {
            // define_mode is the city of the row that was tapped.
            define_mode.setBegindate(starttime);
        }
        if (endtime != null) {
            define_mode.setEnddate(endtime);
        }
        //计算起始和结束天数
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 出发时间
        Date date_start = null;
        // 返回时间
        Date date_end = null;
        if (starttime != null && endtime != null) {
            try {
                date_start = sdf.parse(starttime);
                date_end = sdf.parse(endtime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Example: if getGapCount returns 3 and total_price is 200, the row gets total_day 3
            // and total_price 600.
            total_day = StringUtil.getGapCount(date_start, date_end);
            Log.e(TAG, "InitView: " + total_day);
        }
        // These setters run even when a date is missing, reusing the total_day left from an
        // earlier result.
        define_mode.setTotal_day(total_day);
        define_mode.setTotal_price(total_day * total_price);

        Log.e(TAG, "notifyDataSetChanged: 自定义的集合的大小" + define_modeArrayList.size());
    }

    // PopWindow
    public void PopWindow() {
//        获取自定义布局文件product_list.xml的视图
        mPopView = LayoutInflater.from(this).inflate(
                R.layout.product_list, null);
        // A new popup view and product list are inflated on every open, so onGetData binds its
        // adapter to the latest product_listview.
        product_listview = (ListView) mPopView.findViewById(R.id.product_listview);
        product_listview = (ListView) mPopView.findViewById(R.id.product_listview);
        txt_add_city = (TextView) mPopView.findViewById(R.id.txt_add_city);
        // The popup's add-city text routes through onClick, which closes the popup and shows the
        // chosen cities.
        txt_add_city.setOnClickListener(this);
        Log.e(TAG, "PopWindow: " + home_product_lists.size());
// 创建PopupWindow对象，指定宽度和高度
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // The popup fills the screen, is focusable, closes on an outside touch and has a light
        // gray background.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E9E9E9")));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        // Shows the popup, or closes it if this instance is already showing.
        IsShowing();

    }

    /**
     * 功  能 ：判断当前的PopupWindow是否显示
     */
    private void IsShowing() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAtLocation(mPopView, Gravity.CENTER, 0, 0);

        }
    }

    /**
     * IOrderView callbacks with no action here: tips and loading-dialog requests from the
     * presenter are ignored.
     */
    @Override
    public void showTip(String msg) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void closeLoadingDialog() {

    }

    /**
     * Receives presenter results by type; only type 1, the product list, is handled, and other
     * types are only logged.
     */
    @Override
    public void onGetData(String result, int type) {
        Log.e(TAG, "onGetData: 类型：" + type + "获取的数据是：" + result.toString());
        switch (type) {
            case 1:
                // Gson maps the raw result onto Home_Product_List; an unsuccessful flag shows a
                // failure toast instead.
                home_product_list = gson.fromJson(result.toString(), Home_Product_List.class);
                Log.e(TAG, "onGetData: " + home_product_list.isSuccess());
                if (home_product_list.isSuccess()) {
                    Log.e(TAG, "onGetData:地址 " + home_product_list.getData() + "产品名称");
                    // Appends to the list cleared in onClick before the fetch, then binds a new
                    // adapter to the popup's list.
                    home_product_lists.addAll(home_product_list.getData());
                    Log.e(TAG, "onGetData: 集合大小：" + home_product_lists.size());
                    adapter = new HomeProductListAdapter(this, home_product_lists);
                    product_listview.setAdapter(adapter);
                    //设置子条目的监听
                    product_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Each tap flips the row's checkbox through its ViewHolder and records
                            // the new state by position in the adapter's selection map.
                            HomeProductListAdapter.ViewHolder holder = (HomeProductListAdapter.ViewHolder) view.getTag();
                            holder.cb.toggle();
                            Log.e(TAG, "onItemClick: 保存的下标：" + position + "设置：" + holder.cb.isChecked());
                            HomeProductListAdapter.getIsSelected().put(position, holder.cb.isChecked());
                            IsSelected = HomeProductListAdapter.getIsSelected().get(position);
                            Log.e(TAG, "onItemClick: 下标：" + position + "是否选中：" + IsSelected);
                            //进行集合的初始化，当下标选中时进行添加
                            if (IsSelected) {
                                // Checking adds a new Define_Mode that holds only the product's
                                // address; dates and totals are filled in later by addData.
                                define_mode = new Define_Mode();
                                Log.e(TAG, "onItemClick: 选中的下标i：" + position);
                                home_product_list_data = new Home_Product_List.DataBean();
                                define_mode.setAddress(home_product_lists.get(position).getAddress());
                                Log.e(TAG, "onItemClick: " + home_product_lists.get(position).getAddress());
                                // Checking a box adds an entry; unchecking it takes the city out again.
                                define_modeArrayList.add(define_mode);
                            } else {
                                // Unchecking removes every entry with the same address. The loop
                                // walks backward so that removals do not shift entries not yet
                                // visited, and TextUtils.equals also treats two null addresses as
                                // equal.
                                for (int k = define_modeArrayList.size() - 1; k >= 0; k--) {
                                    if (TextUtils.equals(define_modeArrayList.get(k).getAddress(), home_product_lists.get(position).getAddress())) {
                                        define_modeArrayList.remove(k);
                                    }
                                }
                            }
                        }
                    });
                } else Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Load failures reported by the presenter are not shown to the user.
     */
    @Override
    public void loadFailure(String errorMsg) {

    }

    /**
     * Listener methods required by the alert view interfaces; both do nothing here.
     */
    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public void onItemClick(Object o, int position) {

    }
}
