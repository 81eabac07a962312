/*
 * Shows the detail screen of a booked trip that has not started yet and lets the user start it.
 * onCreate first calls InitView, which binds the views and reads the order bean and status text
 * from the launching Intent. onCreate then reads the login token from the "myinfo" preferences and
 * asks UserGuideResgistPresenter for the guide's details with request type 2. Both presenters
 * answer through onGetData, which tells the trip start (type 1) from the guide lookup (type 2) by
 * that number. The guide reply is stored in databean, and a short thread posts message 291 so the
 * Handler fills the guide card on the main thread.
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
import qw.kuawu.qw.View.MainActivity;
import qw.kuawu.qw.model.base.IBaseModel;

/**
 *   未进行中的行程
 */
public class TripNotConductActivity extends Activity implements View.OnClickListener, IOrderView, IUserGuideRegistView{
    private static final String TAG = "TripNotConductActivity";
    View alf_cantacts;
    ImageView img_back, image_show,img_chat;
    Button trip_evalute;
    TextView txt_address, txt_attention, txt_start_time, txt_end_time,txt_total_price,txt_state,
            txt_order_trip_day,txt_order_trip_people,txt_trip_schel;
	TextView txt_name, txt_feature, txt_score,txt_city,txt_num;
	ImageView img_header;
	StarBar total_bar;
    /**
     * orderno comes from the Intent's order bean; token comes from preferences and stays null when
     * none is stored, which the start button checks.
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
     * Order bean from the "model" extra; it is set in GetTripListDetail, so it is null until
     * InitView has run.
     */
    Order_Detail.DataBean dataBean;
	/**
	 * Guide bean from the type-2 reply; it stays null until that reply arrives, and it is what the
	 * contact screen receives.
	 */
	Guide_Detail.DataBean databean;
	Gson gson;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_detail__notconduct);
        // InitView has to run first because it loads dataBean, which the next line and the guide
        // query below both read.
        InitView();
		orderno=dataBean.getOrderno();
		Log.e(TAG, "onCreate: orderno"+orderno );

		tripDaoPresenter=new TripDaoPresenter(this);
		userGuideResgistPresenter=new UserGuideResgistPresenter(this);
		gson = new Gson();
		// The token and login flag come from the private "myinfo" file; the guide query below is
		// sent with whatever token was found, null included.
		preferences = getSharedPreferences("myinfo",MODE_PRIVATE);
		if (preferences != null) {
			token = preferences.getString("token",null);
			isLogin=preferences.getBoolean("isLogin",false);
			Log.e(TAG, "onActivityCreated: token是否存在："+(token != null));
			// Tag 2 routes the reply to the guide branch of onGetData; the guide is looked up by
			// the order's receiver id.
			userGuideResgistPresenter.UserQueryGuide(this,2,dataBean.getReceiveId(),token);
		}
	}

	/**
	 * Binds views and click listeners, then fills the order fields.
	 */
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
		img_chat=(ImageView)findViewById(R.id.img_chat);
		img_chat.setOnClickListener(this);
        GetTripListDetail();
	}
	/**
	 * Precondition: the launching Intent must hold an Order_Detail.DataBean under "model", because
	 * its fields are read at once; "state" supplies the status text shown as is.
	 */
	public void GetTripListDetail() {
		dataBean =(Order_Detail.DataBean) TripNotConductActivity.this.getIntent().getSerializableExtra("model");
		orderno=dataBean.getOrderno();
		state = TripNotConductActivity.this.getIntent().getStringExtra("state");
        Log.e(TAG, "onCreate: orderno"+orderno );
		Log.e(TAG, "onCreate: 得到的数据"+dataBean.getImgurl());
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		// Begin and end values become Date objects and are printed as year-month-day in the
		// device's default time zone.
		Date begintime = new Date(dataBean.getBegindate());
		Date endtime = new Date(dataBean.getEnddate());
		String Start_Time = formatter.format(begintime);
		String End_Time = formatter.format(endtime);
		// Counts get unit suffixes, so 3 members show as "3人" and a 5-day period as "5天".
		txt_order_trip_people.setText(dataBean.getMembercount()+"人");
		txt_address.setText(dataBean.getAddress());
		txt_start_time.setText(Start_Time);
		txt_end_time.setText(End_Time);
		txt_state.setText(state);
		txt_order_trip_day.setText(dataBean.getPeriod()+"天");
		// Unlike the evaluation screen, the full order money is shown here with a yuan sign.
		txt_total_price.setText("￥"+dataBean.getOrdermoney());
		String str= dataBean.getImgurl();
		txt_trip_schel.setText(dataBean.getGuidedescription());
		txt_attention.setText(dataBean.getGuideattention());
		Log.e(TAG, "GetSightListDetail: 得到的路径是：http://www.guide-host.example" + str);
		// The cover is fetched at a 180×180 target size, cached in memory and decoded as RGB_565
		// (2 bytes per pixel instead of 4); the bean's path is appended to the server base
		// address.
		ImageSize mImageSize = new ImageSize(180, 180);
		DisplayImageOptions options= new DisplayImageOptions.Builder().
				cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		ImageLoader.getInstance().loadImage(IBaseModel.SERVER_ADDRESS + str, mImageSize, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				// loadImage is not bound to a view, so the listener has to set the bitmap itself.
				image_show.setImageBitmap(loadedImage);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			TripNotConductActivity.this.finish();
			break;
		// Chat returns to MainActivity with the extra chat=1 and closes this screen.
		case R.id.img_chat:
			Intent intent_contacts = new Intent(this, MainActivity.class);
			intent_contacts.putExtra("chat",1);
			startActivity(intent_contacts);
			this.finish();
			break;
		// The contact screen receives databean, which is null if the guide reply has not arrived
		// yet.
		case R.id.alf_cantacts:
			Intent intent_contact = new Intent(this, TripContactGuideActivity.class);
			Bundle mbundle=new Bundle();
			mbundle.putSerializable("model",databean);
			intent_contact.putExtras(mbundle);
			startActivity(intent_contact);
			break;
		case R.id.trip_evalute:
			// The start action needs both a stored token and an order number; otherwise only a
			// please-log-in toast appears.
			if (token!=null&&orderno!=null){
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				Date begintime = new Date(dataBean.getBegindate());
				Date currenttime = new Date(System.currentTimeMillis());
				// A positive gap count between now and the begin date blocks the start with a
				// please-wait toast; zero or less sends StartTrip with request tag 1.
				int day=StringUtil.getGapCount(currenttime,begintime);
				Log.e(TAG, "onGetData: day"+day );
				if (day>0){
					Toast.makeText(this, "还未到行程时间，请耐心等待", Toast.LENGTH_SHORT).show();
				}else
					tripDaoPresenter.StartTrip(this,1,orderno,token);
			}else
				Toast.makeText(this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();

			break;
		default:
			break;
		}
	}

	/**
	 * The loading, failure and tip callbacks are empty, so a failed request shows nothing on this
	 * screen.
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

	/**
	 * Type is the tag given to the presenter. Tag 1 parses a Message: on success it toasts,
	 * returns RESULT_OK to the caller and closes; on failure it toasts the server's info text. Tag
	 * 2 stores the guide bean.
	 */
	@Override
	public void onGetData(String result, int type) {
		Log.e(TAG, "onGetData: "+result.toString()+"类型："+type);
		Gson gson = new Gson();
		switch (type) {
			case 1:
				qw.kuawu.qw.bean.Message trip = gson.fromJson(result.toString(), qw.kuawu.qw.bean.Message.class);
				if (trip.isSuccess()) {
					Toast.makeText(this, "行程已开始，享受您的快乐旅程吧！", Toast.LENGTH_SHORT).show();
					setResult(RESULT_OK);
					finish();
				}else {
					Toast.makeText(this, trip.getInfo(), Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
				Log.e(TAG, "onGetData: 向导详情");
				Guide_Detail guide= gson.fromJson(result.toString(),Guide_Detail.class);
				databean=guide.getData();
				// The thread only posts message 291, so every view update happens in handleMessage
				// on the main thread.
				new MyThread().start();
				break;
			default:
				break;
		}
	}
    /**
     * Built during construction on the main thread, so it uses that thread's looper; message 291
     * fills the guide card from databean, which must be set before the post.
     */
    Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case 291:
					String username=databean.getUsername();
					String city=databean.getCity();
					Double db_score= databean.getEvaluateScore();
					String score_header=databean.getHeader();
					String interst=databean.getIntrested();
					Log.e(TAG, "onGetData: 姓名："+username+"db_score:"+db_score+"score:"+"头像：http://www.guide-host.example"+databean.getHeader());
					txt_name.setText(username);
					txt_city.setText(city);
					txt_feature.setText(interst);
					txt_num.setText("(已接单"+databean.getOrderCount()+"单)");
					// The score is truncated, not rounded: 4.8 becomes 4, shown as "4" and as four
					// whole stars in integer mode.
					int score= db_score.intValue();
					txt_score.setText(""+score);
					total_bar.setIntegerMark(true);
					total_bar.setStarMark(score);
					Log.e(TAG, "onGetData: 姓名："+username+"db_score:"+db_score+"score:"+score+"头像：http://www.guide-host.example"+databean.getHeader());
					ImageSize mImageSize = new ImageSize(180, 180);
					DisplayImageOptions options= new DisplayImageOptions.Builder().
							cacheInMemory(true)
							.bitmapConfig(Bitmap.Config.RGB_565)
							.build();
					// The guide's header image is loaded the same way as the cover, at 180×180 in
					// RGB_565.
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
		/**
		 * Does no background work; it only hands message 291 to the main-thread Handler.
		 */
		@Override
		public void run() {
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
