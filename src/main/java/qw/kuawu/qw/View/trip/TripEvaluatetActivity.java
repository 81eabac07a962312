/*
 * Shows a trip order together with its guide, and lets the user open the guide's contact card or
 * go on to the feedback screen. The order arrives as an Order_Detail.DataBean in the Intent extra
 * "model", with a display string in "state". InitView fills the order fields at once through
 * GetTripListDetail. The guide is fetched afterwards: onCreate reads the token from the myinfo
 * preferences and asks UserGuideResgistPresenter for the order's receive id. The result comes back
 * through onGetData with type 2, is parsed into databean and passed to the main thread by posting
 * message 291, where the guide views are filled.
 */
package qw.kuawu.qw.View.trip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import qw.kuawu.qw.Presenter.trip.TripDaoPresenter;
import qw.kuawu.qw.Presenter.user.UserGuideResgistPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.StarBar;
import qw.kuawu.qw.View.mine.MeFeedbackActivity;
import qw.kuawu.qw.View.order.IOrderView;
import qw.kuawu.qw.View.user.IUserGuideRegistView;
import qw.kuawu.qw.bean.order.Order_Detail;
import qw.kuawu.qw.bean.user.Guide_Detail;
import qw.kuawu.qw.model.base.IBaseModel;

/**
 * 评论界面
 */
public class TripEvaluatetActivity extends Activity implements View.OnClickListener, IOrderView, IUserGuideRegistView {
    private static final String TAG = "TripEvaluatetActivity";
    //返回
    ImageView img_back;
    //出行人数
    TextView txt_order_trip_people;
    //地址
    TextView txt_address;
    //出发时间
    TextView txt_start_time;
    //结束时间
    TextView txt_end_time;
    //评价
    Button trip_evalute;
    //导游联系方式
    AutoLinearLayout alf_cantacts;

    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    boolean isLoad=true;
    //总价格
    TextView txt_total_price;
    //行程安排
    TextView txt_trip_schel;
    //注意事项
    TextView txt_attention;
    //行程天数
    TextView txt_order_trip_day;
    //图标
    ImageView image_show;
    //行程状态
    TextView txt_state;
    String orderno;
    /**
     * Status text taken as-is from the Intent extra "state" and shown in txt_state.
     */
    String state;
    //导游名字
    TextView txt_name;
    //导游特色
    TextView txt_feature;
    //导游评分
    TextView txt_score;
    //总评价
    StarBar total_bar;
    //导游头像
    ImageView img_header;
    //导游城市
    TextView txt_city;
    //已接单
    TextView txt_num;
    Gson gson;
    /**
     * Order being displayed. It is set in GetTripListDetail during InitView, which onCreate relies
     * on; note it differs from databean only in letter case.
     */
    Order_Detail.DataBean dataBean;
    boolean isLogin;
    /**
     * Login token from the myinfo preferences, null if none is stored; passed to the guide query.
     */
    String token;
    TripDaoPresenter tripDaoPresenter;
    /**
     * Guide for this order, parsed from the server response in onGetData. It stays null until that
     * response arrives, and the contacts click passes its current value.
     */
    Guide_Detail.DataBean databean;
    UserGuideResgistPresenter userGuideResgistPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_detail__evaluate);
        InitView();

        // dataBean is assigned only inside InitView through GetTripListDetail, so this line must
        // stay after InitView.
        orderno = dataBean.getOrderno();
        Log.e(TAG, "onCreate: orderno" + orderno);
        tripDaoPresenter = new TripDaoPresenter(this);
        userGuideResgistPresenter=new UserGuideResgistPresenter(this);
        gson = new Gson();
        preferences = getSharedPreferences("myinfo", Context.MODE_PRIVATE);
        if (preferences != null) {
            token = preferences.getString("token", null);
            isLogin = preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token已获取：" + (token != null));
            // Type 2 tags this request so onGetData can recognise the guide response. The order's
            // receive id selects the guide to look up.
            userGuideResgistPresenter.UserQueryGuide(this,2,dataBean.getReceiveId(),token);
        }
    }

    public void InitView() {
        alf_cantacts = (AutoLinearLayout) findViewById(R.id.alf_cantacts);
        image_show = (ImageView) findViewById(R.id.image_show);
        img_back = (ImageView) findViewById(R.id.img_back);
        trip_evalute = (Button) findViewById(R.id.trip_evalute);
        txt_address = (TextView) findViewById(R.id.txt_address);
        txt_attention = (TextView) findViewById(R.id.txt_attention);
        txt_start_time = (TextView) findViewById(R.id.txt_start_time);
        txt_end_time = (TextView) findViewById(R.id.txt_end_time);
        txt_total_price = (TextView) findViewById(R.id.txt_total_price);
        txt_state = (TextView) findViewById(R.id.txt_state);
        txt_order_trip_day = (TextView) findViewById(R.id.txt_order_trip_day);
        txt_order_trip_people = (TextView) findViewById(R.id.txt_order_trip_people);
        txt_trip_schel = (TextView) findViewById(R.id.txt_trip_schel);

        txt_name= (TextView) findViewById(R.id.txt_name);
        txt_feature= (TextView) findViewById(R.id.txt_feature);
        txt_score= (TextView) findViewById(R.id.txt_score);
        total_bar= (StarBar) findViewById(R.id.total_bar);
        img_header= (ImageView) findViewById(R.id.img_header);
        txt_city= (TextView) findViewById(R.id.txt_city);
        txt_num= (TextView) findViewById(R.id.txt_num);
        img_back.setOnClickListener(this);
        trip_evalute.setOnClickListener(this);
        alf_cantacts.setOnClickListener(this);
        // Also fills the order views, so InitView both binds the views and loads the order;
        // onCreate depends on that side effect.
        GetTripListDetail();
    }

    public void GetTripListDetail() {
        // Precondition: the starting Intent carries an Order_Detail.DataBean under "model".
        dataBean = (Order_Detail.DataBean) getIntent().getSerializableExtra("model");
        orderno = dataBean.getOrderno();
        state = getIntent().getStringExtra("state");
        Log.e(TAG, "onCreate: orderno" + orderno);
        Log.e(TAG, "onCreate: 得到的数据" + dataBean.getImgurl());
        // Begin and end dates are epoch milliseconds, formatted as day dates in the device's
        // default time zone. For example, a begindate of 86400000 formats as 1970-01-02 in UTC.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date begintime = new Date(dataBean.getBegindate());
        Date endtime = new Date(dataBean.getEnddate());
        String Start_Time = formatter.format(begintime);
        String End_Time = formatter.format(endtime);
        // Counts are wrapped in their unit text: 3 members shows as 3人, a period of 5 as 5天, and
        // an ordermoney of 1200 as ￥1200.
        txt_order_trip_people.setText(dataBean.getMembercount() + "人");
        txt_address.setText(dataBean.getAddress());
        txt_start_time.setText(Start_Time);
        txt_end_time.setText(End_Time);
        txt_state.setText(state);
        String str = dataBean.getImgurl();
        txt_order_trip_day.setText(dataBean.getPeriod() + "天");
        txt_total_price.setText("￥" + dataBean.getOrdermoney());
        txt_trip_schel.setText(dataBean.getGuidedescription());
        txt_attention.setText(dataBean.getGuideattention());
        Log.e(TAG, "GetSightListDetail: 得到的路径是：http://www.travel-site.example" + str);
        ImageSize mImageSize = new ImageSize(180, 180);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                //缓存到内存
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片格式为RGB565
                .build();
        // The cover image path from getImgurl is appended to the site's base address and decoded
        // at 180 by 180. It is shown in image_show once the load succeeds.
        ImageLoader.getInstance().loadImage(IBaseModel.SERVER_ADDRESS + str, mImageSize, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                image_show.setImageBitmap(loadedImage);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Passes the guide fetched by onGetData to TripContactGuideActivity under "model".
            // Before the response arrives the extra is null, and that screen then leaves its views
            // unfilled.
            case R.id.alf_cantacts:
                Intent it_contacts = new Intent(this, TripContactGuideActivity.class);
                Bundle mbundle =new Bundle();
                mbundle.putSerializable("model",databean);
                it_contacts.putExtras(mbundle);
                startActivity(it_contacts);
                break;
            // Opens MeFeedbackActivity with no extras, so nothing identifying this order is passed
            // along.
            case R.id.trip_evalute:
                Intent intent=new Intent(this, MeFeedbackActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The loading-dialog callbacks and the other view callbacks at the end are empty; only
     * onGetData acts on presenter results.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void onGetData(String result, int type) {
        Log.e(TAG, "onGetData: " + result.toString());
        Gson gson = new Gson();
        switch (type) {
            case 2:
                // Parses the whole Guide_Detail envelope and keeps only its data part.
                Guide_Detail guide=gson.fromJson(result.toString(),Guide_Detail.class);
                  databean=  guide.getData();
                Log.e(TAG, "onGetData:向导详情： "+databean.getUsername());
                // Views are not touched here. A short-lived thread posts message 291 to handler,
                // and its handleMessage does the UI work on the handler's thread.
                new MyThread().start();
                break;
        }
    }

    /**
     * Created with no explicit Looper while the activity is being constructed on the main thread,
     * so handleMessage runs there and may update views.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other code are ignored.
            if(msg.what==291){
                Log.e(TAG, "handleMessage: 更新UI");
                String username=databean.getUsername();
                String city=databean.getCity();
                Double db_score=databean.getEvaluateScore();
                String interst=databean.getIntrested();
                Log.e(TAG, "onGetData: 兴趣："+interst);
                Log.e(TAG, "onGetData: 姓名："+username+"db_score:"+db_score+"score:"+"头像：http://www.travel-site.example"+databean.getHeader());
                txt_name.setText(username);
                txt_city.setText(city);
                txt_feature.setText(interst);
                // The score is truncated to a whole number: 4.7 shows as 4 and marks four stars.
                int score=db_score.intValue();
                txt_score.setText(score+"");
                total_bar.setIntegerMark(true);
                total_bar.setStarMark(score);
                // Order count is shown in brackets, so 12 gives (已接单12单).
                txt_num.setText("(已接单"+databean.getOrderCount()+"单)");
                Log.e(TAG, "onGetData: 姓名："+username+"db_score:"+db_score+"score:"+score+"头像：http://www.travel-site.example"+databean.getHeader());
                ImageSize mImageSize = new ImageSize(180, 180);
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        //缓存到内存
                        .cacheInMemory(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片格式为RGB565
                        .build();
                // The guide's avatar path is appended to the site's base address and decoded at
                // 180 by 180. The image lands in img_header once loaded.
                ImageLoader.getInstance().loadImage(IBaseModel.SERVER_ADDRESS+databean.getHeader(), mImageSize, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        img_header.setImageBitmap(loadedImage);
                    }
                });
            }
        }
    };

    /**
     * Its only job is to post message 291. All view updates happen in handler, not on this thread.
     */
    class MyThread extends Thread{
        @Override
        public void run() {
            handler.sendEmptyMessage(291);
        }
    }

    /**
     * The registration, failure and tip callbacks do nothing, so a failed guide query leaves the
     * guide section with the layout's contents.
     */
    @Override
    public void onRegiste(String str) {

    }

    @Override
    public void loadFailure(String errorMsg) {

    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void closeLoadingDialog() {

    }
}
