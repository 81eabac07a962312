/*
 * Shows the detail screen for one sight. It reads the sight model from the launching Intent, fills
 * the title and text views, and splits the model's comma-separated image paths into a ViewPager
 * carousel. A single-thread scheduler advances the carousel every two seconds by posting to a
 * main-thread Handler. It also checks whether the sight is a favorite, lets the user add or remove
 * it, and fetches a share link for the share popup. Every presenter reply arrives in onGetData and
 * is routed by the request id passed with the call: 2 for the favorite check, 3 to add, 4 to
 * cancel and 5 for the share link.
 */
package qw.kuawu.qw.View;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import qw.kuawu.qw.Presenter.home.HomeMainSightListPresenter;
import qw.kuawu.qw.Presenter.user.UserTouristDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.View.base.BaseShareActivity;
import qw.kuawu.qw.View.home.IHomeMainSightListView;
import qw.kuawu.qw.View.user.IUserTouristDaoView;
import qw.kuawu.qw.bean.common.Result;
import qw.kuawu.qw.bean.home.Home_Share;
import qw.kuawu.qw.bean.home.Home_Sight_List;
import qw.kuawu.qw.bean.user.User_Favorite;
import qw.kuawu.qw.bean.user.User_Favorite_List;
import qw.kuawu.qw.model.base.IBaseModel;

public class HomeHotRecomendDetail extends BaseShareActivity implements View.OnClickListener, OnItemClickListener, OnDismissListener, IHomeMainSightListView, IUserTouristDaoView {
    private static final String TAG = "HomeHotRecomendDetail";
    /**
     * Relative image paths cut from the model's imgurl. GetSightListDetail fills this array and
     * LoadCarouse reads it, prefixing each entry with SERVER_ADDRESS.
     */
    String[] caroousel_path;
    private DisplayImageOptions options;
    private List<ImageView> imageViews;
    private ImageLoader mImageLoader;
    private ViewPager viewPager;
    private List<View> dots;
    /**
     * Index of the carousel page to show. ScrollTask writes it on the scheduler thread,
     * onPageSelected writes it on the main thread, and handler reads it when moving the pager.
     */
    private int currentItem = 0;
    HomeMainSightListPresenter homeMainSightListPresenter;
    TextView navtitleView;
    ImageView img_back, img_share, img_love;
    TextView txt_descript, txt_feature;
    String detailDesc;
    Button btn_start_custom;
    /**
     * Keeps a second LoadCarouse call on the same instance from adding the pages and listeners
     * again; the scheduler is still restarted on each call.
     */
    boolean carouselBuilt = false;
    boolean isStart = true;
    /**
     * Taken from the Intent model in GetSightListDetail, and sent with every favorite check, add
     * and cancel request.
     */
    long Sight_Id;
    long productId;
    String guiderId, data;
    Home_Sight_List.DataBean dataBean;
    User_Favorite_List.DataBean.WishListBean sight_favorite;
    Gson gson, mGson;
    SharedPreferences.Editor editer;
    SharedPreferences preferences;
    String token, feature, country, share_link;
    /**
     * Static, so it is shared by every instance. It is set from the first wish-list entry of a
     * successful favorite-check reply.
     */
    public static String image_path;
    /**
     * Static, so a second instance's LoadCarouse replaces the executor that an earlier instance
     * would shut down in onDestroy.
     */
    public static ScheduledExecutorService scheduledExecutorService;
    UserTouristDaoPresenter userTouristDaoPresenter;
    /**
     * Mirrors the heart icon state. Replies 2, 3 and 4 set it, and onClick clears it before a
     * cancel request.
     */
    boolean IsCollection = false;
    private View mPopView;
    private PopupWindow mPopupWindow;
    RelativeLayout rel_weixin_friednd, rel_weixin, rel_qq, rel_qqkongjian, rel_weibo, rel_copy;
    private ProgressDialog progressDialog;//加载
    private EditText etName;
    private InputMethodManager imm;
    private String platName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_hot_recomend_detail);
        mImageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.photo_business)
                .showImageForEmptyUri(R.mipmap.photo_business)
                .showImageOnFail(R.mipmap.photo_business)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
        // The order matters. InitView must find the views before GetSightListDetail writes text
        // into them, and GetSightListDetail must fill caroousel_path before LoadCarouse builds one
        // page per path.
        InitView();
        homeMainSightListPresenter = new HomeMainSightListPresenter(this);
        userTouristDaoPresenter = new UserTouristDaoPresenter(this);
        // The presenter is created on the line above, before this thread calls UserShare on it.
        // Its id-5 reply sets share_link.
        new Thread(runable).start();//请求分享链接
        GetSightListDetail();//获取首页景点详情的数据
        LoadCarouse();//圆点和轮播
        progressDialog = new ProgressDialog(this);//加载
        preferences = getSharedPreferences("myinfo", Context.MODE_PRIVATE);
        Log.e(TAG, "onActivityCreated: " + preferences);
        if (preferences != null) {
            token = preferences.getString("token", null);
            Log.e(TAG, "onActivityCreated: token的值：" + (token != null ? "***" : null));
            if (token != null) {
                Log.e(TAG, "onCreate:Sight_Id: " + Sight_Id);
                // Runs after GetSightListDetail, so Sight_Id already holds the model's id. The
                // reply comes back as id 2.
                userTouristDaoPresenter.UserIsCollection(this, 2, productId, Sight_Id, guiderId, token);//判断是否收藏
            } else {
                Toast.makeText(HomeHotRecomendDetail.this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
            }
        }

    }

    //获取Intent传过来的数据,上个页面传过来的有，我的点赞，首页list的数据
    public void GetSightListDetail() {
        // A missing extra reads as 0, so that Intent is treated as a favorite-list item. Any type
        // other than 0 or 1 leaves the text views and caroousel_path untouched.
        int type = getIntent().getIntExtra("type", 0);
        Log.e(TAG, "GetSightListDetail:type " + type);
        if (type == 0) {
            //获取用户我的点赞传过来的数据(首页景点详情)
            sight_favorite = (User_Favorite_List.DataBean.WishListBean) getIntent().getSerializableExtra("model");
            Sight_Id = sight_favorite.getSightId();
            Log.e(TAG, "onCreate: 得到的数据" + sight_favorite.getImgurl());//轮播的路径以","分隔
            navtitleView.setText(sight_favorite.getSightname());
            txt_descript.setText(sight_favorite.getDescription());
            txt_feature.setText(sight_favorite.getDetailDesc());
            //轮播
            String carousel_path = sight_favorite.getImgurl();//获取图片路径
            Log.e(TAG, "GetSightListDetail: 得到的路径是：" + carousel_path);
            // For example, "a.jpg,b.jpg" becomes ["a.jpg", "b.jpg"], which gives two carousel
            // pages. A path with no comma gives one page.
            caroousel_path = carousel_path.split(",");
        } else if (type == 1) {
            //从Home的list传过来的数据(首页景点详情)
            dataBean = (Home_Sight_List.DataBean) getIntent().getSerializableExtra("model");
            Sight_Id = dataBean.getSightId();
            // Only the home-list path sets country. When it is null, the one-tap custom button
            // shows an alert instead of opening StartCustomActivity.
            country = getIntent().getStringExtra("country");//用来判断首页的一键定制跳转时有没有跳转到定制团
            Log.e(TAG, "onCreate: 得到的数据" + dataBean.getImgurl());
            navtitleView.setText(dataBean.getSightname());
            txt_descript.setText(dataBean.getDescription());
            txt_feature.setText(dataBean.getDetailDesc());
            //轮播
            String carousel_path = dataBean.getImgurl();//获取图片路径
            Log.e(TAG, "GetSightListDetail: 得到的路径是：" + carousel_path);
            caroousel_path = carousel_path.split(",");
        }

    }

    //初始化
    public void InitView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        navtitleView = (TextView) findViewById(R.id.nav_title);
        img_share = (ImageView) findViewById(R.id.img_share);
        img_love = (ImageView) findViewById(R.id.img_love);
        txt_descript = (TextView) findViewById(R.id.txt_descript);
        txt_feature = (TextView) findViewById(R.id.txt_feature);
        btn_start_custom = (Button) findViewById(R.id.btn_start_custom);
        img_back.setOnClickListener(this);
        img_share.setOnClickListener(this);
        img_love.setOnClickListener(this);
        btn_start_custom.setOnClickListener(this);

    }

    /**
     * Starts the auto-scroll and, once per instance because of carouselBuilt, builds the carousel
     * pages, the indicator dots and the pager.
     */
    public void LoadCarouse() {
        //轮播开始
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first tick comes after one second and the rest every two seconds, on the scheduler
        // thread rather than the UI thread.
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 2, TimeUnit.SECONDS);
        //加载hot
        if (!carouselBuilt) {
            carouselBuilt = true;
            imageViews = new ArrayList<ImageView>();
            // Builds one ImageView per path. The loader fills them asynchronously and shows the
            // photo_business stub until each image arrives or fails.
            for (int i = 0; i < caroousel_path.length; i++) {
                ImageView imageView = new ImageView(this);
                mImageLoader.displayImage(IBaseModel.SERVER_ADDRESS + caroousel_path[i], imageView, options);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageViews.add(imageView);
            }
            // There are exactly five indicator dot views; MyPageChangeListener takes page position
            // modulo five, so a sixth page lights the first dot again.
            dots = new ArrayList<View>();
            dots.add(findViewById(R.id.v_dot0));
            dots.add(findViewById(R.id.v_dot1));
            dots.add(findViewById(R.id.v_dot2));
            dots.add(findViewById(R.id.v_dot3));
            dots.add(findViewById(R.id.v_dot4));

            // The adapter reads imageViews, so the list must be built before setAdapter runs.
            viewPager = (ViewPager) findViewById(R.id.vp);
            viewPager.setAdapter(new MyAdapter());// 设置填充ViewPager页面的适配器
            viewPager.setOnPageChangeListener(new MyPageChangeListener());
        }
    }

    private AlertView mAlertView;
    private AlertView mAlertViewExt;//窗口拓展例子


    @Override
    public void onClick(View v) {
        // One listener serves both the page's own buttons and the share popup's rows, which
        // ShowPopWindow registers.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_start_custom://一键定制
                if (country == null) {
                    new AlertView("", "请在首页选择国家进行一键定制", null, new String[]{"确定"}, null, this, AlertView.Style.Alert, this).show();
                } else {
                    startActivity(new Intent(this, StartCustomActivity.class).putExtra("country", country));
                }
                break;
            case R.id.img_share:
                ShowPopWindow();
                break;
            case R.id.img_love:
                // The heart acts as a toggle. When not yet a favorite it sends an add request (id
                // 3); otherwise it sends a cancel request (id 4). Either request needs a token.
                if (!IsCollection) {
                    Log.e(TAG, "onClick: 收藏Sight_Id：" + Sight_Id);
                    if (token != null) {
                        userTouristDaoPresenter.UserCollection(this, 3, productId, Sight_Id, guiderId, token);
                    } else {
                        Toast.makeText(HomeHotRecomendDetail.this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The flag is cleared before the reply arrives. A failed id-4 reply sets it
                    // back to true.
                    IsCollection = false;
                    Log.e(TAG, "onClick: 未收藏");
                    if (token != null) {
                        userTouristDaoPresenter.UserCancelCollection(this, 4, productId, Sight_Id, guiderId, token);//取消
                    } else {
                        Toast.makeText(HomeHotRecomendDetail.this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.rel_weixin_friednd:
                initStyles(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.rel_weixin:
                // share_link stays null until the id-5 reply has been handled.
                Log.e(TAG, "onClick: " + share_link);//分享链接，
                if (token != null) {
                    initMedia(share_link);
                } else {
                    Toast.makeText(this, "你还未登录,请先登录", Toast.LENGTH_SHORT).show();
                }
                // This runs whether or not the user is logged in, after initMedia has run for
                // logged-in users.
                initStyles(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.rel_qq:
                initStyles(SHARE_MEDIA.QQ);
                break;
            case R.id.rel_weibo:
                initStyles(SHARE_MEDIA.SINA);
                break;
            case R.id.rel_qqkongjian:
                initStyles(SHARE_MEDIA.QZONE);
                break;
            case R.id.rel_copy:
                copy();
                break;
            default:
                break;
        }
    }

    @Override
    public void ShowPopWindow() {
        //显示窗体
        //设置contentView
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        // Each call inflates a new popup view and wires its rows to onClick again.
        mPopView = mLayoutInflater.inflate(R.layout.share_news_pop, null);
        rel_weixin_friednd = (RelativeLayout) mPopView.findViewById(R.id.rel_weixin_friednd);
        rel_weixin = (RelativeLayout) mPopView.findViewById(R.id.rel_weixin);
        rel_qq = (RelativeLayout) mPopView.findViewById(R.id.rel_qq);
        rel_qqkongjian = (RelativeLayout) mPopView.findViewById(R.id.rel_qqkongjian);
        rel_weibo = (RelativeLayout) mPopView.findViewById(R.id.rel_weibo);
        rel_copy = (RelativeLayout) mPopView.findViewById(R.id.rel_copy);
        rel_weixin_friednd.setOnClickListener(this);
        rel_qqkongjian.setOnClickListener(this);
        rel_weixin.setOnClickListener(this);
        rel_qq.setOnClickListener(this);
        rel_weibo.setOnClickListener(this);
        rel_copy.setOnClickListener(this);
        //创建PopupWindow对象,width,height
        mPopupWindow = new PopupWindow(mPopView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        //点击其他地方消失
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E9E9E9")));//加入这行代码，点击空白处才能使popwindow退出；
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);//动画播放
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        // The PopupWindow was just created, so it is not yet showing and isshowing displays it.
        isshowing();

    }

    private void isshowing() {
        //判断当前状态
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();

        } else {
            // Anchored to the bottom edge of the window with no offset.
            mPopupWindow.showAtLocation(mPopView, Gravity.BOTTOM, 0, 0);
        }
    }


    private class ScrollTask implements Runnable {
        public void run() {
            // Locks on the pager object while stepping the index.
            synchronized (viewPager) {
                if (isStart) {
                    // The index wraps around. With three images it goes 0, 1, 2, 0, and so on.
                    currentItem = (currentItem + 1) % imageViews.size();
                    // Views may only be touched on the UI thread, so the page change is handed to
                    // handler.
                    handler.obtainMessage().sendToTarget();
                }
            }
        }

    }

    /**
     * Shows msg.obj as a toast and closes the loading dialog if it is open.
     */
    private Handler sharehandler = new Handler() {
        public void handleMessage(Message msg) {
            String toastMsg = (String) msg.obj;
            Toast.makeText(HomeHotRecomendDetail.this, toastMsg, Toast.LENGTH_SHORT).show();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    };

    /**
     * Sends the share-link request off the main thread, with reply id 5.
     */
    Runnable runable = new Runnable() {
        @Override
        public void run() {
            //请求后台社交分享接口
            userTouristDaoPresenter.UserShare(HomeHotRecomendDetail.this, 5);
        }
    };

    /**
     * Created while the activity's fields are set up, so it is bound to the main looper and can
     * move the pager.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Applies the index chosen by ScrollTask. The pager then calls onPageSelected, which
            // updates the dots.
            viewPager.setCurrentItem(currentItem);
        }
    };


    /**
     * A fixed list of pages: every position maps to the same ImageView instance that LoadCarouse
     * built.
     */
    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void startUpdate(View arg0) {
        }

        /**
         * The same ImageView is added each time its page is created, and destroyItem removes it,
         * so each view has at most one parent.
         */
        @Override
        public Object instantiateItem(View view, int position) {
            ((ViewPager) view).addView(imageViews.get(position));
            return imageViews.get(position);
        }

        @Override
        public void destroyItem(View view, int position, Object object) {
            ((ViewPager) view).removeView((View) object);
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        /**
         * Returning null means the adapter saves no paging state.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * The last selected position, so its dot can be reset to normal.
         */
        private int oldPosition = 0;

        /**
         * This method will be invoked when a new page becomes selected.
         * position: Position index of the new selected page.
         */
        public void onPageSelected(int position) {
            // Keeps the auto-scroll going from the page the user swiped to.
            currentItem = position;
            // With seven pages, moving from position 5 to 6 resets dot 0 and focuses dot 1,
            // because 6 % 5 = 1.
            dots.get(oldPosition % dots.size()).setBackgroundResource(R.drawable.dot_normal);
            dots.get(position % dots.size()).setBackgroundResource(R.drawable.dot_focused);
            oldPosition = position;
        }

        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
    }

    @Override
    public void GetMainSightList(Result<List<Home_Sight_List>> sightListResult) {

    }

    @Override
    public void GetMainSightListDetail(Result<List<Home_Sight_List>> sightListResult) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void closeLoadingDialog() {

    }

    @Override
    public void showTip(String msg) {
    }

    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public void loadFailure(String msg) {

    }

    @Override
    public void onItemClick(Object o, int position) {

    }

    //拿到接口返回的数据
    @Override
    public void onGetData(String result, int id) {
        // The id is the request code given to the presenter call. Ids 1 to 5 are handled; any
        // other id is only logged.
        Log.e(TAG, "onGetData: 景点详情：" + result.toString() + "类型：" + id);
        switch (id) {
            case 1:
                // Keeps the raw reply text without parsing it.
                data = result.toString();
                break;
            case 2:
                Log.e(TAG, "onGetData: 是否收藏数据是：" + result.toString());
                gson = new Gson();
                // The same reply is parsed twice. This first parse reads only the success flag
                // that decides the heart icon.
                User_Favorite user = gson.fromJson(result.toString(), User_Favorite.class);
                if (user.isSuccess()) {
                    Log.e(TAG, "onGetData: 收藏了");
                    img_love.setImageResource(R.mipmap.fav_select);
                    IsCollection = true;
                    // 得到数据
                    User_Favorite_List user_favorite_list = gson.fromJson(result.toString(), User_Favorite_List.class);
                    List<User_Favorite_List.DataBean> list_data = user_favorite_list.getData();
                    image_path = IBaseModel.SERVER_ADDRESS + list_data.get(0).getWishList().get(0).getShowImgurl();
                    Log.e(TAG, "onGetData: image_path" + image_path);
                } else {
                    img_love.setImageResource(R.mipmap.fav_normal);
                    IsCollection = false;
                }
                break;
            case 3://点击收藏就会请求收藏接口
                Log.e(TAG, "onGetData: 收藏功能" + result.toString());
                gson = new Gson();
                User_Favorite userfavorite = gson.fromJson(result.toString(), User_Favorite.class);
                // The heart and the flag follow the server's answer, so a failed add leaves them
                // in the not-favorite state.
                if (userfavorite.isSuccess()) {
                    Log.e(TAG, "onGetData: 收藏成功");
                    IsCollection = true;
                    img_love.setImageResource(R.mipmap.fav_select);
                    Toast.makeText(HomeHotRecomendDetail.this, "收藏成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(HomeHotRecomendDetail.this, "收藏失败", Toast.LENGTH_SHORT).show();
                    IsCollection = false;
                    img_love.setImageResource(R.mipmap.fav_normal);
                }
                break;
            case 4:
                Log.e(TAG, "onGetData: 取消收藏" + result.toString());
                gson = new Gson();
                User_Favorite cancel = gson.fromJson(result.toString(), User_Favorite.class);
                // On success the heart shows not-favorite. On failure it is put back to favorite,
                // undoing the flag cleared in onClick.
                if (cancel.isSuccess()) {
                    Log.e(TAG, "onGetData: 取消成功");
                    Toast.makeText(HomeHotRecomendDetail.this, "取消成功", Toast.LENGTH_SHORT).show();
                    img_love.setImageResource(R.mipmap.fav_normal);
                    IsCollection = false;
                } else {
                    Toast.makeText(HomeHotRecomendDetail.this, "取消失败", Toast.LENGTH_SHORT).show();
                    img_love.setImageResource(R.mipmap.fav_select);
                    IsCollection = true;
                }
                break;
            case 5://分享链接
                String share = result.toString();
                Log.e(TAG, "onGetData: 分享" + share);
                gson = new Gson();
                Home_Share home_share = gson.fromJson(share, Home_Share.class);
                if (home_share.isSuccess()) {
                    // The server returns a relative path, which is prefixed with SERVER_ADDRESS to
                    // form the full link.
                    share_link = IBaseModel.SERVER_ADDRESS + home_share.getData();
                    Log.e(TAG, "onGetData: 分享链接" + share_link);
                } else {
                    Log.e(TAG, "onGetData: 分享失败");
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) while mAlertView is showing is intercepted.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0
                && mAlertView != null && mAlertView.isShowing()) {
            mAlertView.dismiss();
            // Returns before super, so this back press only closes the alert and does not finish
            // the activity.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onUpdatePassword(int id) {

    }

    //记住要释放
    @Override
    protected void onDestroy() {
        super.onDestroy();
        IsCollection = false;
        // Stops future carousel ticks so none are posted after the activity is gone.
        scheduledExecutorService.shutdown();
        if (sharehandler != null) {
            // Drops any pending toast messages, then clears the reference.
            sharehandler.removeCallbacksAndMessages(null);
            sharehandler = null;
        }
    }
}
