/*
 * Shows one tourist order that has not yet been confirmed, built from the Order_Detail.DataBean
 * and order number passed in the Intent, and offers cancel, pay and contact-guide actions.
 * onCreate reads the extras, fills the views through Initview, and reads the login token from the
 * "myinfo" preferences; with a token it requests the guide's detail, and onGetData stores the
 * result for the contact screen. Cancelling goes through a confirm dialog and then the order
 * presenter with request type 2. The reply is kept in Cancel_Str, a worker thread posts message 2,
 * and the handler parses it on the UI thread, finishing with RESULT_OK on success. Both presenters
 * report back through the single onGetData callback, and the type argument tells the replies
 * apart.
 */
package qw.kuawu.qw.View.order.tourist;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import qw.kuawu.qw.Presenter.order.OrderDaoPresenter;
import qw.kuawu.qw.Presenter.user.UserGuideResgistPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.StringUtil;
import qw.kuawu.qw.View.order.IOrderView;
import qw.kuawu.qw.View.order.OrderConfimPayActivity;
import qw.kuawu.qw.View.trip.TripContactGuideActivity;
import qw.kuawu.qw.View.user.IUserGuideRegistView;
import qw.kuawu.qw.bean.order.Create_Order_Result;
import qw.kuawu.qw.bean.order.Order_Detail;
import qw.kuawu.qw.bean.user.Guide_Detail;
import qw.kuawu.qw.model.base.IBaseModel;

public class OrderUnConfirmActivity extends Activity implements View.OnClickListener, IOrderView, IUserGuideRegistView{
    ImageView img_back;
    TextView txt_pay,txt_cancel,txt_address,txt_guide_type,txt_unit,txt_unit_price,txt_descript,txt_attention,txt_price,txt_cost_contain,txt_start_time,txt_day,txt_end_time,txt_orderno;

    ImageView image_show;
    OrderDaoPresenter orderDaoPresenter;

    Create_Order_Result order_result;
    Gson gson;
    ArrayList<Create_Order_Result.DataBean>order_result_result;
    /**
     * Order number from the "orderno" extra; it is sent with the cancel request and forwarded to
     * the pay screen.
     */
    String orderno;
    /**
     * Login token from preferences, null when the user is not logged in; each network request
     * below is made only when it is non-null.
     */
    String token;
    int Order_Type;
    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    boolean isLogin;
    private static final String TAG="OrderUnConfirmActivity";
    private View mPopView;
    private PopupWindow mPopupWindow;
    int height;
    int width;
    //取消订单Dialog
    Dialog alertDialog;
    /**
     * Order shown on screen, taken from the "model" extra; onCreate and Initview dereference it,
     * so the Intent must carry it.
     */
    Order_Detail.DataBean dataBean;
    AutoLinearLayout lay_contacts;
    /**
     * Guide detail filled in by the type 1 reply; it stays null until that reply arrives, and it
     * is what the contacts click forwards.
     */
    Guide_Detail.DataBean databean;
    UserGuideResgistPresenter userGuideResgistPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail__unconfirm);
        userGuideResgistPresenter = new UserGuideResgistPresenter(this);

        gson = new Gson();
        orderno = getIntent().getStringExtra("orderno");
        dataBean = (Order_Detail.DataBean) getIntent().getSerializableExtra("model");
        Log.e(TAG,"onCreate: orderno"+orderno);
        // Must run after dataBean is read from the Intent, because Initview reads its fields to
        // fill the views.
        Initview();
        orderDaoPresenter=new OrderDaoPresenter(this);
        //初始化SharedPrefrences
        preferences= getSharedPreferences("myinfo", Context.MODE_PRIVATE);
        if (preferences != null) {
            //Token
            token = preferences.getString("token", null);
            isLogin=preferences.getBoolean("isLogin",false);
            Log.e(TAG,"onActivityCreated: token的值："+(token != null ? "***" : null));
            if (token!=null){
                // Type 1 routes the reply to the guide-detail branch of onGetData; the guide is
                // looked up by the order's receive id.
                userGuideResgistPresenter.UserQueryGuide(this,1,dataBean.getReceiveId(), token);
            }else{
                Toast.makeText(this,"你还未登录，请先登录",Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Binds every view and attaches this activity as click listener, then copies the order bean's
     * price, texts and dates into the views, works out the day count and starts an asynchronous
     * image load.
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
        lay_contacts=(AutoLinearLayout)findViewById(R.id.lay_contacts);
        txt_orderno=(TextView)findViewById(R.id.txt_orderno);
        txt_pay.setOnClickListener(this);
        txt_cancel.setOnClickListener(this);
        img_back.setOnClickListener(this);
        lay_contacts.setOnClickListener(this);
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
        txt_guide_type.setText(guide_type);
        txt_unit_price.setText("￥ "+price+"");
        txt_unit.setText(unit);
        txt_attention.setText(attention);
        txt_descript.setText(descript);
        txt_cost_contain.setText(guidecostdetail);
        txt_price.setText("￥ "+order_money+"");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // The bean's begin and end values are handed to Date(long), so they are read as epoch
        // milliseconds and formatted in the device's default time zone.
        Date begintime = new Date(dataBean.getBegindate());
        Date endtime = new Date(dataBean.getEnddate());
        String Start_Time = formatter.format(begintime);
        String End_Time = formatter.format(endtime);
        txt_start_time.setText(Start_Time);
        txt_end_time.setText(End_Time);
        txt_orderno.setText(dataBean.getOrderno());

        //时间计算
        int interval = StringUtil.getGapCount(begintime, endtime);
        int day;
        if(interval==0){
            day=1;
        }else{
            day=interval+1;
        }
        txt_day.setText(day+"天");

        // The image is decoded for a 180x180 target and cached in memory and on disk; the bitmap
        // is set on image_show only when loading completes.
        ImageSize mImageSize = new ImageSize(180, 180);
        @SuppressWarnings("deprecation")
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
        Log.e(TAG,"onBindViewHolder: http://www.travelhost.example"+dataBean.getImgurl());
        // The relative image path from the bean is joined to IBaseModel.SERVER_ADDRESS to form the
        // full URL.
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
                // The dialog is kept in alertDialog so both button listeners can dismiss it. The
                // confirm button sends the cancel request only when a token is present.
                alertDialog=new AlertDialog.Builder(this).setMessage("亲，确定取消订单吗？").setIcon(R.mipmap.ic_launcher).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        if (token!=null) {
                            //取消订单
                            orderDaoPresenter.TouristCancelOrder(OrderUnConfirmActivity.this,2, orderno, token);
                        } else {
                            Toast.makeText(OrderUnConfirmActivity.this,"你还未登录，请先登录",Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                }).create();
                alertDialog.show();
                break;

                case R.id.lay_contacts:
                    Intent contacts = new Intent(OrderUnConfirmActivity.this, TripContactGuideActivity.class);
                    Bundle mbundle=new Bundle();
                    // Forwards the guide detail fetched in onCreate under the "model" key.
                    mbundle.putSerializable("model",databean);
                    contacts.putExtras(mbundle);
                    startActivity(contacts);
                    break;
//            确认并支付
            case R.id.txt_pay:
                // The pay screen receives the same order number and order bean this screen was
                // opened with.
                Intent confirm = new Intent(OrderUnConfirmActivity.this, OrderConfimPayActivity.class);
                Bundle mBundle=new Bundle();
                mBundle.putString("orderno",orderno);
                mBundle.putSerializable("model",dataBean);
                confirm.putExtras(mBundle);
                startActivity(confirm);
                break;
        }

    }

    @Override
    public void showTip(String msg) {

    }

    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs there, where the Toast, setResult and finish calls must happen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 291 comes from MyThread and only logs.
            if (msg.what == 291) {//得到数据
                Log.e(TAG, "handleMessage: 得到数据");
            }else if (msg.what==2){
                Gson gson=new Gson();
                // Cancel_Str was assigned in onGetData before the posting thread started, so it
                // holds the reply to the latest cancel request.
                qw.kuawu.qw.bean.Message message = gson.fromJson(Cancel_Str, qw.kuawu.qw.bean.Message.class);
                Log.e(TAG,"onGetData: "+message.isSuccess());
                if (message.isSuccess()){
                    Toast.makeText(OrderUnConfirmActivity.this, "订单取消成功", Toast.LENGTH_SHORT).show();
                    // RESULT_OK tells the caller the order was cancelled. On failure the server's
                    // info text is shown and the screen stays open.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(OrderUnConfirmActivity.this, message.getInfo(), Toast.LENGTH_SHORT).show();
                }

            }
        }
    };

    @Override
    public void onRegiste(String str) {

    }

    @Override
    public void onGetData(String result, int type) {
        Log.e(TAG, "onGetData: 订单详情:" + result.toString() + "类型：" + type);
        switch (type){
            //向导详情
            case 1:
                Guide_Detail guide  = gson.fromJson(result.toString(), Guide_Detail.class);
                databean=guide.getData();
                Log.e(TAG,"onGetData: 向导详情："+databean.getEvaluateScore());
                break;
            //取消订单
            case 2:
                // The reply is stored first, then a new thread posts message 2 so the handler
                // reads it on the UI thread.
                Cancel_Str=result.toString();
                Thread  thread=new Thread(runable);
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

    /**
     * 结果数据
     */
    Runnable runable=new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(2);
        }
    };

    /**
     * Latest cancel reply JSON, written in onGetData and read by the handler.
     */
    String Cancel_Str;

    /**
     * Posts message 291 to the handler, which only logs it.
     */
    class MyThread extends Thread {
        @Override
        public void run() {
            handler.sendEmptyMessage(291);
        }
    }

}
