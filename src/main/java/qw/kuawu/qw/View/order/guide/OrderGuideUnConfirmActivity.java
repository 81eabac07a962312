/*
 * Shows a guide an order that is not yet confirmed, using the serialized order in the "model"
 * intent extra rather than fetching it. onCreate reads that order before Initview, which fills
 * every view from it. If a token exists and the order is present, onCreate then queries the guide
 * profile for the order's user id with tag 1. onGetData keeps that profile in databean, and
 * tapping the trip layout passes it as "model", with type 1, to TripContactTouristActivity. The
 * two fields databean (guide profile) and dataBean (order) differ only in case.
 */
package qw.kuawu.qw.View.order.guide;

import android.app.Activity;
import android.app.Dialog;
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
import qw.kuawu.qw.Presenter.user.UserGuideResgistPresenter;
import qw.kuawu.qw.Presenter.user.UserTouristDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.StringUtil;
import qw.kuawu.qw.View.order.IOrderView;
import qw.kuawu.qw.View.trip.TripContactTouristActivity;
import qw.kuawu.qw.View.user.IUserGuideRegistView;
import qw.kuawu.qw.View.user.IUserTouristDaoView;
import qw.kuawu.qw.bean.order.Create_Order_Result;
import qw.kuawu.qw.bean.order.Order_Detail;
import qw.kuawu.qw.bean.user.Guide_Detail;
import qw.kuawu.qw.model.base.IBaseModel;

/**
 * 向导未接单详情Activity
 */

public class OrderGuideUnConfirmActivity extends Activity implements View.OnClickListener ,IOrderView,IUserTouristDaoView,IUserGuideRegistView{
    private static final String TAG ="OrderUnConfirmActivity" ;

    int Order_Type;
    Dialog alertDialog;
    ImageView img_back;
    ImageView image_show;
    TextView txt_address;
    TextView txt_guide_type;
    TextView txt_unit;
    TextView txt_unit_price;
    TextView txt_descript;
    TextView txt_attention;
    TextView txt_cost_contain;
    TextView txt_price;
    TextView txt_start_time;
    TextView txt_end_time;
    TextView txt_day;
    TextView txt_orderno;
    AutoLinearLayout lay_order_trip_confrim;
    private View mPopView;
    private PopupWindow mPopupWindow;
    /**
     * The order's status, copied from dataBean in Initview. It stays 0 when there is no order.
     */
    int state;
    String orderno;
    //sharedpreferencesEditor
    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    //token
    String token;
    //是否有登录
    boolean isLogin;

    /**
     * Screen size in pixels, recorded in Initview.
     */
    int width;
    int height;
    Gson gson;
    ArrayList<Create_Order_Result.DataBean> order_result_result;
    /**
     * Guide profile from the type-1 reply. Until that reply is handled it is null, and a tap then
     * sends a null "model".
     */
    Guide_Detail.DataBean databean;
    /**
     * Order from the intent extra. If it is missing, the views keep their layout defaults and no
     * guide query is sent.
     */
    Order_Detail.DataBean dataBean;
    Create_Order_Result order_result;
    Order_Detail order_detail;
    UserGuideResgistPresenter userGuideResgistPresenter;
    UserTouristDaoPresenter usertouristdaoPresenter;
    OrderDaoPresenter orderDaoPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_guide_detail__unconfirm);
        gson=new Gson();
        orderno=getIntent().getStringExtra("orderno");
        // This must be read before Initview, because Initview fills the views from dataBean.
        dataBean= (Order_Detail.DataBean) getIntent().getSerializableExtra("model");

        Log.e(TAG, "onCreate: orderno"+orderno);
        Initview();
        userGuideResgistPresenter=new UserGuideResgistPresenter(this);
        usertouristdaoPresenter=new UserTouristDaoPresenter(this);
        orderDaoPresenter=new OrderDaoPresenter(this);
        preferences = getSharedPreferences("myinfo", MODE_PRIVATE);

        if (preferences != null) {
            token = preferences.getString("token", null);
            isLogin = preferences.getBoolean("isLogin", false);

            Log.e(TAG, "onActivityCreated: token是否存在：" + (token != null));
            if (token == null) {
                Toast.makeText(OrderGuideUnConfirmActivity.this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
            } else if (dataBean != null) {

                // The guide is looked up by the order's user id, tagged 1 to match onGetData case
                // 1.
                userGuideResgistPresenter.UserQueryGuide(OrderGuideUnConfirmActivity.this,1,dataBean.getUserId(),token);
            }

        }
    }

    /**
     * Binds the views and registers clicks for the back arrow and the trip layout, then fills the
     * order fields from dataBean when one is present.
     */
    public void Initview() {

        img_back= (ImageView) findViewById(R.id.img_back);
        image_show= (ImageView) findViewById(R.id.image_show);
        txt_address= (TextView) findViewById(R.id.txt_address);
        txt_guide_type= (TextView) findViewById(R.id.txt_guide_type);
        txt_unit= (TextView) findViewById(R.id.txt_unit);
        txt_unit_price= (TextView) findViewById(R.id.txt_unit_price);

        txt_descript= (TextView) findViewById(R.id.txt_descript);
        txt_attention= (TextView) findViewById(R.id.txt_attention);
        txt_price= (TextView) findViewById(R.id.txt_price);
        txt_cost_contain= (TextView) findViewById(R.id.txt_cost_contain);
        txt_start_time= (TextView) findViewById(R.id.txt_start_time);
        txt_end_time= (TextView) findViewById(R.id.txt_end_time);
        txt_day= (TextView) findViewById(R.id.txt_day);
        txt_orderno= (TextView) findViewById(R.id.txt_orderno);
        lay_order_trip_confrim= (AutoLinearLayout) findViewById(R.id.lay_order_trip_confrim);

        img_back.setOnClickListener(this);
        lay_order_trip_confrim.setOnClickListener(this);

        //获取屏幕宽高
        WindowManager wm =this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();

        if(dataBean!=null)
        {


            int order_money=dataBean.getOrdermoney();
            int price=dataBean.getGuideprice();
            String attention=dataBean.getGuideattention();
            String guide_type=dataBean.getGuidetypename();
            String unit=dataBean.getGuidepriceunit();
            String guidecostdetail=dataBean.getGuidecostdetail();
            state=dataBean.getStatus();
            Log.e(TAG, "onGetData: 价格："+order_money);

            txt_guide_type.setText(guide_type);
            // The multiplication is done in int before dividing by 10.0. For example, 155 becomes
            // 1395 / 10.0, shown as "￥ 139.5".
            txt_unit_price.setText("￥ "+price*9/10.0);
            txt_unit.setText(unit);
            txt_attention.setText(attention);
            txt_descript.setText(dataBean.getGuidedescription());
            txt_cost_contain.setText(guidecostdetail);
            txt_price.setText("￥ "+order_money*9/10.0);

            // Begin and end are epoch milliseconds, formatted as yyyy-MM-dd in the default time
            // zone.
            SimpleDateFormat formatter   =new SimpleDateFormat("yyyy-MM-dd");
            Date begintime = new Date(dataBean.getBegindate());
            Date endtime = new Date(dataBean.getEnddate());

            String Start_Time=formatter.format(begintime);
            String End_Time=formatter.format(endtime);
            txt_start_time.setText(Start_Time);
            txt_end_time.setText(End_Time);

            txt_orderno.setText(dataBean.getOrderno());

            // Both branches give interval + 1. For example, a gap of 0 shows 1 day and a gap of 2
            // shows 3 days.
            int interval= StringUtil.getGapCount(begintime, endtime);
            int day;
            if(interval==0)
            {
              day=1;
            }
            else {
                 day = interval + 1;
            }
            txt_day.setText(day+"");

            ImageSize mImageSize=new ImageSize(180,180);
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .cacheOnDisc(true).build();
            Log.e(TAG, "onBindViewHolder: http://www.images.example"+dataBean.getImgurl());
            // The image URL is SERVER_ADDRESS plus the order's image path. The bitmap is set only
            // when loading completes.
            ImageLoader.getInstance().loadImage(IBaseModel.SERVER_ADDRESS+dataBean.getImgurl(),mImageSize, defaultOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    image_show.setImageBitmap(loadedImage);
                }
            });
        }

    }
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.lay_order_trip_confrim:
                //出发
                Intent order_accept=new Intent(this,TripContactTouristActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("model", databean);
                mBundle.putInt("type",1);

                order_accept.putExtras(mBundle);
                startActivity(order_accept);
                break;
            case R.id.img_back:
                finish();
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
        switch (type)
        {
            case 1:
                // The reply is parsed as Guide_Detail, and its data replaces databean.
                Guide_Detail guide=gson.fromJson(result.toString(),Guide_Detail.class);
                databean=guide.getData();
                Log.e(TAG, "onGetData: 向导详情："+databean.getEvaluateScore());
                break;
            case 2:
                if(order_detail.isSuccess())
                {
                    Toast.makeText(OrderGuideUnConfirmActivity.this,"订单取消成功",Toast.LENGTH_SHORT).show();
                    finish();
                }else
                {
                    Toast.makeText(OrderGuideUnConfirmActivity.this,order_detail.getInfo(),Toast.LENGTH_SHORT).show();
                }
                break;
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
     * Compares the day the order was created with today and only logs the outcome. A gap under 2
     * logs a full refund, and otherwise it logs a 15% fee deduction.
     */
    public void Judgebackordermoney()
    {
     //判断是否可以退全款
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date_start=null,date_end=null;
        try {
            // Formatting and then parsing with yyyy-MM-dd drops the time of day, so both dates
            // fall at midnight in the default time zone. The creation date is read as epoch
            // milliseconds.
            date_start = sdf.parse(sdf.format(Long.valueOf(dataBean.getCreatedate())));
            date_end = sdf.parse(sdf.format(Long.valueOf(System.currentTimeMillis())));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        if( StringUtil.getGapCount(date_start,date_end)<2)
        {
            Log.e(TAG, "Judgebackordermoney: 可以退全款");

        }else
        {
            Log.e(TAG, "Judgebackordermoney: 扣除15%手续费");
        }
    }

    /**
     * The password and registration callbacks from the user view interfaces do nothing on this
     * screen.
     */
    @Override
    public void onUpdatePassword(int id) {

    }

    @Override
    public void onRegiste(String str) {

    }
}
