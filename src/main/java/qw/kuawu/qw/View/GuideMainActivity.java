/*
 * Hosts a bottom bar of five tabs (home, order, trip, message, me) over one container,
 * R.id.main_frag, and swaps a newly built fragment into that container when a tab is chosen.
 * onCreate reads the token and login flag from the "myinfo" preferences, fills the tab views
 * through JugeIsNull, and then lets JudgeFragment pick the first tab from intent extras. Each tab
 * change gives the chosen tab its hover icon and the label colour #5782DF, and resets the other
 * four to the plain icon and #898989. It then loads the tab's fragment, or opens
 * MeLoginRegistActivity when isLogin is false. Fragments can also switch tabs through the
 * OnButtonClick and TouristOnclik callbacks, and the back key opens an exit dialog.
 */
package qw.kuawu.qw.View;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.social.UMPlatformData;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.MyApplication;
import qw.kuawu.qw.Utils.MyReceiver;
import qw.kuawu.qw.View.mine.MeLoginRegistActivity;
import qw.kuawu.qw.fragment.ConversationListFragment;
import qw.kuawu.qw.fragment.Home_Guide_Fragment;
import qw.kuawu.qw.fragment.Mine_Guide_Fragment;
import qw.kuawu.qw.fragment.Order_Guide_Fragment;
import qw.kuawu.qw.fragment.Order_Tourist_Fragment;
import qw.kuawu.qw.fragment.Trip_Guide_Fragment;
import qw.kuawu.qw.model.OnButtonClick;
import qw.kuawu.qw.model.TouristOnclik;

/**
 * Implements both callback interfaces so that fragments hosted here can ask it to switch tab;
 * those callbacks do not check isLogin.
 */
public class GuideMainActivity extends FragmentActivity implements OnButtonClick, TouristOnclik {
    private static final String TAG = "MainActivity";
    /**
     * The same name goes to onPageStart in onResume and to onPageEnd in onPause, so the analytics
     * SDK can pair the two calls.
     */
    private final String mPageName = "MainActivity";
    ConversationListFragment conversationListFragment;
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
    /**
     * Set to this activity in onCreate and used as the context for the exit dialog and the
     * analytics calls.
     */
    Context mContext;
    /*游客状态下的订单fragment*/
    Order_Tourist_Fragment order_tourist_fragment;
    FrameLayout main_frag;
    /**
     * manager is the support fragment manager; setFragment stores each new transaction in
     * transaction, and a transaction can be committed only once.
     */
    FragmentManager manager;
    FragmentTransaction transaction;
    /**
     * Holds the ButterKnife binding made in onCreate, which onDestroy releases.
     */
    Unbinder unbinder;
    int mark = 0;

    private MyReceiver myReceiver;

    LinearLayout main_home, main_order, main_me, main_trip, main_message;
    ImageView main_home_img, main_order_img, main_me_img, main_trip_img, main_message_img;
    TextView main_home_txt, main_me_txt, main_order_txt, main_trip_txt, main_message_txt;

    /**
     * Boxed flag taken from the "type" extra; it stays false when the intent has no extras.
     */
    Boolean isGudie = false;
    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    /**
     * token and isLogin start as null and false and are set from preferences in onCreate; onResume
     * refreshes isLogin but not token.
     */
    String token;
    boolean isLogin;

    String url = "http://www.zhiyun-tech.com/App/Rider-M/changelog-zh.txt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guide_activity);
        //创建对象
        manager = getSupportFragmentManager();
        conversationListFragment = new ConversationListFragment();
        order_tourist_fragment = new Order_Tourist_Fragment();
        // Binds the @BindView fields and the @OnClick handler to the layout set above, so it must
        // come after setContentView for the views to be found.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        // MODE_PRIVATE keeps the "myinfo" file to this app; onResume reads the same file again.
        preferences = getSharedPreferences("myinfo", MODE_PRIVATE);
        Log.e(TAG, "onActivityCreated: " + preferences);
        if (preferences != null) {
            // A missing token gives null and a missing flag gives false, so a fresh install starts
            // logged out and tab taps lead to the login screen.
            token = preferences.getString("token", null);
            isLogin = preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token是否存在：" + (token != null));
        }


        // Must run before JudgeFragment, because JudgeFragment's default branch calls setText on
        // main_home_txt without looking it up first.
        JugeIsNull();

        JudgeFragment();

        UMPlatformData platform = new UMPlatformData(UMPlatformData.UMedia.SINA_WEIBO ,"user_id");
        //可选，用户性别，输入枚举类型。用来统计用户性别。
        platform.setGender(UMPlatformData.GENDER.MALE);
        platform.setWeiboId("weiboId");
        MobclickAgent.onSocialEvent(this, platform);
        MobclickAgent.onProfileSignIn("example_id");
        MobclickAgent.onProfileSignOff();

        // The push notification title and alert text are read from the launch extras only to be
        // logged; with no extras both stay null.
        if (getIntent() != null) {
            Bundle bunde = getIntent().getExtras();
            String title = null;
            String content = null;
            if (bunde != null) {//根据key的形式取出value值
                title = bunde.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE); //标题
                content = bunde.getString(JPushInterface.EXTRA_ALERT); //内容
            }
            Log.e(TAG, "onCreate: " + title + "content:" + content);
        }
        JPushInterface.init(this);
    }


    /***
     * 根据传递过来的Bundle确定加载fragment
     */
    public void JudgeFragment() {
        //根据传递过来的信进行判定
        Bundle b = getIntent().getExtras();
        // Without extras, the type, mark and state checks are skipped and only the grxx and chat
        // checks below decide the tab.
        if (b != null) {
            //根据传递过来的参数进行判断导游游客不同的app
            isGudie = b.getBoolean("type");
            mark = b.getInt("mark");
            //订单状态类型
            int state = b.getInt("state");
            // A state of 1 selects the home tab and loads Home_Guide_Fragment. When grxx and chat
            // are both 0, the default branch below loads a second Home_Guide_Fragment, so two
            // transactions are committed and the later one shows.
            if (state == 1) {
                setFragment(new Home_Guide_Fragment());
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
            }
        }
        Intent intert = getIntent();
        // getIntExtra falls back to 0, so a missing "grxx" or "chat" extra acts as 0. Example:
        // grxx=1 with chat=0 skips the default home load and opens the order tab; grxx=0 with
        // chat=0 loads home and sets its label to 接单.
        int id = intert.getIntExtra("grxx", 0);
        int chat = intert.getIntExtra("chat", 0);
        Log.e(TAG, "onCreate: 得到的类型：" + isGudie + "id:" + id + "chat:" + chat + "mark:" + mark);

        // The default home fragment loads only when neither extra asks for another tab. This
        // branch does not repaint the icons or colours, so they keep the layout's initial look.
        if (id == 0 && chat == 0) {
            main_home_txt.setText("接单");
            setFragment(new Home_Guide_Fragment());
        } else {
            Log.e(TAG, "JudgeFragment: 不去加载");
        }

        // grxx 1 opens the order tab and grxx 2 opens the trip tab. Any other non-zero value loads
        // nothing here, so the container stays empty unless the state or chat checks loaded
        // something.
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
            setFragment(new Order_Guide_Fragment());
        } else if (id == 2) {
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
            setFragment(new Trip_Guide_Fragment());
        }

        // The chat check runs separately from grxx. For example, grxx=2 with chat=1 commits the
        // trip fragment and then the conversation list, which replaces it and is what shows.
        if (chat == 1) {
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

    /***
     * 这个主要的目的是切换我们的FragmentLayout切换Fragment用
     *
     * @param fragment
     */
    public void setFragment(Fragment fragment) {
        //开始设置
        transaction = manager.beginTransaction();
        // replace removes whatever fragments sit in main_frag before adding the new one, so only
        // one tab fragment is attached to the container at a time.
        transaction.replace(R.id.main_frag, fragment);
        // Each switch is pushed on the back stack. The back key itself is taken by onKeyDown,
        // which opens the exit dialog instead of popping that stack.
        transaction.addToBackStack(null);
        // commit is asynchronous, so the new fragment is attached on a later main-thread pass, not
        // before setFragment returns. A commit made after the activity has saved its state throws
        // IllegalStateException.
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!MyApplication.isLogin) {
        }
        // Releases the ButterKnife bindings; the lowercase view fields filled by JugeIsNull are
        // not cleared.
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        // Set to true here and to false in onPause, so the flag reflects whether this screen is
        // resumed.
        isForeground = true;
        super.onResume();
        // Logging in elsewhere while this screen was away counts on return.
        isLogin = preferences.getBoolean("isLogin", false);
        MobclickAgent.onPageStart(mPageName); //统计页面
        MobclickAgent.onResume(mContext);  //统计时长
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
        MobclickAgent.onPageEnd(mPageName); //保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
        MobclickAgent.onPause(mContext);
    }

    /***
     * 返回键弹出退出对话框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Only the back key is taken over. Returning true marks it as handled so the default back
        // behaviour does not run, and every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Hook();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /*****
     * 拦截Android 的物理 返回键
     */
    private void Hook() {
        // Built on mContext, which is this activity, because a dialog needs an activity window to
        // attach to.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // 退出应用 reports the session end to the analytics SDK and then kills the whole process,
        // which ends every screen of the app, not just this one.
        builder.setPositiveButton("退出应用", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                /*** SDK 内部监控 SESSION 不可缺少 kill 该进程 */
                MobclickAgent.onKillProcess(mContext);
                int pid = android.os.Process.myPid();
                android.os.Process.killProcess(pid);
            }
        });
        // 后退一下 finishes only this activity, which returns the user to whatever screen started it.
        builder.setNeutralButton("后退一下", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                finish();
            }
        });
        // 点错了 has an empty handler; tapping a dialog button dismisses the dialog, so the user
        // stays on the current tab.
        builder.setNegativeButton("点错了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        builder.show();
    }

    /**
     * main_me_img is registered as a click target alongside the five rows, and the handler tells
     * the sources apart by view ID.
     */
    @OnClick({R.id.main_home, R.id.main_order, R.id.main_trip, R.id.main_message, R.id.main_me, R.id.main_me_img})
    public void onViewClicked(View view) {
        // Each row case repaints the bar first and checks login second. When the user is logged
        // out, the chosen tab therefore shows as selected while the login screen opens and the
        // container keeps its previous fragment.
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
                // isLogin is read from preferences in onCreate and again in onResume, so after the
                // user signs in and returns from the login screen, the next tap loads the
                // fragment.
                if (isLogin) {
                    setFragment(new Home_Guide_Fragment());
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
                    setFragment(new Order_Guide_Fragment());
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
                    setFragment(new Trip_Guide_Fragment());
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
                    setFragment(new Mine_Guide_Fragment());
                } else {
                    startActivity(new Intent(this, MeLoginRegistActivity.class));
                }
                break;
            // main_me_img is registered as a click target too; a tap on the icon opens the me tab as
            // the row does.
            case R.id.main_me_img:
                Log.e(TAG, "onViewClicked: 进来了");
                // findViewById returns the me row, whose ID matches the main_me case, so this
                // recursion goes exactly one level deep.
                onViewClicked(findViewById(R.id.main_me));
                break;
        }
    }

    /**
     * Looks up each lowercase tab view by ID only while its field is still null, so repeated calls
     * never replace a view already found. Most methods that touch these fields call this first,
     * while the default branch of JudgeFragment relies on the call made in onCreate.
     */
    public void JugeIsNull() {
        if (main_home_img == null) {
            main_home_img = (ImageView) ButterKnife.findById(this, R.id.main_home_img);
        }
        if (main_order_img == null) {
            main_order_img = (ImageView) ButterKnife.findById(this, R.id.main_order_img);
        }
        if (main_trip_img == null) {
            main_trip_img = (ImageView) ButterKnife.findById(this, R.id.main_trip_img);
        }
        if (main_message_img == null) {
            main_message_img = (ImageView) ButterKnife.findById(this, R.id.main_message_img);
        }
        if (main_me_img == null) {
            main_me_img = (ImageView) ButterKnife.findById(this, R.id.main_me_img);
        }
        if (main_home_txt == null) {
            main_home_txt = (TextView) ButterKnife.findById(this, R.id.main_home_txt);
        }
        if (main_order_txt == null) {
            main_order_txt = (TextView) ButterKnife.findById(this, R.id.main_order_txt);
        }
        if (main_trip_txt == null) {
            main_trip_txt = (TextView) ButterKnife.findById(this, R.id.main_trip_txt);
        }
        if (main_message_txt == null) {
            main_message_txt = (TextView) ButterKnife.findById(this, R.id.main_message_txt);
        }
        if (main_me_txt == null) {
            main_me_txt = (TextView) ButterKnife.findById(this, R.id.main_me_txt);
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

    @Override
    public void setGuideFragment(Fragment fragment, int type) {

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
    public void setTouristFragment(Fragment fragment, int res) {

    }

    @Override
    public void setTouristFragment(Fragment fragment) {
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
        setFragment(new Mine_Guide_Fragment());
    }



    /**
     * Static, so every instance shares it and other classes can read it without a reference to
     * this activity; it stays false until the first onResume.
     */
    public static boolean isForeground = false;
}
