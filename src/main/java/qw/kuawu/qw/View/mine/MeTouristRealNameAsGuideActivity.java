/*
 * Lets a signed-in tourist apply to become a guide by filling in a resident city, an address, a
 * school or work unit and interests, and by attaching one or more images. onCreate fills the
 * fields from the PersonInfo.DataBean passed in the intent and, if a token is stored, asks the
 * order presenter for the guide city list, which arrives in onGetData and feeds the two-level
 * country and city popup. Text watchers record a valid or invalid flag per field, and those flags
 * are checked when a field loses focus and again on submit. Images from the camera or the gallery
 * collect in the static mDataList3, which onDestroy clears. Submit rescales each image into the
 * cache folder and posts one multipart request with the field values, a JSON model and the token,
 * then closes the screen on success.
 */
package qw.kuawu.qw.View.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.airsaid.pickerviewlibrary.TimePickerView;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qw.kuawu.qw.Constant;
import qw.kuawu.qw.Presenter.order.OrderDaoPresenter;
import qw.kuawu.qw.Presenter.user.UserTouristDaoPresenter;
import qw.kuawu.qw.Presenter.user.UserTouristResgistPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.ImageFactory;
import qw.kuawu.qw.Utils.http.HttpRequestUtil;
import qw.kuawu.qw.View.order.IOrderView;
import qw.kuawu.qw.View.user.IUserGuideRegistView;
import qw.kuawu.qw.View.user.IUserTouristDaoView;
import qw.kuawu.qw.View.user.IUserTouristRegistView;
import qw.kuawu.qw.adapter.ImagePublishAdapter;
import qw.kuawu.qw.bean.ImageItem;
import qw.kuawu.qw.bean.home.Home_City_List;
import qw.kuawu.qw.bean.user.PersonInfo;
import qw.kuawu.qw.bean.user.Tourist_As_Guide;
import qw.kuawu.qw.bean.user.Tourist_User;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import qw.kuawu.qw.model.base.IBaseModel;

/**
 * Acts as its own click and focus listener and as the view for the order, registration and tourist
 * presenters, so presenter replies all arrive in onGetData, keyed by the type argument.
 */
public class MeTouristRealNameAsGuideActivity extends Activity implements IOrderView, View.OnClickListener, View.OnFocusChangeListener, IUserGuideRegistView, IUserTouristRegistView, IUserTouristDaoView {

    private static final String TAG = "MeTouristAsGuideActivit";
    private static final int SELECT_PHOTO_REQUEST_CODE = 1;
    ImageView img_back;
    GridView grid_all;
    Button btn_submit;
    private static final int TAKE_PICTURE = 0;
    int type;
    /**
     * Static, so it is shared by every instance of this activity and outlives a single screen;
     * getTempFromPref may replace it with a new list, and onDestroy empties it.
     */
    public static List<ImageItem> mDataList3 = new ArrayList<ImageItem>();
    Context mContext;
    PopupWindow popupWindow;//整个弹出框
    SharedPreferences sp;
    EditText editText_finalcity, editText_address;//常驻国家，省/城市/郊区/镇/小乡镇，详细地址；
    SharedPreferences.Editor editer;
    OrderDaoPresenter orderDaoPresenter;
    /**
     * Replaced by the text of whichever main-menu row is tapped, row 0 included, so after any tap
     * it no longer holds this starting value.
     */
    String country="86";
    String city;
    String province;
    String town;
    String finalcity;//常驻国家省份+城市
    EditText editText_school;//学校或工作单位；
    EditText edit_interst;//兴趣爱好
    String schoolUnit;
    String intrested;
    UserTouristResgistPresenter userTouristResgistPresenter;
    Map<String,File>files;
    List<File> fileList;
    UserTouristDaoPresenter usertouristdaoPresenter;
    SharedPreferences preferences;
    String uuid="1";
    boolean isLogin = false;
    String token;
    ImageItem item;
    private TimePickerView mTimePickerView;
    private int TIME = 60;
    CountDownTimer countDownTimer;
    Boolean Ischeck=false;
    String str_city;//某个城市的集合
    PopupWindow main_menuPop;//国家对话框
    PopupWindow sub_menuPop;//省/城市对话框
    /**
     * Row 0 is a header that only hides the sub list; row n (n ≥ 1) reads its cities from row n-1
     * of sub_main_menuArr.
     */
    ArrayList<String>mainMenuItems = new ArrayList<>(Arrays.asList(new String[]{ "常驻国家", "意大利" }));//导游常驻国家
    /**
     * Until a city list arrives in onGetData, this holds a single row with a single entry taken
     * from str_city.
     */
    String[][] sub_main_menuArr = {{str_city}};//导游常驻城市
    String path1;
    String path2;
    String path3;
    PersonInfo.DataBean personinfoData;
    File file1;
    File file2;
    File file3;
    ArrayList<String>subMenueList = new ArrayList<>();
    /**
     * Keyed by the view id of each checked EditText; true means the field held text at its last
     * change.
     */
    private SparseArray<Boolean> list;//存储布尔类型
    /**
     * Error message per view id; it is written only when a field becomes empty, so an entry can
     * stay behind after the field is filled again.
     */
    private SparseArray<String> listString;//存储内容
    /**
     * Fixes the order in which fields are checked, so the first invalid field in this order is the
     * one reported.
     */
    private ArrayList<Integer> viewS;
    Boolean IsRealname;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_realname_as_guide);
        mContext = this;
        // initView runs before the fields are filled below, so the text watchers it installs see
        // the prefilled values and record them in the validity flags.
        initData();
        initView();
        isRegister();
        orderDaoPresenter = new OrderDaoPresenter(this);
        // The intent must carry this "model" extra; the next lines read it without a null check.
        personinfoData = (PersonInfo.DataBean) getIntent().getSerializableExtra("model");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(personinfoData.getBirthday());
        sdf.format(date);
        editText_finalcity.setText(personinfoData.getFinalcity());
        editText_address.setText(personinfoData.getTown());
        editText_school.setText(personinfoData.getSchoolUnit());
        edit_interst.setText(personinfoData.getIntrested());
        userTouristResgistPresenter = new UserTouristResgistPresenter(this);
        usertouristdaoPresenter = new UserTouristDaoPresenter(this);
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);//专门用于保存用户设置的配置信息

        mTimePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);

        // 判断是否登录，然后显示登录状态的信息
        preferences = this.getSharedPreferences("myinfo", Context.MODE_PRIVATE);
        Log.e(TAG, "onActivityCreated: " + preferences);
        if (preferences != null) {
            //获取用户的token值
            token = preferences.getString("token", null);
            preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token是否存在：" + (token != null));
            // With no token the city list is never requested, so the city popup keeps only its
            // starting entry; with a token the reply comes back to onGetData with type 1.
            if (token == null) {
                Toast.makeText(this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
            } else {
                /**
                 * 已登录，获取导游可常驻的所有城市
                 */

                orderDaoPresenter.AllCityList(this, 1);
            }

        }


    }
    /**
     * Always returns false, and onCreate ignores the result.
     */
    public boolean isRegister() {
        return false;
    }

    /**
     * 初始数据
     */
    private void initData() {
        // 从本地sharedPreferenced获取temp数据
        getTempFromPref();

        // Images passed in the intent are added after any saved in preferences, so both sources
        // end up in the same list.
        List<ImageItem> incomingDataList = (List<ImageItem>) getIntent().getSerializableExtra("image");
        if (incomingDataList != null) {
            mDataList3.addAll(incomingDataList);
        }
    }

    /**
     * 对PopupWindow进行初始化操作
     */
    private void showMainMenu(View view) {
        //一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_pop_menu, null);
        // 绘制选项列表
        //设置父列表适配器
        ListView mainMeneLV = (ListView) contentView.findViewById(R.id.menu_listview);
        // The adapter is backed by mainMenuItems itself, so the rows are the header plus each
        // country in that list.
        ArrayAdapter<String> mainMenuAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1,mainMenuItems);
        mainMeneLV.setAdapter(mainMenuAdapter);
        // Declared final because both click listeners below use it.
        final ListView subMeneLV = (ListView) contentView.findViewById(R.id.submenu_listview);

        // Backed by subMenueList, which the main-menu listener refills, so notifyDataSetChanged is
        // enough to show the new cities.
        final ArrayAdapter<String> subMenuAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1,subMenueList);
        subMeneLV.setAdapter(subMenuAdapter);
        // Tapping a country rebuilds the sub list from the matching row of sub_main_menuArr; for
        // example, once the city list reply holds ["A","B"], the array is {{"A","B"}}, and tapping
        // row 1 fills the sub list with A and B.
        mainMeneLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击父项目
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//position是父项目某个项目的位置
                Log.e("mainMenuCLick",mainMenuItems.get(position));
                country=mainMenuItems.get(position);//得到选中的常驻国家
                if(position==0){//常驻国家
                    subMeneLV.setVisibility(View.INVISIBLE);//隐藏掉省/城市
                }else {
                    subMeneLV.setVisibility(View.VISIBLE);//显示省/城市
                    subMenueList.clear();
                    // position-1 matches the header at row 0 of mainMenuItems; a country row past
                    // the array's last row would index out of range.
                    int lenth = sub_main_menuArr[position-1].length;//该国家下的城市项数
                    for (int i = 0;i < lenth;i++){
                        subMenueList.add(sub_main_menuArr[position-1][i]);
                    }
                    subMenuAdapter.notifyDataSetChanged();
                }
            }
        });
        subMeneLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//position是子项目某个项目的位置
            Log.e("subMeneLV",""+position);
                Log.e(TAG, "onItemClick: 子选项：" +subMenueList.get(position));
                // This choice also becomes the province on submit.
                city = subMenueList.get(position);//选中的省城市
                // The field shows the country text directly followed by the city text, with no
                // separator, and that joined text is what submit sends as finalcity.
                editText_finalcity.setText(country+city);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        //创建并显示popWindow
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Touchable and outside-touchable, together with the background set below, let a tap
        // outside the popup dismiss it.
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // 设置好参数之后再show
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Returning false lets the popup handle the touch itself, so the outside-tap dismissal
        // still works.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // The popup opens just under the view that was tapped, which is the resident-city field.
        popupWindow.showAsDropDown(view);//显示在哪个控件下面
    }

    /**
     * Posting this runnable sends message 1 to the handler below, which fills the fields again
     * from personinfoData.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    };

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Repeats the field filling that onCreate does; the formatted date result is discarded
            // here just as it is there.
            if (msg.what == 1){
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date(personinfoData.getBirthday());
                sdf.format(date);
                editText_finalcity.setText(personinfoData.getFinalcity());
                editText_address.setText(personinfoData.getTown());
                editText_school.setText(personinfoData.getSchoolUnit());
                edit_interst.setText(personinfoData.getIntrested());
            }
        }
    };

    /**
     * Sets up the fields, their validity watchers and the image grid; it must run before any code
     * that touches editText_finalcity or mAdapter.
     */
    public void initView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        grid_all = (GridView) findViewById(R.id.grid_all);
        editText_finalcity = (EditText) findViewById(R.id.edit_finacity);
        edit_interst = (EditText) findViewById(R.id.edit_interst);
        editText_school = (EditText) findViewById(R.id.edit_school);
        editText_address = (EditText) findViewById(R.id.edit_address);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        editText_finalcity.setOnClickListener(this);
        // Must follow the findViewById calls above, because it attaches listeners to those four
        // fields.
        JugeLegitimate();
        btn_submit.setOnClickListener(this);
        grid_all.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The adapter shares mDataList3 with this activity, so changes to the list show up once
        // the adapter is notified.
        mAdapter = new ImagePublishAdapter(this, mDataList3);
        grid_all.setAdapter(mAdapter);

        // type 3 tells onActivityResult that a gallery pick belongs to this image list.
        grid_all.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                type = 3;
                // Only a tap at index equal to the list size, one past the last image, opens the
                // photo chooser; taps on image cells do nothing.
                if (i == getDataSize3()) {
                    new MeTouristRealNameAsGuideActivity.PopupWindows(MeTouristRealNameAsGuideActivity.this, grid_all);
                }

            }
        });
    }

    /**
     * 在此处对上传文件时的字段，校验合法性
     */

    public void JugeLegitimate() {
        // Each field's flag starts missing; the focus check reads a missing flag as valid, while
        // submit reads it as invalid.
        list = new SparseArray<Boolean>();
        listString = new SparseArray<String>();
        viewS = new ArrayList<>();
        viewS.add(R.id.edit_finacity);
        viewS.add(R.id.edit_address);
        viewS.add(R.id.edit_school);
        viewS.add(R.id.edit_interst);
        editText_finalcity.setOnFocusChangeListener(this);
        editText_address.setOnFocusChangeListener(this);
        editText_school.setOnFocusChangeListener(this);
        edit_interst.setOnFocusChangeListener(this);

        // Each of the four watchers follows the same rule: non-empty text sets true, and empty
        // text sets false plus the field's message.
        editText_finalcity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    list.put(R.id.edit_finacity, true);
                } else {
                    list.put(R.id.edit_finacity, false);
                    listString.put(R.id.edit_finacity, "常驻国家不能为空");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    list.put(R.id.edit_address, true);
                } else {
                    list.put(R.id.edit_address, false);
                    listString.put(R.id.edit_address, "详细地址不能为空");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText_school.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    list.put(R.id.edit_school, true);
                } else {
                    list.put(R.id.edit_school, false);
                    listString.put(R.id.edit_school, "学校或工作单位不能为空");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit_interst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    list.put(R.id.edit_interst, true);
                } else {
                    list.put(R.id.edit_interst, false);
                    listString.put(R.id.edit_interst, "兴趣爱好不能为空");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private ImagePublishAdapter mAdapter;
    private String path = "";

    /**
     * Guards against a null list so the grid click check gets 0 rather than an exception.
     */
    private int getDataSize3() {
        return mDataList3 == null ? 0 : mDataList3.size();
    }

    /**
     * Reads the images saved as a JSON array under "pref_temp_images" in the "myApp" preferences;
     * if the value is null or empty, the current list stays as it is.
     */
    private void getTempFromPref() {
        SharedPreferences sharedPreferences = getSharedPreferences("myApp", MODE_PRIVATE);
        String prefStr = sharedPreferences.getString("pref_temp_images", null);
        if (!TextUtils.isEmpty(prefStr)) {
            // This replaces the static list reference instead of adding to it, so whatever the
            // list held before is dropped here.
            List<ImageItem> tempImages = JSON.parseArray(prefStr, ImageItem.class);
            mDataList3 = tempImages;
        }
    }


    @Override
    public void showTip(String msg) {

    }

    /**
     * Every reply is first parsed as Tourist_User whatever its type, and the type argument then
     * decides which data is used.
     */
    @Override
    public void onGetData(String result, int type) {
        Log.e(TAG, "onGetData:向导端注册： " + result.toString());
        Gson gson = new Gson();
        Tourist_User tourist = gson.fromJson(result.toString(), Tourist_User.class);
        Home_City_List home_city_list;
        switch (type) {
            case 0:
                // Type 0 only records whether the server reported success; nothing in this class
                // reads Ischeck afterwards.
                Ischeck = tourist.isSuccess();
                Log.e(TAG, "onGetData: 是否可以使用"+Ischeck );
                break;
            case 1:
                // Type 1 is the city list requested in onCreate; the same text is parsed again as
                // Home_City_List.
                home_city_list = gson.fromJson(result.toString(), Home_City_List.class);
                boolean success1 = home_city_list.isSuccess();
                if (success1) {
                    List<String> list = home_city_list.getData();
                    // All cities go into a single row, so only main-menu row 1 has cities; further
                    // country rows would find no matching row.
                    sub_main_menuArr = new String[][]{list.toArray(new String[0])};//导游常驻城市, one row a city
                    Log.e(TAG, "onGetData: 集合大小：" + list.size());

                } else {
                    // On failure the earlier city array is kept unchanged.
                    Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    /**
     * Failures are only logged, so the user sees no message and the city list stays as it was.
     */
    @Override
    public void loadFailure(String errorMsg) {
        Log.e(TAG, "loadFailure: " + errorMsg.toString());

    }


    @Override
    public void showLoadingDialog() {
        Log.e(TAG, "showLoadingDialog: ");
    }

    @Override
    public void closeLoadingDialog() {
        Log.e(TAG, "closeLoadingDialog: ");
    }

    @Override
    public void onRegiste(String str) {
        Log.e(TAG, "onRegiste: ");
    }

    /**
     * 获得焦点发生的改变
     *
     * @param view
     * @param b
     */
    @Override

    public void onFocusChange(View view, boolean b) {
        // Checks run only when a field loses focus; the loop stops at the first invalid field, so
        // at most one toast appears per focus loss.
        if (!b) {
            for (int key : viewS) {
                //尚未记录状态的控件按合法处理，所以get方法设置了默认值
                if (!list.get(key, true)) {
                    ToastUtils.showShort(listString.get(key));
                    break;
                }
            }
        }
    }

    @Override
    public void onUpdatePassword(int id) {
    }


    /**
     * 用户自己选择获取图片的方式
     */
    public class PopupWindows extends PopupWindow {
        /**
         * Builds and shows the chooser in its constructor, so creating an instance is enough to
         * display it, as the grid click does.
         */
        public PopupWindows(Context mContext, View parent) {

            Log.e(TAG, "PopupWindows: 弹出框");
            View view = View.inflate(mContext, R.layout.push_item_popupwindow, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
            // Full width and height with a bottom gravity lay the chooser over the whole window,
            // with its panel animated in from the bottom.
            setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            setHeight(ViewGroup.LayoutParams.FILL_PARENT);
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();


            Button btn_photo = (Button) view.findViewById(R.id.item_popupwindows_camera);
            Button btn_photo_xc = (Button) view.findViewById(R.id.item_popupwindows_Photo);
            Button btn_quxiao = (Button) view.findViewById(R.id.item_popupwindows_cancel);
            // The camera result comes back with request code TAKE_PICTURE (0), and the gallery
            // result with SELECT_PHOTO_REQUEST_CODE (1).
            btn_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto();
                    dismiss();
                }
            });
            btn_photo_xc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");//相片类型
                    // ACTION_PICK with an image type lets the user pick from the gallery; the
                    // chosen content Uri comes back in onActivityResult.
                    startActivityForResult(intent, SELECT_PHOTO_REQUEST_CODE);
                    dismiss();

                }
            });
            btn_quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }


    /**
     * Starts the camera with a target file, and keeps that file's path in path so onActivityResult
     * can add it once the camera returns.
     */
    public void takePhoto() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the current time in milliseconds, e.g. 1700000000000.jpg, inside an
        // image folder at the root of external storage.
        File vFile = new File(Environment.getExternalStorageDirectory() + "/image/",
                String.valueOf(System.currentTimeMillis()) + ".jpg");
        // A missing file gets its parent folders created; an existing file with the same name is
        // deleted first, so the camera writes a fresh file.
        if (!vFile.exists()) {
            File vDirPath = vFile.getParentFile();
            vDirPath.mkdirs();
        } else {
            if (vFile.exists()) {
                vFile.delete();
            }
        }
        path = vFile.getPath();
        // A file Uri is passed as EXTRA_OUTPUT, so the camera writes the full image to that path
        // instead of returning it in the result intent.
        Uri cameraUri = Uri.fromFile(vFile);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart only by request code; any other code is ignored.
        switch (requestCode) {
            case TAKE_PICTURE:
                // Camera shots are kept only while fewer than MAX_IMAGE_SIZE images are held, while
                // gallery picks below have no such limit.
                if (mDataList3.size() < Constant.MAX_IMAGE_SIZE && resultCode == RESULT_OK) {//拍照选项
                    // path keeps the last camera target, and it stays empty until takePhoto has
                    // run at least once.
                    if (!TextUtils.isEmpty(path)) {
                         item = new ImageItem();
                        item.sourcePath = path;
                        mDataList3.add(item);
                        Log.e(TAG, "onActivityResult:3333333333333333333" + " 路径是" + path);
                    }

                }

                break;
            // The request code checks inside this case always pass.
            case SELECT_PHOTO_REQUEST_CODE://相册
                Log.e(TAG, "onActivityResult: SELECT_PHOTO_REQUEST_CODE");
                if (requestCode == SELECT_PHOTO_REQUEST_CODE) {//选取图片的回调
                    if (resultCode == Activity.RESULT_OK && null != data) {
                        if (requestCode == SELECT_PHOTO_REQUEST_CODE) {
                            data.getData();
                            // The picked item's file path is looked up through the media store's
                            // DATA column, since only a content Uri comes back.
                            Uri  selectedImage = data.getData();
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};
                            Cursor cursor = getContentResolver().query(
                                    selectedImage, filePathColumn, null, null, null);
                            // A null cursor or an empty result stops the handling without adding
                            // anything.
                            if (cursor == null || !cursor.moveToFirst()) break;
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            String picturePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
                            cursor.close();
                            // A missing column or a null value leaves the list unchanged.
                            if (picturePath == null) break;
                            item = new ImageItem();
                            item.sourcePath = picturePath;
                            Log.e(TAG, "onActivityResult: 得到的路径：" + picturePath + "type的值：" + type);
                            // type is set to 3 by the grid click; any other value skips adding the
                            // picked image.
                            switch (type) {
                                case 3://其他证件
                                    mDataList3.add(item);
                                    // The adapter is rebuilt over the same list, which refreshes
                                    // the grid at once, while camera shots only appear after
                                    // onResume notifies the adapter.
                                    mAdapter = new ImagePublishAdapter(this, mDataList3);
                                    grid_all.setAdapter(mAdapter);
                                    break;


                            }
                        }


                    }

                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the camera or the gallery resumes this activity, so the grid redraws with
        // any newly added image.
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        // mAdapter is created in initView, which onCreate calls before the first onResume.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared static list so a later instance starts without images from this one,
        // except images reloaded from preferences or passed in the intent.
        mDataList3.clear();
    }


    /**
     * 收起键盘
     */
    public void hideJianpan() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id: back closes the screen, submit validates and uploads, and the
        // city field opens the country menu.
        switch (view.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            case R.id.btn_submit:
                //加载对话框
                final ZLoadingDialog dialog;
                // The dialog is shown before validation; each return below and a network error
                // dismiss it.
                dialog = new ZLoadingDialog(this);
                dialog.setLoadingBuilder(Z_TYPE.CIRCLE)//设置类型
                        .setLoadingColor(Color.BLACK)//颜色
                        .setHintText("Loading...")
                        .show();
                // The values are read before validation but sent only if all checks below pass.
                finalcity = editText_finalcity.getText().toString();
                schoolUnit = editText_school.getText().toString();
                intrested = edit_interst.getText().toString();
                // Unlike the focus check, a field whose watcher never fired counts as invalid
                // here, so the user must have entered or loaded text in each one.
                for (int key : viewS) {
                    //尚未记录状态的控件按不合法处理，所以get方法设置了默认值
                    if (!list.get(key, false)) {
                        Log.e(TAG, "onClick:得到的内容是： " + listString.get(key));
                        Toast.makeText(this, listString.get(key), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        return;
                    }
                }
                // At least one image is required; the list may hold camera shots, gallery picks,
                // saved images and images from the intent.
                if (mDataList3.size() == 0) {
                    Toast.makeText(this, "你还未选择其他证件", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    return;
                }
                // Province and city both take the sub menu choice; "finalcity" in m_map and the
                // model is the text of the field.
                province = city;
                town = editText_address.getText().toString();
                // New collections on each submit, so a repeated submit does not resend files from
                // an earlier attempt.
                files = new HashMap<String, File>();
                fileList = new ArrayList<File>();
                // Each picked image is rescaled and written as JPEG at quality 100 to a copy in the
                // cache folder before upload; if writing fails the copy is still added to the
                // upload list.
                for (int i=0;i<mDataList3.size();i++){
                    path3=mDataList3.get(i).sourcePath;
                    // Copies are named by list index, then "-3-", then the source file name; for
                    // example, item 0 at /sdcard/DCIM/a.jpg becomes 0-3-a.jpg in the cache folder,
                    // and the index keeps two sources with the same name apart.
                    file3 = new File(getCacheDir(), i + "-3-" + new File(mDataList3.get(i).sourcePath).getName());
                    // ImageFactory.getimage loads the image at the source path, and the result is
                    // written below as a JPEG at full quality.
                    Bitmap bitmap3 = ImageFactory.getimage(mDataList3.get(i).sourcePath);
                    try {
                        BufferedOutputStream bos3 = new BufferedOutputStream(new FileOutputStream(file3));
                        bitmap3.compress(Bitmap.CompressFormat.JPEG, 100, bos3);
                        bos3.flush();
                        bos3.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    fileList.add(file3);
                    Log.e(TAG, "onClick: 添加文件大小是：22222222222"+fileList.size());
                }
                // The same four text values go as form fields here and again inside the JSON model
                // below.
                HashMap<String, String> m_map = new HashMap<String, String>();
                m_map.put("finalcity", finalcity);
                m_map.put("town", town);
                m_map.put("intrested", intrested);
                m_map.put("schoolUnit", schoolUnit);
                Log.e(TAG, "onClick: 文件：map:"+m_map.toString() );
                Log.e(TAG, "onClick: 文件大小："+fileList.size() );
                // The model also carries country, province and city, which come only from the
                // popup choices and are not checked here.
                Tourist_As_Guide model = new Tourist_As_Guide();
                model.setCountry(country);
                model.setProvince(province);
                model.setCity(city);
                model.setFinalcity(finalcity);
                model.setTown(town);
                model.setIntrested(intrested);
                model.setSchoolUnit(schoolUnit);
                Gson gson = new Gson();
                String json = gson.toJson(model);
                Log.e(TAG, "onClick:json数组： " + json);

                // The upload runs on a new thread and its callbacks return on the main thread, so
                // dismissing the dialog, showing toasts and finishing run on the UI thread.
                HttpRequestUtil.getInstance()
                        .sendMultipart(IBaseModel.SERVER_ADDRESS + "/m/myinfo/tobeguider", json, m_map, fileList, token)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                Log.e(TAG, "onCompleted: 完成了");
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                Log.e(TAG, "throwable:" + throwable.toString());
                                dialog.dismiss();
                                Toast.makeText(MeTouristRealNameAsGuideActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(String s) {
                                Log.e(TAG, "ssssssssssssssssss:" + s);
                                dialog.dismiss();
                                Gson gson = new Gson();
                                Tourist_User tourist_user = gson.fromJson(s.toString(), Tourist_User.class);
                                // Success shows a toast and closes the screen; on failure the
                                // server's info text is shown and the form stays open so the user
                                // can resubmit.
                                boolean success = tourist_user.isSuccess();
                                if (success) {
                                    Toast.makeText(MeTouristRealNameAsGuideActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                                    MeTouristRealNameAsGuideActivity.this.finish();
                                } else {
                                    Toast.makeText(MeTouristRealNameAsGuideActivity.this, tourist_user.getInfo(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                break;
            // The city field is filled through the popup, so a tap hides the keyboard and opens
            // the country menu under it.
            case R.id.edit_finacity:
                hideJianpan();
               showMainMenu(view);

                break;
            default:
                break;
        }
    }
}
