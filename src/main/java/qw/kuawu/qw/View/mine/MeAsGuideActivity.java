/*
 * Registers the user as a guide through one long form. onCreate binds the views, fills three photo
 * grids and a country-code table, and asks the order presenter for a city list that fills the
 * country/city popup. Each text field's watcher writes a pass flag into list and a message into
 * listString, both keyed by view id. Focus loss and submit then walk viewS in order and report the
 * first failing field. Photos come in through camera or gallery results into three static lists
 * that the grid adapters share. Submit hashes the confirm password, sends fields and images as a
 * multipart request, and closes the activity when the server reports success.
 */
package qw.kuawu.qw.View.mine;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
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
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.SMSSDK;

import com.airsaid.pickerviewlibrary.TimePickerView;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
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
import qw.kuawu.qw.Presenter.user.UserGuideResgistPresenter;
import qw.kuawu.qw.Presenter.user.UserTouristResgistPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.MD5Utils;
import qw.kuawu.qw.Utils.PwdCheckUtil;
import qw.kuawu.qw.Utils.http.HttpRequestUtil;
import qw.kuawu.qw.View.order.IOrderView;
import qw.kuawu.qw.View.user.IUserGuideRegistView;
import qw.kuawu.qw.View.user.IUserTouristRegistView;
import qw.kuawu.qw.adapter.ImagePublishAdapter;
import qw.kuawu.qw.bean.ImageItem;
import qw.kuawu.qw.bean.home.Home_City_List;
import qw.kuawu.qw.bean.user.Tourist_User;
import qw.kuawu.qw.country.CharacterParserUtil;
import qw.kuawu.qw.country.CountryActivity;
import qw.kuawu.qw.country.CountrySortModel;
import qw.kuawu.qw.country.GetCountryNameSort;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import qw.kuawu.qw.model.base.IBaseModel;

/**
 * Acts as the view for three presenters. Replies to the phone check, the email check and the city
 * list all arrive in onGetData, told apart by the integer tag passed with each request.
 */
public class MeAsGuideActivity extends Activity implements View.OnClickListener, IOrderView, View.OnFocusChangeListener, IUserGuideRegistView, IUserTouristRegistView {
    /**
     * Read from the "myinfo" preferences in onCreate; only whether it exists is logged.
     */
    String token;
    SharedPreferences preferences;
    /**
     * Backs the "config" preferences file, where submit stores the hashed password.
     */
    SharedPreferences sp;
    boolean isLogin = false;
    private static final String TAG = "MeAsGuideActivity";
    OrderDaoPresenter orderDaoPresenter;
    UserGuideResgistPresenter userGuideResgistPresenter;
    UserTouristResgistPresenter userTouristResgistPresenter;
    String country;
    String province;
    String city;
    String town;
    String birthday;
    String intrested;//兴趣爱好
    /**
     * Sent unchanged as the uuid field of the registration request.
     */
    String uuid = "1";
    /**
     * Rebuilt on each submit with keys made from each list's index; only fileList is handed to the
     * upload.
     */
    Map<String, File> files;
    List<File> fileList;//储存上传图片列表
    /**
     * Built once by initCountryList and searched by the country-code watcher in setListener.
     */
    private List<CountrySortModel> mAllCountryList;//备选的国家数据
    private GetCountryNameSort countryChangeUtil;
    /**
     * 中文转拼音
     */
    private CharacterParserUtil characterParserUtil;
    /**
     * 选择的国家编码
     */
    public static String countryCode = "86";
    private EditText editText_countryNum;
    /**
     * Created anew each time the user confirms sending the SMS code.
     */
    CountDownTimer countDownTimer;
    /**
     * Seconds left on the resend countdown: onTick shows it and then decrements it, and onFinish
     * restores 60 for the next send.
     */
    private int TIME = 60;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below. initData must run before initView, so the grid adapters wrap lists
        // already filled from preferences and the intent. initCountryList must run before a
        // country-code edit can reach the watcher that searches its list.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_guide_regist);
        initData();
        initView();
        isRegister();
        initCountryList();//初始化国家列表
        setListener();

        // Set here; showMainMenu inflates its popup from mContext, and the tap that opens it can
        // only come after onCreate returns.
        mContext = this;
        sp = getSharedPreferences("config", MODE_PRIVATE);
        orderDaoPresenter = new OrderDaoPresenter(this);
        // The presenters are built after the watchers are attached, but the watchers only use them
        // on later edits, once onCreate has finished.
        userGuideResgistPresenter = new UserGuideResgistPresenter(this);
        userTouristResgistPresenter = new UserTouristResgistPresenter(this);
        // One year-month-day picker shared by every selectTime call; each call replaces its select
        // listener.
        mTimePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);


        preferences = getSharedPreferences("myinfo", MODE_PRIVATE);
        Log.e(TAG, "onActivityCreated: " + preferences);
        if (preferences != null) {
            token = preferences.getString("token", null);
            isLogin = preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token是否存在：" + (token != null));
            // Tag 2 marks the reply as the city list, which onGetData stores as the popup's city
            // row. The call does not depend on the token or the login flag read just above.
            orderDaoPresenter.AllCityList(this, 2);
        }
    }

    /**
     * Returns false on every call.
     */
    public boolean isRegister() {
        return false;
    }

    /**
     * 解析读取国家代码列表
     */
    private void initCountryList() {

        mAllCountryList = new ArrayList<>();
        countryChangeUtil = new GetCountryNameSort();
        characterParserUtil = new CharacterParserUtil();
        // Each entry is split on a literal asterisk (escaped, since split takes a regex). The name
        // goes to index 0 and the dialing number to index 1, so every entry must contain at least
        // one asterisk.
        String[] countryList = getResources().getStringArray(R.array.country_code_list_ch);

        for (int i = 0, length = countryList.length; i < length; i++) {
            String[] country = countryList[i].split("\\*");
            String countryName = country[0];
            String countryNumber = country[1];
            String countrySortKey = characterParserUtil.getSelling(countryName);//获取拼音
            CountrySortModel countrySortModel = new CountrySortModel(countryName, countryNumber, countrySortKey);
            // The sort letter comes from the pinyin key first. When that gives null, the raw name
            // is tried, so a name whose key maps to no letter can still get one from its own text.
            String sortLetter = countryChangeUtil.getSortLetterBySortKey(countrySortKey);
            if (null == sortLetter) {
                sortLetter = countryChangeUtil.getSortLetterBySortKey(countryName);
            }
            countrySortModel.sortLetters = sortLetter;
            mAllCountryList.add(countrySortModel);
        }


    }

    /**
     * Text of the country-code field just before each edit; afterTextChanged puts it back when the
     * field is emptied.
     */
    String beforText = null;

    /**
     * 设置监听器
     */
    private void setListener() {
        //点击获取国家代码
        editText_countryNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MeAsGuideActivity.this, CountryActivity.class);
                // Request code 12 is the case in onActivityResult that reads the chosen country
                // name and number.
                startActivityForResult(intent, 12);
            }
        });
        //输入内容改变时候
        editText_countryNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforText = s.toString();//记录初始值
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself rather than s; both refer to the field's current text.
                String contentString = editText_countryNum.getText().toString();
                CharSequence contentSeq = editText_countryNum.getText();
                // Two or more characters are searched against the country list, and only a single
                // match counts as valid. Neither branch changes the field; both only log.
                if (contentString.length() > 1) {
                    List<CountrySortModel> fileterList = (ArrayList<CountrySortModel>) countryChangeUtil.search(contentString, mAllCountryList);
                    if (fileterList.size() == 1) {
                        Log.e(TAG, "afterTextChanged: 111111111111111" + fileterList.get(0).countryName);

                    } else {
                        Log.e(TAG, "afterTextChanged: 国家代码无效");
                    }
                } else if (contentString.length() == 0) {
                    // Emptying the field restores the previous text, so the field never stays
                    // empty. This setText runs the watcher again with the restored text.
                    editText_countryNum.setText(beforText);
                    Log.e(TAG, "afterTextChanged: 从列表选择");
                } else if (contentString.length() == 1) {
                    if (contentString.equals("+")) {
                        Log.e(TAG, "afterTextChanged: 从列表选择");
                    }
                }

                // Moves the cursor to the end after every change, including the restore above, so
                // the user keeps typing after the last character.
                if (contentSeq instanceof Spannable) {//是否是可光标对象
                    Spannable spannable = (Spannable) contentSeq;
                    Selection.setSelection(spannable, contentSeq.length());
                }
            }
        });


    }


    SharedPreferences.Editor editer;

    /**
     * 初始化图片数据
     */
    private void initData() {
        // Runs first, so images from the intent are appended after any images restored from
        // preferences.
        getTempFromPref();

        List<ImageItem> incommingDataList = (List<ImageItem>) getIntent().getSerializableExtra("image");
        // The same incoming list is appended to all three lists, so each grid starts with the same
        // items.
        if (incommingDataList != null) {
            MeAsGuideActivity.mDataList1.addAll(incommingDataList);
        }
        if (incommingDataList != null) {
            mDataList2.addAll(incommingDataList);
        }
        if (incommingDataList != null) {
            mDataList3.addAll(incommingDataList);
        }
    }

    GridView grid_positive;
    GridView grid_othside;
    GridView grid_all;
    private ImagePublishAdapter mAdapter;
    /**
     * Camera request code 0. The gallery uses 1 and the country picker 12, which keeps the three
     * results apart in onActivityResult.
     */
    private static final int TAKE_PICTURE = 0x000000;
    /**
     * Static, so they are shared with the adapters built over them and outlive a single instance
     * until onDestroy clears them. Going by the submit messages, the first holds the ID card
     * front, the second the back and the third other documents.
     */
    public static List<ImageItem> mDataList1 = new ArrayList<ImageItem>();
    public static List<ImageItem> mDataList2 = new ArrayList<>();
    public static List<ImageItem> mDataList3 = new ArrayList<>();
    EditText editText_userName;
    EditText editText_userNickname;
    EditText edit_interst;
    EditText editText_phoneNum;
    EditText editText_new_password;
    EditText editText_old_password;
    EditText editText_school;
    EditText editText_smscode;
    EditText editText_birthday;
    EditText editText_finacity;
    EditText editText_email;
    EditText editText_address;
    EditText editText_careno;
    Button popmenu;
    Button btn_submit;
    TextView txt_send;
    /**
     * The city popup built by showMainMenu; a submenu click dismisses it.
     */
    PopupWindow popupWindow;
    private RadioGroup mSex_group;
    private RadioButton mMale;
    private RadioButton mFemale;
    RadioButton rad_agreen;
    private TimePickerView mTimePickerView;
    PopupWindow main_menuPop;
    PopupWindow sub_menuPop;
    Context mContext;

    /**
     * Reused for every image added in onActivityResult; each branch assigns a fresh ImageItem
     * before adding it.
     */
    ImageItem item;
    File file;
    ImageView img_back;//返回键

    /**
     * 初始化控件
     */
    public void initView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        grid_positive = (GridView) findViewById(R.id.grid_positive);
        grid_othside = (GridView) findViewById(R.id.gridview_othside);
        grid_all = (GridView) findViewById(R.id.grid_all);
        editText_userName = (EditText) findViewById(R.id.edit_username);
        editText_userNickname = (EditText) findViewById(R.id.edit_nickname);
        edit_interst = (EditText) findViewById(R.id.edit_interst);
        editText_phoneNum = (EditText) findViewById(R.id.editText_phoneNum);
        editText_new_password = (EditText) findViewById(R.id.edit_new_pwd);
        editText_old_password = (EditText) findViewById(R.id.edit_old_pwd);
        editText_school = (EditText) findViewById(R.id.edit_school);
        editText_smscode = (EditText) findViewById(R.id.editText_smscode);
        editText_birthday = (EditText) findViewById(R.id.edit_birthday);
        editText_finacity = (EditText) findViewById(R.id.edit_finacity);
        editText_email = (EditText) findViewById(R.id.edit_email);
        editText_address = (EditText) findViewById(R.id.edit_address);
        editText_careno = (EditText) findViewById(R.id.edit_cardno);
        edit_interst = (EditText) findViewById(R.id.edit_interst);
        txt_send = (TextView) findViewById(R.id.txt_send);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        mSex_group = (RadioGroup) findViewById(R.id.sex_group);
        mMale = (RadioButton) findViewById(R.id.male);
        mFemale = (RadioButton) findViewById(R.id.female);
        mSex_group = (RadioGroup) findViewById(R.id.sex_group);
        mMale = (RadioButton) findViewById(R.id.male);
        mFemale = (RadioButton) findViewById(R.id.female);
        rad_agreen = (RadioButton) findViewById(R.id.rad_agreen);
        editText_countryNum = (EditText) findViewById(R.id.edt_chosed_country_num);

        // Only these four views, plus img_back above, send taps to onClick; the other fields get
        // focus and text listeners in JugeLegitimate.
        editText_birthday.setOnClickListener(this);
        txt_send.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        editText_finacity.setOnClickListener(this);


        // Must run after the findViewById calls above, because it attaches listeners to those
        // fields.
        JugeLegitimate();
        grid_positive.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // mAdapter is reassigned for each grid, so after this block it refers to the third grid's
        // adapter. notifyDataChanged therefore reads each grid's own adapter back from the
        // GridView.
        mAdapter = new ImagePublishAdapter(this, mDataList1);
        grid_positive.setAdapter(mAdapter);

        grid_othside.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new ImagePublishAdapter(this, mDataList2);
        grid_othside.setAdapter(mAdapter);

        grid_all.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new ImagePublishAdapter(this, mDataList3);
        grid_all.setAdapter(mAdapter);

        grid_positive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // type records which grid opened the picker, so onActivityResult adds the photo to
                // the matching list. It is set on every tap, including taps on existing images.
                type = 1;
                // A position equal to the list size is the cell after the last image. For example,
                // with 2 images, tapping position 2 opens the popup, while positions 0 and 1 do
                // nothing more.
                if (i == getDataSize1()) {
                    // 如果是最后一张图片,则显示添加图片

                    new PopupWindows(MeAsGuideActivity.this, grid_positive);


                }
            }
        });
        grid_othside.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                type = 2;
                // Same rule as the first grid: only the cell just past the last image opens the
                // picker, and type 2 sends the result to mDataList2.
                if (i == getDataSize2()) {
                    new PopupWindows(MeAsGuideActivity.this, grid_othside);
                }
            }
        });
        grid_all.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                type = 3;
                // Type 3 sends the picked image to mDataList3.
                if (i == getDataSize3()) {
                    new PopupWindows(MeAsGuideActivity.this, grid_all);
                }
            }
        });


    }

    /**
     * Pass flag per field id. A key that was never written reads as passed on focus loss (default
     * true) but as failed on submit (default false).
     */
    private SparseArray<Boolean> list;
    /**
     * Latest message per field id. It is not cleared when a field later passes, so it is only
     * meaningful while that field's flag is false.
     */
    private SparseArray<String> listString;
    /**
     * Field ids in checking order, phone first; focus loss and submit both report only the first
     * failing id in this order.
     */
    private ArrayList<Integer> viewS;


    /**
     * 1, 2 or 3 for the grid that last opened the photo picker.
     */
    int type;

    /**
     * Wires the same focus listener (this activity) to every field, then gives each field its own
     * watcher that rewrites that field's flag and message on every keystroke.
     */
    public void JugeLegitimate() {//判断用户输入是否合法
        list = new SparseArray<>();
        listString = new SparseArray<>();
        viewS = new ArrayList<>();
        viewS.add(R.id.editText_phoneNum);//手机号码
        viewS.add(R.id.edit_username);//姓名
        viewS.add(R.id.edit_nickname);//昵称
        viewS.add(R.id.edit_birthday);//出生月日
        viewS.add(R.id.edit_finacity);//常驻国家
        viewS.add(R.id.edit_address);//详细地址
        viewS.add(R.id.edit_email);//邮箱
        viewS.add(R.id.edit_cardno);//身份证号
        viewS.add(R.id.edit_school);//学校或工作单位
        viewS.add(R.id.edit_interst);//兴趣爱好
        viewS.add(R.id.edit_new_pwd);//新密码
        viewS.add(R.id.edit_old_pwd);//确认密码
        viewS.add(R.id.editText_smscode);//验证码
        editText_userName.setOnFocusChangeListener(this);
        editText_userNickname.setOnFocusChangeListener(this);
        editText_birthday.setOnFocusChangeListener(this);
        editText_finacity.setOnFocusChangeListener(this);
        editText_address.setOnFocusChangeListener(this);
        editText_email.setOnFocusChangeListener(this);
        editText_careno.setOnFocusChangeListener(this);
        editText_school.setOnFocusChangeListener(this);
        edit_interst.setOnFocusChangeListener(this);
        editText_phoneNum.setOnFocusChangeListener(this);
        editText_new_password.setOnFocusChangeListener(this);
        editText_old_password.setOnFocusChangeListener(this);
        editText_smscode.setOnFocusChangeListener(this);
        editText_phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e(TAG, "onTextChanged: 手机号码：" + s.length());
                // A non-empty value is first marked valid, then overturned unless it has exactly
                // 11 characters; for example, 10 digits gets the wrong-length message.
                if (s.length() != 0) {

                    list.put(R.id.editText_phoneNum, true);
                    if (s.length() != 11) {

                        list.put(R.id.editText_phoneNum, false);
                        listString.put(R.id.editText_phoneNum, "手机号码位数不对");

                    } else {
                        // An 11-character value that passes the mobile regex is sent for an
                        // availability check with tag 0. The reply in onGetData then sets the
                        // final flag and message.
                        if (RegexUtils.isMobileExact(s)) {
                            String sendNum = editText_phoneNum.getText().toString().trim();
                            list.put(R.id.editText_phoneNum, true);

                            Log.e(TAG, "onTextChanged:手机号码是： " + sendNum);
                            // The literal prefix "86" is joined to the trimmed digits, so
                            // "12345678901" is checked as "8612345678901" whatever countryCode
                            // holds.
                            userTouristResgistPresenter.CheckPhoneIsPhoneAvailable(MeAsGuideActivity.this, 0, "86" + sendNum, "");
                            // The check completes later in onGetData, so the value logged here is
                            // from an earlier reply, or false at first.
                            Log.e(TAG, "onTextChanged: " + Phone_Ischeck);

                        }
                    }
                } else {
                    list.put(R.id.editText_phoneNum, false);
                    listString.put(R.id.editText_phoneNum, "手机号不能为空");

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });
        editText_userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e(TAG, "onTextChanged: 姓名" + s.length());

                // Only emptiness is checked; any non-empty text passes.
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
        editText_userNickname.addTextChangedListener(new TextWatcher() {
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

                // The field is filled by selectTime, so picking a date fires this watcher and
                // marks it valid.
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
        editText_finacity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The field is filled by the city popup; its text is country and city joined.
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
                // A value matching the email regex is saved to email and sent for an availability
                // check with tag 1. That reply only updates Ischeck in onGetData and never this
                // field's flag.
                if (s.length() != 0) {

                    list.put(R.id.edit_email, true);
                    if (RegexUtils.isEmail(s)) {
                        list.put(R.id.edit_email, true);
                        email = editText_email.getText().toString().trim();

                        list.put(R.id.edit_name, true);

                        Log.e(TAG, "onTextChanged:邮箱是： " + email);
                        userTouristResgistPresenter.CheckPhoneIsPhoneAvailable(MeAsGuideActivity.this, 1, "", email);
                        if (Ischeck) {
                            list.put(R.id.edit_name, false);
                            listString.put(R.id.edit_name, "你未注册改账号，请先注册");

                        }
                    } else {

                        // A non-empty value that fails the regex overrides the true written just
                        // above.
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
                Log.e(TAG, "onTextChanged: 身份证：" + s.length());
                if (s.length() != 0) {

                    // The length must be 15 or 18 before the format regexes run. For example, a
                    // 17-character entry gets the length message and never reaches them.
                    if (s.length() != 15 && s.length() != 18) {
                        list.put(R.id.edit_cardno, false);
                        listString.put(R.id.edit_cardno, "身份证位数不对");
                    } else {
                        // A 15-character value is accepted if either regex matches it, and so is
                        // an 18-character value.
                        if (RegexUtils.isIDCard15(s) || RegexUtils.isIDCard18(s)) {
                            list.put(R.id.edit_cardno, true);
                        } else {
                            list.put(R.id.edit_cardno, false);
                            listString.put(R.id.edit_cardno, "身份证号码格式错误");
                        }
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
        editText_new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() != 0) {

                    list.put(R.id.edit_new_pwd, true);
                    // Valid when 6 to 20 characters long and PwdCheckUtil.isLetterDigit accepts
                    // it. For example, 21 characters fails the range; a valid length that the
                    // helper rejects gets the too-simple message. Passing both keeps the true
                    // written above.
                    if (s.length() < 6 || s.length() > 20) {
                        list.put(R.id.edit_new_pwd, false);
                        listString.put(R.id.edit_new_pwd, "密码需输入6到20位之间");

                    } else {
                        if (!PwdCheckUtil.isLetterDigit(editText_new_password.getText().toString())) {

                            listString.put(R.id.edit_new_pwd, "你的密码过于简单");
                            list.put(R.id.edit_new_pwd, false);
                        }
                    }
                } else {

                    list.put(R.id.edit_new_pwd, false);
                    listString.put(R.id.edit_new_pwd, "密码不能为空");


                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText_old_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Checked in the same steps as the new password, and it must also equal the new
                // password's current text. Editing the new password afterwards does not re-run
                // this comparison.
                if (s.length() != 0) {

                    if (s.length() < 6 || s.length() > 20) {
                        list.put(R.id.edit_old_pwd, false);
                        listString.put(R.id.edit_old_pwd, "密码需输入6到20位之间");

                    } else {
                        if (!PwdCheckUtil.isLetterDigit(editText_old_password.getText().toString())) {

                            listString.put(R.id.edit_old_pwd, "你的密码过于简单");
                            list.put(R.id.edit_old_pwd, false);
                        } else {
                            if (TextUtils.equals(s, editText_new_password.getText().toString())) {
                                list.put(R.id.edit_old_pwd, true);
                            } else {
                                list.put(R.id.edit_old_pwd, false);

                                listString.put(R.id.edit_old_pwd, "两次的密码不同");

                            }
                        }
                    }
                } else {

                    list.put(R.id.edit_old_pwd, false);
                    listString.put(R.id.edit_old_pwd, "确认密码不能为空");

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText_smscode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only emptiness is checked here; the code itself is sent with the request and
                // judged by the server.
                if (s.length() != 0) {

                    list.put(R.id.editText_smscode, true);
                } else {

                    list.put(R.id.editText_smscode, false);
                    listString.put(R.id.editText_smscode, "验证码不能为空");

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Restores images from the JSON array stored under "pref_temp_images" in the "myApp"
     * preferences. Each list gets its own parse, so the three statics become separate list objects
     * holding equal items. No text leaves the lists unchanged.
     */
    private void getTempFromPref() {
        SharedPreferences pref = getSharedPreferences("myApp", Context.MODE_PRIVATE);
        String json = pref.getString("pref_temp_images", null);
        if (!TextUtils.isEmpty(json)) {
            List<ImageItem> imageItems = JSON.parseArray(json, ImageItem.class);
            mDataList1 = imageItems;
        }
        if (!TextUtils.isEmpty(json)) {
            List<ImageItem> imageItems = JSON.parseArray(json, ImageItem.class);
            mDataList2 = imageItems;
        }
        if (!TextUtils.isEmpty(json)) {
            List<ImageItem> imageItems = JSON.parseArray(json, ImageItem.class);
            mDataList3 = imageItems;
        }
    }


    String username;//姓名
    String nickname;
    String careno;//身份证号
    String sex;//性别
    String schoolUnit;//学校或工作单位
    String phone;//手机号码
    String email;
    String sms_code;//验证码
    String password;//密码
    String new_password;
    String old_password;
    /**
     * Last phone availability result, written by onGetData for tag 0.
     */
    Boolean Phone_Ischeck = false;
    /**
     * Last email availability result, written by onGetData for tag 1.
     */
    Boolean Ischeck = false;

    @Override
    public void showTip(String msg) {

    }


    /**
     * Both presenters deliver here, and t is the tag given with the request: 0 phone check, 1
     * email check, 2 city list. The body is parsed as Tourist_User before the switch, so every
     * tag's reply goes through that parse first.
     */
    @Override
    public void onGetData(String result, int t) {
        Log.e(TAG, "onGetData:向导端注册： " + result.toString());
        Gson gson = new Gson();
        Tourist_User tourist_user = gson.fromJson(result.toString(), Tourist_User.class);
        switch (t) {
            case 0:

                // The server reply overrides the watcher's flag. Success means the number is free,
                // so the field passes and its message is only informational; failure blocks submit
                // with the already-registered message.
                Phone_Ischeck = tourist_user.isSuccess();
                Log.e(TAG, "onGetData: 手机号是否可以使用" + Phone_Ischeck);
                if (Phone_Ischeck) {
                    list.put(R.id.editText_phoneNum, true);
                    listString.put(R.id.editText_phoneNum, "该账号可以使用");
                    Log.e(TAG, "onTextChanged: 111111111");
                } else {
                    Log.e(TAG, "onTextChanged: 222222222222");
                    list.put(R.id.editText_phoneNum, false);
                    listString.put(R.id.editText_phoneNum, "该账号已注册为游客，若要注册向导，请以[导游/游客]登录后再进行相关操作");

                }
                break;
            case 1:
                Ischeck = tourist_user.isSuccess();
                Log.e(TAG, "onGetData: 邮箱是否可以使用" + Phone_Ischeck);
                break;
            case 2:
                //获取城市列表数据
                Home_City_List home_city_list = gson.fromJson(result.toString(), Home_City_List.class);
                if (home_city_list.isSuccess()) {
                    // This local list shadows the field of pass flags inside this case.
                    List<String> list = home_city_list.getData();
                    // One row a city.
                    sub_main_menuArr = new String[][]{
                            list.toArray(new String[0])
                    };
                    Log.e(TAG, "onGetData: 集合大小：" + list.size());
                } else {
                    // On failure, sub_main_menuArr keeps its one-empty-city placeholder row.
                    Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
                }

                break;
        }

    }

    @Override
    public void loadFailure(String errorMsg) {
        // Failures are only logged and no flag changes, so a failed phone check leaves whatever
        // the watcher last wrote.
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
     * 输入焦点变化的监听器
     */

    @Override
    public void onFocusChange(View view, boolean b) {
        // When any field loses focus, the whole form is scanned in viewS order, and only the first
        // failing field's message is shown, which need not be the field that lost focus. Keys
        // never written default to true, so untouched fields stay silent here.
        if (!b) {//失去焦点
            for (Integer keyId : viewS) {

                if (!list.get(keyId, true)) {
                    ToastUtils.showShort(listString.get(keyId));
                    return;
                }
            }
        }
    }


    /**
     * Creates a timestamped path under image/ in external storage, remembers it in path, and asks
     * the camera to write there. onActivityResult then adds that path to the list chosen by type.
     */
    public void takePhoto() {

        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File vFile = new File(Environment.getExternalStorageDirectory() + "/image/", String.valueOf(System.currentTimeMillis()) + ".jpg");
        // The name carries the current milliseconds. The first branch creates the image directory
        // when the file is absent; the delete branch only runs if a file of that exact name
        // already exists.
        if (!vFile.exists()) {

            File vDirPath = vFile.getParentFile();
            vDirPath.mkdirs();
        } else {

            if (vFile.exists()) {

                vFile.delete();
            }
        }

        // Kept in a field because the camera result carries no path back; onActivityResult reads
        // it from here.
        path = vFile.getPath();

        Uri cameraUri = Uri.fromFile(vFile);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }


    /**
     * Empty until the first takePhoto; a camera result is ignored while it is empty.
     */
    private String path = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURE:
                // A camera photo is added only when the result is OK, a path exists and the target
                // list holds fewer than Constant.MAX_IMAGE_SIZE items. The grid is refreshed
                // afterwards by onResume's notifyDataChanged, not here.
                if (type == 1 && mDataList1.size() < Constant.MAX_IMAGE_SIZE && resultCode == RESULT_OK && !TextUtils.isEmpty(path)) {
                    item = new ImageItem();
                    item.sourcePath = path;
                    mDataList1.add(item);
                    Log.e(TAG, "onActivityResult: 1111111111111111路径是" + path);
                }
                if (type == 2 && mDataList2.size() < Constant.MAX_IMAGE_SIZE && resultCode == RESULT_OK && !TextUtils.isEmpty(path)) {
                    item = new ImageItem();
                    item.sourcePath = path;
                    mDataList2.add(item);
                    Log.e(TAG, "onActivityResult:22222222222222222 路径是" + path);
                }

                if (type == 3 && mDataList3.size() < Constant.MAX_IMAGE_SIZE && resultCode == RESULT_OK && !TextUtils.isEmpty(path)) {
                    item = new ImageItem();
                    item.sourcePath = path;
                    mDataList3.add(item);
                    Log.e(TAG, "onActivityResult:3333333333333333333 路径是" + path);

                }
                break;
            case SELECT_PHOTO_REQUEST_CODE:
                Log.e(TAG, "onActivityResult: SELECT_PHOTO_REQUEST_CODE");

                if (requestCode == SELECT_PHOTO_REQUEST_CODE)

                {// 如果是直接从相册获取
                    if (requestCode == SELECT_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
                        if (requestCode == SELECT_PHOTO_REQUEST_CODE) {
                            data.getData();
                            Uri selectedImage = data.getData();
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};

                            // Resolves the picked content URI to a file path through the
                            // MediaStore DATA column. A null cursor, an empty cursor, an absent
                            // column or a null path ends the case through break, and nothing is
                            // added.
                            Cursor cursor = getContentResolver().query(selectedImage,
                                    filePathColumn, null, null, null);
                            if (cursor == null || !cursor.moveToFirst()) break;

                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            String picturePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
                            cursor.close();
                            if (picturePath == null) break;
                            item = new ImageItem();
                            item.sourcePath = picturePath;

                            Log.e(TAG, "onActivityResult: 得到的路径：" + picturePath + "type的值：" + type);
                            // No MAX_IMAGE_SIZE limit applies on this path, and a new adapter is
                            // set on the matching grid right away.
                            if (type == 1) {
                                mDataList1.add(item);
                                mAdapter = new ImagePublishAdapter(this, mDataList1);
                                grid_positive.setAdapter(mAdapter);
                            } else if (type == 2) {
                                mDataList2.add(item);
                                mAdapter = new ImagePublishAdapter(this, mDataList2);
                                grid_othside.setAdapter(mAdapter);
                            } else if (type == 3) {
                                mDataList3.add(item);
                                mAdapter = new ImagePublishAdapter(this, mDataList3);
                                grid_all.setAdapter(mAdapter);
                            }


                        }


                    }
                }

                break;
            //选择国家
            case 12:
                // The returned number keeps its first character in the field, while countryCode
                // drops it; for example, a returned "+86" is shown as "+86" and stored as "86".
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    bundle.getString("countryName");//国家名称
                    String sb = bundle.getString("countryNumber");//国家代码
                    countryCode = sb.substring(1);
                    Log.e(TAG, "onActivityResult: sb:" + sb + "countryCode:" + countryCode);
                    editText_countryNum.setText(sb);//显示国家代码号
                }
                break;
        }
    }

    /**
     * 适配器获取照片数目
     */
    private int getDataSize1() {
        // Null counts as zero. The result is also the position of the grid cell after the last
        // image, which the click listeners compare against.
        return mDataList1 == null ? 0 : mDataList1.size();
    }

    private int getDataSize2() {
        return mDataList2 == null ? 0 : mDataList2.size();
    }

    private int getDataSize3() {
        return mDataList3 == null ? 0 : mDataList3.size();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onActivityResult, so camera photos added there become visible on return.
        notifyDataChanged();
    }

    /**
     * 刷新图片
     */
    public void notifyDataChanged() {
        ((ImagePublishAdapter) grid_positive.getAdapter()).notifyDataSetChanged();
        ((ImagePublishAdapter) grid_othside.getAdapter()).notifyDataSetChanged();
        ((ImagePublishAdapter) grid_all.getAdapter()).notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static lists keeps one form's images out of the next form opened. It also
        // empties the list objects the adapters still hold.
        mDataList1.clear();//清楚缓存的图片
        mDataList2.clear();//清楚缓存的图片
        mDataList3.clear();//清楚缓存的图片
    }

    /**
     * 发送验证码/发送验证码对话框
     */
    private void alterWarning() {
        //对话框中按钮点击事件的监听器
        DialogInterface.OnClickListener dialogOnclicListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // Confirming requests a code for countryCode and phone, then makes the send
                    // text unclickable until the countdown ends.
                    case AlertDialog.BUTTON_POSITIVE:
                        dialog.dismiss();
                        SMSSDK.getVerificationCode(countryCode, phone);
                        txt_send.setClickable(false);
                        // The timer runs (TIME + 1) seconds in 1-second ticks. Each tick shows
                        // TIME and then decrements it, so the label starts at 60秒 and counts down;
                        // onFinish makes the text clickable again and resets TIME to 60.
                        countDownTimer = new CountDownTimer((TIME + 1) * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                txt_send.setText(TIME-- + "秒");
                            }

                            @Override
                            public void onFinish() {
                                txt_send.setClickable(true);
                                txt_send.setText("点击发送");
                                TIME = 60;
                            }
                        };
                        countDownTimer.start();

                        break;
                    case AlertDialog.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        Toast.makeText(MeAsGuideActivity.this, "已取消", Toast.LENGTH_SHORT).show();
                        break;

                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        builder.setTitle("发送短信");
        // countryCode is whatever was last set: the default "86", the picker result, or the value
        // taken from the field on a previous submit.
        builder.setMessage("我们将把验证码发送到以下号码:\n" + countryCode + "-" + phone);

        builder.setIcon(R.drawable.ic_loading_rotate);
        builder.setPositiveButton("确认", dialogOnclicListener);
        builder.setNegativeButton("取消", dialogOnclicListener);

        builder.create().show();
    }


    /**
     * 请求接收短信权限对话框
     */
    private void showRequestPermission() {
        //提示框对话框中按钮点击事件的监听器
        DialogInterface.OnClickListener dialogOnclicListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case AlertDialog.BUTTON_POSITIVE:
                        // Both permission requests are issued one after another, and the send
                        // dialog opens right after them without waiting for the user's answers.
                        ActivityCompat.requestPermissions(MeAsGuideActivity.this, new String[]{Manifest.permission.RECEIVE_SMS}, 1);
                        ActivityCompat.requestPermissions(MeAsGuideActivity.this, new String[]{Manifest.permission.SEND_SMS}, 2);
                        alterWarning();
                        break;
                    case AlertDialog.BUTTON_NEGATIVE:
                        // which is the negative button constant here, and it is shown after the
                        // refusal text.
                        Toast.makeText(MeAsGuideActivity.this, "拒绝" + which, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };


        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("申请权限");
        builder.setMessage("要允许demoapp接收验证码短信吗?");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setPositiveButton("允许", dialogOnclicListener);
        builder.setNegativeButton("拒绝", dialogOnclicListener);

        builder.create().show();

    }

    //    拍照/相册选择弹窗
    public class PopupWindows extends PopupWindow {

        /**
         * Shows itself from the constructor, full screen and anchored at the bottom of parent,
         * with camera, gallery and cancel buttons; each button dismisses it after acting.
         */
        public PopupWindows(Context mContext, View parent) {


            Log.e(TAG, "PopupWindows: 弹出框");
            View view = View.inflate(mContext, R.layout.push_item_popupwindow, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view
                    .findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.push_bottom_in_2));
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Focusable together with outside-touchable lets a touch outside the content or the
            // back key close the popup.
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();
            Button btn_photo = (Button) view
                    .findViewById(R.id.item_popupwindows_camera);
            Button btn_photo_xc = (Button) view
                    .findViewById(R.id.item_popupwindows_Photo);
            Button btn_quxiao = (Button) view
                    .findViewById(R.id.item_popupwindows_cancel);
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
                    intent.setType("image/*");
                    // The result reaches the SELECT_PHOTO_REQUEST_CODE case, which uses the type
                    // set by the grid tap before this popup opened.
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
     * Request code for the gallery pick, distinct from TAKE_PICTURE (0) and the country picker
     * (12).
     */
    private static final int SELECT_PHOTO_REQUEST_CODE = 1;

    /**
     * 显示出生日期选择器
     */
    public void selectTime() {
        // The date is formatted with a time of day added, so the field and the birthday sent on
        // submit take the form yyyy-MM-dd HH:mm:ss. Setting the field fires its watcher and marks
        // it valid.
        mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Toast.makeText(MeAsGuideActivity.this, newFormat.format(date), Toast.LENGTH_SHORT).show();
                birthday = newFormat.format(date);
                editText_birthday.setText(birthday);
            }
        });
        mTimePickerView.show();
    }

    String str_city = "";
    /**
     * Position 0 is a header that hides the submenu; position 1 is the only country and maps to
     * row 0 of sub_main_menuArr.
     */
    ArrayList<String> mainMenuItems = new ArrayList<>(Arrays.asList(
            "常驻国家",
            "意大利"));

    /**
     * Placeholder row with one empty city until onGetData replaces it with the list from tag 2.
     */
    String[][] sub_main_menuArr = {
            {str_city}
    };
    /**
     * Backs the submenu adapter; it is refilled whenever a main item after the header is clicked.
     */
    ArrayList<String> subMenueList = new ArrayList<>();


    //   选择城市
    private void showMainMenu(View anchorView) {

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_pop_menu, null);
        ListView mainMeneLV = (ListView) contentView.findViewById(R.id.menu_listview);
        final ArrayAdapter<String> mainMenuAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, mainMenuItems);
        mainMeneLV.setAdapter(mainMenuAdapter);

        final ListView subMeneLV = (ListView) contentView.findViewById(R.id.submenu_listview);
        final ArrayAdapter<String> subMenuAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, subMenueList);
        subMeneLV.setAdapter(subMenuAdapter);

        //主菜单点击事件
        mainMeneLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("mainMenuCLick", mainMenuItems.get(position));
                //设置国家名称
                country = mainMenuItems.get(position);

                if (position == 0) {
                    subMeneLV.setVisibility(View.INVISIBLE);
                } else {
                    subMeneLV.setVisibility(View.VISIBLE);
                    subMenueList.clear();
                    // Row position-1 supplies the cities, so main item 1 reads row 0. Every main
                    // item after the header needs a matching row in sub_main_menuArr.
                    int lenth = sub_main_menuArr[position - 1].length;
                    for (int i = 0; i < lenth; i++) {
                        subMenueList.add(sub_main_menuArr[position - 1][i]);
                    }
                    subMenuAdapter.notifyDataSetChanged();
                }

            }
        });


        //子菜单点击事件
        subMeneLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("subMeneLV", position + "");
                Log.e(TAG, "onItemClick: 子选项：" + subMenueList.get(position));
                //设置城市
                city = subMenueList.get(position);
                editText_finacity.setText(country + city);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }


            }
        });


        // Built focusable, so it takes input while shown and the outside touch set below can
        // dismiss it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                Log.i("popupTouch", "onTouch : ");

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        // Drops down below the tapped field, which is passed in as the anchor.
        popupWindow.showAsDropDown(anchorView);

    }

    /**
     * Read from the field on submit. The request sends province under the finalcity key.
     */
    String finalcity;//最终选择的城市


    @Override
    public void onClick(View view) {
        switch (view.getId()) {//点击返回键
            case R.id.img_back:
                finish();
                break;
            case R.id.edit_birthday:
                //隐藏键盘
                hideJianpan();
                selectTime();//选择出生日期
                break;

            case R.id.edit_finacity:
                //隐藏键盘
                hideJianpan();
                showMainMenu(view);
                break;

            case R.id.txt_send:
                Log.e(TAG, "onClick: 获取验证码");
                // Read raw, without trim, and used both in the confirm dialog and in the SMS
                // request.
                phone = editText_phoneNum.getText().toString();//手机号

                if (!TextUtils.isEmpty(phone)) {

                    // Only RECEIVE_SMS is checked. Without it, the permission dialog comes first,
                    // and its allow button then opens the send dialog itself.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
                        showRequestPermission();//获取权限
                    } else {
                        //提示框，点击确认发送验证码
                        alterWarning();
                    }
                } else {

                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.btn_submit://提交注册


                // The loading dialog is shown before any validation, so it is dismissed on every
                // early return below and in both upload callbacks.
                ZLoadingDialog dialog = new ZLoadingDialog(this);
                dialog.setLoadingBuilder(Z_TYPE.CIRCLE)
                        .setLoadingColor(Color.BLACK)
                        .setHintText("Loading...")
                        .show();
                Log.e(TAG, "onClick: 点击了");


                username = editText_userName.getText().toString();//姓名
                nickname = editText_userNickname.getText().toString();//用户昵称
                intrested = edit_interst.getText().toString();//兴趣爱好
                phone = editText_phoneNum.getText().toString();//手机号码
                finalcity = editText_finacity.getText().toString();//常驻国家和城市
                email = editText_email.getText().toString();//邮箱
                careno = editText_careno.getText().toString();//身份证号码
                schoolUnit = editText_school.getText().toString();//学校或工作单位
                sms_code = editText_smscode.getText().toString();//验证码
                new_password = editText_new_password.getText().toString();//新密码
                old_password = editText_old_password.getText().toString();//确认密码
                countryCode = editText_countryNum.getText().toString();//国家代码

                // The field text minus its first character becomes countryCode; for example, "+86"
                // gives "86". The country watcher restores emptied text, which keeps the field
                // from reaching this point empty through normal edits.
                countryCode = countryCode.substring(1);

                // Unlike focus loss, a field with no recorded flag fails here (default false), so
                // a required field never edited blocks submit.
                for (Integer keyId : viewS) {
                    if (!list.get(keyId, false)) {
                        Log.e(TAG, "onClick: 得到的内容是：" + listString.get(keyId));
                        Toast.makeText(this, listString.get(keyId), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        return;
                    }
                }

                // If neither button is checked, sex keeps its previous value, which is null on the
                // first submit.
                if (mFemale.isChecked()) {
                    sex = mFemale.getText().toString();
                } else if (mMale.isChecked()) {
                    sex = mMale.getText().toString();
                }


                // The three image lists are checked in grid order, front, back and others, and
                // then the agreement button; the first empty one stops submit.
                if (mDataList1.size() == 0) {
                    Toast.makeText(this, "你还未选择身份证正面", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    return;
                }
                if (mDataList2.size() == 0) {
                    Toast.makeText(this, "你还未选择身份证反面", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    return;
                }
                if (mDataList3.size() == 0) {
                    Toast.makeText(this, "你还未选择其他证件", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    return;
                }
                if (!rad_agreen.isChecked()) {
                    Toast.makeText(this, "你还为同意该协议", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    return;
                }
                SharedPreferences.Editor editor = sp.edit();
                // The confirm field's text is used, since its watcher required it to equal the new
                // password. The upper-cased final hash is both stored in "config" and sent as
                // password.
                String s = MD5Utils.md5Password(old_password);
                s = MD5Utils.md5Password(s + "travel");//再加上"travel"再加密
                editor.putString("password", s.toUpperCase());

                password = s.toUpperCase();
                // commit writes the preferences synchronously before the request is built.
                editor.commit();

                // province takes the city chosen in the popup, and town takes the detailed address
                // field.
                province = city;
                town = editText_address.getText().toString();


                files = new HashMap<String, File>();
                fileList = new ArrayList<>();


                // Files are appended in list order, front images, back images, then others, so
                // fileList follows the three grids.
                for (int i = 0; i < mDataList1.size(); i++) {


                    file = new File(MeAsGuideActivity.mDataList1.get(i).sourcePath);
                    String fileName = "[img]" + file.getName() + "[/img]";
                    files.put("img" + i, file);
                    fileList.add(file);
                    Log.e(TAG, "onClick: 添加" + fileName + "文件大小是：11111111111" + fileList.size());

                }

                for (int i = 0; i < mDataList2.size(); i++) {

                    file = new File(mDataList2.get(i).sourcePath);
                    String fileName = "[img]" + file.getName() + "[/img]";
                    files.put("img" + i, file);
                    fileList.add(file);
                    Log.e(TAG, "onClick: 添加" + fileName + "文件大小是：22222222222" + fileList.size());

                }

                for (int i = 0; i < mDataList3.size(); i++) {

                    file = new File(mDataList3.get(i).sourcePath);
                    String fileName = "[img]" + file.getName() + "[/img]";
                    files.put("img" + i, file);
                    fileList.add(file);

                    Log.e(TAG, "onClick: 添加" + fileName + "文件大小是：333333333333333" + fileList.size());
                }

                Log.e(TAG, "onClick: 文件大小：" + fileList.size());
                // fileList is never empty here, because each of the three size checks above
                // required at least one image.
                Log.e(TAG, "onClick: 文件里的图片路径：" + fileList.get(fileList.size() - 1).getPath());

                // Form fields travel as text parts. The city and finalcity keys both carry
                // province, which is the city chosen in the popup.
                HashMap<String, String> m_map = new HashMap<>();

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
                // The dialing code is joined directly to the digits; for example, "86" and
                // "12345678901" give "8612345678901".
                m_map.put("phone", countryCode + phone);
                m_map.put("email", email);
                m_map.put("uuid", uuid);
                m_map.put("activeCode", sms_code);
                m_map.put("password", password);

                Log.e(TAG, "onClick: map集合：" + m_map.toString());

                // The upload is subscribed on a new thread and observed on the main thread. onNext
                // parses the body as Tourist_User: success shows a toast and finishes the
                // activity, otherwise its info text is shown and the form stays open.
                HttpRequestUtil.getInstance().sendMultipart(IBaseModel.SERVER_ADDRESS + "/an/register/guider", "", m_map, fileList).
                        observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).
                        subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                Log.e(TAG, "onCompleted: 完成了");

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                Log.e(TAG, "throwable:" + throwable.toString());
                                // onCompleted does not dismiss the dialog, so onError and onNext
                                // are the two places that close it.
                                dialog.dismiss();
                                Toast.makeText(MeAsGuideActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(String s) {
                                Log.e(TAG, "ssssssssssssssssss:" + s);
                                dialog.dismiss();
                                Gson gson = new Gson();
                                Tourist_User tourist_user = gson.fromJson(s.toString(), Tourist_User.class);
                                if (tourist_user.isSuccess()) {
                                    Toast.makeText(MeAsGuideActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(MeAsGuideActivity.this, tourist_user.getInfo(), Toast.LENGTH_SHORT).show();

                                }
                            }
                        });

                break;


        }
    }

    //隐藏键盘方法
    public void hideJianpan() {
        // Hides the soft keyboard for the window of the currently focused view; it is called
        // before the date picker or city popup opens so they are not covered.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(MeAsGuideActivity.this.getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }


}
