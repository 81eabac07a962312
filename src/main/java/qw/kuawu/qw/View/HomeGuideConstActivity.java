/*
 * A trip-setup screen where the user picks a start and end date, a start and end hour, and a start
 * and end city, then continues to HomeTravlSchedulActivity. onCreate reads the guide model,
 * country, member count and guide type id from the starting Intent. If a token is stored in the
 * "myinfo" preferences, it also starts a thread that asks OrderDaoPresenter for the city list.
 * That list comes back through onGetData, which fills home_city_lists and saves it through
 * SqlHelper. The date and hour pickers and the city popup write into fields and text views, and
 * the btn_next case of onClick rereads the text views, checks the date span and starts the next
 * screen only when every value is filled.
 */
package qw.kuawu.qw.View;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.airsaid.pickerviewlibrary.CityPickerView;
import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.airsaid.pickerviewlibrary.TimePickerView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import qw.kuawu.qw.Presenter.order.OrderDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.DateUtils;
import qw.kuawu.qw.Utils.SqlHelper;
import qw.kuawu.qw.Utils.StringUtil;
import qw.kuawu.qw.View.order.IOrderView;
import qw.kuawu.qw.adapter.HomeCityAdapter;
import qw.kuawu.qw.bean.home.Home_City;
import qw.kuawu.qw.bean.home.Home_City_List;
import qw.kuawu.qw.bean.home.Home_Guide_Type_List;

/**
 * Implements IOrderView so the presenter can call back into this screen, but only onGetData does
 * anything here.
 */
public class HomeGuideConstActivity extends Activity implements View.OnClickListener, IOrderView{
    private static final String TAG = "HomeGuideConstActivity";
    TimePickerView mTimePickerView;
    Button btn_next;
    ImageView img_back;
    TextView navTitleView;
    TextView txt_start_time,txt_end_time,txt_start_address,txt_end_address,txt_start_minute,txt_end_minute,txt_confirm;
    /**
     * Hold "HH:mm" text from selectHour; btn_next reloads them from the minute text views, which
     * are empty until an hour is picked.
     */
    String Start_Hour, End_Hour;
    /**
     * Start_Time and End_Time hold "yyyy-MM-dd" text: both are today after InitView, the picker
     * writes them before validating, and btn_next reloads them from the views.
     */
    String Start_Time,End_Time,country;
    String Start_Address,End_Address;
    /**
     * Stays 0 unless the Intent carries "membercount", because the field itself is passed as the
     * default while still 0.
     */
    int membercount;
    private CityPickerView mCityPickerView;
    Home_Guide_Type_List.DataBean home_guide_type_list;
    ArrayList<String> myStringArray = new ArrayList<String>();
    String guidetypeid;
    ListView City_Listview;
    /**
     * Today as "yyyy-MM-dd", set once in onCreate and used as the lower bound for both picked
     * dates.
     */
    String Current_Time;
    Home_City citymodel;
    /**
     * The popup's ArrayAdapter wraps this same list object, so cities added in onGetData appear in
     * any popup built afterwards.
     */
    List<String> home_city_lists;
    ArrayAdapter<String> myAdapterInstance;
    HomeCityAdapter cityadapter;
    int layoutID;
    /**
     * Records which address (0 start, 1 end) the popup's confirm button re-applies; set in onClick
     * right after SelectCity.
     */
    int type;
    OrderDaoPresenter orderDaoPresenter;
    private OptionsPickerView<String> mOptionsPickerView;
    /**
     * Last city tapped in the popup for each end; null until a row is tapped.
     */
    String start_address;
    String end_address;
    //定义一个弹出框
    private PopupWindow mPopupWindow;
    //设置一个View
    private View mPopView;
    SharedPreferences preferences;
    String token;
    SharedPreferences.Editor editer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_guide_const);
        // Created before the fetch thread starts so onGetData always has a list to append to.
        home_city_lists = new ArrayList<String>();
        layoutID = R.layout.simple_list_item;
        // Must run before the Intent handling below, which writes the country into navTitleView.
        InitView();
        Intent intent = getIntent();
        // Built before the thread is started, since the runnable calls into it.
        orderDaoPresenter = new OrderDaoPresenter(this);
        if(null!=intent){
            home_guide_type_list = (Home_Guide_Type_List.DataBean) intent.getSerializableExtra("model");
            country = getIntent().getStringExtra("country");
            navTitleView.setText(country);
            // If the extra is absent, the current field value is returned, which is still 0 here.
            membercount = intent.getIntExtra("membercount",membercount);
            guidetypeid = intent.getStringExtra("guidetypeid");
            Log.e(TAG, "onCreate:接收 "+home_guide_type_list );
        }
        mCityPickerView = new CityPickerView(this);
        // Same pattern as the date pickers, so Current_Time compares directly with the picked
        // strings in DateUtils.isDate2Bigger.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        Current_Time = formatter.format(curDate);
        Log.e(TAG, "onCreate: 当前时间："+Current_Time);
        preferences = getSharedPreferences("myinfo", Activity.MODE_PRIVATE);
        Log.e(TAG, "onActivityCreated: "+preferences);
        if(preferences != null){
            token = preferences.getString("token", null);//取出token的值
            preferences.getBoolean("isLogin",false);
            Log.e(TAG, "onActivityCreated: token是否存在：" + (token != null));
            // Without a token no fetch runs, so home_city_lists stays empty and the city popup
            // shows no rows.
            if(token == null){
                Toast.makeText(this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
            }else {
                Thread thread=new Thread(runnable);
                thread.start();
            }
        }

    }
    public void InitView(){
        img_back = (ImageView) findViewById(R.id.img_back);
        navTitleView = (TextView) findViewById(R.id.txt_tt);
        btn_next = (Button) findViewById(R.id.btn_next);
        txt_start_time = (TextView) findViewById(R.id.txt_start_time);
        txt_end_time = (TextView) findViewById(R.id.txt_end_time);
        txt_start_address = (TextView) findViewById(R.id.txt_start_address);
        txt_end_address = (TextView) findViewById(R.id.txt_end_address);
        txt_start_minute = (TextView) findViewById(R.id.txt_start_minute);
        txt_end_minute = (TextView) findViewById(R.id.txt_end_minute);

        img_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        txt_start_time.setOnClickListener(this);
        txt_end_time.setOnClickListener(this);
        txt_start_minute.setOnClickListener(this);
        txt_end_minute.setOnClickListener(this);
        txt_start_address.setOnClickListener(this);
        txt_end_address.setOnClickListener(this);
        // Both dates default to today, so pressing next without picking dates gives a span of 0,
        // which passes the checks.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sdf.format(System.currentTimeMillis());
        txt_start_time.setText(time);
        txt_end_time.setText(time);
        Start_Time = txt_start_time.getText().toString();
        End_Time = txt_end_time.getText().toString();
    }
    /**
     * type 0 edits the start date and type 1 the end date; a new picker is built on every call.
     */
    public void selectTime(final int type){
        mTimePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                if(type==0){
                    Start_Time = format.format(date);
                    // A rejected start date leaves the view unchanged, but Start_Time already
                    // holds the picked value and is what the end-date check below compares against
                    // until btn_next rereads the view.
                    Boolean Isbig	=	DateUtils.isDate2Bigger(Current_Time,Start_Time);
                    if(Isbig){
                        txt_start_time.setText(Start_Time);
                        Log.e(TAG, "onTimeSelect:开始时间 在可选范围");
                    }else {
                        Toast.makeText(HomeGuideConstActivity.this, "开始时间 ，只能选择当前时间之后的时间", Toast.LENGTH_SHORT).show();
                    }

                }else if(type==1){
                    End_Time = format.format(date);
                    // The end date must pass three tests in order: isDate2Bigger against
                    // Start_Time, inequality with Start_Time, then isDate2Bigger against today.
                    Boolean Isbig	=	DateUtils.isDate2Bigger(Start_Time,End_Time);
                    if(Isbig){
                        Log.e(TAG, "onTimeSelect: 结束时间大于开始时间");
                        // A same-day end date gets past the check above; it is refused here and
                        // the view keeps its date.
                        if(End_Time.equals(Start_Time)){
                            Toast.makeText(HomeGuideConstActivity.this, "开始时间和结束时间不能相等", Toast.LENGTH_SHORT).show();
                        }else {
                            Boolean Isendbig	=	DateUtils.isDate2Bigger(Current_Time,End_Time);
                            if(Isendbig){
                                txt_end_time.setText(End_Time);
                                Log.e(TAG, "onTimeSelect: 结束时间 在可选范围");
                                Log.e(TAG, "onTimeSelect: 开始时间："+Start_Time+"结束时间："+End_Time);
                            }else {
                                Toast.makeText(HomeGuideConstActivity.this, "结束时间，只能选择当前时间之后的时间", Toast.LENGTH_SHORT).show();
                            }

                        }

                    }else {
                        Toast.makeText(HomeGuideConstActivity.this, "结束时间需大于开始时间", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });
        mTimePickerView.show();
    }
    /**
     * Hours are only formatted and shown; no ordering between start and end hour is checked here
     * or at btn_next.
     */
    public void selectHour( final int type){
        mTimePickerView = new TimePickerView(this, TimePickerView.Type.HOURS_MINS);

        mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
                if(type==0){
                    Start_Hour = format.format(date);
                    txt_start_minute.setText(Start_Hour);
                }else if(type==1){
                    End_Hour = format.format(date);
                    txt_end_minute.setText(End_Hour);
                }

                Log.e(TAG, "onTimeSelect: 开始时间 小时："+ Start_Hour+"结束时间："+" 小时："+ End_Hour);
            }
        });
        mTimePickerView.show();
    }
    /**
     * Toggles the popup; since SelectCity builds a new window each time, the new one is not yet
     * showing and gets shown at the bottom.
     */
    private void IsShowing(){
        if(mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }else {
            mPopupWindow.showAtLocation(mPopView, Gravity.BOTTOM , 0, 0);
        }
    }
    /**
     * Rebuilds the list view, adapter and PopupWindow on each call; tapping a row sets the address
     * at once, and the confirm button only re-applies it and dismisses.
     */
    public void SelectCity(final int type){
        // 加载布局
        mPopView = LayoutInflater.from(this).inflate(R.layout.listview, null);
        City_Listview = (ListView) mPopView.findViewById(R.id.product_listview); //通过加载布局后的mPopView找到控件
        txt_confirm = (TextView) mPopView.findViewById(R.id.txt_confirm);
        txt_confirm.setOnClickListener(this);
        myAdapterInstance = new ArrayAdapter<String>(this,layoutID,home_city_lists);
        City_Listview.setAdapter(myAdapterInstance);
        City_Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e(TAG, "onItemClick: 你选择的是"+home_city_lists.get(i));
                if(type==0){
                    start_address=home_city_lists.get(i);
                    txt_start_address.setText(start_address);
                }else if(type==1){
                    end_address=home_city_lists.get(i);
                    txt_end_address.setText(end_address);
                }
            }
        });
        //设置弹出窗体的背景
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.FILL_PARENT, 400,true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E9E9E9")));
        mPopupWindow.setFocusable(true);
        //当popupmenu显示的时候，点击屏幕其他部分的效果
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        IsShowing();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_start_time:
                selectTime(0);
                break;
            case R.id.txt_end_time:
                selectTime(1);
                break;
            case R.id.txt_start_address:
                // The field is set after SelectCity returns; the row listener uses its own
                // captured type, so only the confirm case reads this field.
                SelectCity(0);
                type = 0;
                break;
            case R.id.txt_start_minute:
                selectHour(0);
                break;
            case R.id.txt_end_address:
                SelectCity(1);
                type = 1;
                break;
            case R.id.txt_end_minute:
                selectHour(1);
                break;
            case R.id.txt_confirm:
                if(type==0){
                    // If no row was tapped yet, start_address is still null, and the view's text
                    // is replaced with it.
                    txt_start_address.setText(start_address);
                }else if(type==1){
                    txt_end_address.setText(end_address);
                }
                // Dismisses the window built by the most recent SelectCity call.
                mPopupWindow.dismiss();
                break;
            case R.id.btn_next:
                Start_Time = txt_start_time.getText().toString();
                End_Time = txt_end_time.getText().toString();
                Start_Hour = txt_start_minute.getText().toString();
                End_Hour = txt_end_minute.getText().toString();
                Start_Address = txt_start_address.getText().toString();
                End_Address = txt_end_address.getText().toString();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date_start = null;
                Date date_end = null;
                // The text views always give non-null strings; an hour or city not picked yet is
                // empty, and the next screen opens only when all are there.
                if(Start_Time != null && End_Time != null){
                    try {
                        date_start = sdf.parse(Start_Time);
                        date_end = sdf.parse(End_Time);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A negative span is refused and a span over 30 is refused; for example a gap
                    // of 31 shows the 30-day toast, while 30 goes through.
                    int period = StringUtil.getGapCount(date_start, date_end);
                    if(period<0){
                        Toast.makeText(this, "出境时间应大于入境时间", Toast.LENGTH_SHORT).show();
                        // break leaves the switch, so no Intent is started for a refused span.
                        break;
                    }
                    if(period>30){
                        Toast.makeText(this, "行程不能超过30天", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }

                // Created up front but started only when all six values are non-empty; otherwise
                // the click does nothing visible.
                Intent intent=new Intent(this,HomeTravlSchedulActivity.class);
                if(Start_Time!=null&&End_Time!=null&&!TextUtils.isEmpty(Start_Hour)&&!TextUtils.isEmpty(End_Hour)&&!TextUtils.isEmpty(Start_Address)&&!TextUtils.isEmpty(End_Address)){
                    Bundle mBundle = new Bundle();
                    // The model, guidetypeid, membercount and country received by this screen are
                    // passed on unchanged with the six picked values.
                    mBundle.putSerializable("model",home_guide_type_list);
                    mBundle.putString("starTime",Start_Time);
                    mBundle.putString("endTime",End_Time);
                    mBundle.putString("Start_Hour",Start_Hour);
                    mBundle.putString("End_Hour",End_Hour);
                    mBundle.putString("startAddress",Start_Address);
                    mBundle.putString("endAddress",End_Address);
                    mBundle.putString("guidetypeid",guidetypeid);
                    mBundle.putInt("membercount",membercount);
                    mBundle.putString("country",country);
                    intent.putExtras(mBundle);
                    Log.e(TAG, "onClick: 起始时间："+Start_Time+"结束时间："+End_Time+"起始分钟"+Start_Hour+"结束分钟："+End_Time+"其实地址："+Start_Address+"结束地址："+End_Address+"同行人数："+membercount+"model:"+ home_guide_type_list);
                    startActivity(intent);
                }

                break;

        }
    }

    /**
     * Presenter messages and loading states are ignored: these four callbacks have empty bodies.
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
     * A failed city fetch therefore leaves home_city_lists empty with no message to the user.
     */
    @Override
    public void loadFailure(String errorMsg) {

    }
    /**
     * Writes the whole current city list through SqlHelper; a return above 0 counts as success,
     * otherwise a long toast is shown, and the helper is closed either way.
     */
    private void addCity(){
        SqlHelper myDBHelper = new SqlHelper(this);
        myDBHelper.getWritableDatabase();
        Log.e(TAG, "addproblem: "+home_city_lists.size());
        if(myDBHelper.addCity(home_city_lists)>0){
            Log.e(TAG, "addCity: OK" );
        }else {
            Toast.makeText(this,"添加失败",Toast.LENGTH_LONG).show();
        }
        myDBHelper.close();
    }
    /**
     * Runs the presenter's city request off the main thread; the type 1 passed along is not
     * checked in onGetData.
     */
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            orderDaoPresenter.AllCityList(HomeGuideConstActivity.this,1);
        }
    };

    @Override
    public void onGetData(String result, int type) {
        Gson gson = new Gson();
        Home_City_List home_city_list = gson.fromJson(result.toString(), Home_City_List.class);
        if(home_city_list.isSuccess()){
            home_city_lists.addAll(home_city_list.getData());
            Log.e(TAG, "onGetData: 集合大小："+home_city_lists.size());
            addCity();//添加到数据库
        }else {
            Toast.makeText(this,"获取失败",Toast.LENGTH_SHORT).show();
        }
    }
}
