/*
 * Shows one tourist order in the waiting state from the Order_Detail.DataBean and order number
 * passed in the Intent, and lets the user pay for it or cancel it. onCreate reads the extras,
 * fills the views through Initview, and loads the login token from the "myinfo" preferences;
 * unlike the unconfirmed-order screen, it makes no guide lookup. Cancelling opens an AlertView
 * whose item clicks arrive in onItemClick, and confirming sends the cancel request with type 2.
 * The reply is kept in Cancel_Str and a worker thread posts message 2. The handler parses the
 * reply as a Message on the UI thread and on success sets RESULT_OK and finishes.
 */
package qw.kuawu.qw.View.order.tourist;

import android.app.Activity;
import android.app.Dialog;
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

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import qw.kuawu.qw.Presenter.order.OrderDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.StringUtil;
import qw.kuawu.qw.View.order.IOrderView;
import qw.kuawu.qw.View.order.OrderConfimPayActivity;
import qw.kuawu.qw.View.trip.TripContactGuideActivity;
import qw.kuawu.qw.bean.order.Create_Order_Result;
import qw.kuawu.qw.bean.order.Order_Detail;
import qw.kuawu.qw.model.base.IBaseModel;

public class OrderWaitActivity extends Activity implements View.OnClickListener, IOrderView, OnItemClickListener,OnDismissListener {
    ImageView img_back;
    TextView txt_pay,txt_cancel,txt_address,txt_guide_type,txt_unit,txt_unit_price,txt_descript,txt_attention,txt_price,txt_cost_contain,txt_start_time,txt_day,txt_end_time,txt_orderno;

    ImageView image_show;
    OrderDaoPresenter orderDaoPresenter;

    Create_Order_Result order_result;
    Gson gson;
    ArrayList<Create_Order_Result.DataBean>order_result_result;
    /**
     * Order number from the "orderno" extra; it is used for the cancel request and passed on to
     * the pay screen.
     */
    String orderno;
    /**
     * Login token, or null when absent; the cancel request is only sent when it is non-null.
     */
    String token;
    int Order_Type;
    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    boolean isLogin;
    private static final String TAG="OrderWaitActivity";
    private View mPopView;
    private PopupWindow mPopupWindow;
    int height;
    int width;
    Dialog alertDialog;
    //AlerDialog
    private AlertView mAlertView;
    /**
     * Order shown on screen, read from the "model" extra; Initview dereferences it, so it must be
     * present.
     */
    Order_Detail.DataBean dataBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail__wait);
        gson = new Gson();
        orderno = getIntent().getStringExtra("orderno");
        dataBean = (Order_Detail.DataBean) getIntent().getSerializableExtra("model");
        Log.e(TAG,"onCreate: orderno"+orderno);
        // Runs after dataBean is read, since Initview fills the views from it.
        Initview();
        orderDaoPresenter=new OrderDaoPresenter(this);
        //初始化SharedPrefrences
        preferences= getSharedPreferences("myinfo", Context.MODE_PRIVATE);
        // Only the token and login flag are read here; no request is sent on start.
        if (preferences != null) {
            //Token
            token = preferences.getString("token", null);
            isLogin=preferences.getBoolean("isLogin",false);
            Log.e(TAG,"onActivityCreated: token的值："+(token != null ? "***" : null));
        }
    }

    /**
     * Binds the views, attaches click listeners to pay, cancel and back, then fills price, texts,
     * order number and dates from the bean and loads the order image asynchronously.
     */
    public void Initview() {
        txt_pay = (TextView) findViewById(R.id.txt_pay);
        txt_cancel=(TextView)findViewById(R.id.txt_cancel);
        img_back=(ImageView)findViewById(R.id.img_back);
        image_show=(ImageView)findViewById(R.id.image_show);
        txt_address=(TextView)findViewById(R.id.txt_address);
        txt_guide_type=(TextView)findViewById(R.id.txt_guide_type);
        txt_unit=(TextView)findViewById(R.id.txt_unit);
        txt_unit_price=(TextView)findViewById(R.id.txt_unit_price);
        txt_descript=(TextView)findViewById(R.id.txt_descript);
        txt_attention=(TextView)findViewById(R.id.txt_attention);
        txt_price=(TextView)findViewById(R.id.txt_price);
        txt_cost_contain=(TextView)findViewById(R.id.txt_cost_contain);
        txt_start_time=(TextView)findViewById(R.id.txt_start_time);
        txt_day=(TextView)findViewById(R.id.txt_day);
        txt_end_time=(TextView)findViewById(R.id.txt_end_time);
        txt_day=(TextView)findViewById(R.id.txt_day);
        txt_orderno=(TextView)findViewById(R.id.txt_orderno);

        txt_pay.setOnClickListener(this);
        txt_cancel.setOnClickListener(this);
        img_back.setOnClickListener(this);
//        获取屏幕宽度、高度
        WindowManager wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();

        /**
         * 赋值
         */
        int order_money = dataBean.getOrdermoney();
        int price=dataBean.getGuideprice();
        String attention =dataBean.getGuideattention();
        String guide_type = dataBean.getGuidetypename();
        String unit=dataBean.getGuidepriceunit();
        String descript=dataBean.getGuidedescription();
        String guidecostdetail=dataBean.getGuidecostdetail();
        Log.e(TAG,"onGetData: 价格："+order_money);
        txt_orderno.setText(dataBean.getOrderno());
        txt_guide_type.setText(guide_type);
        txt_unit_price.setText("￥ "+price+"");
        txt_unit.setText(unit);
        txt_attention.setText(attention);
        txt_descript.setText(descript);
        txt_cost_contain.setText(guidecostdetail);
        txt_price.setText("￥ "+order_money+"");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Begin and end values go through Date(long), so they are epoch milliseconds, shown as
        // yyyy-MM-dd in the default time zone.
        Date begintime = new Date(dataBean.getBegindate());
        Date endtime = new Date(dataBean.getEnddate());
        String Start_Time = formatter.format(begintime);
        String End_Time = formatter.format(endtime);
        txt_start_time.setText(Start_Time);
        txt_end_time.setText(End_Time);

        //时间计算
        int interval = StringUtil.getGapCount(begintime, endtime);
        int day;
        if(interval==0){
            day=1;
        }else{
            day=interval+1;
        }
        txt_day.setText(day+"天");

        ImageSize mImageSize = new ImageSize(180, 180);
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
        Log.e(TAG,"onBindViewHolder: http://www.travelhost.example"+dataBean.getImgurl());
        // The relative image path is prefixed with IBaseModel.SERVER_ADDRESS, decoded for 180x180,
        // cached in memory and on disk, and set on image_show when it finishes loading.
        ImageLoader.getInstance().loadImage(IBaseModel.SERVER_ADDRESS + dataBean.getImgurl(), mImageSize, defaultOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                image_show.setImageBitmap(loadedImage);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //            返回
            case R.id.img_back:
                finish();
                break;
//         取消订单
            case R.id.txt_cancel:
                // Builds the cancel prompt with a "取消" cancel button and one "确定" button. This
                // activity receives both item clicks and dismissal, and the prompt is kept in
                // mAlertView so onItemClick can dismiss it.
                mAlertView = new AlertView("标题", "内容", "取消", new String[]{"确定"}, null, this,AlertView.Style.Alert, this).setCancelable(true).setOnDismissListener(this);
                mAlertView.show();
                break;
//            确认并支付
            case R.id.txt_pay:
                // The pay screen receives this screen's order number and order bean.
                Intent confirm = new Intent(OrderWaitActivity.this, OrderConfimPayActivity.class);
                Bundle mBundle=new Bundle();
                mBundle.putString("orderno",orderno);
                mBundle.putSerializable("model",dataBean);
                confirm.putExtras(mBundle);
                startActivity(confirm);
                break;
//                联系向导
            case R.id.lay_order_trip_confrim:
                // Starts the contact screen with no extras.
                Intent order_accept = new Intent(OrderWaitActivity.this, TripContactGuideActivity.class);
                startActivity(order_accept);
                break;
        }
    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void onGetData(String result, int type) {
        Log.e(TAG, "onGetData: 订单详情:" + result.toString() + "类型：" + type);

        switch (type) {
            //取消订单
            case 2:
                // The reply is stored before the posting thread starts, so the handler reads the
                // current value.
                Cancel_Str=result.toString();
                Thread thread=new Thread(runable);
                thread.start();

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
    public void onDismiss(Object o) {

    }

    @Override
    public void onItemClick(Object o, int position) {
        switch (position) {
            case -1://特殊position
                mAlertView.dismiss();
                break;
            case 0:
                if (token!=null) {
                    orderDaoPresenter.TouristCancelOrder(OrderWaitActivity.this,2, orderno, token);
                } else {
                    Toast.makeText(OrderWaitActivity.this,"你还未登录，请先登录",Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * Posts message 2 so the cancel reply is handled on the handler's thread.
     */
    Runnable runable=new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(2);
        }
    };

    /**
     * Created on the main thread during construction, so the Toast, setResult and finish calls run
     * on the UI thread. Success returns RESULT_OK to the caller, and failure shows the server's
     * info text.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==2){
                Gson gson=new Gson();
                qw.kuawu.qw.bean.Message message = gson.fromJson(Cancel_Str, qw.kuawu.qw.bean.Message.class);
                Log.e(TAG,"onGetData: "+message.isSuccess());
                if (message.isSuccess()){
                    Toast.makeText(OrderWaitActivity.this, "订单取消成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                }else{
                    Toast.makeText(OrderWaitActivity.this,message.getInfo(),Toast.LENGTH_SHORT).show();
                }

            }
        }
    };

    /**
     * Latest cancel reply JSON, written in onGetData and parsed in the handler.
     */
    String Cancel_Str;

}
