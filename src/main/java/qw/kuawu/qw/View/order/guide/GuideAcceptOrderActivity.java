/*
 * Shows a guide the details of one order, named by the "orderno" intent extra, and lets the guide
 * accept it. onCreate reads the token from the "myinfo" preferences and sends a detail request
 * tagged 1. onGetData parses that reply into dataBean and starts MyThread, which posts message 291
 * so the handler fills the views on the main thread. The confirm button sets type to 1 and opens a
 * dialog. Choosing position 0 sends an accept request tagged 3, and onGetData hands that raw reply
 * to the handler through reply and message 2. The type, reply and dataBean fields carry state from
 * one callback to the next.
 */
package qw.kuawu.qw.View.order.guide;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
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
import java.util.Date;

import qw.kuawu.qw.Presenter.order.OrderDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.View.order.IOrderView;
import qw.kuawu.qw.bean.order.Guide_Accept_Order;
import qw.kuawu.qw.bean.order.Order_Detail;
import qw.kuawu.qw.model.base.IBaseModel;

/**
 * 向导接单详情Activity
 */

public class GuideAcceptOrderActivity extends Activity implements OnItemClickListener , OnDismissListener,View.OnClickListener ,IOrderView {
    private static final String TAG ="GuideAcceptOrderActivit" ;
    private AlertView mAlertView;//弹出对话框


    int Order_Type;
    ImageView img_back;
    ImageView image_show;
    TextView txt_address;
    TextView txt_guide_type;
    TextView txt_unit;
    TextView txt_unit_price;
    TextView txt_descript;
    TextView txt_attention;
    TextView txt_price;
    TextView txt_cost_contain;
    TextView txt_confirm;
    TextView txt_orderno;
    /**
     * Order number from the intent, sent unchanged with the detail, accept and cancel requests. It
     * is null if the extra is absent.
     */
    String orderno;

    private View mPopView;
    private PopupWindow mPopupWindow;
    //sharedpreferencesEditor
    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    //token
    String token;
    //是否有登录
    boolean isLogin;
    /**
     * Records which dialog was opened last: 1 means accept, 2 means cancel, and 0 means none yet.
     * onItemClick reads it to choose the request.
     */
    int type=0;
    OrderDaoPresenter orderDaoPresenter;

    String reply;
    Order_Detail order_detail;
    Gson gson;

    /**
     * Order fields from the latest type-1 reply, read by the handler's 291 branch.
     */
    Order_Detail.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before InitView, because findViewById returns null without
        // it.
        setContentView(R.layout.order_guide_accept);
        InitView();
        gson=new Gson();
        orderno=getIntent().getStringExtra("orderno");
        Log.e(TAG, "onCreate: orderno"+orderno);
        orderDaoPresenter=new OrderDaoPresenter(this);
        preferences = getSharedPreferences("myinfo", MODE_PRIVATE);

        // Without a stored token no request is sent, and the screen keeps its layout defaults
        // after the toast.
        if (preferences != null) {
            token = preferences.getString("token", null);
            isLogin = preferences.getBoolean("isLogin", false);

            Log.e(TAG, "onActivityCreated: token是否存在：" + (token != null));

            if (token != null) {
                // The request is tagged 1, the type that onGetData parses as Order_Detail.
                orderDaoPresenter.TouristOrderQueryDetail(GuideAcceptOrderActivity.this,1,orderno,token);
            } else {
                Toast.makeText(GuideAcceptOrderActivity.this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();

            }

        }
    }
    /**
     * Binds the fields to views in the inflated layout. Only the confirm text and the back arrow
     * get this activity as their click listener.
     */
    public void InitView() {

        txt_confirm = (TextView) findViewById(R.id.txt_confirm);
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
        txt_orderno= (TextView) findViewById(R.id.txt_orderno);
        txt_confirm.setOnClickListener(this);
        img_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.img_back:
                finish();
                break;
            case R.id.txt_cancel:
                type=2;
                mAlertView = new AlertView("", "是否取消订单？", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true).setOnDismissListener(this);
                break;
            case R.id.txt_confirm:
                // type is set before the dialog appears, so the later onItemClick knows this
                // dialog is for accepting.
                type=1;
                mAlertView = new AlertView("", "是否确认接单？", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, this).setCancelable(true).setOnDismissListener(this);
                mAlertView.show();
                break;
            default:
                break;
        }

    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void onGetData(String result, int type) {
        Log.e(TAG, "onGetData:订单详情： "+result.toString()+"类型："+type);

        switch (type)
        {
            case 1:
                order_detail=gson.fromJson(result.toString(),Order_Detail.class);
                dataBean=order_detail.getData();
                // A reply without data, such as an unknown order, leaves the views as they are.
                if (dataBean == null) break;
                new MyThread().start();
                break;
            case 3:
                // The raw reply is kept. The handler parses it when message 2 arrives, so
                // reply must be set before the thread starts.
                reply=result.toString();
                Log.e(TAG, "onGetData: 抢单数据"+reply);
                // A worker thread only posts message 2. The parsing, toast and finish then run in
                // handleMessage on the handler's thread.
                Thread thread = new Thread(runable);
                thread.start();
                break;
            // Replies with any other type tag are ignored here.
            default:break;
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
     * Only a click at position 0 acts, and type picks the request. Type 1 sends the accept request
     * tagged 3, and type 2 sends the cancel request tagged 2. Any other position, or type 0, does
     * nothing.
     */
    @Override
    public void onItemClick(Object o,int position) {

        switch (position) {
            case 0:
                if (type==1) {
                    orderDaoPresenter.GuideFinishWaitOrder(GuideAcceptOrderActivity.this, 3, orderno, token);
                }else if(type==2)
                {
                    orderDaoPresenter.TouristCancelOrder(GuideAcceptOrderActivity.this,2,orderno,token);
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onDismiss(Object o) {

    }

    /**
     * Does no work of its own. It posts 291 so that the view updates happen in the handler rather
     * than on this thread.
     */
    class MyThread extends Thread{
        @Override
        public void run() {
            handler.sendEmptyMessage(291);
        }
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it is bound to
     * the main thread's looper and may touch views. Code 291 fills the order details, and code 2
     * reports the accept result.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==291)
            {
                // dataBean is set by the type-1 reply, which sends this message only with data.
                int order_money=dataBean.getOrdermoney();
                int price=dataBean.getGuideprice();
                String attention=dataBean.getGuideattention();
                String guide_type=dataBean.getGuidetypename();
                String unit=dataBean.getGuidepriceunit();
                String descript=dataBean.getGuidedescription();

                Log.e(TAG, "onGetData: 价格："+order_money);

                // The begin and end values are read as epoch milliseconds and formatted as
                // yyyy-MM-dd in the default time zone. Here the two strings only go to the log.
                SimpleDateFormat formatter   =new SimpleDateFormat("yyyy-MM-dd");
                Date Start_Time = new Date(dataBean.getBegindate());
                Date End_Time = new Date(dataBean.getEnddate());

                String start_time=formatter.format(Start_Time);
                String end_time=formatter.format(End_Time);
                Log.e(TAG, "onGetData: "+start_time+"结束时间："+end_time+"总价格："+price);
                txt_guide_type.setText(guide_type);
                // Shown prices are 90% of the stored integer values. For example, 200 becomes "￥
                // 180.0".
                txt_unit_price.setText("￥ "+price*9/10.0+"");
                txt_unit.setText(unit);
                txt_attention.setText(attention);
                txt_descript.setText(descript);
                // The cost-contents view is given the same description text as txt_descript.
                txt_cost_contain.setText(descript);
                txt_price.setText("￥ "+order_money*9/10.0+"");
                txt_orderno.setText(dataBean.getOrderno());

                // The bitmap is requested at a 180 by 180 target size and cached in memory and on
                // disk.
                ImageSize mImageSize=new ImageSize(180,180);
                DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                        .cacheOnDisc(true).build();
                Log.e(TAG, "onBindViewHolder: http://www.images.example"+dataBean.getImgurl());
                // The URL is SERVER_ADDRESS followed by the order's image path. The bitmap is set
                // only in the completion callback, so a failed load leaves image_show unchanged.
                ImageLoader.getInstance().loadImage(IBaseModel.SERVER_ADDRESS+dataBean.getImgurl(),mImageSize, defaultOptions, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        image_show.setImageBitmap(loadedImage);
                    }
                });

            }else if(msg.what==2)
            {

                Gson gson=new Gson();
                // The accept reply is parsed from the raw JSON that onGetData stored in reply.
                Guide_Accept_Order message=gson.fromJson(reply,Guide_Accept_Order.class);
                if(message.isSuccess())
                {
                    Toast.makeText(GuideAcceptOrderActivity.this,"抢单成功",Toast.LENGTH_SHORT).show();
                    // RESULT_OK is set before finish, so the activity that started this screen
                    // receives OK only when the accept succeeds.
                    setResult(RESULT_OK);
                    finish();
                }
                else
                {
                    // On failure the server's info text is shown and the screen stays open.
                    Toast.makeText(GuideAcceptOrderActivity.this,message.getInfo(),Toast.LENGTH_SHORT).show();
                }
            }

        }
    };
    /**
     * Started from onGetData case 3, it only posts message 2 back to the handler.
     */
    Runnable runable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(2);
        }
    };
}
