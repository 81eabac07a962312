/*
 * Shows one order's details on a read-only screen, built from the Order_Detail.DataBean passed in
 * the launching intent under "model". onCreate loads the layout and reads the intent extras. It
 * then fills the views in Initview, creates an OrderDaoPresenter for this view and reads the saved
 * login token, so Initview runs before the token is known. Tapping the trip row opens
 * TripContactGuideActivity and the back icon closes the screen. onGetData reacts to presenter
 * results of type 2, and Judgebackordermoney logs which refund rule applies by comparing the
 * order's creation day with today.
 */
package qw.kuawu.qw.View.order.tourist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.zhy.autolayout.AutoLinearLayout;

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
import qw.kuawu.qw.model.base.IBaseModel;

public class OrderFinishPayActivity extends Activity implements View.OnClickListener, IOrderView {

    private static final String TAG = "OrderUnConfirmActivity";
    Order_Detail order_detail;
    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    /**
     * Order number from the "orderno" extra; here it is only logged, while the number on screen
     * comes from dataBean.
     */
    String orderno;
    String token;
    boolean isLogin;
    /**
     * Order being shown; it must arrive as the "model" serializable extra, because Initview calls
     * its getters without a null check.
     */
    Order_Detail.DataBean dataBean;
    Create_Order_Result order_result;
    ArrayList<Create_Order_Result.DataBean> order_result_result;
    Gson gson;
    Dialog alertDialog;
    private PopupWindow mPopupWindow;
    private View mPopView;
    ImageView img_back, image_show;
    OrderDaoPresenter orderDaoPresenter;
    TextView txt_guide_type, txt_start_time, txt_end_time, txt_unit, txt_unit_price, txt_price, txt_descript, txt_attention, txt_day, txt_address, txt_cost_contain, txt_orderno;
    AutoLinearLayout lay_order_trip_confrim;
    /**
     * width and height are the default display size in pixels, captured in Initview.
     */
    int Order_Type, width, height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail__finishpay);


        gson = new Gson();
        orderno = getIntent().getStringExtra("orderno");
        dataBean = (Order_Detail.DataBean) getIntent().getSerializableExtra("model");

        Log.e(TAG, "onCreate: orderno" + orderno);
        // Initview must run after dataBean is read, since it fills every populated view from it;
        // it makes no presenter call, so running before the presenter exists is fine.
        Initview();

        orderDaoPresenter = new OrderDaoPresenter(OrderFinishPayActivity.this);

        // Token and login flag are read from the private "myinfo" preferences; a missing token
        // yields null and a missing flag yields false.
        preferences = getSharedPreferences("myinfo", Context.MODE_PRIVATE);
        if (preferences != null) {

            token = preferences.getString("token", null);
            isLogin = preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token的值：" + (token != null));
            // A missing token does not close the screen; the toast is its only effect.
            if (token == null) {
                Toast.makeText(OrderFinishPayActivity.this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();

            }

        }
    }

    public void Initview() {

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
        lay_order_trip_confrim = (AutoLinearLayout) findViewById(R.id.lay_order_trip_confrim);
        txt_orderno = (TextView) findViewById(R.id.txt_orderno);

        img_back.setOnClickListener(this);
        lay_order_trip_confrim.setOnClickListener(this);

        // Uses the older Display getWidth/getHeight calls, which report the default display size
        // in raw pixels.
        WindowManager wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();

        // Amounts are ints, shown as "￥ " plus the whole number with no decimals, e.g. 300 becomes
        // "￥ 300".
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
        txt_orderno.setText(dataBean.getOrderno());
        txt_unit.setText(unit);
        txt_attention.setText(attention);
        txt_descript.setText(descript);
        txt_cost_contain.setText(guidecostdetail);
        txt_price.setText("￥ " + order_money + "");

        // Both dates are printed as yyyy-MM-dd in the device's default time zone, so the shown day
        // follows the phone's zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date begintime = new Date(dataBean.getBegindate());
        Date endtime = new Date(dataBean.getEnddate());
        String Start_Time = formatter.format(begintime);
        String End_Time = formatter.format(endtime);

        txt_start_time.setText(Start_Time);
        txt_end_time.setText(End_Time);
        // The shown day count is the gap from StringUtil.getGapCount plus one, counting both ends:
        // a gap of 0 gives 1 and a gap of 2 gives 3.
        int mday = StringUtil.getGapCount(begintime, endtime);
        int day;
        if (mday == 0) {
            day = 1;
        } else {
            day = mday + 1;
        }
        txt_day.setText(day + "");

        // The image is decoded toward 180x180 and cached in memory and on disk, so reopening the
        // same order can reuse it.
        ImageSize mImageSize;
        mImageSize = new ImageSize(180, 180);
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();

        Log.e(TAG, "onBindViewHolder: http://www.travelapp.example" + dataBean.getImgurl());
        // The URL is IBaseModel.SERVER_ADDRESS followed by the bean's image path. The bitmap is
        // only set in onLoadingComplete, so if the load fails, image_show keeps whatever the
        // layout gave it.
        ImageLoader.getInstance().loadImage(IBaseModel.SERVER_ADDRESS + dataBean.getImgurl(), mImageSize, defaultOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                image_show.setImageBitmap(loadedImage);
            }
        });


    }

    /**
     * Only the trip row and the back icon are registered. The trip row starts
     * TripContactGuideActivity with no extras, so that screen receives no order data from here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.lay_order_trip_confrim:
                Intent order_accept = new Intent(this, TripContactGuideActivity.class);
                startActivity(order_accept);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void showTip(String msg) {

    }

    /**
     * Type 2 is the cancel-order result: success shows a toast and closes the screen, failure
     * shows the server's info text, and any other type is ignored.
     */
    @Override
    public void onGetData(String result, int type) {

        switch (type) {
            case 2: //取消订单

                if (order_detail.isSuccess()) {
                    Toast.makeText(OrderFinishPayActivity.this, "订单取消成功", Toast.LENGTH_SHORT).show();
                    this.finish();
                } else {
                    Toast.makeText(OrderFinishPayActivity.this, order_detail.getInfo(), Toast.LENGTH_SHORT).show();
                }

                break;

        }

    }

    /**
     * Request failures produce no feedback on this screen.
     */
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
     * Picks the refund rule from the order's age in calendar days and only logs the outcome; it
     * returns nothing and changes no field.
     */
    public void Judgebackordermoney() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        java.util.Date date_start = null;
        java.util.Date date_end = null;

        try {
            // Formatting and then parsing with the day-only pattern drops the time of day, so the
            // gap counts calendar days. For example, an order created at 23:00 and checked at
            // 01:00 two days later gives a gap of 2. Long.valueOf must accept the creation value;
            // a NumberFormatException is not caught here.
            date_start = sdf.parse(sdf.format(Long.valueOf(dataBean.getCreatedate())));
            date_end = sdf.parse(sdf.format(Long.valueOf(System.currentTimeMillis())));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        int bettwen = StringUtil.getGapCount(date_start, date_end);

        // A gap of 0 or 1 day takes the first branch; 2 or more takes the second.
        if (bettwen < 2) {
            Log.e(TAG, "Judgebackordermoney: 可以退全款");
        } else {
            Log.e(TAG, "Judgebackordermoney: 扣除15%手续费");
        }


        //有两种情况：1.下单两天内可以退全款 2.两天后扣除15%手续费
    }
}
