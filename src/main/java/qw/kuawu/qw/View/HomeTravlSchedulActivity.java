/*
 * Lets a logged-in user lay out a guided trip day by day, give each day a city, see the running
 * price and submit the result as an order. Intent extras supply the date range, addresses, member
 * count and guide type, and onCreate turns them into one Home_Travl_Shedul per day, shown through
 * Home_Travl_Schedul_Adapter. Row clicks come back through clickListener and open a city popup,
 * and a pick rewrites the matching row and reprices the trip. Ordering first needs the real-name
 * flag isCheck, set by the person-info lookup. The order step then sorts and filters the days,
 * groups them by city and adjacent date, serializes the groups and posts them on a worker thread,
 * whose reply reaches handler on the main thread.
 */
package qw.kuawu.qw.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zhy.http.okhttp.utils.HttpUtil;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import qw.kuawu.qw.Presenter.order.OrderDaoPresenter;
import qw.kuawu.qw.Presenter.user.UserTouristDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.StringUtil;
import qw.kuawu.qw.View.mine.MeRealNameActivity;
import qw.kuawu.qw.View.order.IOrderView;
import qw.kuawu.qw.View.user.IUserTouristDaoView;
import qw.kuawu.qw.adapter.Home_Travl_Schedul_Adapter;
import qw.kuawu.qw.adapter.ImmigrationAdapter;
import qw.kuawu.qw.bean.home.Home_City_List;
import qw.kuawu.qw.bean.home.Home_Guide_Type_List;
import qw.kuawu.qw.bean.home.Home_Product_List;
import qw.kuawu.qw.bean.home.Home_Travl_Shedul;
import qw.kuawu.qw.bean.order.Order_Create;
import qw.kuawu.qw.bean.user.PersonInfo;
import qw.kuawu.qw.model.base.IBaseModel;

public class HomeTravlSchedulActivity extends Activity implements View.OnClickListener, IUserTouristDaoView, IOrderView, Home_Travl_Schedul_Adapter.MyClickListener {
    private static final String TAG = "HomeTravlSchedulActivit";
    /**
     * Write cursor for display. It starts at -1 and is pre-incremented, so the first date lands in
     * time[0]. As a field it is never reset, so display fills time from index 0 only on its first
     * call.
     */
    int position = -1;
    String daydescription;
    /**
     * Default period copied into every day entry; httpPostJSON joins the first and last entries'
     * periods into the day description.
     */
    int period = 1;
    /**
     * Default guide type, replaced by the intent extra in InitView and sent with the order in
     * Create_Order.
     */
    String guidetypeid = "1";
    int memercount;
    /**
     * Group size read from the intent; it multiplies the day price when httpPostJSON computes the
     * order money.
     */
    int membercount = 1;
    /**
     * Sum of the priced days that have a city, recomputed from zero by CaculatePrice and shown in
     * txt_total_price.
     */
    int Total_Price = 0;
    public static Boolean IsSelected;
    private PopupWindow mPopupWindow;
    private View mPopView;
    int layoutID;
    Boolean IsStop = false;
    /**
     * Number of schedule days, set in display from StringUtil.getGapCount; it sizes the time array
     * and bounds the loop in onCreate.
     */
    int total_day;
    /**
     * Per-day guide price from the intent's guide type; only middle days carry it, while the first
     * and last days are priced 0.
     */
    int price;
    /**
     * City names from the city-list request (onGetData type 1), offered by the popup for middle
     * days; it is appended to and not cleared.
     */
    List<String> home_city_lists;
    Gson gson;
    /**
     * Rows behind the adapter, one per day; Type_Id holds the day's index so notifyDataSetChanged
     * can find the row that was clicked.
     */
    ArrayList<Home_Travl_Shedul> home_travl_shedulArrayList;
    /**
     * Scratch copy used only by CaculatePrice, so pricing can sort and drop rows without touching
     * the displayed list.
     */
    ArrayList<Home_Travl_Shedul> home_temp_travl_shedulArrayList;
    Home_Travl_Shedul home_travl_shedul;
    Home_Travl_Shedul travl_shedul = new Home_Travl_Shedul();
    String country;
    String City_name;
    String cityname;
    Home_Travl_Schedul_Adapter home_travl_schedul_adapter;
    ArrayAdapter<String> myAdapterInstance;//弹窗列表的适配器
    Dialog alertDialog;
    PersonInfo personinfo;
    PersonInfo.DataBean personinfoData;
    String MyInfo;

    /**
     * Row index read from the clicked view's tag in clickListener; notifyDataSetChanged compares
     * it with Type_Id and with the first and last positions.
     */
    int select_position;

    ArrayList<Home_Product_List.DataBean> new_list;
    /**
     * One OrderListBean per city/date group, filled by httpPostJSON during getArray and wrapped
     * into the order in Create_Order.
     */
    List<Order_Create.OrderListBean> new_lists;
    Order_Create.OrderListBean model_two;
    Order_Create model_one;
    ArrayList<Order_Create.OrderListBean> order_list_two;
    ArrayList<Order_Create> order_list_one;
    OrderDaoPresenter orderDaoPresenter;
    SharedPreferences preferences;
    /**
     * Session token from the myinfo preferences. Null means not logged in, which blocks the popups
     * and the lookups; otherwise it is sent as the session cookie with the order.
     */
    String token;
    int Guide_Id;
    Home_Guide_Type_List.DataBean home_guide_type_list;
    Home_Product_List home_product_list;
    Home_Product_List.DataBean home_product_list_data;
    UserTouristDaoPresenter usertouristdaoPresenter;
    /**
     * Day strings in yyyy-MM-dd, filled by display; time[i] becomes entry i's date in onCreate.
     */
    String[] time;
    String end_Hour;

    public static String all_time;
    String starTime;
    String endTime;
    String start_Hour;
    String startAddress;
    String endAddress;
    TextView txt_start_custom;
    TextView txt_add_city;
    SharedPreferences.Editor editer;
    ImmigrationAdapter immigrationAdapter;
    ArrayList<String> enter_shedulArrayList;
    ArrayList<String> exit_shedulArrayList;
    boolean isLogin;
    Home_Travl_Shedul shedul;
    Home_Travl_Shedul shedul2;
    TextView txt_start_time;
    TextView txt_end_time;
    TextView txt_day;
    TextView txt_total_price;
    ImageView img_back;
    ListView travl_schedul_list;
    ListView product_listview;
    /**
     * Order wrappers that Create_Order serializes as a JSON array into final_json.
     */
    List<Order_Create> total_list;
    /**
     * Accumulated by getArray for each item added to a city already in the map; the first item of
     * a city does not add to it.
     */
    int count_money = 0;
    /**
     * Cities chosen in the entry popup (first day, startcity) and the exit popup (last day,
     * endcity); either may be the 无需向导 option.
     */
    String endcity;
    String startcity;
    String mo_one;
    String Order_List;
    /**
     * Whole order as JSON array text; networkTask strips its first and last characters before
     * posting.
     */
    String final_json;
    String total_json;
    Boolean isCheck = false;//是否通过审核
    /**
     * Runs the city-list request off the main thread; the answer arrives in onGetData with type 1.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            orderDaoPresenter.AllCityList(HomeTravlSchedulActivity.this, 1);
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_travl_schedul_layout);
        // Created before any grouping so httpPostJSON can append to it.
        new_lists = new ArrayList<Order_Create.OrderListBean>();
        usertouristdaoPresenter = new UserTouristDaoPresenter(this);

        // InitView must run before the loop below, because it reads the intent and, through
        // display, sets total_day and fills time.
        InitView();
        layoutID = R.layout.simple_list_item;
        total_list = new ArrayList<>();
        home_city_lists = new ArrayList<>();
        enter_shedulArrayList = new ArrayList<>();
        exit_shedulArrayList = new ArrayList<>();
        gson = new Gson();
        home_travl_shedulArrayList = new ArrayList<>();
        home_temp_travl_shedulArrayList = new ArrayList<>();
        //按天生成行程，首尾两天不计价
        for (int i = 0; i < total_day; i++) {
            // Each day gets its own object, and Type_Id = i ties the row to the index that
            // clickListener later reads from the view tag.
            home_travl_shedul = new Home_Travl_Shedul();
            home_travl_shedul.setType_Id(i);
            home_travl_shedul.setTime(time[i]);
            home_travl_shedul.setMembercount(membercount);
            home_travl_shedul.setTotal_Price(Total_Price);
            home_travl_shedul.setDaydescription(daydescription);
            home_travl_shedul.setGuidetypeid(guidetypeid);
            home_travl_shedul.setCountry(country);
            home_travl_shedul.setPeriod(period);
            home_travl_shedul.setStartTime(starTime);
            home_travl_shedul.setEndTime(endTime);

            Log.e(TAG, "onCreate: 下标：" + i);

            // With total_day 4, entry 0 takes startAddress at price 0, entries 1 and 2 take 无 at
            // the guide price, and entry 3 takes endAddress at price 0. With total_day 1, only
            // this first branch runs.
            if (i == 0) {
                Log.e(TAG, "onCreate: startAddress" + startAddress);
                home_travl_shedul.setCity(startAddress);
                home_travl_shedul.setPrice(0);

            } else if (i == total_day - 1) {
                Log.e(TAG, "onCreate: endAddress" + endAddress);
                home_travl_shedul.setCity(endAddress);
                home_travl_shedul.setPrice(0);

            } else {
                home_travl_shedul.setCity("无");
                home_travl_shedul.setPrice(price);
                Log.e(TAG, "onCreate: 设置的：" + i);
            }
            home_travl_shedulArrayList.add(home_travl_shedul);
        }
        Log.e(TAG, "onCreate: 集合大小：" + home_travl_shedulArrayList.size());

        // The adapter gets this activity as its click listener, which routes row clicks to
        // clickListener.
        home_travl_schedul_adapter = new Home_Travl_Schedul_Adapter(home_travl_shedulArrayList, this, this);
        travl_schedul_list.setAdapter(home_travl_schedul_adapter);

        orderDaoPresenter = new OrderDaoPresenter(this);
        // Login state comes from the myinfo preferences; of these values only the token is used.
        preferences = getSharedPreferences("myinfo", MODE_PRIVATE);
        Log.e(TAG, "onActivityCreated: " + preferences);
        if (preferences != null) {
            token = preferences.getString("token", null);
            preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token是否存在：" + (token != null));

            if (token == null) {
                Toast.makeText(HomeTravlSchedulActivity.this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
            } else {
                // With a token, two lookups start: person info, answered with type 0 and leading
                // to isCheck, and the city list on a new thread, answered with type 1.
                usertouristdaoPresenter.UserQueryPersonInfo(this, 0, token);
                Thread thread = new Thread(runnable);
                thread.start();
            }
        }
    }


    /**
     * Builds and shows a full-screen popup of choices for one schedule row. Type 1 offers the
     * entry choices for the first day, type 2 the exit choices for the last day, and any other
     * type the fetched city list. clickListener calls it after setting select_position, and a pick
     * flows back through notifyDataSetChanged.
     */
    public void PopWindow(int type) {
        mPopView = LayoutInflater.from(this).inflate(R.layout.product_list, null);
        product_listview = (ListView) mPopView.findViewById(R.id.product_listview);

        txt_add_city = (TextView) mPopView.findViewById(R.id.txt_add_city);
        txt_add_city.setOnClickListener(this);

        Log.e(TAG, "PopWindow: " + home_city_lists.size());
        // Each popup starts without a middle-day city; its confirm button applies only a city
        // picked in it.
        cityname = null;


        // Width and height are both MATCH_PARENT, and the last argument makes the popup focusable.
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);//里面两个参数是设置宽高的！
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E9E9E9")));
        mPopupWindow.setFocusable(true);//为了获得焦点
        mPopupWindow.setOutsideTouchable(true);//可以在外面点击
        mPopupWindow.update();//刷新状态
        // The popup was just created and is not showing, so this call shows it; the adapter set
        // below fills its list.
        IsShowing();

        myAdapterInstance = new ArrayAdapter<String>(this, layoutID, home_city_lists);
        product_listview.setAdapter(myAdapterInstance);
        Log.e(TAG, "PopWindow: 集合：" + home_travl_shedulArrayList.size());

        /**
         * 入境单、离境单数据
         * */
        enter_shedulArrayList.clear();
        // Rebuilt on each opening, so each list always holds the 无需向导 option followed by the start
        // or end address.
        exit_shedulArrayList.clear();
        enter_shedulArrayList.add("无需向导");
        enter_shedulArrayList.add(startAddress);
        exit_shedulArrayList.add("无需向导");
        exit_shedulArrayList.add(endAddress);

        if (type == 1) {
            Log.e(TAG, "PopWindow: 类型1111111111" + enter_shedulArrayList.size());
            myAdapterInstance = new ArrayAdapter<String>(this, layoutID, enter_shedulArrayList);
            product_listview.setAdapter(myAdapterInstance);
        } else if (type == 2) {
            Log.e(TAG, "PopWindow: 类型222222222" + exit_shedulArrayList.size());
            myAdapterInstance = new ArrayAdapter<String>(this, layoutID, exit_shedulArrayList);
            product_listview.setAdapter(myAdapterInstance);
        } else {
            Log.e(TAG, "PopWindow: 其他" + home_travl_shedulArrayList.size());
            myAdapterInstance = new ArrayAdapter<String>(this, layoutID, home_city_lists);
            product_listview.setAdapter(myAdapterInstance);
        }
        product_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The middle-day city is read from home_city_lists; types 1 and 2 take the entry or
                // exit choice from their own lists below.
                if (type != 1 && type != 2) cityname = home_city_lists.get(i);
                Log.e(TAG, "onItemClick:城市名：" + cityname + "下标：" + i + "该赋值的那个下标：" + select_position);
                //关闭弹窗
                IsShowing();
                if (type == 1) {
                    startcity = enter_shedulArrayList.get(i);
                } else if (type == 2) {
                    endcity = exit_shedulArrayList.get(i);
                }
                // Writes the chosen city into the row at select_position and reprices the trip.
                notifyDataSetChanged();
            }
        });

    }


    /**
     * Toggles the popup: it dismisses it when visible and otherwise shows it centered over
     * mPopView. PopWindow relies on this both to open the popup and to close it after a pick.
     */
    private void IsShowing() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAtLocation(mPopView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Binds the views and reads the trip parameters from the launching intent. The "model" extra
     * must be present, because its price is read at once. getNextDay then moves endTime one day
     * later before display builds the day list, so the range given to display includes the
     * original end day.
     */
    public void InitView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        txt_start_custom = (TextView) findViewById(R.id.txt_start_custom);

        txt_total_price = (TextView) findViewById(R.id.txt_total_price);
        travl_schedul_list = (ListView) findViewById(R.id.travl_schedul_list);
        img_back.setOnClickListener(this);
        txt_start_custom.setOnClickListener(this);

        Intent intent = getIntent();
        home_guide_type_list = (Home_Guide_Type_List.DataBean) intent.getSerializableExtra("model");
        starTime = intent.getStringExtra("starTime");
        endTime = intent.getStringExtra("endTime");

        start_Hour = intent.getStringExtra("Start_Hour");
        end_Hour = intent.getStringExtra("End_Hour");

        startAddress = intent.getStringExtra("startAddress");
        endAddress = intent.getStringExtra("endAddress");

        // Defaults to 0 when the extra is missing, which makes every order money computed from it
        // 0.
        membercount = intent.getIntExtra("membercount", 0);
        country = intent.getStringExtra("country");
        guidetypeid = intent.getStringExtra("guidetypeid");
        Log.e(TAG, "InitView: guidetypeid" + guidetypeid + "Guide_Id:" + Guide_Id + "home_guide_type_list:" + home_guide_type_list);
        Log.e(TAG, "InitView: 开始时间：" + starTime + "结束时间：" + endTime + "开始地址：" + startAddress + "结束地址：" + endAddress + "开始小时：" + start_Hour + "结束小时：" + end_Hour);

        price = home_guide_type_list.getPrice();

        // Order matters here: display reads the endTime field that getNextDay has just replaced.
        getNextDay(endTime);
        display(starTime, endTime);

    }

    //按城市和相邻日期分组
    public void getArray(List<Home_Travl_Shedul> sortArray) {
        //分组规则：第一次是按城市分组--map1，

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The outer key is the city. Each value is a list of groups, and each group is a one-entry
        // map keyed "city=date of its first item" that holds the days in it.
        Map<String, List<Map<String, List<Home_Travl_Shedul>>>> files = new HashMap<String, List<Map<String, List<Home_Travl_Shedul>>>>();
        for (int i = 0; i < sortArray.size(); i++) {
            Home_Travl_Shedul home_travl = sortArray.get(i);
            /**
             * 遍历数组，判断是否在files有相同的键
             *最外层map键一城市命名
             * 有无相同的键
             *   有
             *      将这两个时间进行相差比较，不超过一天则为同一日期，
             *           1：相同则将该集合添加进去，即组合数据（先将这个日期的集合提出，然后添加）
             *           2：不相同则新增一个Key和这个日期的集合
             *   无
             *     增加一个新的Key和Value
             * */

            //任何时候都是判断键值对是否存在，而不是判断键名的集合
            if (files.containsKey(home_travl.getCity())) {
                //取出所有相同键的数据去遍历集合
                List<Map<String, List<Home_Travl_Shedul>>> beans = files.get(home_travl.getCity());
                //定义一个标签判断是否有相同时间的数据
                boolean isSameDate = false;//默认没有
                for (int j = 0; j < beans.size(); j++) {
                    for (Map.Entry<String, List<Home_Travl_Shedul>> entry : beans.get(j).entrySet()) {
                        //检测日期是否相同
                        List<Home_Travl_Shedul> travels = entry.getValue();
                        boolean flag = false;
                        for (int k = 0; k < travels.size(); k++) {
                            try {
                                // Dates are whole days, so days is 0 for the same date and 1 for
                                // neighbours. For example, city A on days 3 and 4 shares a group,
                                // while A on day 7 is 3 or 4 days away and starts a new group.
                                int days = differentDaysByMillisecond(sdf.parse(home_travl.getTime()), sdf.parse(travels.get(k).getTime()));
                                if (days <= 1) {
                                    System.out.println("日期相隔小雨一天");
                                    flag = true;
                                    isSameDate = true;
                                } else {
                                    System.out.println("日期相隔大于一天");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }

                        if (flag) {
                            //相隔不超过一天，加入同一城市同一时段的集合
                            files.get(home_travl.getCity())//取出城市这个健
                                    .get(j)//取出相同城市的集合
                                    .get(entry.getKey())//取出同一个城市同一天的集合
                                    .add(home_travl);
                            this.travl_shedul = home_travl;
                            count_money += home_travl.getPrice();
                            Log.e(TAG, "getArray: 222222222222222222" + count_money);
                        }

                        System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                    }
                }
                if (!isSameDate) {

                    //无相同日期的数据，创建一个集合，增加一个日期键 + 时间
                    List<Home_Travl_Shedul> list = new ArrayList<>();
                    Map<String, List<Home_Travl_Shedul>> maps = new HashMap<>();
                    list.add(home_travl);
                    maps.put(home_travl.getCity() + "=" + home_travl.getTime(), list);
                    this.travl_shedul = home_travl;
                    count_money += home_travl.getPrice();
                    Log.e(TAG, "getArray:111111111111111111111111 " + count_money);
                    //将这个集合添加到对应城市的泛型中
                    files.get(home_travl.getCity()).add(maps);
                }

            } else {
                //如果键不存在，则说明没有相同城市，直接以城市名为键，新增一个集合
                List<Home_Travl_Shedul> list = new ArrayList<>();
                Map<String, List<Home_Travl_Shedul>> maps = new HashMap<>();
                List<Map<String, List<Home_Travl_Shedul>>> list_map = new ArrayList<>();

                list.add(home_travl);
                maps.put(home_travl.getCity() + "=" + home_travl.getTime(), list);
                list_map.add(maps);
                files.put(home_travl.getCity(), list_map);
            }
            System.out.println("map集合: " + files.size() + "集合：" + files.get(home_travl.getCity()).toString());
        }
        System.out.println("map总集合: " + files.size());
        // Every group becomes one OrderListBean through httpPostJSON, so new_lists gets one entry
        // per city/date group, appended in HashMap iteration order.
        for (Map.Entry<String, List<Map<String, List<Home_Travl_Shedul>>>> entry : files.entrySet()) {
            for (int i = 0; i < entry.getValue().size(); i++) {
                for (Map.Entry<String, List<Home_Travl_Shedul>> entry1 : entry.getValue().get(i).entrySet()) {
                    List<Home_Travl_Shedul> travel_item = entry1.getValue();
                    Log.e(TAG, "getArray: 集合大小：" + travel_item.size());
                    httpPostJSON(travel_item);
                }
            }
        }
    }

    /**
     * Turns one city/date group into an OrderListBean, appends it to new_lists and refreshes
     * total_json. The group should be in date order, as ArrangementList leaves it, because its
     * first and last items give the begin and end dates.
     */
    public void httpPostJSON(List<Home_Travl_Shedul> list) {
        Log.e(TAG, "httpPostJSON: 11111111111111111111");
        Order_Create.OrderListBean order_create_list = null;
        for (int i = 0; i < list.size(); i++) {

            Log.e(TAG, "httpPostJSON: 时间：" + list.get(i).getTime());
            // A new bean is built on every pass but only the last one is appended. City, country,
            // money and member count therefore come from the group's last item, while the dates
            // span the whole group.
            order_create_list = new Order_Create.OrderListBean();
            Log.e(TAG, "httpPostJSON: " + list.get(i).getCity());
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            int day = 0;
            try {
                Date start = formatter.parse("" + list.get(0).getTime());
                Date end = formatter.parse("" + list.get(list.size() - 1).getTime());
                // A parse failure is swallowed and leaves day at 0, which gives a period of 1.
                day = StringUtil.getGapCount(start, end);
            } catch (Exception e) {

            }

            Log.e(TAG, "httpPostJSON: 天数：" + day);
            order_create_list.setPeriod(day + 1);
            order_create_list.setBegindate(list.get(0).getTime() + " 00:00:00");
            order_create_list.setEnddate(list.get(list.size() - 1).getTime() + " 00:00:00");
            order_create_list.setCityname(list.get(i).getCity());
            order_create_list.setCountry(list.get(i).getCountry());
            List<Integer> list_coupon = new ArrayList<Integer>();
            list_coupon.add(2);
            order_create_list.setCoupons(list_coupon);
            order_create_list.setDaydescription(list.get(0).getPeriod() + "," + list.get(list.size() - 1).getPeriod());
            // Money uses this activity's membercount, while the member-count field takes the
            // item's own value.
            order_create_list.setOrdermoney(list.get(i).getPrice() * membercount);
            order_create_list.setMembercount(list.get(i).getMembercount());

        }

        new_lists.add(order_create_list);
        total_json = gson.toJson(new_lists);
        Log.e(TAG, "httpPostJSON: 得到的json:" + total_json);

    }

    //计算价格
    public void CaculatePrice() {
        // Orders days by their parsed yyyy-MM-dd date, earliest first.
        Comparator<Home_Travl_Shedul> cmp =
                new Comparator<Home_Travl_Shedul>() {
                    @Override
                    public int compare(Home_Travl_Shedul dataBean1,
                                       Home_Travl_Shedul dataBean2) {
                        Log.e(TAG, "compare: 111111111" + dataBean1.getTime() + "222222222:" + dataBean2.getTime());
                        String time_one = dataBean1.getTime();
                        String time_two = dataBean2.getTime();
                        Date date1 = stringToDate(time_one);
                        Date date2 = stringToDate(time_two);
                        return date1.before(date2) ? - 1 : 1;
                    }


                };
        // Works on a copy, so the rows on screen keep their order and their unpriced days.
        home_temp_travl_shedulArrayList.clear();
        home_temp_travl_shedulArrayList.addAll(home_travl_shedulArrayList);
        Log.e(TAG, "CaculatePrice: 新的集合：" + home_temp_travl_shedulArrayList.size());
        for (int i=0; i<home_temp_travl_shedulArrayList.size();i++){
            Log.e(TAG, "notifyDataSetChanged: 城市：" + home_temp_travl_shedulArrayList.get(i).getCity() + "价格：" + home_temp_travl_shedulArrayList.get(i).getPrice());
        }
        Collections.sort(home_temp_travl_shedulArrayList, cmp);
        int sListLen = home_temp_travl_shedulArrayList.size();
        Log.e(TAG, "CaculatePrice: 整个集合" + sListLen);
        Iterator<Home_Travl_Shedul> sListIterator = home_temp_travl_shedulArrayList.iterator();

        while (sListIterator.hasNext()) {
            Home_Travl_Shedul home_travl = sListIterator.next();
            Log.e(TAG, "CaculatePrice: 价格："+home_travl.getPrice()+"城市："+home_travl.getCity());
            // 去掉不计价或未选城市的行程
            if (home_travl.getPrice() ==0||home_travl.getCity().equals("无")) {
                // Removal must go through the iterator; calling remove on the list inside this
                // loop would throw ConcurrentModificationException.
                sListIterator.remove();
            }
        }


        // Recomputed from zero on each call. For example, a guide price of 300 with two middle
        // days given cities gives 600; the first and last days add nothing because their price is
        // 0.
        Total_Price = 0;
        for (int i = 0; i < home_temp_travl_shedulArrayList.size(); i++) {
            Total_Price = Total_Price + home_temp_travl_shedulArrayList.get(i).getPrice();
            Log.e(TAG, "notifyDataSetChanged: 总价格:" + Total_Price);
            // The label is set inside the loop, so when no day remains it is not updated and keeps
            // its earlier text.
            txt_total_price.setText(Total_Price + "");
        }
        int new_size = home_temp_travl_shedulArrayList.size();
        Log.e(TAG, "CaculatePrice: 移除之后的集合：" + new_size);
    }

    //安排列表
    public void ArrangementList() {
        // Applies the same date order and filter as CaculatePrice, but to
        // home_travl_shedulArrayList itself, which is also the adapter's list, so the list on
        // screen is refreshed. Afterwards only priced middle days with a chosen city remain, and
        // those are what Create_Order groups.
        Comparator<Home_Travl_Shedul> cmp =
                new Comparator<Home_Travl_Shedul>() {
                    @Override
                    public int compare(Home_Travl_Shedul dataBean1,
                                       Home_Travl_Shedul dataBean2) {
                        Log.e(TAG, "compare: 111111111" + dataBean1.getTime() + "222222222:" + dataBean2.getTime());
                        String time_one = dataBean1.getTime();
                        String time_two = dataBean2.getTime();
                        Date date1 = stringToDate(time_one);
                        Date date2 = stringToDate(time_two);
                        return date1.before(date2) ? - 1 : 1;
                    }

                };
        Log.e(TAG, "CaculatePrice: 新的集合：" + home_travl_shedulArrayList.size());
        for (int i=0; i<home_travl_shedulArrayList.size();i++){
            Log.e(TAG, "notifyDataSetChanged: 城市：" + home_travl_shedulArrayList.get(i).getCity() + "价格：" + home_travl_shedulArrayList.get(i).getPrice());
        }
        Collections.sort(home_travl_shedulArrayList, cmp);
        int sListLen = home_travl_shedulArrayList.size();
        Log.e(TAG, "CaculatePrice: 整个集合" + sListLen);
        Iterator<Home_Travl_Shedul> sListIterator = home_travl_shedulArrayList.iterator();

        while (sListIterator.hasNext()) {
            Home_Travl_Shedul home_travl = sListIterator.next();
            Log.e(TAG, "CaculatePrice: 价格："+home_travl.getPrice()+"城市："+home_travl.getCity());
            // 去掉不计价或未选城市的行程
            if (home_travl.getPrice() ==0||home_travl.getCity().equals("无")) {
                sListIterator.remove();
            }
        }
        home_travl_schedul_adapter.notifyDataSetChanged();
    }

    //创建订单
    public void Create_Order() {
        // A new try starts from empty lists.
        new_lists.clear();
        total_list.clear();
        // Fills new_lists with one bean per group before the list is attached to the order below.
        getArray(home_travl_shedulArrayList);
        Order_Create order_create = new Order_Create();
        order_create.setOrderList(new_lists);
        order_create.setGuideTypeId(guidetypeid);
        total_list.add(order_create);
        // Serialized as a JSON array; networkTask drops its first and last characters, which for a
        // single order leaves the bare object.
        final_json = gson.toJson(total_list);
        Log.e(TAG, "httpPostJSON: 最后的json:" + final_json);
        // The upload runs on a new thread because OkHttp's execute blocks and Android forbids
        // network calls on the main thread; the result returns through handler.
        new Thread(networkTask).start();

    }

    //string型转换为date型
    public Date stringToDate(String dateString) {
        // Given a ParsePosition, parse returns null instead of throwing when the text does not
        // match yyyy-MM-dd.
        ParsePosition position = new ParsePosition(0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.parse(dateString, position);
    }

    //获取指定日期的下一天，并赋给endTime
    public String getNextDay(String specialDate) {

        Date utilDate = null;
        try {
            utilDate = new SimpleDateFormat("yyyy-MM-dd").parse(specialDate);
        } catch (ParseException e) {

            e.printStackTrace();
        }
        Calendar cl = Calendar.getInstance();
        cl.setTime(utilDate);
        int day = cl.get(Calendar.DAY_OF_MONTH);
        System.out.println("getNextDay:" + day);
        // Calendar is lenient by default, so day + 1 past the month's end rolls into the next
        // month; for example, the 31st becomes the 1st.
        cl.set(Calendar.DAY_OF_MONTH, day + 1);
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String nextDay = format.format(cl.getTime());
        Log.e(TAG, "getNextDay: " + nextDay);
        // Side effect: the endTime field itself is replaced, not only the returned value.
        endTime = nextDay;
        return nextDay;
    }

//    获取日期

    public void display(String dateFirst, String dateSecond) {
        Date date_start = null;
        Date date_end = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        if (starTime != null && endTime != null) {
            try {
                date_start = sdf.parse(starTime);
                date_end = sdf.parse(endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // total_day comes from StringUtil.getGapCount and must be at least the number of dates
            // the loop below writes; otherwise time[position] goes out of bounds and the catch
            // only prints the error.
            total_day = StringUtil.getGapCount(date_start, date_end);
            Log.e(TAG, "InitView: " + total_day);
        } else {
            txt_start_time.setText("2013-02-03");
            txt_end_time.setText("2013-09-03");
        }

        time = new String[total_day];
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dateOne = dateFormat.parse(dateFirst);
            Date dateTwo = dateFormat.parse(dateSecond);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateOne);

            // The end date is exclusive: with dateFirst on day 1 and dateSecond on day 4, the loop
            // writes days 1, 2 and 3 into time[0] to time[2].
            while (calendar.getTime().before(dateTwo)) {
                position++;
                System.out.println(dateFormat.format(calendar.getTime()));
                // all_time is static, so it holds the last date written by any instance.
                all_time = dateFormat.format(calendar.getTime());
                Log.e(TAG, "display: " + dateFormat.format(calendar.getTime()));
                calendar.add(Calendar.DATE, 1);
                time[position] = all_time;
                Log.e(TAG, "display: 赋值的这个时间：" + time[position]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the popup choice to the row whose Type_Id equals select_position, then redraws and
     * reprices. The first row takes startcity and the last row takes endcity, both at price 0. Any
     * other row takes cityname with the guide price, member count and day description. The adapter
     * rebuild and CaculatePrice run on every pass of the loop, not once.
     */
    public void notifyDataSetChanged() {
        Log.e(TAG, "notifyDataSetChanged:刷新集合： " + home_travl_shedulArrayList.size());
        for (int i = 0; i < home_travl_shedulArrayList.size(); i++) {
            Log.e(TAG, "notifyDataSetChanged: " + home_travl_shedulArrayList.get(i).getCity());
            Log.e(TAG, "notifyDataSetChanged: getType_Id:" + home_travl_shedulArrayList.get(i).getType_Id() + "select_position:" + select_position);
            if (home_travl_shedulArrayList.get(i).getType_Id() == select_position) {
                if (select_position == 0) {
                    Log.e(TAG, "notifyDataSetChanged: 首");
                    home_travl_shedulArrayList.get(i).setPrice(0);
                    home_travl_shedulArrayList.get(i).setCity(startcity);
                } else if (select_position == home_travl_shedulArrayList.size() - 1) {
                    Log.e(TAG, "notifyDataSetChanged: 尾部");
                    home_travl_shedulArrayList.get(i).setPrice(0);
                    home_travl_shedulArrayList.get(i).setCity(endcity);
                } else {
                    home_travl_shedulArrayList.get(i).setCity(cityname);
                    home_travl_shedulArrayList.get(i).setType_Id(select_position);
                    home_travl_shedulArrayList.get(i).setPrice(price);
                    home_travl_shedulArrayList.get(i).setMembercount(membercount);
                    home_travl_shedulArrayList.get(i).setDaydescription(daydescription);
                }
            }
            home_travl_schedul_adapter = new Home_Travl_Schedul_Adapter(home_travl_shedulArrayList, this, this);
            travl_schedul_list.setAdapter(home_travl_schedul_adapter);
            CaculatePrice();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_start_custom:
                Log.e(TAG, "onClick: 是否审核：" + isCheck);
                if (isCheck == false) {

                    alertDialog = new AlertDialog.Builder(HomeTravlSchedulActivity.this)
                            .setMessage("请实名认证后进行下单操作")
                            .setIcon(R.mipmap.ic_launcher)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                    Intent intent = new Intent(HomeTravlSchedulActivity.this, MeRealNameActivity.class);
                                    startActivity(intent);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    alertDialog.dismiss();
                                }
                            }).create();
                    alertDialog.show();
                } else {
                    ArrangementList();
                    Create_Order();
                }
                break;
            case R.id.txt_add_city:
                Log.e(TAG, "onClick: 将选择的城市进行显示");

                // Confirms the popup: it closes it and writes the pending choice into the list.
                mPopupWindow.dismiss();
                Log.e(TAG, "onClick: 新的这个集合大小：" + home_travl_shedulArrayList.size());
                if (cityname != null) notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void onGetData(String result, int type) {

        Log.e(TAG, "onGetData: 类型：" + type + "获取的数据是：" + result.toString());
        switch (type) {
            case 0:
                Log.e(TAG, "onGetData: 个人信息查询：" + result.toString());
                MyInfo = result.toString();
                if (HttpUtil.isNetworkAvailable(HomeTravlSchedulActivity.this)) {
                    Log.e(TAG, "onGetData: 有网络");
                    Thread sight = new Thread(Person_List);
                    sight.start();
                } else {
                    Toast.makeText(HomeTravlSchedulActivity.this, "当前网络不能用", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                Home_City_List home_city_list = gson.fromJson(result.toString(), Home_City_List.class);
                if (home_city_list.isSuccess()) {
                    home_city_lists.addAll(home_city_list.getData());
                    Log.e(TAG, "onGetData: 集合大小：" + home_city_lists.size());
                } else {
                    Toast.makeText(HomeTravlSchedulActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                }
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

    @Override
    public void clickListener(View v, int type) {
        select_position = (Integer) v.getTag();
        Log.e(TAG, "clickListener: 选择城市的那个下标：" + select_position);
        Log.e(TAG, "clickListener: 那个类型： " + type);
        switch (type) {
            case 0:
                if (select_position == 0) {
                    if (token != null) {
                        PopWindow(1);
                    } else {
                        Toast.makeText(HomeTravlSchedulActivity.this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
                    }
                } else if (select_position == (home_travl_shedulArrayList.size() - 1)) {
                    if (token != null) {
                        PopWindow(2);
                    } else {
                        Toast.makeText(HomeTravlSchedulActivity.this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (token != null) {
                        PopWindow(3);
                    } else {
                        Toast.makeText(HomeTravlSchedulActivity.this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Created on the main thread, so the order result posted by networkTask is handled there,
     * where toasts and starting activities are allowed. On success it opens MainActivity with the
     * extras grxx=1 and mark=0 and closes this screen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //处理下单请求的结果
            String success_str = "";
            String fail_str = "";
            Boolean IsSuccess = false;

            Bundle data = msg.getData();
            success_str = data.getString("success");//json串
            fail_str = data.getString("fail");//错误信息
            IsSuccess = data.getBoolean("IsSuccess");
            Log.e(TAG, "handleMessage: 得到的内容是：" + success_str);
            Log.e(TAG, "handleMessage: " + IsStop);
            // IsSuccess reflects an HTTP 2xx reply whose body says success; a network error leaves
            // it false.
            if (IsSuccess && gson.fromJson(success_str, qw.kuawu.qw.bean.Message.class).isSuccess()) {
                Toast.makeText(HomeTravlSchedulActivity.this, "订单生成成功", Toast.LENGTH_SHORT).show();
                Intent show=new Intent(HomeTravlSchedulActivity.this,MainActivity.class);
                show.putExtra("grxx",1);
                show.putExtra("mark",0);
                startActivity(show);
                finish();
            } else {
                Toast.makeText(HomeTravlSchedulActivity.this, "订单生成失败", Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * Posts the order as the single form field orderProcess, with the token as the MVCSESSIONSID
     * cookie, and always reports back through handler, even on failure.
     */
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            String url = IBaseModel.SERVER_ADDRESS + "/m/order/create";
            String return_success = null;
            String return_fail = null;
            OkHttpClient okHttpClient = new OkHttpClient();
            //定义一个FromBody，用来存放POST请求的键值对参数
            FormBody.Builder formBody = new FormBody.Builder();
            Boolean IsSuccess = false;
            // Drops the first and last characters of final_json, the outer brackets of the
            // serialized array.
            String final_json_shears = final_json.substring(1, final_json.length() - 1);

            Log.e(TAG, "run: 截取之后的：" + final_json_shears);
            formBody.add("orderProcess", final_json_shears);


            RequestBody requestBody = formBody.build();
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("cookie", "MVCSESSIONSID=" + token)
                    .post(requestBody)
                    .build();

            try {
                Response response = null;
                response = okHttpClient.newCall(request).execute();
                return_success = response.body().string();
                // isSuccessful is true for HTTP 2xx codes; the body text is read first in any
                // case.
                IsSuccess = response.isSuccessful();
            } catch (IOException e) {
                e.printStackTrace();
                return_fail = e.getLocalizedMessage();
                Log.e(TAG, "httpPostJSON: 2222222222222222" + e.getLocalizedMessage());
            }

            Message msg = new Message();
            Bundle data = new Bundle();
            //工作线程需要把可视化数据的标志以及它的参数返回。
            data.putString("success", return_success);
            data.putString("fail", return_fail);
            data.putBoolean("IsSuccess", IsSuccess);
            msg.setData(data);
            handler.sendMessage(msg);
        }
    };

    /**
     * Applies the parsed person info on the main thread; isCheck controls whether onClick lets the
     * order go ahead.
     */
    Handler PersonInfoHandleList = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            personinfo = (PersonInfo) msg.obj;
            personinfoData = personinfo.getData();
            Log.e(TAG, "handleMessage: 得到的数据：" + personinfoData.getCountry());
            isCheck = personinfoData.isCheck();
        }
    };

    /**
     * Parses the stored MyInfo JSON off the main thread and passes the result to
     * PersonInfoHandleList.
     */
    Runnable Person_List = new Runnable() {
        @Override
        public void run() {
            Gson gson = new Gson();
            personinfo = gson.fromJson(MyInfo, PersonInfo.class);
            Message msg = PersonInfoHandleList.obtainMessage();
            msg.obj = personinfo;
            PersonInfoHandleList.sendMessage(msg);
        }
    };

    /**
     * 通过时间毫秒差获取几天
     *
     * @param date1
     * @param date2
     * @return
     */
    public static int differentDaysByMillisecond(Date date1, Date date2) {
        // Counts whole days between the two dates, in either order. The millisecond gap is divided
        // by 86,400,000 and truncated, so 36 hours gives 1 and a 23-hour gap gives 0.
        int days = (int) ((date2.getTime() - date1.getTime()) / (1000 * 60 * 60 * 24));
        System.out.println("时间是====" + days);
        return Math.abs(days);
    }
}
