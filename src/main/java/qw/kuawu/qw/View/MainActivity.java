/*
 * Hosts the app's five-tab bottom bar (home, order, trip, message, me) and swaps the matching
 * fragment into the main frame container. On creation it reads the saved login flag from the
 * "myinfo" preferences, picks the first fragment from the launch intent's extras, and registers a
 * receiver for push notification and custom-message broadcasts that calls back into getReceive.
 * Each tab change follows the same steps: JugeIsNull makes sure the plain view fields are looked
 * up, all five icons and labels are repainted so only the chosen tab looks active, and setFragment
 * replaces the container content when logged in; otherwise the login screen is started. isLogin is
 * re-read in onResume, so after returning from the login screen the next tab tap loads its
 * fragment.
 */
package qw.kuawu.qw.View;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.gitonway.lee.niftynotification.lib.Effects;
import com.gitonway.lee.niftynotification.lib.NiftyNotificationView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.social.UMPlatformData;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.MyApplication;
import qw.kuawu.qw.Utils.MyReceiver;
import qw.kuawu.qw.View.mine.MeLoginRegistActivity;
import qw.kuawu.qw.fragment.ConversationListFragment;
import qw.kuawu.qw.fragment.Home_Tourist_Fragment;
import qw.kuawu.qw.fragment.Mine_Tourist_Fragment;
import qw.kuawu.qw.fragment.Order_Tourist_Fragment;
import qw.kuawu.qw.fragment.Trip_Guide_Fragment;
import qw.kuawu.qw.fragment.Trip_Tourist_Fragment;
import qw.kuawu.qw.model.OnButtonClick;

/**
 * Besides taps, two kinds of callbacks arrive here: fragments call in through OnButtonClick, and
 * MyReceiver forwards broadcasts through BRInteraction once setBRInteractionListener has been
 * called in onCreate.
 */
public class MainActivity extends FragmentActivity implements OnButtonClick,MyReceiver.BRInteraction {
    private static final String TAG = "MainActivity";

    @BindView(R.id.main_frag)
    AutoFrameLayout mainFrag;
    @BindView(R.id.main_home_img)
    ImageView mainHomeImg;
    @BindView(R.id.main_home_txt)
    TextView mainHomeTxt;
    @BindView(R.id.main_home)
    AutoLinearLayout mainHome;
    @BindView(R.id.main_order_img)
    ImageView mainOrderImg;
    @BindView(R.id.main_order_txt)
    TextView mainOrderTxt;
    @BindView(R.id.main_order)
    AutoLinearLayout mainOrder;
    @BindView(R.id.main_trip_img)
    ImageView mainTripImg;
    @BindView(R.id.main_trip_txt)
    TextView mainTripTxt;
    @BindView(R.id.main_trip)
    AutoLinearLayout mainTrip;
    @BindView(R.id.main_message_img)
    ImageView mainMessageImg;
    @BindView(R.id.main_message_txt)
    TextView mainMessageTxt;
    @BindView(R.id.main_message)
    AutoLinearLayout mainMessage;
    @BindView(R.id.main_me_img)
    ImageView mainMeImg;
    @BindView(R.id.main_me_txt)
    TextView mainMeTxt;
    @BindView(R.id.main_me)
    AutoLinearLayout mainMe;
    //选择所在的Fragment发生变化的视图
    FrameLayout main_frag;
    /**
     * These plain fields repeat the annotated views above, but ButterKnife.bind does not fill
     * them; every use goes through JugeIsNull first, which looks each one up by id on demand.
     */
    LinearLayout main_home, main_order, main_trip, main_message, main_me;
    ImageView main_home_img, main_order_img, main_trip_img, main_message_img, main_me_img;
    TextView main_home_txt, main_order_txt, main_trip_txt, main_message_txt, main_me_txt;
    /**
     * manager is set early in onCreate because JudgeFragment, later in onCreate, commits through
     * setFragment; transaction is overwritten by each setFragment call.
     */
    FragmentManager manager;
    FragmentTransaction transaction;

    Unbinder unbinder;
    /**
     * Holds the boolean "type" extra of the launch intent; in this class it is only written to the
     * log.
     */
    Boolean isGudie = false;
    /**
     * The same page name goes to onPageStart in onResume and onPageEnd in onPause, so the two
     * analytics calls match.
     */
    private final String mPageName = "MainActivity"; // 友盟打点 记录页面
    Context mContext;
    String url = "http://www.zhiyun-tech.com/App/Rider-M/changelog-zh.txt";
    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    String token;
    /**
     * Mirrors the "isLogin" preference; it is read in onCreate and again in every onResume, and it
     * decides whether a tab tap loads a fragment or opens the login screen.
     */
    boolean isLogin = false;
    private MyReceiver myReceiver;
    Order_Tourist_Fragment order_tourist_fragment;
    //极光推送
    public static boolean isForeground = false;
    //根据tpye判断是什么Fragment
    int mark = 0;
    /**
     * Set to the scale effect each time a custom push message is shown.
     */
    private Effects effect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        manager = getSupportFragmentManager();

        order_tourist_fragment = new Order_Tourist_Fragment();
        //绑定Activity
        unbinder = ButterKnife.bind(this);

        //注册自定义广播
        myReceiver = new MyReceiver();
        // The filter takes JPush's notification and custom-message broadcasts.
        IntentFilter filter = new IntentFilter();
        filter.addAction(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        filter.addAction(JPushInterface.ACTION_MESSAGE_RECEIVED);
        // With priority 1000 this receiver sits ahead of lower-priority receivers when the
        // broadcast is delivered in order.
        filter.setPriority(1000);

        // Registered for the activity's whole lifetime; onDestroy unregisters this same instance.
        registerReceiver(myReceiver, filter);
        myReceiver.setBRInteractionListener(this);
        mContext = this;
        //存储token
        preferences = getSharedPreferences("myinfo", Context.MODE_PRIVATE);

        Log.e("MainActivity", "onActivityCreated: " + preferences);
        // Keys that were never saved fall back to a null token and a false login flag.
        if (preferences != null) {
            token = preferences.getString("token", null);
            isLogin = preferences.getBoolean("isLogin", false);
            Log.e("MainActivity", "onActivityCreated: token是否存在：" + (token != null) + "isLogin:" + isLogin);
        }
        //判断控件是否为空
        JugeIsNull();
        //判断Fragment
        JudgeFragment();

        // Reports a social event, then a profile sign-in followed at once by a sign-off, to the
        // Umeng analytics agent; none of these values are used elsewhere in the activity.
        UMPlatformData data = new UMPlatformData(UMPlatformData.UMedia.SINA_WEIBO, "user_id");
        data.setGender(UMPlatformData.GENDER.MALE);
        data.setWeiboId("weiboId");
        MobclickAgent.onSocialEvent(this, data);

        //登录账号
        MobclickAgent.onProfileSignIn("example_id");
        MobclickAgent.onProfileSignOff();

        //后台启动Activity
        Intent intent1 = getIntent();
        // The notification title and alert text from the launch extras are only logged; both stay
        // null when the activity was started without extras.
        if (intent1 != null) {
            Bundle bundle = getIntent().getExtras();
            String title = null;
            String content = null;
            if (bundle != null) {
                // 获取预生成通知栏标题
                title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                // 获取通知栏内容
                content = bundle.getString(JPushInterface.EXTRA_ALERT);
            }

            Log.e(TAG, "onCreate: " + title + "content:" + content);
        }


        //极光推送初始化
        JPushInterface.init(this);
    }

    //判断Fragment
    public void JudgeFragment() {

        //判断是否为游客身份
        Bundle b = getIntent().getExtras();
        // getBoolean and getInt return false and 0 for absent keys, so mark is 0 unless the caller
        // set it.
        isGudie = b.getBoolean("type");
        mark = b.getInt("mark");

        Intent intert = getIntent();
        // Both extras default to 0. For example, grxx=3 with chat=0 skips the home default below
        // and matches no other branch, so nothing is placed in the container.
        int id = intert.getIntExtra("grxx", 0);
        int chat = intert.getIntExtra("chat", 0);
        Log.e(TAG, "onCreate: 得到的类型：" + isGudie + "id:" + id + "chat:" + chat + "mark:" + mark);

        // Home is the default only when neither extra is set; with grxx=1 and chat=0 the home
        // fragment is never loaded and the order branch below runs instead.
        if (id == 0 && chat == 0) {
            setFragment(new Home_Tourist_Fragment());
        } else {
            Log.e(TAG, "JudgeFragment: 不去加载");
        }
        // The grxx checks are independent of the chat check that follows, so when both match, the
        // later transaction replaces the earlier fragment.
        if (id == 1) {
            Log.e(TAG, "onCreate: 订单的fragment");
            JugeIsNull();
            main_home_img.setImageResource(R.mipmap.icon_home);
            main_order_img.setImageResource(R.mipmap.icon_order_hover);
            main_trip_img.setImageResource(R.mipmap.icon_travel);
            main_message_img.setImageResource(R.mipmap.icon_message);
            main_me_img.setImageResource(R.mipmap.icon_person);
            main_home_txt.setTextColor(Color.parseColor("#898989"));
            main_order_txt.setTextColor(Color.parseColor("#5782DF"));
            main_trip_txt.setTextColor(Color.parseColor("#898989"));
            main_message_txt.setTextColor(Color.parseColor("#898989"));
            main_me_txt.setTextColor(Color.parseColor("#898989"));
            setFragment(new Order_Tourist_Fragment());
        } else if (id == 2) {
            //id为2是行程Fragment
            JugeIsNull();
            main_home_img.setImageResource(R.mipmap.icon_home);
            main_order_img.setImageResource(R.mipmap.icon_order);
            main_trip_img.setImageResource(R.mipmap.icon_travel_hover);
            main_message_img.setImageResource(R.mipmap.icon_message);
            main_me_img.setImageResource(R.mipmap.icon_person);
            main_home_txt.setTextColor(Color.parseColor("#898989"));
            main_order_txt.setTextColor(Color.parseColor("#898989"));
            main_trip_txt.setTextColor(Color.parseColor("#5782DF"));
            main_message_txt.setTextColor(Color.parseColor("#898989"));
            main_me_txt.setTextColor(Color.parseColor("#898989"));
            setFragment(new Trip_Tourist_Fragment());
        }
        // Example: grxx=2 with chat=1 first commits the trip fragment, then this block commits the
        // conversation list and moves the highlight to the message tab, leaving two back-stack
        // entries.
        if (chat == 1) {  //跳转到聊天的fragment
            //会话列表
            JugeIsNull();
            main_home_img.setImageResource(R.mipmap.icon_home);
            main_order_img.setImageResource(R.mipmap.icon_order);
            main_trip_img.setImageResource(R.mipmap.icon_travel);
            main_message_img.setImageResource(R.mipmap.icon_message_hover);
            main_me_img.setImageResource(R.mipmap.icon_person);
            main_home_txt.setTextColor(Color.parseColor("#898989"));
            main_order_txt.setTextColor(Color.parseColor("#898989"));
            main_trip_txt.setTextColor(Color.parseColor("#898989"));
            main_message_txt.setTextColor(Color.parseColor("#5782DF"));
            main_me_txt.setTextColor(Color.parseColor("#898989"));
            setFragment(new ConversationListFragment());

        }

    }

    /**
     * Replaces whatever is in the main_frag container with the given fragment and records the
     * transaction on the back stack without a name; every call adds another entry, including
     * repeated taps on the same tab, since callers pass a new instance each time.
     */
    public void setFragment(Fragment fragment) {
        transaction = manager.beginTransaction();
        transaction.replace(R.id.main_frag, fragment);
        transaction.addToBackStack(null);
        // commit schedules the transaction on the main thread instead of applying it immediately.
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy matches the registerReceiver in onCreate; no
        // broadcasts reach getReceive after this.
        unregisterReceiver(myReceiver);
        super.onDestroy();
        if (!MyApplication.isLogin) {
        }
        // Releases the ButterKnife bindings; the plain fields filled by JugeIsNull keep their
        // references.
        unbinder.unbind();//解绑
    }

    @Override
    protected void onResume() {
        // isForeground is static, so it is shared across instances; it is true from here until
        // onPause sets it false.
        isForeground = true;

        super.onResume();
        // Logging in elsewhere while this screen was away counts on return.
        isLogin = preferences.getBoolean("isLogin", false);

        MobclickAgent.onPageStart(mPageName); // 统计页面
        MobclickAgent.onResume(mContext);    // 友盟统计时长

    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any back key press finishes this activity, so entries that setFragment put on the back
        // stack are not popped one at a time; super still receives the event afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击返回按钮，退出整个activity
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Fills each of the ten plain icon and label fields by id only while it is still null, so
     * repeated calls look each one up at most once; it has to run before any setImageResource or
     * setTextColor call on those fields.
     */
    public void JugeIsNull() {
        if (main_home_img == null) {
            main_home_img = ButterKnife.findById(this, R.id.main_home_img);
        }
        if (main_order_img == null) {
            main_order_img = ButterKnife.findById(this, R.id.main_order_img);
        }

        if (main_trip_img == null) {
            main_trip_img = ButterKnife.findById(this, R.id.main_trip_img);
        }
        if (main_message_img == null) {
            main_message_img = ButterKnife.findById(this, R.id.main_message_img);
        }
        if (main_me_img == null) {
            main_me_img = ButterKnife.findById(this, R.id.main_me_img);
        }

        if (main_home_txt == null) {
            main_home_txt = ButterKnife.findById(this, R.id.main_home_txt);
        }
        if (main_order_txt == null) {
            main_order_txt = ButterKnife.findById(this, R.id.main_order_txt);
        }
        if (main_trip_txt == null) {
            main_trip_txt = ButterKnife.findById(this, R.id.main_trip_txt);
        }
        if (main_message_txt == null) {
            main_message_txt = ButterKnife.findById(this, R.id.main_message_txt);
        }
        if (main_me_txt == null) {
            main_me_txt = ButterKnife.findById(this, R.id.main_me_txt);
        }

    }

    /**
     * The icon of the "me" tab is listed as its own click target; a tap on it opens the me tab as
     * the row does.
     */
    @OnClick({R.id.main_home, R.id.main_order, R.id.main_trip, R.id.main_message, R.id.main_me, R.id.main_me_img})
    public void onViewClicked(View view) {
        // Each of the five tab cases repaints all five icons and labels so only one shows its
        // hover icon and the active colour. The highlight changes even when the user is not logged
        // in and the login screen opens instead of a fragment.
        switch (view.getId()) {
            case R.id.main_home:
                JugeIsNull();
                Log.e(TAG, "onViewClicked: 哈哈");
                main_home_img.setImageResource(R.mipmap.icon_home_hover);
                main_order_img.setImageResource(R.mipmap.icon_order);
                main_trip_img.setImageResource(R.mipmap.icon_travel);
                main_message_img.setImageResource(R.mipmap.icon_message);
                main_me_img.setImageResource(R.mipmap.icon_person);
                main_home_txt.setTextColor(Color.parseColor("#5782DF"));
                main_order_txt.setTextColor(Color.parseColor("#898989"));
                main_trip_txt.setTextColor(Color.parseColor("#898989"));
                main_message_txt.setTextColor(Color.parseColor("#898989"));
                main_me_txt.setTextColor(Color.parseColor("#898989"));
                Log.e(TAG, "onClick: " + isGudie);

                // isLogin reflects the preference as of the last onResume; if it is false, the
                // home tab stays highlighted while the login screen opens.
                if (isLogin) {
                    //已经登陆。
                    setFragment(new Home_Tourist_Fragment());
                } else {
                    startActivity(new Intent(this, MeLoginRegistActivity.class));
                }


                break;
            case R.id.main_order:
                JugeIsNull();
                main_home_img.setImageResource(R.mipmap.icon_home);
                main_order_img.setImageResource(R.mipmap.icon_order_hover);
                main_trip_img.setImageResource(R.mipmap.icon_travel);
                main_message_img.setImageResource(R.mipmap.icon_message);
                main_me_img.setImageResource(R.mipmap.icon_person);
                main_home_txt.setTextColor(Color.parseColor("#898989"));
                main_order_txt.setTextColor(Color.parseColor("#5782DF"));
                main_trip_txt.setTextColor(Color.parseColor("#898989"));
                main_message_txt.setTextColor(Color.parseColor("#898989"));
                main_me_txt.setTextColor(Color.parseColor("#898989"));
                if (isLogin) {
                    setFragment(new Order_Tourist_Fragment());
                } else {
                    startActivity(new Intent(this, MeLoginRegistActivity.class));
                }


                break;
            case R.id.main_trip:
                JugeIsNull();
                main_home_img.setImageResource(R.mipmap.icon_home);
                main_order_img.setImageResource(R.mipmap.icon_order);
                main_trip_img.setImageResource(R.mipmap.icon_travel_hover);
                main_message_img.setImageResource(R.mipmap.icon_message);
                main_me_img.setImageResource(R.mipmap.icon_person);
                main_home_txt.setTextColor(Color.parseColor("#898989"));
                main_order_txt.setTextColor(Color.parseColor("#898989"));
                main_trip_txt.setTextColor(Color.parseColor("#5782DF"));
                main_message_txt.setTextColor(Color.parseColor("#898989"));
                main_me_txt.setTextColor(Color.parseColor("#898989"));
                if (isLogin) {
                    // mark == 1 from the launch extras selects the guide trip fragment and also
                    // changes the home tab's label text; no other code sets that text, so the new
                    // label stays for the rest of this activity.
                    if (mark == 1) {
                        main_home_txt.setText("接单");
                        setFragment(new Trip_Guide_Fragment());
                    } else {
                        setFragment(new Trip_Tourist_Fragment());
                    }
                } else {
                    startActivity(new Intent(this, MeLoginRegistActivity.class));
                }


                break;
            case R.id.main_message:
                JugeIsNull();
                main_home_img.setImageResource(R.mipmap.icon_home);
                main_order_img.setImageResource(R.mipmap.icon_order);
                main_trip_img.setImageResource(R.mipmap.icon_travel);
                main_message_img.setImageResource(R.mipmap.icon_message_hover);
                main_me_img.setImageResource(R.mipmap.icon_person);
                main_home_txt.setTextColor(Color.parseColor("#898989"));
                main_order_txt.setTextColor(Color.parseColor("#898989"));
                main_trip_txt.setTextColor(Color.parseColor("#898989"));
                main_message_txt.setTextColor(Color.parseColor("#5782DF"));
                main_me_txt.setTextColor(Color.parseColor("#898989"));
                if (isLogin) {
                    setFragment(new ConversationListFragment());
                } else {
                    startActivity(new Intent(this, MeLoginRegistActivity.class));
                }


                break;
            case R.id.main_me:
                JugeIsNull();
                main_home_img.setImageResource(R.mipmap.icon_home);
                main_order_img.setImageResource(R.mipmap.icon_order);
                main_trip_img.setImageResource(R.mipmap.icon_travel);
                main_message_img.setImageResource(R.mipmap.icon_message);
                main_me_img.setImageResource(R.mipmap.icon_person_hover);
                main_home_txt.setTextColor(Color.parseColor("#898989"));
                main_order_txt.setTextColor(Color.parseColor("#898989"));
                main_trip_txt.setTextColor(Color.parseColor("#898989"));
                main_message_txt.setTextColor(Color.parseColor("#898989"));
                main_me_txt.setTextColor(Color.parseColor("#5782DF"));
                if (isLogin) {
                    setFragment(new Mine_Tourist_Fragment());
                } else {
                    startActivity(new Intent(this, MeLoginRegistActivity.class));
                }


                break;
            case R.id.main_me_img:
                Log.e(TAG, "onViewClicked: 进来了");
                // Tapping the icon is routed to the me case with the row view, so it highlights
                // and loads exactly as a tap on the row does.
                onViewClicked(findViewById(R.id.main_me));
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Called from a fragment through OnButtonClick. Whatever fragment and type it receives (type
     * is only logged), it shows a new conversation list and highlights the message tab.
     */
    @Override
    public void setTouristFragment(Fragment fragment, int type) {
        Log.e(TAG, "onFragmentInteraction: 回调接收到的类型：" + type);

        setFragment(new ConversationListFragment());

        JugeIsNull();
        main_home_img.setImageResource(R.mipmap.icon_home);
        main_order_img.setImageResource(R.mipmap.icon_order);
        main_trip_img.setImageResource(R.mipmap.icon_travel);
        main_message_img.setImageResource(R.mipmap.icon_message_hover);
        main_me_img.setImageResource(R.mipmap.icon_person);
        main_home_txt.setTextColor(Color.parseColor("#898989"));
        main_order_txt.setTextColor(Color.parseColor("#898989"));
        main_trip_txt.setTextColor(Color.parseColor("#898989"));
        main_message_txt.setTextColor(Color.parseColor("#5782DF"));
        main_me_txt.setTextColor(Color.parseColor("#898989"));


    }

    @Override
    public void setGuideFragment(Fragment fragment, int type) {

    }

    /**
     * MyReceiver calls this for each broadcast that matches the filter registered in onCreate; the
     * branch depends on the action.
     */
    @Override
    public void getReceive(Intent intent) {
        Log.e(TAG, "getAction: 得到的事件：" + intent);
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // For a notification, only its id is logged and the screen does not change.
            Log.e(TAG, "getReceive: 动作" + intent.getAction() + "内容：" + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
            Log.e(TAG, "[MyReceiver] 接收到推送下来的通知");

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // A custom message is shown in the app: its text appears as a banner with a scale
            // animation inside the view with id mLyout, together with the mark icon.
            String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            Log.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            effect = Effects.scale;
            NiftyNotificationView.build(this, msg, effect, R.id.mLyout)
                    .setIcon(R.mipmap.icon_mark)
                    .show();

        }
    }

}
