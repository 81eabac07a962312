/*
 * Shows an order's details with 90% of the order total as the price, and lets the tourist cancel
 * the order. It uses the same layout and the same flow as OrderTuikuanActivity. onCreate reads the
 * "orderno" and "model" extras, fills the views in Initview, creates an OrderDaoPresenter for this
 * view and loads the saved token. Tapping txt_cancel sends a type 2 cancel request to the
 * presenter. The reply comes back through onGetData, which parses it and, on success, sets
 * RESULT_OK and finishes.
 */
package qw.kuawu.qw.View.order.tourist;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import qw.kuawu.qw.Presenter.order.OrderDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.StringUtil;
import qw.kuawu.qw.View.order.IOrderView;
import qw.kuawu.qw.bean.order.Order_Detail;
import qw.kuawu.qw.model.base.IBaseModel;

//申请退款失败
public class OrderTuikuanFailActivity extends Activity implements View.OnClickListener, IOrderView {

    private static final String TAG = "OrderTuikuanActivity";
    Order_Detail order_detail;
    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    /**
     * Order number sent with the cancel request, taken from the "orderno" extra rather than from
     * dataBean.
     */
    String orderno;
    /**
     * Login token from preferences; null when none is stored, and passed on unchanged with the
     * cancel request.
     */
    String token;
    boolean isLogin;
    Order_Detail.DataBean dataBean;
    Gson gson;
    private PopupWindow mPopupWindow;
    private View mPopView;
    ImageView img_back, image_show;
    OrderDaoPresenter orderDaoPresenter;
    TextView txt_guide_type, txt_start_time, txt_end_time, txt_unit, txt_unit_price, txt_price, txt_descript, txt_attention, txt_day, txt_address, txt_cost_contain, txt_orderno, txt_cancel;
    int Order_Type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with OrderTuikuanActivity; ids used below must exist in it.
        setContentView(R.layout.order_detail__tuikuang);

        gson = new Gson();
        orderno = getIntent().getStringExtra("orderno");
        dataBean = (Order_Detail.DataBean) getIntent().getSerializableExtra("model");

        Log.e(TAG, "onCreate: orderno" + orderno);

        // Initview dereferences dataBean, so the "model" extra is required; the presenter and
        // token are ready before any click can arrive.
        Initview();
        orderDaoPresenter = new OrderDaoPresenter(OrderTuikuanFailActivity.this);

        preferences = getSharedPreferences("myinfo", Context.MODE_PRIVATE);
        if (preferences != null) {

            token = preferences.getString("token", null);
            isLogin = preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token的值：" + (token != null));

        }
    }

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
        txt_day = (TextView) findViewById(R.id.txt_day);
        txt_end_time = (TextView) findViewById(R.id.txt_end_time);
        txt_orderno = (TextView) findViewById(R.id.txt_orderno);


        // Only cancel and back respond to taps.
        txt_cancel.setOnClickListener(this);
        img_back.setOnClickListener(this);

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
        // The price is 90% of the order total. The int is multiplied by 9 first and then divided
        // by 10.0, so a total of 250 gives 2250 / 10.0 and shows as "￥ 225.0". The multiplication
        // is done in int and wraps for totals above Integer.MAX_VALUE / 9.
        txt_price.setText("￥ " + order_money * 9 / 10.0 + "");
        // The order number on screen comes from dataBean, while the cancel request uses the
        // orderno field.
        txt_orderno.setText(dataBean.getOrderno());

        // Dates are printed as yyyy-MM-dd in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date begintime = new Date(dataBean.getBegindate());
        Date endtime = new Date(dataBean.getEnddate());
        String Start_Time = formatter.format(begintime);
        String End_Time = formatter.format(endtime);

        txt_start_time.setText(Start_Time);
        txt_end_time.setText(End_Time);
        // The day count is the gap plus one with a day-unit suffix, e.g. a gap of 0 shows "1天" and
        // a gap of 2 shows "3天".
        int mday = StringUtil.getGapCount(begintime, endtime);
        int day;
        if (mday == 0) {
            day = 1;
        } else {
            day = mday + 1;
        }
        txt_day.setText(day + "天");

        // The image is decoded toward 180x180 and cached in memory and on disk.
        ImageSize mImageSize;
        mImageSize = new ImageSize(180, 180);
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();

        Log.e(TAG, "onBindViewHolder: http://www.travelapp.example" + dataBean.getImgurl());
        // The image URL is SERVER_ADDRESS plus the bean's path. The bitmap is applied only on
        // success, so a failed load leaves image_show unchanged.
        ImageLoader.getInstance().loadImage(IBaseModel.SERVER_ADDRESS + dataBean.getImgurl(), mImageSize, defaultOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                image_show.setImageBitmap(loadedImage);
            }
        });
    }

    /**
     * Back finishes without a result; cancel sends one presenter request per tap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            case R.id.txt_cancel:
                // Request type 2 must match the case handled in onGetData.
                orderDaoPresenter.TouristCancelOrder(this, 2, orderno, token);
                break;
        }
    }

    @Override
    public void showTip(String msg) {

    }

    /**
     * The response is parsed into Order_Detail for every type before the switch, so JSON that Gson
     * cannot parse throws here.
     */
    @Override
    public void onGetData(String result, int type) {
        Log.e(TAG, "onGetData:订单详情： " + result.toString());
        order_detail = gson.fromJson(result.toString(), Order_Detail.class);
        switch (type) {

            case 2: //取消订单

                // On success, RESULT_OK is set before finishing so a caller waiting for a result
                // can detect the cancel. On failure, the server's info text is shown and the
                // screen stays open.
                if (order_detail.isSuccess()) {
                    Toast.makeText(OrderTuikuanFailActivity.this, "订单取消成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    this.finish();
                } else {
                    Toast.makeText(OrderTuikuanFailActivity.this, order_detail.getInfo(), Toast.LENGTH_SHORT).show();
                }

                break;

        }

    }

    /**
     * Failures produce no message here; only onGetData reacts to presenter results.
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

}
