/*
 * Shows the detail screen of a finished trip that still awaits the user's evaluation, with the
 * guide's card, and opens the comment form. The flow matches the not-started screen: InitView
 * loads the order bean and status from the Intent, onCreate sends the guide lookup with tag 2,
 * onGetData stores the guide bean, and a thread posts message 291 so the Handler fills the guide
 * card on the main thread. The evaluate button passes the guide bean and order number to
 * TripCommentActivity. Any reply reaching onGetData sets RESULT_OK for the calling screen.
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
import qw.kuawu.qw.View.order.IOrderView;
import qw.kuawu.qw.View.user.IUserGuideRegistView;
import qw.kuawu.qw.bean.order.Order_Detail;
import qw.kuawu.qw.bean.user.Guide_Detail;
import qw.kuawu.qw.model.base.IBaseModel;

/**
 *   未评价的行程
 */
public class TripNotEvaluatetActivity extends Activity implements View.OnClickListener, IOrderView, IUserGuideRegistView{
    private static final String TAG = "TripNotEvaluatetActivit";
    AutoLinearLayout alf_cantacts;
    ImageView img_back, image_show;
    Button trip_evalute;
    TextView txt_address, txt_attention, txt_start_time, txt_end_time,txt_total_price,txt_state,
            txt_order_trip_day,txt_order_trip_people,txt_trip_schel;
	TextView txt_name, txt_feature, txt_score,txt_city,txt_num;
	ImageView img_header;
	StarBar total_bar;
    /**
     * orderno comes from the order bean and is passed on to the comment screen; token is null when
     * preferences hold none.
     */
    String orderno,token;
    String state;
    boolean isLogin;
    TripDaoPresenter tripDaoPresenter;
	UserGuideResgistPresenter userGuideResgistPresenter;

    SharedPreferences preferences;
	SharedPreferences.Editor editer;
	boolean isLoad = true;
    /**
     * Order bean from the "model" extra, set in GetTripListDetail, so it is null until InitView
     * has run.
     */
    Order_Detail.DataBean dataBean;
	/**
	 * Guide bean from the tag-2 reply; it is null until then, and both the contact and comment
	 * screens receive it.
	 */
	Guide_Detail.DataBean databean;
	Gson gson;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_detail__unevaluate);
        // InitView runs before the presenters are built because the guide query below reads
        // dataBean.getReceiveId().
        InitView();
		userGuideResgistPresenter=new UserGuideResgistPresenter(this);
		tripDaoPresenter=new TripDaoPresenter(this);
		gson = new Gson();
		preferences = getSharedPreferences("myinfo",MODE_PRIVATE);
		if (preferences != null) {
			token = preferences.getString("token",null);
			isLogin=preferences.getBoolean("isLogin",false);
			Log.e(TAG, "onActivityCreated: token是否存在："+(token != null)+"类型id:"+dataBean.getUserId());
			// Tag 2 is the only case onGetData handles; the guide is looked up by the order's
			// receiver id with the stored token, null included.
			userGuideResgistPresenter.UserQueryGuide(this,2,dataBean.getReceiveId(),token);
		}
	}

	public void InitView() {
		alf_cantacts = (AutoLinearLayout) findViewById(R.id.alf_cantacts);
        image_show=(ImageView)findViewById(R.id.image_show);
        img_back = (ImageView)findViewById(R.id.img_back);
        trip_evalute=(Button)findViewById(R.id.trip_evalute);
        txt_address=(TextView)findViewById(R.id.txt_address);
        txt_attention=(TextView)findViewById(R.id.txt_attention);
        txt_start_time = (TextView)findViewById(R.id.txt_start_time);
        txt_end_time =(TextView)findViewById(R.id.txt_end_time);
        txt_total_price=(TextView)findViewById(R.id.txt_total_price);
        txt_state=(TextView)findViewById(R.id.txt_state);
        txt_order_trip_day=(TextView)findViewById(R.id.txt_order_trip_day);
		txt_order_trip_people=(TextView)findViewById(R.id.txt_order_trip_people);
		txt_trip_schel=(TextView)findViewById(R.id.txt_trip_schel);
		txt_name=(TextView)findViewById(R.id.txt_name);
		txt_feature=(TextView)findViewById(R.id.txt_feature);
		txt_score=(TextView)findViewById(R.id.txt_score);
		total_bar=(StarBar)findViewById(R.id.total_bar);
		img_header=(ImageView)findViewById(R.id.img_header);
		txt_city=(TextView)findViewById(R.id.txt_city);
		txt_num=(TextView)findViewById(R.id.txt_num);
		img_back.setOnClickListener(this);
		trip_evalute.setOnClickListener(this);
		alf_cantacts.setOnClickListener(this);
        GetTripListDetail();
	}
	/**
	 * Precondition: the Intent must hold an Order_Detail.DataBean under "model", since its fields
	 * are read at once; "state" gives the status text.
	 */
	public void GetTripListDetail() {
		dataBean =(Order_Detail.DataBean) TripNotEvaluatetActivity.this.getIntent().getSerializableExtra("model");
		orderno=dataBean.getOrderno();
		state = TripNotEvaluatetActivity.this.getIntent().getStringExtra("state");
        Log.e(TAG, "onCreate: orderno"+orderno );
		Log.e(TAG, "onCreate: 得到的数据"+dataBean.getImgurl());
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		// Begin and end values become Date objects printed as year-month-day in the default time
		// zone.
		Date begintime = new Date(dataBean.getBegindate());
		Date endtime = new Date(dataBean.getEnddate());
		String Start_Time = formatter.format(begintime);
		String End_Time = formatter.format(endtime);
		// Counts get unit suffixes, so 2 members show as "2人" and a 3-day period as "3天".
		txt_order_trip_people.setText(dataBean.getMembercount()+"人");
		txt_address.setText(dataBean.getAddress());
		txt_start_time.setText(Start_Time);
		txt_end_time.setText(End_Time);
		txt_state.setText(state);
		txt_order_trip_day.setText(dataBean.getPeriod()+"天");
		// Shows 90% of the order money as a double, for example 200 becomes "￥180.0".
		txt_total_price.setText("￥"+dataBean.getOrdermoney()*9/10.0);
		String str= dataBean.getImgurl();
		txt_trip_schel.setText(dataBean.getGuidedescription());
		txt_attention.setText(dataBean.getGuideattention());
		Log.e(TAG, "GetSightListDetail: 得到的路径是：http://www.guide-host.example" + str);
		// The cover is fetched at a 180×180 target size, cached in memory and decoded as RGB_565;
		// the bean's path is appended to the server base address.
		ImageSize mImageSize = new ImageSize(180, 180);
		DisplayImageOptions options= new DisplayImageOptions.Builder().
				cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		ImageLoader.getInstance().loadImage(IBaseModel.SERVER_ADDRESS + str, mImageSize, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				// loadImage has no target view, so the bitmap is set by hand here.
				image_show.setImageBitmap(loadedImage);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				TripNotEvaluatetActivity.this.finish();
				break;
			case R.id.alf_cantacts:
				// The contact screen gets databean, which is null until the guide reply has
				// arrived.
				Intent intent_contact = new Intent(this, TripContactGuideActivity.class);
				Bundle mbundle=new Bundle();
				mbundle.putSerializable("model",databean);
				intent_contact.putExtras(mbundle);
				startActivity(intent_contact);
				break;
			case R.id.trip_evalute:
				// The comment screen gets the guide bean under "model" and the order number under
				// "orderno" in one Bundle; this screen stays open beneath it.
				Intent intent = new Intent(this, TripCommentActivity.class);
				Bundle mBundle=new Bundle();
				mBundle.putSerializable("model",databean);
				mBundle.putString("orderno",orderno);
				intent.putExtras(mBundle);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	/**
	 * The loading, failure and tip callbacks are empty, so a failed lookup leaves the guide card
	 * blank.
	 */
	@Override
	public void showLoadingDialog() {

	}

	@Override
	public void loadFailure(String errorMsg) {

	}

	@Override
	public void closeLoadingDialog() {

	}

	@Override
	public void showTip(String msg) {

	}

	@Override
	public void onGetData(String result, int type) {
		Log.e(TAG, "onGetData: 未评价"+result.toString());
		Gson gson = new Gson();
		// RESULT_OK is set before the type is checked, so any reply marks the result as OK for the
		// caller.
		setResult(RESULT_OK);
		switch (type){
			// Only tag 2 is handled; replies with any other tag are ignored apart from the result
			// above.
			case 2:
				Guide_Detail guide= gson.fromJson(result.toString(),Guide_Detail.class);
				databean=guide.getData();
				new MyThread().start();
				break;
		}
	}
    Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Message 291 fills the guide card from databean, which must be set before the post.
			switch (msg.what){
				case 291:
					String username=databean.getUsername();
					String city=databean.getCity();
					Double db_score= databean.getEvaluateScore();
					String score_header=databean.getHeader();
					String interst=databean.getIntrested();
					Log.e(TAG, "onGetData: 兴趣："+interst);
					Log.e(TAG, "onGetData: 姓名："+username+"db_score:"+db_score+"score:"+"头像：http://www.guide-host.example"+databean.getHeader());
					txt_name.setText(username);
					txt_city.setText(city);
					txt_feature.setText(interst);
					txt_num.setText("(已接单"+databean.getOrderCount()+"单)");
					// The score is truncated, so 4.8 shows as "4分" and as four whole stars in
					// integer mode.
					int score= db_score.intValue();
					txt_score.setText(score+"分");
					total_bar.setIntegerMark(true);
					total_bar.setStarMark(score);
					Log.e(TAG, "onGetData: 姓名："+username+"db_score:"+db_score+"score:"+score+"头像：http://www.guide-host.example"+databean.getHeader());
					ImageSize mImageSize = new ImageSize(180, 180);
					DisplayImageOptions options= new DisplayImageOptions.Builder().
							cacheInMemory(true)
							.bitmapConfig(Bitmap.Config.RGB_565)
							.build();
					// The guide's header image is loaded like the cover and set on img_header when
					// it completes.
					ImageLoader.getInstance().loadImage(IBaseModel.SERVER_ADDRESS + databean.getHeader(), mImageSize, options, new SimpleImageLoadingListener(){
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							super.onLoadingComplete(imageUri, view, loadedImage);
							img_header.setImageBitmap(loadedImage);
						}
					});
			}
		}
	};
	//子线程
	class MyThread extends Thread{
		@Override
		public void run() {
			// Does no background work; it only hands message 291 to the main-thread Handler.
			handler.sendEmptyMessage(291);
		}
	}

    /**
     * Registration replies are not used on this screen.
     */
    @Override
    public void onRegiste(String str) {

    }
}
