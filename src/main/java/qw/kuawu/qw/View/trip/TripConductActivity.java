/*
 * Shows one ongoing trip order together with its guide, and lets the user end the trip and go on
 * to rate it. InitView calls GetTripListDetail, which reads an Order_Detail.DataBean from the
 * Intent and fills the order views. onCreate then reads the token and asks
 * UserGuideResgistPresenter for the guide as request type 2. That reply reaches onGetData, which
 * stores the guide in databean and starts MyThread; the thread only posts message 291, so handler
 * fills the guide views on the main thread. The end-trip button sends request type 1 through
 * TripDaoPresenter, and a successful reply opens TripCommentActivity with the stored guide and the
 * order number.
 */
package qw.kuawu.qw.View.trip;

import android.app.Activity;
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
import android.widget.Toast;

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
import qw.kuawu.qw.Utils.StringUtil;
import qw.kuawu.qw.View.order.IOrderView;
import qw.kuawu.qw.View.user.IUserGuideRegistView;
import qw.kuawu.qw.bean.order.Order_Detail;
import qw.kuawu.qw.bean.user.Guide_Detail;
import qw.kuawu.qw.model.base.IBaseModel;

public class TripConductActivity extends Activity implements View.OnClickListener, IOrderView, IUserGuideRegistView {
    ImageView img_back;
    TextView txt_address;
    TextView txt_start_time;
    TextView txt_end_time;
    TextView txt_total_price;
    TextView txt_order_trip_day;
    TextView txt_trip_schel;
    TextView txt_attention;
    TextView txt_order_trip_people;
    TextView txt_state;
    TextView txt_name;
    TextView txt_feature;
    TextView txt_city;
    TextView txt_score;
    StarBar total_bar;
    Button trip_evalute;
    ImageView img_header;
    /**
     * The guide record is set only by the type 2 reply and is null until that reply arrives. Both
     * the contacts click and the end-trip success pass whatever this field holds at that moment.
     */
    Guide_Detail.DataBean databean;
    SharedPreferences preferences;
    ImageView image_show;
    /**
     * The order record from the Intent; it is a different object from databean, which holds the
     * guide.
     */
    Order_Detail.DataBean dataBean;
    String state;
    SharedPreferences.Editor editer;
    boolean isLogin;
    TripDaoPresenter tripDaoPresenter;
    String token;
    String orderno;
    boolean isLoad = true;
    UserGuideResgistPresenter userGuideResgistPresenter;
    Gson gson;
    TextView txt_num;
    private static final String TAG = "TripConductActivity";
    AutoLinearLayout alf_cantacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_detail__conduct);
        // InitView must run first because it sets dataBean, and the log line and guide query below
        // dereference it.
        InitView();
        tripDaoPresenter = new TripDaoPresenter(this);
        userGuideResgistPresenter = new UserGuideResgistPresenter(this);
        gson = new Gson();
        preferences = getSharedPreferences("myinfo",
                MODE_PRIVATE);
        if (preferences != null) {
            token = preferences.getString("token", null);
            isLogin = preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token是否存在：" + (token != null) + "guideid:" + dataBean.getGuidetypeid());
            // Looks up the guide by the order's receive id; type 2 routes the answer to case 2 of
            // onGetData. This runs whether or not a token was found.
            userGuideResgistPresenter.UserQueryGuide(this, 2, dataBean.getReceiveId(), token);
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
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_feature = (TextView) findViewById(R.id.txt_feature);
        txt_score = (TextView) findViewById(R.id.txt_score);
        total_bar = (StarBar) findViewById(R.id.total_bar);
        img_header = (ImageView) findViewById(R.id.img_header);
        txt_city = (TextView) findViewById(R.id.txt_city);
        txt_num = (TextView) findViewById(R.id.txt_num);

        img_back.setOnClickListener(this);
        trip_evalute.setOnClickListener(this);
        alf_cantacts.setOnClickListener(this);
        GetTripListDetail();

    }

    public void GetTripListDetail() {
        // Expects an Order_Detail.DataBean under "model" and a ready-made display string under
        // "state".
        dataBean = (Order_Detail.DataBean) getIntent().getSerializableExtra("model");
        orderno = dataBean.getOrderno();
        state = getIntent().getStringExtra("state");
        Log.e(TAG, "onCreate: orderno" + orderno);
        Log.e(TAG, "onCreate: 得到的数据" + dataBean.getImgurl());
        // Both dates are shown as yyyy-MM-dd, formatted in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date begintime = new Date(dataBean.getBegindate());
        Date endtime = new Date(dataBean.getEnddate());
        String Start_Time = formatter.format(begintime);
        String End_Time = formatter.format(endtime);
        txt_order_trip_people.setText(dataBean.getMembercount() + "人");
        txt_order_trip_day.setText(dataBean.getPeriod() + "天");
        txt_total_price.setText("￥" + dataBean.getOrdermoney());
        txt_address.setText(dataBean.getAddress());
        txt_start_time.setText(Start_Time);
        txt_end_time.setText(End_Time);
        txt_state.setText(state);
        // imgurl is a path appended to SERVER_ADDRESS to load the cover picture into image_show.
        String str = dataBean.getImgurl();
        txt_trip_schel.setText(dataBean.getGuidedescription());
        txt_attention.setText(dataBean.getGuideattention());
        Log.e(TAG, "GetSightListDetail: 得到的路径是：http://www.guide-app.example" + str);
        ImageSize mImageSize = new ImageSize(180, 180); // result Bitmap will be fit to this size  
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoader.getInstance()
                .loadImage(IBaseModel.SERVER_ADDRESS + str, mImageSize, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        image_show.setImageBitmap(loadedImage);

                    }
                });
    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void onGetData(String result, int type) {
        Log.e(TAG, "onGetData: 行程" + result.toString() + "类型" + type);
        // This local Gson hides the field created in onCreate.
        Gson gson = new Gson();
        switch (type) {
            case 1:
                // The end-trip reply is parsed as Message; on failure its info text is shown as
                // the toast.
                qw.kuawu.qw.bean.Message trip = gson.fromJson(result.toString(), qw.kuawu.qw.bean.Message.class);
                Log.e(TAG, "onGetData: " + result.toString());
                if (trip.isSuccess()) {
                    Toast.makeText(this, "行程已结束", Toast.LENGTH_SHORT).show();
                    // Sends the guide as "model" and the order number as "orderno", the two extras
                    // TripCommentActivity.InitView reads. This screen is not finished, so it stays
                    // underneath.
                    Intent intent = new Intent(this, TripCommentActivity.class);
                    Bundle mbundle = new Bundle();
                    mbundle.putSerializable("model", databean);
                    intent.putExtras(mbundle);
                    intent.putExtra("orderno", orderno);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, trip.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                //查询向导信息
                Log.e(TAG, "onGetData: 向导详情");
                Guide_Detail guide = gson.fromJson(result.toString(), Guide_Detail.class);
                // The guide is stored before the hand-off, because the handler reads this field
                // when it runs.
                databean = guide.getData();
                // The Handler is built in a field initializer while the activity is constructed on
                // the main thread, so the message posted from this new thread is handled back on
                // the main thread.
                new MyThread().start();
                break;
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.alf_cantacts:
                 // Passes the current guide record to the contacts screen under "model".
                 Intent cantacts=new Intent(this,TripContactGuideActivity.class);
                Bundle mbundle = new Bundle();
                mbundle.putSerializable("model", databean);
                cantacts.putExtras(mbundle);
                startActivity(cantacts);
                break;
             case R.id.trip_evalute://行程结束
                // Needs both token and orderno; if either one is missing, the login toast is
                // shown.
                if (token != null && orderno != null) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Date begintime = new Date(dataBean.getBegindate());
                    Date currenttime = new Date(System.currentTimeMillis());//获取当前时间
                    // Compares now with the trip's start date through StringUtil.getGapCount. A
                    // positive result blocks ending the trip, and zero or a negative result sends
                    // StopTrip.
                    int day = StringUtil.getGapCount(currenttime, begintime);
                    Log.e(TAG, "onGetData: day" + day);
                    if (day > 0) {
                        Toast.makeText(TripConductActivity.this, "还未到行程结束时间，请耐心等待", Toast.LENGTH_SHORT).show();
                    } else {
                        tripDaoPresenter.StopTrip(this, 1, orderno, token);
                    }
                } else {
                    Toast.makeText(this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Only code 291 is handled, which is the code MyThread sends.
            if (msg.what == 291) {
                String username = databean.getUsername();
                String city = databean.getCity();
                Double db_score = databean.getEvaluateScore();
                String interst = databean.getIntrested();
                Log.e(TAG, "onGetData: 姓名：" + username + "db_score:" + db_score + "score:" + "头像：http://www.guide-app.example" + databean.getHeader());
                txt_name.setText(username);
                txt_city.setText(city);
                txt_feature.setText(interst);
                txt_num.setText("(已接单" + databean.getOrderCount() + "单)");
                // intValue truncates the score, so 4.8 becomes 4. Unlike the rating screen,
                // txt_score shows the bare number here.
                int mscore = db_score.intValue();
                txt_score.setText(mscore + "");
                total_bar.setIntegerMark(true);
                total_bar.setStarMark(mscore);
                Log.e(TAG, "onGetData: 姓名：" + username + "db_score:" + db_score + "score:" + mscore + "头像：http://www.guide-app.example" + databean.getHeader());
                ImageSize mImageSize = new ImageSize(180, 180); // result Bitmap will be fit to this size  
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
                ImageLoader.getInstance()
                        .loadImage(IBaseModel.SERVER_ADDRESS + databean.getHeader(), mImageSize, options, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                img_header.setImageBitmap(loadedImage);
                            }
                        });
            }
        }

        ;
    };

    @Override
    public void onRegiste(String str) {

    }

    /**
     * The thread does no work of its own beyond posting the message that makes handler fill the
     * guide views.
     */
    class MyThread extends Thread {
        public void run() {
            handler.sendEmptyMessage(291);
        }
    }
}
