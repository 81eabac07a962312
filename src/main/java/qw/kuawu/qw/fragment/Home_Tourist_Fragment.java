/*
 * Shows the tourist home screen: a rotating carousel of activity images, a grid of sights with
 * pull-to-refresh, and a city picker popup that unlocks the order button. onActivityCreated binds
 * views, fills the fixed city list, reads the network state, sets up the image loader and, when
 * connected, asks two presenters for carousel (type 0) and sight-list (type 1) data. The
 * presenters answer through onGetData with raw JSON, which Gson parses on a worker thread. The
 * parsed result goes to a main-thread Handler that builds either the carousel pages and dots or
 * the grid adapter and its listeners. A single-thread scheduled executor advances currentItem
 * every two seconds and posts to another Handler that moves the ViewPager; onStop shuts it down
 * and onStart restarts it.
 */
package qw.kuawu.qw.fragment;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.utils.HttpUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import qw.kuawu.qw.Presenter.home.HomeMainCarousePresenter;
import qw.kuawu.qw.Presenter.home.HomeMainSightListPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.CustomProgressDialog;
import qw.kuawu.qw.Utils.NetBroadcastReceiver;
import qw.kuawu.qw.Utils.NetUtil;
import qw.kuawu.qw.View.HomeHotRecomendDetail;
import qw.kuawu.qw.View.StartCustomActivity;
import qw.kuawu.qw.View.home.IHomeMainCarouseView;
import qw.kuawu.qw.View.home.IHomeMainSightListView;
import qw.kuawu.qw.adapter.HomeCityAdapter;
import qw.kuawu.qw.adapter.Home_SightList_Adapter;
import qw.kuawu.qw.bean.common.Result;
import qw.kuawu.qw.bean.home.Home_Carousel_List;
import qw.kuawu.qw.bean.home.Home_City;
import qw.kuawu.qw.bean.home.Home_Sight_List;
import qw.kuawu.qw.model.OnButtonClick;
import qw.kuawu.qw.model.base.IBaseModel;

/**
 * Acts as click listener, network-event sink and view for both presenters; the typed presenter
 * callbacks below are empty, and data arrives only through onGetData.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Home_Tourist_Fragment extends Fragment implements View.OnClickListener, NetBroadcastReceiver.NetEvevt, IHomeMainCarouseView, IHomeMainSightListView {
    /**
     * Created in onActivityCreated; scheduleDismiss dismisses it two seconds later.
     */
    private KProgressHUD hud;

    /**
     * Public, static and not final, so any value assigned before initImageLoader runs decides
     * which cache folder StorageUtils returns.
     */
    public static String IMAGE_CACHE_PATH = "imageloader/Cache"; // 图片缓存路径

    private SmartRefreshLayout refreshLayout;
    TextView tv_value;
    private TextView btn_order;

    private ImageView img_chat;
    private GridView mGridView;
    Home_SightList_Adapter sightAdapter;
    ListView City_Listview;
    HomeCityAdapter cityadapter;
    HomeMainSightListPresenter mainSightListPresenter;
    /**
     * Built only when no network is found at start; it can be cancelled by the user.
     */
    Dialog mDialog;

    //弹出窗体
    private PopupWindow mPopupWindow;
    private View mPopView;//popupwindow布局文件
    TextView txt_confirm;
    /**
     * Filled from the host activity by a cast on each chat click, so that activity must implement
     * OnButtonClick or the cast throws ClassCastException.
     */
    private OnButtonClick onButtonClick;
    Gson gson;
    private ImageLoader mImageLoader;//ImageLoader类
    private DisplayImageOptions options;

    /**
     * Holds the last bitmap decoded by GetNetBitmap; a failed download returns whatever this
     * already held, possibly null.
     */
    Bitmap bitmap;

    private static final String TAG = "Home_Tourist_Fragment";

    /**
     * The 14 Home_City entries built from the City array; it backs the popup list, whose click
     * positions index straight into it.
     */
    private ArrayList<Home_City> City_list; //集合

    Home_City citymodel;
    Intent intent = null;

    /**
     * Static handle to the most recently created instance, typed as NetEvevt so whatever reads it
     * reaches onNetChange.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;

    //轮播图
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Raw JSON body written by onGetData on the main thread and read later by the Carousel_List
     * worker.
     */
    String Str_Carousel_List;
    /**
     * Raw JSON body for the sight list, read by the Sight_List worker.
     */
    String Str_Sight_List;
    /**
     * True while the carousel is scheduled; onStop clears it so onStart knows to call startAd
     * again.
     */
    boolean isStart = true;
    /**
     * The load-more listener in SightHandleList is registered only when this is false.
     */
    boolean isLoad = true;
    private View dot0;
    private View dot1;
    private View dot2;
    private View dot3;
    private View dot4;
    /**
     * The five dot views in order v_dot0 to v_dot4; page i uses dots.get(i % 5).
     */
    private List<View> dots; // 圆点
    /**
     * One entry per carousel image that was added, so with more than five images the same dot view
     * appears more than once.
     */
    private List<View> dotList; // 圆点List
    private ViewPager adViewPager; // 滚动显示广告的ControlerView，是UI显示使用
    private List<ImageView> imageViews; // 滚动广告的图片
    /**
     * Carousel items with absolute image URLs, appended by CarouselHandleList and never cleared
     * there, so a second carousel response adds to the first; MyAdapter.getCount reports its size.
     */
    private List<Home_Carousel_List.DataBean> adList; // 滚动广告的数据源

    Home_Carousel_List home_carousel_list;
    Home_Sight_List home_sight_list;

    /**
     * Replaced with a new empty list on every Sight_List run before the handler fills it.
     */
    List<Home_Sight_List.DataBean> home_sight_lists;


    List<Home_Carousel_List.DataBean> home_carousel_lists;
    /**
     * Static, so it keeps the last absolute image URL built by CarouselHandleList across
     * instances.
     */
    private static String path;

    /**
     * Shared by the ScrollTask thread, the main-thread handler and the page listener; ScrollTask
     * updates it while holding the adViewPager lock.
     */
    private int currentItem = 0; // 当前图片的索引号

    HomeMainCarousePresenter mainCarousePresenter;
    //城市
    String[] City = {"意大利", "新西兰", "澳大利", "菲力宾", "美国", "古埃及", "爱尔兰","新西兰","澳大利","菲力宾","爱尔兰","美国","古埃及","爱尔兰"};
    /**
     * Last city tapped in the popup; passed as the "country" extra to both StartCustomActivity and
     * the detail screen, and null until a city is tapped.
     */
    String country;
    /**
     * Paging arguments for the first sight-list request: page 0 with 10 items.
     */
    int pageIndex = 0;
    int pageSize = 10;
    /**
     * Counts taps on popup cities and is not reset in this class; confirm only checks whether it
     * is still 0.
     */
    int Number = 0;

    /**
     * Inflated without a parent, yet the views are later looked up through
     * getActivity().findViewById, so they must already be in the activity's hierarchy by
     * onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_fragment, null);
    }


    /**
     * The steps run in order: lists first, because Home_City_Data fills City_list; then
     * inspectNet, because isNetConnect reads the netMobile it sets; then initImageLoader, before
     * getInstance is used for display; and gson before any request whose answer the workers parse.
     */
    @Override

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化数据模型
        City_list = new ArrayList<>();
        adList = new ArrayList<>();

        initView();
        Home_City_Data();  //城市集合


        evevt = this;

        // Its return value is ignored here; the later isNetConnect call reads the netMobile field
        // that this call sets.
        inspectNet();

        hud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        scheduleDismiss();

        //实例化ImageLoader类
        initImageLoader(); // image loader 缓存文件初始化
        // ImageLoader is a process-wide singleton; in Universal Image Loader, a second init
        // without destroy keeps the first configuration.
        mImageLoader = ImageLoader.getInstance();

        // 显示图片的配置
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.photo_business) // 在ImageView加载过程中显示图片
                .showImageForEmptyUri(R.mipmap.photo_business) // image连接地址为空时
                .showImageOnFail(R.mipmap.photo_business) // image加载失败
                .cacheInMemory(true) // 加载图片时会在内存中加载缓存
                .cacheOnDisc(true) // 加载图片时会在磁盘中加载缓存
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build(); // 创建配置过得DisplayImageOption对象

        //初始化第一次数据
        boolean IsNetConnected = isNetConnect();
        gson = new Gson();
        // Both requests start together and can answer in either order, because each type has its
        // own string, worker and handler.
        if (IsNetConnected) {
            Log.e(TAG, "onActivityCreated:已连接" + IsNetConnected);
            mainCarousePresenter = new HomeMainCarousePresenter(this);
            mainSightListPresenter = new HomeMainSightListPresenter(this);
            //请求轮播图数据
            mainCarousePresenter.GetMainCarouse(getActivity(), 0);
            //请求景点列表数据
            mainSightListPresenter.GetHomeMainSightList(getActivity(), 1, pageIndex, pageSize);
        } else {
            Log.e(TAG, "onActivityCreated:未连接" + IsNetConnected);
            // No request is sent on this branch, so the carousel and grid stay empty for this
            // fragment instance.
            mDialog = CustomProgressDialog.createLoadingDialog(getActivity(), "网络加载失败");
            mDialog.setCancelable(true);
            mDialog.show();
        }
    }

    /**
     * The Handler is created on the main thread, so the dismiss runs there 2000 ms after this
     * call.
     */
    private void scheduleDismiss() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hud.dismiss();
            }
        }, 2000);
    }

    /**
     * 开始轮播图切换
     */
    private void startAd() {
        // The executor started before (by initView, an earlier response or onStart) is shut down
        // first, so the field always points at the one running, which onStop shuts down.
        if (scheduledExecutorService != null) scheduledExecutorService.shutdown();
        // The first tick comes after one second, then one every two seconds, on the executor's own
        // thread.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // 每两秒切换一次图片显示
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 2, TimeUnit.SECONDS);
    }

    /**
     * 初始化广告数据
     */
    private void initAdData() {
        // Called from CarouselHandleList after adList is filled; it rebuilds all three view lists,
        // so a second call drops the earlier ImageViews.
        Log.e(TAG, "initAdData: " + adList.size());
        imageViews = new ArrayList<ImageView>(); // 实例化图片资源
        // 实例化小圆点
        dots = new ArrayList<View>();
        //存放滚动的小圆点
        dotList = new ArrayList<View>();

        // The dots and the pager are looked up in the activity layout, not in this fragment's own
        // view.
        dot0 = getActivity().findViewById(R.id.v_dot0);
        dot1 = getActivity().findViewById(R.id.v_dot1);
        dot2 = getActivity().findViewById(R.id.v_dot2);
        dot3 = getActivity().findViewById(R.id.v_dot3);
        dot4 = getActivity().findViewById(R.id.v_dot4);

        dots.add(dot0);
        dots.add(dot1);
        dots.add(dot2);
        dots.add(dot3);
        dots.add(dot4);

        // Once this is set, ScrollTask stops returning early and starts rotating pages.
        adViewPager = (ViewPager) getActivity().findViewById(R.id.vp);

        //添加ImageView以及小圆点到相应的集合中
        addDynamicView();

        // 设置填充ViewPager页面的适配器
        adViewPager.setAdapter(new MyAdapter());

        // 设置一个监听器，当ViewPager中的页面改变时调用
        adViewPager.setOnPageChangeListener(new MyPageChangeListener());
    }

    /**
     * 添加ImageView以及小圆点到相应的集合中
     */
    private void addDynamicView() {
        // CarouselHandleList adds only entries with a non-null URL, so each adList entry gets one
        // ImageView and getCount matches imageViews.size().
        for (int i = 0; i < adList.size(); i++) {
            Home_Carousel_List.DataBean adDomain = adList.get(i);
            Log.e(TAG, "addDynamicView: 添加数据");
            // 动态添加图片ImageView
            ImageView imageView = new ImageView(getActivity());
            if(adDomain.getActivityImgurl() != null) {
                mImageLoader.displayImage(adDomain.getActivityImgurl(), imageView, options);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageViews.add(imageView);
                // 显示对应的小圆点
                dots.get(i % dots.size()).setVisibility(View.VISIBLE);
                // Dots wrap by modulo: with 7 images the visible dots are 0, 1, 2, 3, 4, 0, 1, and
                // dotList ends with 7 entries.
                dotList.add(dots.get(i % dots.size()));
            }
        }
    }

    /**
     * 初始化ImageLoder图片缓存
     */
    private void initImageLoader() {
        // The folder name from IMAGE_CACHE_PATH is resolved inside the app's own cache location by
        // StorageUtils.
        File cacheDir = StorageUtils.getOwnCacheDirectory(
                getActivity().getApplicationContext(), IMAGE_CACHE_PATH);//获取到缓存的目录地址
        // 使用DisplayImageOption.Builder()创建DisplayImageOptions
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)//设置下载的图片是否缓存在SD卡中
                .build();
        // Memory cache is an LRU of 12582912 bytes (12 × 1024 × 1024); disc settings ask for 32
        // MiB and 100 files; worker threads run at NORM_PRIORITY − 2, which is 3; LIFO loads the
        // most recently requested image first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getActivity())
                .defaultDisplayImageOptions(defaultOptions)
                .memoryCache(new LruMemoryCache(12582912))
                .memoryCacheSize(12582912)
                .discCacheSize(32 * 1024 * 1024)
                .discCacheFileCount(100)
                .discCache(new UnlimitedDiscCache(cacheDir))// 自定义缓存路径
                .threadPriority(Thread.NORM_PRIORITY - 2) // 设置当前线程的优先级
                .tasksProcessingOrder(QueueProcessingType.LIFO)//设置图片下载和显示的工作队列排序
                .build();
        ImageLoader.getInstance().init(config);
    }

    //加载网络图片
    private Bitmap GetNetBitmap(String url) {
        // Blocking network I/O with a 5000 ms connect timeout; Android forbids this on the main
        // thread, so callers must be on a worker thread.
        URL imageUrl = null;
        try {
            imageUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) imageUrl
                    .openConnection();
            conn.setConnectTimeout(5000);
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 定义网络监听的返回信息
     */
    private int netMobile;

    /**
     * 检测网络状态
     */
    public boolean inspectNet() {
        // NetUtil returns a code; isNetConnect maps it to a boolean.
        netMobile = NetUtil.getNetWorkState(getActivity());
        return isNetConnect();
    }

    @Override
    public void onNetChange(int netMobile) {
        // Only logs; -1 is the same "no network" code that isNetConnect uses.
        if (netMobile == -1) {
            Log.e(TAG, "onNetChange: 无网络");
        } else {
            Log.e(TAG, "onNetChange: 有网络");
        }
    }

    /**
     * 判断有无网络
     * @return true 有网, false 没有网络.
     */
    public boolean isNetConnect() {
        // Codes 0 and 1 count as connected; -1 and any other value count as offline.
        if (netMobile == 1 || netMobile == 0) {
            return true;
        } else if (netMobile == -1) {
            return false;
        }
        return false;
    }

    private void initView() {
        // All views are found through the activity, which is why this must run after the
        // activity's layout exists.
        refreshLayout= (SmartRefreshLayout) getActivity().findViewById(R.id.refreshLayout);
        tv_value = (TextView) getActivity().findViewById(R.id.tv_value);
        btn_order = (TextView) getActivity().findViewById(R.id.btn_order);
        img_chat = (ImageView) getActivity().findViewById(R.id.img_chat);
        mGridView = (GridView) getActivity().findViewById(R.id.home_grid);
        img_chat.setOnClickListener(this);
        btn_order.setOnClickListener(this);
        tv_value.setOnClickListener(this);
        //更改图标border

        Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_loup);
        drawable1.setBounds(0, 0, 44, 44);

        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // first; here a 50×50 px arrow is placed on the right of tv_value.
        Drawable nav_up = getResources().getDrawable(R.mipmap.icon_arrow_down);
        nav_up.setBounds(0, 0, 50, 50);
        tv_value.setCompoundDrawables(null, null, nav_up, null);

        //开始轮播图切换
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // 每两秒切换一次图片显示
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 2, TimeUnit.SECONDS);

        // autoRefresh may fire before the sight-list handler has set an OnRefreshListener; the
        // handler then fills the grid itself.
        refreshLayout.autoRefresh();//第一次进入触发自动刷新
    }

    public OnButtonClick getOnButtonClick() {
        return onButtonClick;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_chat:
                setOnButtonClick((OnButtonClick) getActivity());
                if (onButtonClick != null) {
                    Log.e(TAG, "onClick: 首页");
                    // Each click hands the host a freshly built ConversationListFragment.
                    onButtonClick.setTouristFragment(new ConversationListFragment(), 0);
                }
                break;
            case R.id.tv_value:
                Log.e(TAG, "onClick: 点击了");
                // The popup layout, list and adapter are rebuilt on every tap, all over the same
                // City_list.
                mPopView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.listview, null);
                City_Listview = (ListView) mPopView.findViewById(R.id.product_listview);
                txt_confirm = (TextView) mPopView.findViewById(R.id.txt_confirm);
                txt_confirm.setOnClickListener(this);
                //初始化城市
                cityadapter = new HomeCityAdapter(getActivity(), City_list);
                City_Listview.setAdapter(cityadapter);
                City_Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Every tap counts and stores the city, even when the toast says there is
                        // no product for it, so confirm still accepts that city.
                        Number += 1;
                        country = City_list.get(i).getCity();
                        if (country.equals("意大利")){
                            Log.e(TAG, "onItemClick: 你选择的是" + City_list.get(i).getCity());
                        }else {
                            Toast.makeText(getActivity(), "当前城市下没有相对应的产品", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                // 创建PopupWindow对象
                mPopupWindow = new PopupWindow(mPopView,
                        -1, 400, true);
                // 设置背景
                mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color
                        .parseColor("#E9E9E9")));
                // The -1 width passed above equals ViewGroup.LayoutParams.MATCH_PARENT; the height
                // is a fixed 400 px.
                mPopupWindow.setFocusable(true);
                // 设置点击外边可消失
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.update();
                // A newly built window is not showing, so this shows it at the bottom.
                IsShowing();
                break;
            case R.id.btn_order:
                // Gated on the label text, which stays on the placeholder until confirm sets a
                // city name.
                if (!tv_value.getText().toString().equals("请选择城市")){
                    Intent intent = new Intent(getActivity(), StartCustomActivity.class);
                    intent.putExtra("country", country);
                    startActivity(intent);
                }
                break;
            case R.id.txt_confirm:
                // Zero means no city has been tapped since the fragment was created; otherwise the
                // order button is restyled, the label shows the city and the popup closes.
                if (Number == 0) {
                    tv_value.setText("请选择城市");
                    Toast.makeText(getActivity(), "请选择城市", Toast.LENGTH_SHORT).show();
                }else {
                    btn_order.setTextColor(Color.parseColor("#EEEEEE"));
                    btn_order.setBackgroundResource(R.mipmap.btn_pay_confirm);
                    tv_value.setText(country);
                    tv_value.setTextColor(Color.parseColor("#398DE3"));
                    IsShowing();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void Home_City_Data() {
        // The bound 14 equals the City array length; ids run 0 to 13, and repeated names become
        // separate entries.
        for (int i = 0; i < 14; i++) {
            citymodel = new Home_City();
            citymodel.setId(i);
            citymodel.setCity(City[i]);
            Log.e(TAG, "Home_City_Data: " + City[i]);
            City_list.add(citymodel);
        }

        // After the loop, citymodel points at the last entry, so the log shows the final city.
        Log.e(TAG, "initDate: 集合大小为：" + City_list.size() + "城市：" + citymodel.getCity());
    }

    /**
     * 切换PopupWindow的显示状态
     */
    private void IsShowing() {
        // Toggles between hidden and shown at the bottom of the screen.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            // 设置PopupWindow显示的位置
            mPopupWindow.showAtLocation(mPopView, Gravity.BOTTOM,
                    0, 0);
        }
    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void onGetData(String result, int type) {
        // type follows the values the requests were sent with in onActivityCreated: 0 for the
        // carousel, 1 for the sight list.
        Log.e(TAG, "onGetData: " + result.toString());
        // Each response body is kept in its own string, which the worker thread started below
        // parses: type 0 for the carousel, 1 for the sight list.
        if (type == 0) {
            Str_Carousel_List = result.toString();
        } else {
            Str_Sight_List = result.toString();
        }
        //有无网络
        if (HttpUtil.isNetworkAvailable(getActivity())) {
            Log.e(TAG, "onGetData: 有网络");
            if (type == 0) {
                // A new Thread is started for each response, but each one reuses the same Runnable
                // field.
                Thread t = new Thread(Carousel_List);
                t.start();
            } else if (type == 1) {
                Thread t = new Thread(Sight_List);
                t.start();
            }

        } else {
            Toast.makeText(getActivity(), "当前网络不能用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parsing runs off the main thread; the result crosses back through a Handler created with the
     * fragment on the main thread.
     */
    Runnable Carousel_List = new Runnable() {
        @Override
        public void run() {
            home_carousel_lists = new ArrayList<Home_Carousel_List.DataBean>();
            home_carousel_list = gson.fromJson(Str_Carousel_List, Home_Carousel_List.class);
            Message msg = CarouselHandleList.obtainMessage();
            Log.e(TAG, "Carousel_List: "+home_carousel_list.getData() );
            msg.obj = home_carousel_list;
            CarouselHandleList.sendMessage(msg);

        }
    };

    /**
     * Rebuilds each item with an absolute image URL, made by putting IBaseModel.SERVER_ADDRESS
     * before the relative path, and appends it to adList.
     */
    Handler CarouselHandleList = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            home_carousel_list = (Home_Carousel_List) msg.obj;
            // Gson.fromJson returns null for null or empty input, which lands here.
            if (home_carousel_list != null) {
                home_carousel_lists = home_carousel_list.getData();
                //轮播图数据
                for (int i = 0; i < home_carousel_lists.size(); i++) {
                    Home_Carousel_List.DataBean adDomain = new Home_Carousel_List.DataBean();
                    if (home_carousel_lists.get(i).getActivityImgurl() != null) {
                        path = IBaseModel.SERVER_ADDRESS + home_carousel_lists.get(i).getActivityImgurl();
                        adDomain.setActivityId(home_carousel_lists.get(i).getActivityId());
                        adDomain.setActivityImgurl(path);
                        adDomain.setActivityLinkurl(home_carousel_lists.get(i).getActivityLinkurl());
                        adDomain.setActivityName(home_carousel_lists.get(i).getActivityName());
                        adDomain.setActivityType(home_carousel_lists.get(i).getActivityType());
                        Log.e(TAG, "handleMessage: 路径是：" + path);
                        adList.add(adDomain);
                    }
                }
                // initAdData must come first, because ScrollTask relies on the adViewPager and
                // imageViews that it sets.
                initAdData();
                startAd();
            } else {
                Log.e(TAG, "handleMessage: 是空的");
            }
        }
    };

    /**
     * Runs on its own worker thread; the handler below consumes home_sight_lists and
     * home_sight_list on the main thread.
     */
    Runnable Sight_List = new Runnable() {
        @Override
        public void run() {
            // This list is the adapter's backing data: the handler fills it with the received page,
            // and the refresh and load-more callbacks fill it again. The handler's size log and
            // item clicks also read it.
            home_sight_lists = new ArrayList<Home_Sight_List.DataBean>();
            home_sight_list = gson.fromJson(Str_Sight_List, Home_Sight_List.class);
            Message msg = SightHandleList.obtainMessage();
            msg.obj = home_sight_list;
            SightHandleList.sendMessage(msg);

        }
    };

    Handler SightHandleList = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            home_sight_list = (Home_Sight_List) msg.obj;
            // The received sights show at once, whether or not the first automatic refresh has
            // already gone by.
            home_sight_lists.addAll(home_sight_list.getData());
            Log.e(TAG, "handleMessage:接收的集合大小： " + home_sight_lists.size());
            // A new adapter and new listeners are installed on each sight-list response.
            sightAdapter = new Home_SightList_Adapter(getActivity(), home_sight_lists);
            mGridView.setAdapter(sightAdapter);
            // A refresh issues no new request: after 2000 ms it refills the list from the last
            // page received, then reopens load-more.
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    refreshlayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            home_sight_lists.clear();
                            home_sight_lists.addAll(home_sight_list.getData());
                            sightAdapter.setList(home_sight_lists);
                            mGridView.setAdapter(sightAdapter);
                            refreshlayout.finishRefresh();
                            refreshlayout.setLoadmoreFinished(false);
                        }
                    }, 2000);
                }
            });
            // Only when this flag is false does pulling up append the last received page again
            // after 2000 ms.
            if (!isLoad){
                refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshlayout) {
                        refreshlayout.getLayout().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                home_sight_lists.addAll(home_sight_list.getData());
                                sightAdapter.setList(home_sight_lists);
                                mGridView.setAdapter(sightAdapter);
                                // A null page shows the end-of-data toast and disables further
                                // load-more events.
                                if (home_sight_list.getData() == null) {
                                    Toast.makeText(getActivity(), "数据全部加载完毕", Toast.LENGTH_SHORT).show();
                                    refreshlayout.setLoadmoreFinished(true);//将不会再次触发加载更多事件
                                }
                            }
                        }, 2000);
                    }
                });
            }
            // Opens the detail screen with the tapped item as the Serializable "model", its id as
            // a string, the chosen country (possibly null) and type 1.
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Home_Sight_List.DataBean dataBean = home_sight_lists.get(position);
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), HomeHotRecomendDetail.class);
                    Bundle mbundle = new Bundle();
                    mbundle.putSerializable("model", dataBean);
                    mbundle.putString("Sight_Id", "" + home_sight_lists.get(position).getSightId());
                    mbundle.putString("country", country);
                    mbundle.putInt("type", 1);
                    intent.putExtras(mbundle);
                    startActivity(intent);
                }
            });
        }
    };

    /**
     * Failures are only logged; the loading dialog and the grid stay as they were.
     */
    @Override
    public void loadFailure(String errorMsg) {
        Log.e(TAG, "loadFailure: " + errorMsg.toString());

    }

    /**
     * Presenter loading hooks only log; no dialog is shown or closed.
     */
    @Override
    public void showLoadingDialog() {
        Log.e(TAG, "showLoadingDialog: ");

    }

    @Override
    public void closeLoadingDialog() {
        Log.e(TAG, "closeLoadingDialog: ");
    }

    /**
     * The typed presenter callbacks are empty; both data types come through onGetData as raw
     * strings.
     */
    @Override
    public void GetHomeMainCarouse(Result<List<Home_Carousel_List>> result) {

    }

    @Override
    public void GetMainSightList(Result<List<Home_Sight_List>> result) {

    }

    @Override
    public void GetMainSightListDetail(Result<List<Home_Sight_List>> result) {

    }


    /**
     * 填充ViewPager页面的适配器
     */
    private class MyAdapter extends PagerAdapter {

        /**
         * The page count comes from adList while pages come from imageViews; the two sizes match
         * because each adList entry yields one ImageView.
         */
        @Override
        public int getCount() {
            return adList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView iv = null;
            // 给container添加一个view
            Log.e(TAG, "instantiateItem: " + imageViews.size());
            if (imageViews != null && imageViews.size() > 0) {
                iv = imageViews.get(position);
                ((ViewPager) container).addView(iv);
                Log.e(TAG, "instantiateItem: 添加了");
                iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                    }
                });
            }
            // 返回当前页面的imageView,供isViewFromObject判断用
            return iv;
        }

        /**
         * Removes the same ImageView that instantiateItem added, so the view can be added again
         * when its page returns.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            // 移除View
            ((ViewPager) container).removeView(((View) object));
        }

        /**
         * Pages are matched by identity with the ImageView that instantiateItem returned.
         */
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // object是instantiateItem做返回值的返回值,如果是同一个东西,就OK
            return arg0 == arg1;
        }

        // 下面这几个是没用,空出来的
        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        /**
         * Returning null means no pager state survives recreation.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }

        @Override
        public void finishUpdate(View arg0) {

        }
    }

    /**
     * ViewPager的监听器
     * 当ViewPager中页面的状态发生改变时调用
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        // 实例化前一个小圆点对应的位置是第一个
        private int oldPosition = 0;

        /**
         * 当前页面被滑动时调用
         */
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * 当新的页面被选中时调用
         */
        @Override
        public void onPageSelected(int position) {
            // 设置当前页面
            currentItem = position;
            // 更换小圆点集合当中的
            dots.get(oldPosition % dots.size()).setBackgroundResource(R.drawable.dot_normal);
            // Positions are taken modulo the five dots, so a sixth page lights the first again.
            dots.get(position % dots.size()).setBackgroundResource(R.drawable.dot_focused);
            // 把当前页面的位置赋值给前一个
            oldPosition = position;
        }

        /**
         * 当在屏幕上正在被滚动或未被滚动时调用
         */
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

    /**
     * 执行轮播图切换任务
     */
    private class ScrollTask implements Runnable {
        /**
         * Runs on the executor thread every two seconds.
         */
        @Override
        public void run() {
            // The lock object is the ViewPager found in initAdData; this task also touches
            // imageViews, which initAdData fills, so a tick before that does nothing.
            if (adViewPager == null) return;
            // The index wraps: with 3 images, currentItem 2 becomes (2 + 1) % 3 = 0, back to the
            // first page.
            synchronized (adViewPager) {
                // 这里的取余是为了将当前的索引下标限定在 imageViews.size() 范围内
                currentItem = (currentItem + 1) % imageViews.size();
                // The pager may only be touched on the UI thread, so the move is handed to the
                // main-thread handler.
                handler.obtainMessage().sendToTarget();
            }
        }
    }

    /**
     * 切换到当前索引的轮播图
     */
    private Handler handler = new Handler() {
        // Changing the page also fires onPageSelected, which moves the focused dot.
        @Override
        public void handleMessage(Message msg) {
            // 处理切换任务的指定动作
            adViewPager.setCurrentItem(currentItem);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A carousel stopped in onStop rotates again when the fragment comes back.
        if (!isStart) {
            startAd();
            isStart = true;
        }
    }

    /**
     * Stops the rotation while the fragment is hidden; pending ticks are dropped.
     */
    @Override
    public void onStop() {
        // initView creates the executor, so this field is set before the first onStop.
        scheduledExecutorService.shutdown();
        isStart = false;
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
