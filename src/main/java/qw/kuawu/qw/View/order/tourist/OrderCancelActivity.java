/*
 * Shows the details of one cancelled tour order, taken from an Order_Detail.DataBean in the
 * launching Intent, and handles the back and cancel taps. onCreate reads the extras, fills every
 * view in Initview, then builds the presenter and reads the login token from the "myinfo"
 * preferences. A type-2 result arriving in onGetData is stored in the reply field. A worker thread
 * then posts message 2, and the main-thread handler parses reply as Order_List, shows a toast and,
 * on success, returns RESULT_OK and closes. The refund-day check only writes a log line.
 */
package qw.kuawu.qw.View.order.tourist;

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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import qw.kuawu.qw.Presenter.order.OrderDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.StringUtil;
import qw.kuawu.qw.View.order.IOrderView;
import qw.kuawu.qw.View.trip.TripContactGuideActivity;
import qw.kuawu.qw.bean.order.Create_Order_Result;
import qw.kuawu.qw.bean.order.Order_Detail;
import qw.kuawu.qw.bean.order.Order_List;
import qw.kuawu.qw.model.base.IBaseModel;

/**
 * 已取消的订单
 */
public class OrderCancelActivity extends Activity implements View.OnClickListener, IOrderView {
    private static final String TAG = "OrderUnConfirmActivity";

    /**
     * Given this activity as its IOrderView, the interface whose onGetData method handles type 2
     * below.
     */
    OrderDaoPresenter orderDaoPresenter;
    /**
     * Null when nothing was saved under "token"; isLogin likewise falls back to false.
     */
    String token;
    int width;
    int height;
    SharedPreferences preferences;  //存储等数据
    SharedPreferences.Editor editer;
    boolean isLogin;
    TextView txt_cancel;
    ImageView img_back;
    String orderno;
    Gson gson;
    Order_Detail.DataBean dataBean;
    private View mPopView;
    private PopupWindow mPopupWindow;
    ImageView image_show;
    TextView txt_address;
    TextView txt_guide_type;
    TextView txt_unit;
    TextView txt_unit_price;
    TextView txt_descript;
    TextView txt_attention;
    TextView txt_price;
    TextView txt_cost_contain;
    TextView txt_start_time;
    TextView txt_end_time;
    TextView txt_day;
    TextView txt_orderno;
    ArrayList<Create_Order_Result.DataBean> order_result_result;
    Create_Order_Result order_result;
    int Order_Type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.order_detail__cancel);
        gson = new Gson();
        orderno = getIntent().getStringExtra("orderno");
        // The order must arrive as a serializable Order_Detail.DataBean under "model". Initview
        // dereferences it at once, so onCreate cannot finish without it.
        dataBean = (Order_Detail.DataBean) getIntent().getSerializableExtra("model");
        Log.e(TAG, "onCreate: orderno" + orderno);
        // Initview uses only the intent data and the views, not the presenter or the token, so it
        // may run before either is set.
        Initview();
        orderDaoPresenter = new OrderDaoPresenter(this);

        preferences = getSharedPreferences("myinfo", Context.MODE_PRIVATE);
        if (preferences != null) {
            token = preferences.getString("token", null);
            isLogin = preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token的值：" + (token == null ? "null" : "***"));
        }


    }

    /**
     * Binds the views and wires the back and cancel taps. It then copies the price, guide and date
     * fields of dataBean into the text views and starts an asynchronous load of the order image.
     */
    public void Initview() {
        txt_cancel = (TextView) findViewById(R.id.txt_cancel);
        img_back = (ImageView) findViewById(R.id.img_back);
        image_show = (ImageView) findViewById(R.id.image_show);
        txt_address = (TextView) findViewById(R.id.txt_address);
        txt_guide_type = (TextView) findViewById(R.id.txt_guide_type);
        txt_unit = (TextView) findViewById(R.id.txt_unit);
        txt_unit_price = (TextView) findViewById(R.id.txt_unit_price);
        txt_descript = (TextView) findViewById(R.id.txt_descript);
        txt_attention = (TextView) findViewById(R.id.txt_attention);
        txt_price = (TextView) findViewById(R.id.txt_price);
        txt_cost_contain = (TextView) findViewById(R.id.txt_cost_contain);
        txt_start_time = (TextView) findViewById(R.id.txt_start_time);
        txt_end_time = (TextView) findViewById(R.id.txt_end_time);
        txt_day = (TextView) findViewById(R.id.txt_day);
        txt_orderno = (TextView) findViewById(R.id.txt_orderno);

        txt_cancel.setOnClickListener(this);
        img_back.setOnClickListener(this);

        WindowManager wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        int order_money = dataBean.getOrdermoney();
        int price = dataBean.getGuideprice();
        String attention = dataBean.getGuideattention();
        String guide_type = dataBean.getGuidetypename();
        String unit = dataBean.getGuidepriceunit();
        String descript = dataBean.getGuidedescription();
        String guidecostdetail = dataBean.getGuidecostdetail();
        Log.e(TAG, "onGetData: 价格：" + order_money);
        txt_guide_type.setText(guide_type);
        txt_unit_price.setText("￥ " + price + "");
        txt_unit.setText(unit);
        txt_attention.setText(attention);
        txt_descript.setText(descript);
        txt_cost_contain.setText(guidecostdetail);
        txt_price.setText("￥ " + order_money + "");
        // The shown number comes from dataBean, while the orderno field holds the separate
        // "orderno" extra.
        txt_orderno.setText(dataBean.getOrderno());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Begin and end values are treated as epoch milliseconds and formatted as yyyy-MM-dd in
        // the device's default time zone.
        Date begintime = new Date(dataBean.getBegindate());
        Date endtime = new Date(dataBean.getEnddate());
        String Start_Time = formatter.format(begintime);
        String End_Time = formatter.format(endtime);
        txt_start_time.setText(Start_Time);
        txt_end_time.setText(End_Time);

        int interval = StringUtil.getGapCount(begintime, endtime); //获得相距天数
        int day;
        if (interval == 0) { //当起至时间同一天时，默认day=1
            day = 1;
        } else {
            // Both branches give interval + 1 for any interval of zero or more. Dates 3 apart show
            // 4 days, and the same day shows 1.
            day = interval + 1;
        }
        txt_day.setText(day + ""); //含头数尾天数
        //加载图片
        ImageSize mImageSize;
        // The bitmap is decoded toward a 180 by 180 target and kept in both the memory and disc
        // caches, so reopening the same order can reuse it.
        mImageSize = new ImageSize(180, 180);
        DisplayImageOptions mDisplayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        Log.e(TAG, "onBindViewHolder: http://www.travel.example" + dataBean.getImgurl());
        // The URL is SERVER_ADDRESS followed by the image path. loadImage has no target view, so
        // the listener must put the bitmap into image_show itself. The ImageLoader singleton has
        // to be initialised with a configuration before this call.
        ImageLoader.getInstance().loadImage(IBaseModel.SERVER_ADDRESS + dataBean.getImgurl(), mImageSize, mDisplayImageOptions, new SimpleImageLoadingListener() {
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
    public void showLoadingDialog() {

    }

    @Override
    public void closeLoadingDialog() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back: //返回
                finish();

                break;

            case R.id.lay_order_trip_confrim:
                Intent order_accept = new Intent(this, TripContactGuideActivity.class);
                startActivity(order_accept);

                break;
            // Tapping cancel only runs the refund-day check, which logs its outcome, and shows a
            // short toast. It starts no presenter call.
            case R.id.txt_cancel:
                Judgebackordermoney();
                Toast.makeText(this, "已取消", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    /**
     * Holds the latest raw cancel response. onGetData writes it, and handleMessage reads it on the
     * main thread.
     */
    String reply;

    /**
     * The result is handed to the main-thread handler through a short-lived thread. The response
     * is kept in the reply field, and the handler reads it later.
     */
    @Override
    public void onGetData(String result, int type) {
        switch (type) {

            case 2: //取消订单
                reply = result.toString();
                Log.e(TAG, "onGetData: 取消订单" + reply);
                // A new thread is started for each type-2 result. It only posts message 2 back, so
                // parsing and all UI work happen on the handler's thread.
                Thread thread = new Thread(runable);
                thread.start();
                break;

        }
    }

    Runnable runable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(2);
        }
    };

    /**
     * Built with the no-argument constructor while the activity is being constructed. It is
     * therefore bound to that thread's looper, the main thread, and can safely update views and
     * finish the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The response is parsed before the message type is checked, so every message parses
            // reply. A null or malformed reply breaks here whatever the type.
            Order_List order_list = gson.fromJson(reply, Order_List.class);
            if (msg.what == 2) {
                if (order_list.isSuccess()) {
                    Toast.makeText(OrderCancelActivity.this, "订单取消成功", Toast.LENGTH_SHORT).show();
                    // A caller that started this screen for a result receives RESULT_OK before the
                    // activity closes.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(OrderCancelActivity.this, order_list.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Compares the calendar day the order was created with today and logs whether the refund would
     * be full or reduced. It returns nothing and changes no field.
     */
    public void Judgebackordermoney() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date_start = null, date_end = null;
        try {
            // DateFormat.format accepts a Number as milliseconds. Formatting and parsing back
            // drops the time of day, so both dates land on midnight and the gap counts whole
            // calendar days.
            date_start = sdf.parse(sdf.format(Long.valueOf(dataBean.getCreatedate()))); //拿出来之后是毫秒
            date_end = sdf.parse(sdf.format(Long.valueOf(System.currentTimeMillis())));  //当前系统时间
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int gap = StringUtil.getGapCount(date_start, date_end);
        // A gap of 0 or 1 takes the full-refund branch; a gap of 2 or more takes the fee branch.
        if (gap < 2) {
            Log.e(TAG, "Judgebackordermoney: 可以退全款");
        } else {
            Log.e(TAG, "Judgebackordermoney: 扣除15%手续费");
        }
    }


    @Override
    public void loadFailure(String errorMsg) {

    }


}
