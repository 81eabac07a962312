/*
 * Shows a summary of one guide order handed over in the launching Intent, and lets the user leave
 * or ask the server to cancel the order. onCreate reads the order number and the serialized
 * DataBean, then Initview fills every label and starts an asynchronous image fetch from that bean.
 * Only after that are the presenter and the stored token set up. A tap on the cancel label sends
 * the order number and token through OrderDaoPresenter, and the reply comes back to onGetData as a
 * JSON string; on success the screen returns RESULT_OK and closes.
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

public class OrderTuikuanFinishActivity extends Activity implements View.OnClickListener,IOrderView {

    private static final String TAG = "OrderTuikuanActivity";
    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    Gson gson;
    OrderDaoPresenter orderDaoPresenter;
    /**
     * orderno comes from the Intent extra and is the value sent on cancellation; token stays null
     * when no "token" entry is stored, and is then passed on as null.
     */
    String orderno,token;
    boolean isLogin;
    int Order_Type;

    ImageView img_back;
    ImageView image_show;

    private View mPopView;
    private PopupWindow mPopupWindow;

    TextView    txt_cancel,
                txt_address,
                txt_guide_type,
                txt_unit,
                txt_unit_price,
                txt_descript,
                txt_attention,
                txt_price,
                txt_cost_contain,
                txt_start_time,
                txt_day,
                txt_end_time,
                txt_orderno;
    /**
     * Order snapshot from the "model" extra; Initview fills every label from it, so it must be
     * non-null before Initview runs.
     */
    Order_Detail.DataBean dataBean;
    Order_Detail order_detail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail__tuikuangfinish);

        gson = new Gson();
        //接受传参数
        orderno = getIntent().getStringExtra("orderno");
        dataBean = (Order_Detail.DataBean) getIntent().getSerializableExtra("model");
        Log.e(TAG, "onCreate: orderno"+orderno);
        // Initview must come after dataBean is assigned above, because it dereferences it at once;
        // the presenter and token below are only needed later, when cancel is tapped.
        Initview();
        orderDaoPresenter = new OrderDaoPresenter(this);

        preferences = getSharedPreferences("myinfo", Context.MODE_PRIVATE);
        if (preferences!=null){
            token = preferences.getString("token",null);
            isLogin = preferences.getBoolean("isLogin",false);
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


        txt_cancel.setOnClickListener(this);
        img_back.setOnClickListener(this);


        // Amounts are ints, shown unchanged after a "￥ " prefix; for example, an ordermoney of 500
        // shows "￥ 500".
        int order_money = dataBean.getOrdermoney();
        int price = dataBean.getGuideprice();
        String attention = dataBean.getGuideattention();
        String guide_type = dataBean.getGuidetypename();
        String unit = dataBean.getGuidepriceunit();
        String descript = dataBean.getGuidedescription();
        String guidecostdetail = dataBean.getGuidecostdetail();
        Log.e(TAG, "onGetData: 价格："+order_money );
        txt_guide_type.setText(guide_type);
        txt_unit_price.setText("￥ "+price+"");
        txt_unit.setText(unit);
        txt_attention.setText(attention);
        txt_descript.setText(descript);
        txt_cost_contain.setText(guidecostdetail);
        txt_price.setText("￥ "+order_money+"");



        txt_orderno.setText(dataBean.getOrderno());
        //设置起止日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // The begin and end values become Dates printed as yyyy-MM-dd in the device's default time
        // zone, so the shown day follows the phone's zone setting.
        Date begintime = new Date(dataBean.getBegindate());
        Date endtime = new Date(dataBean.getEnddate());
        String Start_Time = formatter.format(begintime);
        String End_Time = formatter.format(endtime);
        txt_start_time.setText(Start_Time);
        txt_end_time.setText(End_Time);

        // The day count is inclusive: a gap of 0 shows "1天" and a gap of 3 shows "4天", so both
        // branches equal interval + 1.
        int interval = StringUtil.getGapCount(begintime, endtime);
        int day;
        if (interval == 0) {
            day = 1;
        } else {
            day = interval + 1;
        }
        txt_day.setText(day + "天");


        //图片加载
        ImageSize mImageSize = new ImageSize(180, 180);
        DisplayImageOptions mOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).build();
        Log.e(TAG, "onBindViewHolder: http://www.app-host.example"+dataBean.getImgurl());
        // The loader keeps decoded bitmaps in memory and on disk and may scale toward 180 by 180;
        // only onLoadingComplete is handled, so on failure image_show keeps what the layout gave
        // it.
        ImageLoader.getInstance().loadImage(IBaseModel.SERVER_ADDRESS+dataBean.getImgurl(), mImageSize, mOptions,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        image_show.setImageBitmap(loadedImage);
                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            //取消订单
            case R.id.txt_cancel:
                // The 2 matches the case 2 branch in onGetData; orderno here is the Intent extra,
                // not the number displayed from dataBean.
                orderDaoPresenter.TouristCancelOrder(this,2,orderno,token);
                break;

        }
    }
    @Override
    public void showTip(String msg) {

    }

    @Override
    public void onGetData(String result, int type) {
        Log.e(TAG, "onGetData:订单详情： "+result.toString());
        // Every reply is parsed as an Order_Detail before the switch looks at its type.
        order_detail = gson.fromJson(result.toString(), Order_Detail.class);

        switch (type){
            //取消订单
            case 2:
                if (order_detail.isSuccess()){
                    Toast.makeText(this, "订单取消成功", Toast.LENGTH_SHORT).show();
                    // RESULT_OK lets a caller that started this screen for a result know the order
                    // was cancelled; reply types other than 2 have no effect.
                    setResult(RESULT_OK);
                    finish();
                }else{
                    // On refusal the server's info text is shown and the screen stays open, so the
                    // user can try again.
                    Toast.makeText(this,order_detail.getInfo(),Toast.LENGTH_SHORT).show();
                }
                break;

        }


    }

    /**
     * Left empty, so a failed request shows no message and leaves the screen unchanged.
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
