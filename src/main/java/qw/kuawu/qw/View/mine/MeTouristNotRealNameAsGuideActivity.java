/*
 * Collects a profile for turning a tourist account into a guide account and uploads it with three
 * groups of document photos: ID front, ID back and other papers. A text watcher on each form field
 * writes a pass flag and an error text into two SparseArrays keyed by view id, and focus loss and
 * the submit button read them back. Tapping a grid's trailing slot sets `type`, opens the photo
 * chooser, and onActivityResult adds the picked image to the static list that `type` selects. On
 * create, a saved login token makes the city list get requested; it arrives in onGetData and feeds
 * the two-level resident-city popup. Submit compresses every image into the cache directory and
 * sends a multipart request holding the form map, the model as JSON, the files and the token.
 */
package qw.kuawu.qw.View.mine;

import android.annotation.SuppressLint;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.airsaid.pickerviewlibrary.TimePickerView;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.RegexUtils;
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
import java.util.Locale;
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
 * Acts as the view for three presenters. Their answers come back through onGetData, with `type` 0
 * for the email availability check and `type` 1 for the city list, and through loadFailure and the
 * loading-dialog callbacks, which only log.
 */
public class MeTouristNotRealNameAsGuideActivity extends Activity implements IOrderView, View.OnClickListener,
        View.OnFocusChangeListener, IUserGuideRegistView, IUserTouristRegistView, IUserTouristDaoView {


    private static final String TAG = "MeTouristAsGuideActivit";
    EditText editText_userName;
    EditText editText_nickname;
    /**
     * The three image lists are static, so they outlive one instance until onDestroy clears them.
     * List 1 holds the ID front, list 2 the ID back and list 3 the other documents, matching the
     * three toasts shown on submit.
     */
    public static List<ImageItem> mDataList1 = new ArrayList<ImageItem>();
    public static List<ImageItem> mDataList2 = new ArrayList<ImageItem>();
    public static List<ImageItem> mDataList3 = new ArrayList<ImageItem>();
    EditText editText_birthday;
    EditText editText_finalcity;
    EditText editText_address;
    EditText editText_email;
    EditText editText_careno;
    EditText editText_school;
    EditText edit_interst;
    GridView grid_positive;
    GridView grid_othside;
    GridView grid_all;
    private ImagePublishAdapter mAdapter;
    String activeCode;
    String sms_code;
    Boolean IsRealname;
    PopupWindow main_menuPop;
    PopupWindow sub_menuPop;
    //定义popuwindow
    PopupWindow popupWindow;
    Context mContext;
    private RadioGroup mSex_group;
    private RadioButton mMale;

    private RadioButton mFemale;
    String birthday;
    /**
     * Starts as "86" and is replaced by the text of whichever main-menu row is tapped; that value
     * is what the submit sends as `country`.
     */
    String country = "86";
    String province;
    String sex;
    String city;
    String town;
    String username;
    String nickname;
    String email;
    String phone;
    String password;
    String finalcity;
    String uuid = "1";
    ImageView img_back;

    String str_city;
    /**
     * Each row lists the cities of one main-menu entry, and row `r` serves menu position `r + 1`.
     * Here it starts as one row holding `str_city`, which is still null when fields initialise;
     * onGetData swaps in the real row.
     */
    String[][] sub_main_menuArr =  {{str_city}};

    /**
     * Always returns false; onCreate calls it and ignores the result.
     */
    public boolean isRegister(){
        return false;
    }

    private TimePickerView mTimePickerView;
    SharedPreferences preferences;
    ImageItem item;
    boolean isLogin=false;
    SharedPreferences.Editor editer;

    Button btn_submit;
    /**
     * Set to 1, 2 or 3 by the grid whose item was tapped. onActivityResult uses it to decide which
     * image list and grid receive the new photo, so it must be set before the chooser opens.
     */
    int type;

    /**
     * Request codes that onActivityResult switches on: 0 for the camera, 1 for the gallery picker.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int SELECT_PHOTO_REQUEST_CODE = 1;
    /**
     * Row 0 is the heading entry and only hides the sub-menu. Every later row `p` reads its cities
     * from `sub_main_menuArr[p - 1]`.
     */
    ArrayList<String> mainMenuItems = new ArrayList<>(Arrays.asList("常驻国家", "意大利"));
    ArrayList<String> subMenueList = new ArrayList<>();
    String token;
    /**
     * Filled from the type-0 response of the email availability check, so it holds the last answer
     * received, not one tied to the current text.
     */
    Boolean Ischeck=false;
    private int TIME=60;
    SharedPreferences sp;
    /**
     * Pass flag per field view id, true when the field's last text change passed its check. A
     * field never edited has no entry, so each reader picks its own default.
     */
    private SparseArray<Boolean> list;
    /**
     * Error text per view id, stored when a check fails. Entries are overwritten but never
     * removed, so only read an entry when the matching flag is false.
     */
    private SparseArray<String> listString;
    /**
     * The order of these ids decides which failing field is reported first, both on focus loss and
     * on submit.
     */
    private ArrayList<Integer> viewS;
    CountDownTimer countDownTimer;
    RadioButton rad_agreen;
    Map<String,File> files;
    List<File> fileList;
    File file1;
    File file2;
    File file3;
    String path1;
    String path2;
    String path3;
    String intrested;
    String careno;
    String schoolUnit;
    OrderDaoPresenter orderDaoPresenter;
    UserTouristResgistPresenter userTouristResgistPresenter;
    UserTouristDaoPresenter  usertouristdaoPresenter;
    PersonInfo.DataBean personinfoData;
    /**
     * Posting this sends message 1 to `handler`, which copies `personinfoData` into the form
     * fields.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            handler.sendEmptyMessage(1);
        }
    };
     //选择拍照或相册的弹出框
    public class PopupWindows extends PopupWindow {
        public PopupWindows(Context mContext, View parent ) {
            Log.e(TAG, "PopupWindows: 弹出框" );
            View view = View.inflate(mContext, R.layout.push_item_popupwindow, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(
                    AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
            setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            setHeight(ViewGroup.LayoutParams.FILL_PARENT);
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            // Gravity.BOTTOM with a zero offset places the sheet at the bottom of the window; the
            // anchor view only supplies the window token.
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();
            Button btn_photo= (Button)view.findViewById(R.id.item_popupwindows_camera);
            Button btn_photo_xc= (Button)view.findViewById(R.id.item_popupwindows_Photo);
            Button btn_quxiao= (Button)view.findViewById(R.id.item_popupwindows_cancel);
            btn_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // takePhoto stores the target file in `path` before the camera starts.
                    // onActivityResult reads that field because the camera writes the file itself
                    // rather than returning its path.
                    takePhoto();
                    dismiss();
                }
            });
            btn_photo_xc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //开启系统相册
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    // The picked image returns to onActivityResult under SELECT_PHOTO_REQUEST_CODE
                    // and is appended to the list chosen by `type`.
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
     * initData must run before initView, because initView builds the grid adapters over the lists
     * initData fills. The email watcher set up in initView calls `userTouristResgistPresenter`,
     * which is created a few lines later; that works because watchers only run on later text
     * changes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_notrealname_as_guide);
        mContext=this;
        initData();
        initView();
        isRegister();
        orderDaoPresenter = new OrderDaoPresenter(this);
        // The launching intent must carry a PersonInfo.DataBean under "model", since `isCheck()`
        // is called on it straight away and `handler` later reads it.
        personinfoData = (PersonInfo.DataBean) getIntent().getSerializableExtra("model");
        Boolean IsRealname=personinfoData.isCheck();
        userTouristResgistPresenter=new UserTouristResgistPresenter(this);
        usertouristdaoPresenter=new UserTouristDaoPresenter(this);
        sp=getSharedPreferences("config",MODE_PRIVATE);
        mTimePickerView= new TimePickerView(MeTouristNotRealNameAsGuideActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
        preferences=getSharedPreferences("myinfo",MODE_PRIVATE);
        Log.e(TAG, "onActivityCreated: "+preferences );
        // The city list is requested only when "myinfo" holds a token. The answer comes back to
        // onGetData with type 1; without a token the user only sees a toast.
        if(preferences!=null){
            token = preferences.getString("token", null);
            preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token的值："+(token == null ? "null" : "***"));
            if(token==null)
                Toast.makeText(this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
            else{
                orderDaoPresenter.AllCityList(this,1);
            }
        }
   

    }
    /**
     * 初始化数据.
     */
    private void initData() {
        // 新增的图片
        getTempFromPref();
        List<ImageItem> dataList= (List<ImageItem>) getIntent().getSerializableExtra("image");
        if (dataList != null) {
            mDataList1.addAll(dataList);
        }
        if (dataList != null) {
            mDataList2.addAll(dataList);
        }
        if (dataList != null) {
            mDataList3.addAll(dataList);
        }

    }
    /**
     * 初始化视图
     */
    public void initView() {
        // Finds every view and wires listeners. The three grids each get their own
        // ImagePublishAdapter over their own static list, so later refreshes must go through each
        // grid's adapter.
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);

        grid_positive = (GridView)findViewById(R.id.grid_positive);
        grid_othside = (GridView)findViewById(R.id.gridview_othside);
        grid_all = (GridView)findViewById(R.id.grid_all);
        editText_userName= (EditText)findViewById(R.id.edit_username);
        editText_nickname = (EditText)findViewById(R.id.edit_nickname);
        editText_birthday = (EditText)findViewById(R.id.edit_birthday);
        editText_finalcity = (EditText)findViewById(R.id.edit_finacity);
        editText_email = (EditText)findViewById(R.id.edit_email);
        editText_careno = (EditText)findViewById(R.id.edit_cardno);
        edit_interst = (EditText)findViewById(R.id.edit_interst);
        editText_school = (EditText)findViewById(R.id.edit_school);

        rad_agreen = (RadioButton)findViewById(R.id.rad_agreen);
        editText_address = (EditText)findViewById(R.id.edit_address);
        btn_submit= (Button)findViewById(R.id.btn_submit);

        mSex_group = (RadioGroup) findViewById(R.id.sex_group);
        mMale = (RadioButton) findViewById(R.id.male);
        mFemale = (RadioButton) findViewById(R.id.female);
        mSex_group = (RadioGroup) findViewById(R.id.sex_group);
        mMale = (RadioButton) findViewById(R.id.male);
        mFemale = (RadioButton) findViewById(R.id.female);

        editText_birthday.setOnClickListener(this);

        editText_finalcity.setOnClickListener(this);
        JugeLegitimate();
        btn_submit.setOnClickListener(this);
        // A transparent selector keeps the grid from drawing a highlight on tapped cells.
        grid_positive.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // `mAdapter` is reused for all three grids and ends up pointing at grid_all's adapter.
        // notifyDataChanged therefore reads each adapter back from its grid instead of using this
        // field.
        mAdapter = new ImagePublishAdapter(this, mDataList1);
        grid_positive.setAdapter(mAdapter);

        grid_othside.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new ImagePublishAdapter(this, mDataList2);
        grid_othside.setAdapter(mAdapter);

        grid_all.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new ImagePublishAdapter(this, mDataList3);
        grid_all.setAdapter(mAdapter);

        // Only a tap at the position equal to the list size, one past the last image, opens the
        // chooser. For example, with two images in list 1 a tap at position 2 opens it, while taps
        // at 0 or 1 only set `type`.
        grid_positive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                type=1;
                if (i == getDataSize1())
                    new PopupWindows(MeTouristNotRealNameAsGuideActivity.this,grid_positive);

            }
        });
        grid_othside.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                type=2;
                if (i == getDataSize2()) {
                    new PopupWindows(MeTouristNotRealNameAsGuideActivity.this,grid_positive);
                }

            }
        });
        grid_all.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                type=3;
                if (i== getDataSize3()) {
                    new PopupWindows(MeTouristNotRealNameAsGuideActivity.this,grid_all);
                }
            }
        });
    }

    /**
     * Registers this activity as focus listener on all nine fields and adds one watcher per field.
     * Flags come into being only after a field's first text change, which is why submit treats a
     * missing flag as a failure.
     */
    public void JugeLegitimate() {
        list = new SparseArray<>();
        listString = new SparseArray<>();
        viewS = new ArrayList<>();
        viewS.add(R.id.edit_username);
        viewS.add(R.id.edit_nickname);
        viewS.add(R.id.edit_birthday);
        viewS.add(R.id.edit_finacity);
        viewS.add(R.id.edit_address);
        viewS.add(R.id.edit_email);
        viewS.add(R.id.edit_cardno);
        viewS.add(R.id.edit_school);
        viewS.add(R.id.edit_interst);
        editText_userName.setOnFocusChangeListener(this);
        editText_nickname.setOnFocusChangeListener(this);
        editText_birthday.setOnFocusChangeListener(this);
        editText_finalcity.setOnFocusChangeListener(this);
        editText_address.setOnFocusChangeListener(this);
        editText_email.setOnFocusChangeListener(this);
        editText_careno.setOnFocusChangeListener(this);
        editText_school.setOnFocusChangeListener(this);
        edit_interst.setOnFocusChangeListener(this);

        //监听所有editext栏目是否为空
        editText_userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Any non-empty text passes. Emptying the field marks it failed and stores the message
            // shown later on focus loss or submit.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e(TAG, "onTextChanged: 姓名"+s.length() );
                if (s.length() != 0) {
                    list.put(R.id.edit_username, true);
                } else {
                    list.put(R.id.edit_username, false);
                    listString.put(R.id.edit_username, "姓名不能为空");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText_nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    list.put(R.id.edit_nickname, true);
                } else {
                    list.put(R.id.edit_nickname, false);
                    listString.put(R.id.edit_nickname, "昵称不能为空");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editText_birthday.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    list.put(R.id.edit_birthday, true);
                } else {
                    list.put(R.id.edit_birthday, false);
                    listString.put(R.id.edit_birthday, "出生日期不能为空");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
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
        editText_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty address that fails RegexUtils.isEmail is flagged with a format
                // error. A valid one fires an availability request with type 0. That request is
                // asynchronous, so the Ischeck value tested just below still comes from an earlier
                // response.
                if (s.length() != 0) {
                    list.put(R.id.edit_email, true);
                    if (RegexUtils.isEmail(s)) {
                        list.put(R.id.edit_email, true);
                        email=editText_email.getText().toString().trim();
                        list.put(R.id.edit_name, true);
                        Log.e(TAG, "onTextChanged:邮箱是： " + email);
                         userTouristResgistPresenter.CheckPhoneIsPhoneAvailable(MeTouristNotRealNameAsGuideActivity.this,0,"",email);
                        if (Ischeck) {
                            list.put(R.id.edit_name, false);
                            listString.put(R.id.edit_name,"你未注册改账号，请先注册");
                        }

                    } else {
                        listString.put(R.id.edit_email, "邮箱格式错误");
                        list.put(R.id.edit_email, false);
                    }
                } else {
                    list.put(R.id.edit_email, false);
                    listString.put(R.id.edit_email, "邮箱不能为空");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText_careno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e(TAG, "onTextChanged: 身份证："+s.length());
                if (s.length() != 0) {
                    // The length is checked before the regexes. A 17-character entry gets the
                    // digit-count message; an 18-character entry still has to pass isIDCard18, and
                    // a 15-character one isIDCard15, to be flagged true.
                    if (s.length() != 15 && s.length() != 18) {
                        list.put(R.id.edit_cardno, false);
                        listString.put(R.id.edit_cardno, "身份证位数不对");
                    } else if (RegexUtils.isIDCard15(s) || RegexUtils.isIDCard18(s)) {
                        list.put(R.id.edit_cardno, true);
                    } else {
                        list.put(R.id.edit_cardno, false);
                        listString.put(R.id.edit_cardno, "身份证号码格式错误");
                    }
                } else {
                    list.put(R.id.edit_cardno, false);
                    listString.put(R.id.edit_cardno, "身份证号码不能为空");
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

    /**
     * Runs on the main thread, so it may set view text. It handles only message 1, which copies
     * the profile from `personinfoData` into the form; each setText also fires that field's
     * watcher and so sets its flag.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                editText_userName.setText(personinfoData.getUsername());
                editText_nickname.setText(personinfoData.getNickname());

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // Date(long) takes the stored birthday as milliseconds since the epoch, and the
                // pattern keeps only the day. A value of 0 would show as 1970-01-01 in a UTC time
                // zone.
                Date date = new Date(personinfoData.getBirthday());
                String time = sdf.format(date);
                editText_birthday.setText(time);
                editText_finalcity.setText(personinfoData.getFinalcity());
                editText_address.setText(personinfoData.getCountry());
                editText_email.setText(personinfoData.getEmail());
                editText_careno.setText(personinfoData.getCareno());
                editText_school.setText(personinfoData.getCountry());
                edit_interst.setText(personinfoData.getIntrested());

            }
        }
    };
    /**
     * Reads the JSON under "pref_temp_images" in the "myApp" preferences. When it is non-empty,
     * the JSON is parsed three separate times so each static list gets its own object, and adding
     * to one list does not change the others. An empty or missing value leaves the lists
     * untouched.
     */
    private void getTempFromPref() {
        SharedPreferences pref = getSharedPreferences("myApp",MODE_PRIVATE);
        String imageJson = pref.getString("pref_temp_images", null);
        if (!TextUtils.isEmpty(imageJson)) {
            List<ImageItem> tempImages = JSON.parseArray(imageJson, ImageItem.class);
            mDataList1 = tempImages;
        }
        if (!TextUtils.isEmpty(imageJson)) {
            List<ImageItem> tempImages = JSON.parseArray(imageJson, ImageItem.class);
            mDataList2 = tempImages;
        }
        if (!TextUtils.isEmpty(imageJson)) {
            List<ImageItem> tempImages = JSON.parseArray(imageJson, ImageItem.class);
            mDataList3 = tempImages;
        }
    }

    @Override
    public void showTip(String msg) {

    }


    /**
     * type 0 is the email availability answer and only stores Ischeck. type 1 is the city list,
     * which becomes the sub-menu, one row a city.
     */
    @Override
    public void onGetData(String result, int type) {
        Log.e(TAG, "onGetData:向导端注册： "+result.toString() );
        Gson gson=new Gson();
        // Every response is first parsed as Tourist_User, whatever its type; only `type` 1 also
        // parses it as a city list.
        final Tourist_User tourist=gson.fromJson(result.toString(),Tourist_User.class);
        switch (type){
            case 0:
                //是否可以使用判断类

                Ischeck =tourist.isSuccess();
                Log.e(TAG, "onGetData: 是否可以使用"+Ischeck);
                break;
            case 1:
                //集合城市列表
                Home_City_List home_city_list=gson.fromJson(result.toString(),Home_City_List.class);
                if(home_city_list.isSuccess()){
                    List<String> list=home_city_list.getData();
                    // Wraps the cities as the single row 0, which the popup reads for main-menu
                    // position 1.
                    sub_main_menuArr= new String[][]{list.toArray(new String[0])};
                    Log.e(TAG, "onGetData: 集合大小："+list.size() );
                }else {
                    Toast.makeText(this,"获取失败",Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    public void loadFailure(String errorMsg) {
        Log.e(TAG, "loadFailure: "+errorMsg.toString() );
    }

    @Override
    public void showLoadingDialog() {
        Log.e(TAG, "showLoadingDialog: " );
    }

    @Override
    public void closeLoadingDialog() {
        Log.e(TAG, "closeLoadingDialog: " );
    }

    @Override
    public void onRegiste(String message) {
        Log.e(TAG, "onRegiste: " );
    }


    /**
     * Acts only when a field loses focus (`b` false). It walks viewS in order and toasts just the
     * first field whose flag is false. The default true skips fields never edited; for example, an
     * empty nickname after a valid name is reported, and nothing after it is checked.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        if (!b) {
            for (Integer keyId : viewS) {
                if (!list.get(keyId, true)) {
                    ToastUtils.showShort(listString.get(keyId));
                    break;
                }
            }
        }
    }

    @Override
    public void onUpdatePassword(int id) {

    }

    /**
     * 照相获取图片
     */

    public  void takePhoto() {
        //用于保存调用相机拍照后所生成的文件
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        //指定照片存储位置为sd卡本目录下
        //图片名为 当前时间.jpg(时间不会重复，比较方便)
        // 获取图片保存路径
        File vFile = new File(Environment.getExternalStorageDirectory()+ "/image/",
                String.valueOf(System.currentTimeMillis())
                        + ".jpg");
        //  判断文件是否存在——>创建文件夹
        if(!vFile.exists()){
            // Files are named by the current time in milliseconds under "image" on external
            // storage. A missing file gets its parent folder created first, and an existing one is
            // deleted so the camera writes a fresh file.
            File vDirPath = vFile.getParentFile(); //新建文件夹
            vDirPath.mkdirs();
        }else{
            if(vFile.exists()){
                vFile.delete(); //文件存在，删除文件
            }
        }
        // Kept in a field because the camera result carries no path. Uri.fromFile hands the camera
        // this exact location through EXTRA_OUTPUT.
        path = vFile.getPath();
        Uri cameraUri = Uri.fromFile(vFile);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri); //保存路径……^^
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

   private String path="";
    /**
     * The camera branch appends only when the result is OK, `path` is set and the chosen list is
     * below Constant.MAX_IMAGE_SIZE. It leaves the grid untouched and relies on onResume's
     * refresh. The gallery branch has no size limit and rebuilds the matching grid's adapter right
     * away.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String picturePath;
        switch (requestCode) {
            case TAKE_PICTURE:
                //拍照返回的图片
                if (type == 1 && mDataList1.size() < Constant.MAX_IMAGE_SIZE && resultCode == RESULT_OK && !TextUtils.isEmpty(path)) {
                    item = new ImageItem();
                    item.sourcePath = path;
                    mDataList1.add(item);
                    Log.e(TAG, "onActivityResult: 1111111111111111"+"路径是"+path);
                }
                if (type == 2 && mDataList2.size() < Constant.MAX_IMAGE_SIZE && resultCode == RESULT_OK && !TextUtils.isEmpty(path)) {
                    item = new ImageItem();
                    item.sourcePath = path;
                    mDataList2.add(item);
                    Log.e(TAG, "onActivityResult:22222222222222222 "+"路径是"+path);
                }
                if (type == 3 && mDataList3.size() < Constant.MAX_IMAGE_SIZE && resultCode == RESULT_OK && !TextUtils.isEmpty(path)) {
                    item = new ImageItem();
                    item.sourcePath = path;
                    mDataList3.add(item);
                    Log.e(TAG, "onActivityResult:3333333333333333333 "+"路径是"+path);
                }
                break;
            //处理选择相册中获取到的图片路径
            case SELECT_PHOTO_REQUEST_CODE:
                Log.e(TAG, "onActivityResult: SELECT_PHOTO_REQUEST_CODE" );
                if (requestCode == SELECT_PHOTO_REQUEST_CODE) {
                    if (resultCode == RESULT_OK) {
                        if (data != null) {
                            if (requestCode == SELECT_PHOTO_REQUEST_CODE) {
                                data.getData();
                                Uri selectedImage =  data.getData();
                                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                                // Resolves the picked content Uri to a file path through the
                                // MediaStore DATA column. A null or empty cursor, a missing column
                                // or a null path breaks out of the switch without adding anything.
                                Cursor cursor =getContentResolver().query(
                                        selectedImage, filePathColumn, null, null, null);
                                if (cursor == null || !cursor.moveToFirst()) break;
                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                picturePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
                                cursor.close();
                                if (picturePath == null) break;
                                item = new ImageItem();
                                item.sourcePath = picturePath;
                                Log.e(TAG, "onActivityResult: 得到的路径："+picturePath+"type的值："+type);
                               //分别显示三个父框
                                if(type==1){
                                    mDataList1.add(item);
                                    mAdapter = new ImagePublishAdapter(this, mDataList1);
                                    grid_positive.setAdapter(mAdapter);
                                }else if(type==2){
                                    mDataList2.add(item);
                                    mAdapter = new ImagePublishAdapter(this, mDataList2);
                                    grid_othside.setAdapter(mAdapter);

                                }else if(type==3){
                                    mDataList3.add(item);
                                    mAdapter = new ImagePublishAdapter(this, mDataList3);
                                    grid_all.setAdapter(mAdapter);

                                }



                            }
                        }
                    }
                }
                break;
            default:
                break;
        }

    }
    /**
     * onResume also runs after returning from the camera or gallery, so this refresh is what makes
     * a newly taken photo appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        notifyDataChanged();
    }

    /**
     * Casts each grid's own adapter, so initView must already have set all three.
     */
    public void notifyDataChanged() {
        ((ImagePublishAdapter) grid_positive.getAdapter()).notifyDataSetChanged();
        ((ImagePublishAdapter) grid_othside.getAdapter()).notifyDataSetChanged();
        ((ImagePublishAdapter) grid_all.getAdapter()).notifyDataSetChanged();
    }

    /**
     * The lists are static and would otherwise carry images into the next instance, so they are
     * emptied here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDataList1.clear();
        mDataList2.clear();
        mDataList3.clear();
    }

    /**
     * These treat a null list as empty. Their result is the one-past-last position that the grid
     * click handlers compare against.
     */
    private int getDataSize1() {
        return mDataList1 == null ? 0 : mDataList1.size();
    }
    private int getDataSize2() {
        return mDataList2 == null ? 0 : mDataList2.size();
    }
    private int getDataSize3() {
        return mDataList3 == null ? 0 : mDataList3.size();
    }


    /**
     * 选择生日时间
     */
    public void selectTime(){
        // The chosen date, time included, is formatted as "yyyy-MM-dd HH:mm:ss" with Locale.CHINA
        // and written into the birthday field. Submit sends that text, not the date-only form the
        // handler writes.
        mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Toast.makeText(MeTouristNotRealNameAsGuideActivity.this, format.format(date), Toast.LENGTH_SHORT).show();
                birthday = format.format(date);
                Log.e(TAG, "onTimeSelect: 生日时间："+birthday );
                editText_birthday.setText(birthday);
            }
        });
        mTimePickerView.show();

    }
    //选择城市

    private void showMainMenu(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.view_pop_menu, null);

        // 一级菜单
        final ListView mainMeneLV = (ListView) contentView.findViewById(R.id.menu_listview);


        // Main-menu rows come from `mainMenuItems`. The sub-list shares `subMenueList` with its
        // adapter, so that adapter must be notified after each refill.
        ArrayAdapter<String> mainMenuAdapter = new ArrayAdapter<String>(mContext,
                android.R.layout.simple_list_item_1, mainMenuItems);
        mainMeneLV.setAdapter(mainMenuAdapter);

        // 二级菜单
        final ListView subMeneLV = (ListView) contentView.findViewById(R.id.submenu_listview);

       final ArrayAdapter<String> subMenuAdapter = new ArrayAdapter<String>(mContext,
                android.R.layout.simple_list_item_1, subMenueList);
        subMeneLV.setAdapter(subMenuAdapter);

        mainMeneLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("mainMenuCLick",mainMenuItems.get(position));
                // `country` takes the tapped row's text even for row 0. Any other row clears the
                // sub-list and refills it from `sub_main_menuArr[position - 1]`; for example,
                // tapping row 1 copies every city in row 0.
                country=mainMenuItems.get(position);
                if(position==0){
                    subMeneLV.setVisibility(View.INVISIBLE);
                }else{
                    subMeneLV.setVisibility(View.VISIBLE);
                    subMenueList.clear();
                    int lenth=sub_main_menuArr[position-1].length;
                    for(int i=0;i<lenth;i++){
                        subMenueList.add(sub_main_menuArr[position-1][i]);
                    }
                    subMenuAdapter.notifyDataSetChanged();
                }
            }
        });

        subMeneLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("subMeneLV",position+"");
                Log.e(TAG, "onItemClick: 子选项："+subMenueList.get(position) );
                city=subMenueList.get(position);
                // The field shows the country text followed directly by the city, and submit sends
                // this combined text as the model's `finalcity`.
                editText_finalcity.setText(country+city);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

            }
        });

        // Passing focusable true, together with outside-touchable and an interceptor that returns
        // false, lets a tap outside the menu close it.
        popupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.showAsDropDown(view);

    }
    //收起键盘
    public void hideJianpan(){
        // getCurrentFocus must be non-null, which holds when the city field that was just tapped
        // still has focus.
        InputMethodManager inputMethodManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                this.getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.edit_birthday:
                selectTime();
                break;
            case R.id.edit_finacity:
                hideJianpan();
                showMainMenu(view);
                break;
            case R.id.btn_submit:
                // The loading dialog appears before any check, so every early return below must
                // dismiss it itself.
                final ZLoadingDialog dialog = new ZLoadingDialog(this);
                dialog.setLoadingBuilder(Z_TYPE.CIRCLE)
                        .setLoadingColor(Color.BLACK)
                        .setHintText("Loading...")
                        .show();
                username = editText_userName.getText().toString();
                nickname=editText_nickname.getText().toString();
                finalcity=editText_finalcity.getText().toString();
                email=editText_email.getText().toString();
                careno=editText_careno.getText().toString();
                schoolUnit=editText_school.getText().toString();
                birthday=editText_birthday.getText().toString();
                intrested=edit_interst.getText().toString();
                // A field never edited has no flag, and the default false makes it fail here.
                // onFocusChange, by contrast, skips such fields.
                boolean first = false;
                //判断是否都有填写内容
                for(Integer keyId : viewS){
                    if(!list.get(keyId, first)){
                        Log.e(TAG, "onClick:得到的内容是： "+listString.get(keyId) );
                        Toast.makeText(this, listString.get(keyId), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        return;
                    }
                }
                //判断图片是否选择
                if(mDataList1.size()==0){
                    Toast.makeText(this, "你还未选择身份证正面", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    return;
                }else  if(mDataList2.size()==0){
                    Toast.makeText(this, "你还未选择身份证反面", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    return;
                }else  if(mDataList3.size()==0){
                    Toast.makeText(this, "你还未选择其他证件", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    return;
                }
                if(!rad_agreen.isChecked()){
                    Toast.makeText(this, "你还未同意协议", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    return;
                }
                // `province` takes the city picked in the sub-menu, and `town` takes the detailed
                // address text.
                activeCode=sms_code;
                province=city;
                town = editText_address.getText().toString();

                files=new HashMap<String,File>();
                //将用户所选的图片添加的集合当中方便上传
                fileList=new ArrayList<File>();
                // Each image is decoded through ImageFactory.getimage and rewritten as a JPEG at
                // quality 100 in the cache directory. The name is the index, the group number and
                // the original file name; for example, the first front image /x/a.jpg becomes
                // "0-1-a.jpg", so names never clash across groups or indexes. An IOException is
                // only logged, and the file is still added.
                for(int i=0;i<mDataList1.size();i++) {
                    path1 = mDataList1.get(i).sourcePath;
                    file1 = new File(getCacheDir(), i + "-1-" + new File(mDataList1.get(i).sourcePath).getName());
                   //进行图片压缩后在传给服务端
                    Bitmap bitmap= ImageFactory.getimage(mDataList1.get(i).sourcePath);
                            try {
                                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file1));
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                bos.flush();
                                bos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                        }
                    fileList.add(file1);

                    Log.e(TAG, "onClick: 添加文件大小是："+"11111111111"+fileList.size());}
                //将用户所选的图片添加的集合当中方便上传
                for(int i=0;i<mDataList2.size();i++){
                    path2 = mDataList2.get(i).sourcePath;
                    file2 = new File(getCacheDir(), i + "-2-" + new File(mDataList2.get(i).sourcePath).getName());
                    //进行图片压缩后在传给服务端
                    Bitmap bitmap= ImageFactory.getimage(mDataList2.get(i).sourcePath);
                    try {
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file2));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    fileList.add(file2);
                    Log.e(TAG, "onClick: 添加文件大小是："+"22222222222"+fileList.size());}
                //将用户所选的图片添加的集合当中方便上传
                for(int i=0;i<mDataList3.size();i++) {
                    path3 = mDataList3.get(i).sourcePath;
                    file3 = new File(getCacheDir(), i + "-3-" + new File(mDataList3.get(i).sourcePath).getName());
                    //进行图片压缩后在传给服务端
                    Bitmap bitmap= ImageFactory.getimage(mDataList3.get(i).sourcePath);
                          try {
                              BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file3));
                              bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                              bos.flush();
                              bos.close();
                          } catch (IOException e) {
                              e.printStackTrace();
                    }
                    fileList.add(file3);
                    Log.e(TAG, "onClick: 添加文件大小是："+"22222222222"+fileList.size());
                }
                // `sex` takes the label text of the checked radio button. If neither is checked it
                // keeps its earlier value, which is null on a first submit.
                if (mFemale.isChecked()){
                    sex = mFemale.getText().toString();
                }else if(mMale.isChecked()){
                    sex = mMale.getText().toString();
                }
                //服务端对应的参数为
                HashMap<String ,String> m_map = new HashMap<>();
                m_map.put("username", username);
                m_map.put("nickname", nickname);
                m_map.put("careno", careno);
                m_map.put("sex", sex);
                m_map.put("country", country);
                m_map.put("province", province);
                m_map.put("city", province);
                m_map.put("finalcity", province);
                m_map.put("town", town);
                m_map.put("birthday", birthday);
                m_map.put("intrested", intrested);
                m_map.put("schoolUnit", schoolUnit);
                Log.e(TAG, "onClick: 文件：map:"+m_map.toString() );
                Log.e(TAG, "onClick: 文件大小："+fileList.size() );
                //对应的实体类
                final Tourist_As_Guide model = new Tourist_As_Guide();
                model.setUsername(username);
                model.setNickname(nickname);
                model.setCareno(careno);
                model.setSex(sex);
                model.setCountry(country);
                model.setProvince(province);
                model.setCity(city);
                model.setFinalcity(finalcity);
                model.setTown(town);
                model.setBirthday(birthday);
                model.setIntrested(intrested);
                model.setSchoolUnit(schoolUnit);

                //使用gson将实体类转换为json
                Gson gson=new Gson();
                String json=gson.toJson(model);
                Log.e(TAG, "onClick:json数组： "+json);

                // Sends the model JSON, the form map, the compressed files and the login token as
                // one multipart request. The work runs on a new thread and results return on the
                // main thread, so the callbacks may touch views. A success response finishes the
                // activity; otherwise the server's info text is shown.
                HttpRequestUtil.getInstance().sendMultipart(IBaseModel.SERVER_ADDRESS + "/m/myinfo/tobeguider",json,m_map,fileList,token)
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                Log.e(TAG, "onCompleted: 完成了");

                            }

                            @Override
                            public void onError(Throwable throwable) {

                                Log.e(TAG, "throwable:" + throwable.toString());
                                dialog.dismiss();
                                Toast.makeText(MeTouristNotRealNameAsGuideActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(String s) {
                                Log.e(TAG, "ssssssssssssssssss:" + s);
                                dialog.dismiss();
                                Gson gson = new Gson();
                                Tourist_User tourist_User = gson.fromJson(s.toString(), Tourist_User.class);
                                if(tourist_User.isSuccess()){
                                    Toast.makeText(MeTouristNotRealNameAsGuideActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                }else{
                                    Toast.makeText(MeTouristNotRealNameAsGuideActivity.this, tourist_User.getInfo(), Toast.LENGTH_SHORT).show();

                                }
                            }

                        });

                break;
        }

    }
}
