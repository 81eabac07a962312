/*
 * Collects real-name verification details (name, birthday, ID card number, email and sex) plus
 * photos for each grid, checks them and uploads everything as one multipart request. Text watchers
 * record, per view id, whether a field is valid and what error to show; losing focus toasts the
 * first error, and the submit click re-checks the ID number and stops at any field not marked
 * valid. Photos come from the camera or the gallery through a popup, and the `type` field
 * remembers which grid opened it so onActivityResult knows which list to append to. The three
 * image lists are static: initData fills them from preferences and the intent extra, and onDestroy
 * clears them. On submit each photo is re-encoded into the cache folder and sent with the form map
 * and the stored token, and the reply is parsed once the stream completes.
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
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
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
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import qw.kuawu.qw.Constant;
import qw.kuawu.qw.Presenter.user.UserTouristResgistPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.ImageFactory;
import qw.kuawu.qw.Utils.http.HttpRequestUtil;
import qw.kuawu.qw.View.user.IUserTouristRegistView;
import qw.kuawu.qw.adapter.ImagePublishAdapter;
import qw.kuawu.qw.bean.ImageItem;
import qw.kuawu.qw.bean.user.Tourist_User;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import qw.kuawu.qw.model.base.IBaseModel;

/**
 * Acts as its own click and focus listener and as the presenter's view, so the presenter reports
 * the email lookup through onGetData.
 */
public class MeRealNameActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener,IUserTouristRegistView {
    private static final String TAG = "MeRealNameActivity";

    EditText edit_idcard, editText_userName, edit_email, editText_birthday;
    ImageView img_back;
    TextView txt_commit;
    GridView grid_positive ,grid_othside,grid_all;
    private ImagePublishAdapter mAdapter; // 网格显示缩略图的适配器
    /**
     * Holds the last ImageItem built in onActivityResult; it is replaced for each new photo, never
     * reused across adds.
     */
    ImageItem item;
    /**
     * Ischeck takes the success flag from each onGetData reply and is read by the email watcher;
     * Phone_Ischeck is only logged.
     */
    Boolean Phone_Ischeck = false, Ischeck = false;

    /**
     * Static, so the lists outlive a single activity instance until onDestroy clears them. List 1
     * backs grid_positive and list 2 backs grid_othside; list 3 is filled from the same sources
     * and uploaded with the others.
     */
    public static List<ImageItem> mDataList1 = new ArrayList<ImageItem>();
    public static List<ImageItem> mDataList2 = new ArrayList<ImageItem>();
    public static List<ImageItem> mDataList3 = new ArrayList<ImageItem>();
    /**
     * Set from the server's success flag after a successful submit; nothing in this class resets
     * it to false.
     */
    public static Boolean IsRealname = false;

    private RadioButton mMale, mFemale;
    private RadioGroup mSex_group;
    /**
     * Request codes that let onActivityResult tell a camera capture from a gallery pick.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int SELECT_PHOTO_REQUEST_CODE = 1;
    /**
     * result keeps the last string from onNext so onCompleted can parse it; path1 to path3 are
     * overwritten in each upload loop.
     */
    String birthday, token,pic_key,result,path1,path2,path3,email;
    /**
     * 1 means the front grid, 2 the reverse grid and 3 the third list; it is set on a grid tap
     * before the popup opens.
     */
    int type;
     File file1,file2,file3;
    SharedPreferences preferences;
    //  定义悬浮框
    private TimePickerView mTimePickerView;
    /**
     * Rebuilt on every submit so a retry does not queue files twice.
     */
    List<File > fileList ;
//    保存各输入项的状态：输入完成后是否有错
    private SparseArray<Boolean> list;
    /**
     * Error text per view id. It is written only when a check fails, so an old message may remain,
     * but it is read only when list marks that id false.
     */
    private  SparseArray<String> listString;
    /**
     * The order of these ids decides which error is shown first when several fields fail.
     */
    private ArrayList<Integer> viewS;
SharedPreferences.Editor editer;
/**
 * Created in onCreate; the email watcher calls it to ask the server whether the address is
 * available.
 */
UserTouristResgistPresenter userTouristResgistPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_real_name);
        // initData must run before InitView: getTempFromPref may replace the mDataList1 reference,
        // and the adapters built in InitView keep whatever list they were given.
        initData();
        InitView();
        userTouristResgistPresenter =new UserTouristResgistPresenter(this);
        // Picker limited to year, month and day; selectTime attaches the listener and shows it.
        mTimePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        fileList =new ArrayList<>();
        // The "myinfo" preferences hold the login token; if none is stored, token stays null and
        // is sent as null with the upload.
        preferences = getSharedPreferences("myinfo", Context.MODE_PRIVATE);
        Log.e(TAG, "onActivityCreated: " + preferences);
        if (preferences != null) {
            token = preferences.getString("token", null);
            preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token是否存在：" + (token != null));

        }
    }

    /**
     * Finds the views, binds the two photo grids to their static lists and then installs the
     * validation listeners.
     */
    public void InitView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        txt_commit = (TextView) findViewById(R.id.txt_commit);
        grid_positive = (GridView) findViewById(R.id.grid_positive);
        grid_othside = (GridView) findViewById(R.id.gridview_othside);
        img_back.findViewById(R.id.img_back);
        edit_idcard = (EditText) findViewById(R.id.edit_idcard);
        editText_userName = (EditText) findViewById(R.id.edit_username);
        editText_birthday = (EditText) findViewById(R.id.edit_birthday);
        edit_email = (EditText) findViewById(R.id.edit_email);
        mMale = (RadioButton) findViewById(R.id.male);
        mFemale = (RadioButton) findViewById(R.id.female);
        mSex_group = (RadioGroup) findViewById(R.id.sex_group);
        txt_commit.setOnClickListener(this);
        img_back.setOnClickListener(this);
        editText_birthday.setOnClickListener(this);
        grid_positive.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去掉网格背后的黑框
        // mAdapter is reassigned just below, so afterwards it refers to the reverse-side adapter;
        // the camera branch of onActivityResult fetches each grid's own adapter instead of using
        // this field.
        mAdapter = new ImagePublishAdapter(this,mDataList1);
        grid_positive.setAdapter(mAdapter);

        mAdapter = new ImagePublishAdapter(this,mDataList2);
        grid_othside.setAdapter(mAdapter);

        // Only a tap at position equal to the list size, one past the last photo, opens the popup.
        // With 2 photos, positions 0 and 1 are photos and only position 2 opens it; taps on photos
        // just set type.
        grid_positive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 // type has to be set before the popup launches the camera or gallery, because
                 // onActivityResult uses it to pick the target list.
                 type =1;
                if (position == getDataSize1()) {
                    new PopupWindows(MeRealNameActivity.this, grid_positive);
                }
            }
        });
        // Same rule for the reverse grid: a tap at position equal to mDataList2's size opens the
        // popup, with type 2.
        grid_othside.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                type =2;
                if (position == getDataSize2()) {
                    new PopupWindows(MeRealNameActivity.this, grid_positive);
                }
            }
        });
        // Runs after all EditTexts are found, since it attaches listeners to them.
        JugeLegitimate();
    }
    //        判断用户输入的内容是否合法
    public void JugeLegitimate() {
//        初始化list和listString
        list = new SparseArray<>();
        listString = new SparseArray<>();
        viewS =new ArrayList <>();
        viewS.add(R.id.edit_username);//姓名
        viewS.add(R.id.edit_birthday);//生日
        viewS.add(R.id.edit_cardno);//身份证号
        viewS.add(R.id.edit_email);//邮箱
        // Every field shares onFocusChange, so leaving any one of them reports the first failing
        // field in viewS.
        editText_birthday.setOnFocusChangeListener (this);
        editText_userName.setOnFocusChangeListener (this);
        edit_idcard.setOnFocusChangeListener(this);
        edit_email.setOnFocusChangeListener(this);
//        设置监听，判断用户输入是否完成和文字的变化
        editText_userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e(TAG, "onTextChanged: 姓名"+s.length() );
                // Any non-empty name is accepted; clearing it records the empty-name error.
                if (s.length() != 0) {
                    list.put(R.id.edit_username,true);
                } else {
                    list.put(R.id.edit_username,false);
                    listString.put(R.id.edit_username,"姓名不能为空");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
//        设置监听，判断用户输入是否完成和文字的变化
        editText_birthday.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The birthday text normally comes from selectTime, and setting it fires this
                // watcher, which marks the field valid.
                if (s.length() != 0) {
                    list.put(R.id.edit_birthday,true);
                } else {
                    list.put(R.id.edit_birthday,false);
                    listString.put(R.id.edit_birthday,"出生日期不能为空");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
//        设置监听，判断用户输入是否完成和文字的变化
        edit_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty email is first marked valid, then overwritten with the result of the
                // format check.
                if (s.length() != 0) {
                    list.put(R.id.edit_email,true);
                    if (RegexUtils.isEmail(s)) {
                        list.put(R.id.edit_email,true);
                        email = edit_email.getText().toString().trim();
                        list.put(R.id.edit_name,true);
                        Log.e(TAG, "onTextChanged:邮箱是： "+email );
                        // Sent only for well-formed addresses. Ischeck, read just below, holds
                        // whatever onGetData last stored.
                        userTouristResgistPresenter.CheckPhoneIsPhoneAvailable(MeRealNameActivity.this,0,"",email);
                        if(Ischeck ){
                            list.put(R.id.edit_name,false);
                            listString.put(R.id.edit_name,"你未注册改账号，请先注册");
                        }

                    } else {
                        // Badly formed address: the field is marked invalid with a format error.
                        listString.put(R.id.edit_email,"邮箱格式错误");
                        list.put(R.id.edit_email,false);
                    }
                } else {
                    list.put(R.id.edit_email,false);
                    listString.put(R.id.edit_email,"邮箱不能为空");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
//        设置监听，判断用户输入是否完成和文字的变化
        edit_idcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length 15 is checked with the 15-digit rule and every other non-zero length with
                // the 18-digit rule. A 17-character entry, for example, fails isIDCard18 and gets
                // the format error.
                if (s.length() != 0) {
                    list.put(R.id.edit_cardno,true);
                    if(s.length() == 15) {
                        if( RegexUtils.isIDCard15(s)) {
                            list.put(R.id.edit_cardno,true);
                        } else {
                            list.put(R.id.edit_cardno,false);
                            listString.put(R.id.edit_cardno,"身份证号码格式错误");
                    }
                    } else{
                        if(RegexUtils.isIDCard18(s)) {
                            list.put(R.id.edit_cardno,true);
                        } else {
                            list.put(R.id.edit_cardno,false);
                            listString.put(R.id.edit_cardno,"身份证号码格式错误");
                        }
                    }

                } else {
                    list.put(R.id.edit_cardno,false);
                    if(s.length()==0) {
                        listString.put(R.id.edit_cardno,"身份证号码不能为空");
                    } else
                    listString.put(R.id.edit_cardno,"身份证号码位数不对");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Acts only when a field loses focus (b is false). It walks viewS in order and toasts the
     * first field marked false, so if the name is empty and the email is malformed only the name
     * error shows.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        if (!b){
            for (Integer keyId : viewS) {
                // The default is true here, so fields never edited do not produce a toast on focus
                // loss.
                if(!list.get(keyId,true)) {
                    ToastUtils.showShort(listString.get(keyId));
                    break;
                }
            }
        }
    }

    /**
     * The presenter's tip, failure, loading and register callbacks below show nothing in this
     * screen.
     */
    @Override
    public void showTip(String msg) {

    }

    /**
     * Parses the presenter's JSON reply and keeps its success flag in Ischeck for the email
     * watcher.
     */
    @Override
    public void onGetData(String result, int flag) {
        Gson gson = new Gson();
        Tourist_User tourist = gson.fromJson(result.toString(), Tourist_User.class);
        Ischeck = tourist.isSuccess();
        Log.e(TAG, "onGetData: 邮箱是否可以使用" +Phone_Ischeck );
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

    @Override
    public void onRegiste(String token) {

    }

    // 自定义popupwindows 弹出窗口
    public class PopupWindows extends PopupWindow {

        public PopupWindows(Context mContext, View parent) {

            View view = View
                    .inflate(mContext, R.layout.push_item_popupwindow, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view
                    .findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.push_bottom_in_2));
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            // Focusable and outside-touchable, so a touch outside or the back key dismisses the
            // popup.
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

            // Launches the camera through takePhoto, which sets path before starting it.
            btn_photo.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    takePhoto();
                    dismiss();
                }
            });
            // Opens any app that can pick an image; the reply comes back with
            // SELECT_PHOTO_REQUEST_CODE.
            btn_photo_xc.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                startActivityForResult(intent, SELECT_PHOTO_REQUEST_CODE);
                    dismiss();
                }
            });
            btn_quxiao.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

    }

    /**
     * Builds a target file under external storage in an "image" folder, named by the current
     * milliseconds, and hands it to the camera as the output location.
     */
    public void takePhoto() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File vFile = new File(Environment.getExternalStorageDirectory() + "/image/", String.valueOf(System.currentTimeMillis()) + ".jpg");
        //如果文件不存在，先创建目录
        if (!vFile.exists()) {
            File vDirPath = vFile.getParentFile();
            vDirPath.mkdirs();
        } else //文件存在
        {
            if (vFile.exists()) {
                vFile.delete();
            }
        }
        // Stored in the field because the camera writes straight to this file; onActivityResult
        // reads path rather than anything in the returned intent.
        path = vFile.getPath();
        //下面这句指定调用相机拍照后的照片存储的路径
        Uri cameraUri = Uri.fromFile(vFile);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    /**
     * Path of the last photo the camera was asked to write; an empty value blocks the camera
     * branch in onActivityResult.
     */
    private String path = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURE:
                // Each list holds at most 9 photos. A captured photo goes to the grid that was
                // tapped, which then shows it.
                if (type == 1 && mDataList1.size() < Constant.MAX_IMAGE_SIZE && resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(path)) {
                    item = new ImageItem();
                    item.sourcePath = path;
                    mDataList1.add(item);
                    ((ImagePublishAdapter) grid_positive.getAdapter()).notifyDataSetChanged();
                    Log.e(TAG, "onActivityResult: 路径是" + path);
                }
                if (type == 2 && mDataList2.size() < Constant.MAX_IMAGE_SIZE && resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(path)) {
                    item = new ImageItem();
                    item.sourcePath = path;
                    mDataList2.add(item);
                    ((ImagePublishAdapter) grid_othside.getAdapter()).notifyDataSetChanged();
                    Log.e(TAG, "onActivityResult: 路径是" + path);
                }
                // The third list gets the photo but no grid is refreshed for it.
                if (type == 3 && mDataList3.size() < Constant.MAX_IMAGE_SIZE && resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(path)) {
                    item = new ImageItem();
                    item.sourcePath = path;
                    mDataList3.add(item);
                    Log.e(TAG, "onActivityResult: 路径是" + path);
                }
                break;
            case SELECT_PHOTO_REQUEST_CODE:
                Log.e(TAG, "onActivityResult: SELECT_PHOTO_REQUEST_CODE" );
                // Turns the picked content Uri into a file path through the MediaStore DATA
                // column. If the query has no row, the column is missing or the path is null,
                // nothing is added.
                if (requestCode == SELECT_PHOTO_REQUEST_CODE && resultCode == RESULT_OK && null != data) {
                    if (requestCode == SELECT_PHOTO_REQUEST_CODE) {
                        data.getData();
                        Uri uri = data.getData();
                       String[] filePathColumn = { MediaStore.Images.Media.DATA };

                        Cursor cursor = getContentResolver().query(uri,filePathColumn,null,null,null);
                        if (cursor == null || !cursor.moveToFirst()) break;
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

                       String picturePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
                        cursor.close();
                        if (picturePath == null) break;
                        item = new ImageItem();
                        item.sourcePath = picturePath;
                        Log.e(TAG, "onActivityResult: 得到的路径："+picturePath );
                        // Unlike the camera branch, this path does not check the size limit, and
                        // it sets a new adapter instead of notifying the existing one.
                        if (type == 1 ){
                            mDataList1.add(item);
                            mAdapter = new ImagePublishAdapter(this,mDataList1);
                            grid_positive.setAdapter(mAdapter);
                        } else if(type==2) {
                            mDataList2.add(item);
                            mAdapter = new ImagePublishAdapter(this, mDataList2);
                            grid_othside.setAdapter(mAdapter);
                        } else if(type ==3 ){
                            mDataList3.add(item);
                             mAdapter = new ImagePublishAdapter(this,mDataList3);
                            grid_all.setAdapter(mAdapter);
                        }
                    }
                }

                break;
            default:
                break;
        }

    }

    /**
     * The lists are static, so without clearing them here the photos would show again the next
     * time this screen opens.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDataList1.clear();
        mDataList2.clear();
        mDataList3.clear();
    }

    /**
     * Loads saved images from preferences, then appends the intent's "image" list to all three
     * lists. With 2 saved items and 1 incoming, each list ends up with 3.
     */
    private void initData() {
        getTempFromPref();
        List<ImageItem> incomingDataList = (List<ImageItem>) getIntent().getSerializableExtra("image");
        if (incomingDataList != null) {
            mDataList1.addAll(incomingDataList);
        }
        if (incomingDataList != null) {
            mDataList2.addAll(incomingDataList);
        }
        if (incomingDataList != null) {
            mDataList3.addAll(incomingDataList);
        }
    }

    /**
     * Reads a JSON array of ImageItem stored as "pref_temp_images" in "myApp" preferences; when it
     * is absent or empty the lists are left unchanged.
     */
    private void getTempFromPref() {
        SharedPreferences mSharedPreferences = getSharedPreferences("myApp", MODE_PRIVATE);
        String mJson = mSharedPreferences.getString("pref_temp_images", null);
        if (!TextUtils.isEmpty(mJson)) {
            List<ImageItem> temps = JSON.parseArray(mJson, ImageItem.class);
            // Each static list gets its own copy of the parsed list.
            mDataList1 = temps;
            mDataList2 = new ArrayList<ImageItem>(temps);
            mDataList3 = new ArrayList<ImageItem>(temps);
        }
    }

    /**
     * Treats a null list as empty so the grid click test still works.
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
     * Registers the select listener again on every call, replacing the previous one, and shows the
     * picker.
     */
    public void selectTime() {
        mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The pattern includes a time after the date, so the birthday text and the
                // uploaded value carry a time part as well.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Toast.makeText(MeRealNameActivity.this, dateFormat.format(date), Toast.LENGTH_SHORT).show();
                birthday = dateFormat.format(date);
                editText_birthday.setText(birthday);

            }
        });
        mTimePickerView.show();
    }

    //                    隐藏键盘
    public void hideJianpan() {
        ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
//            提交认证
            case R.id.txt_commit:
                // The ID number is checked again here because the loop below defaults to false: a
                // field never typed into has no entry in list and blocks submission.
                String idCardStr = edit_idcard.getText().toString();
                if (idCardStr.length() != 0) {
                    list.put(R.id.edit_cardno,true);
                    if(idCardStr.length() == 15) {
                        if( RegexUtils.isIDCard15(idCardStr)) {
                            list.put(R.id.edit_cardno,true);
                        } else {
                            list.put(R.id.edit_cardno,false);
                            listString.put(R.id.edit_cardno,"身份证号码格式错误");
                        }
                    } else{
                        if(RegexUtils.isIDCard18(idCardStr)) {
                            list.put(R.id.edit_cardno,true);
                        } else {
                            list.put(R.id.edit_cardno,false);
                            listString.put(R.id.edit_cardno,"身份证号码格式错误");
                        }
                    }

                } else {
                    list.put(R.id.edit_cardno,false);
                    if(idCardStr.length()==0) {
                        listString.put(R.id.edit_cardno,"身份证号码不能为空");
                    } else
                        listString.put(R.id.edit_cardno,"身份证号码位数不对");
                }
                for (Integer keyId : viewS) {
                    // The default is false here, unlike onFocusChange, so every field in viewS
                    // must have passed at least once. The first failure toasts and stops the
                    // submit.
                    if (!list.get(keyId, false)) {
                        Toast.makeText(this, listString.get(keyId), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                fileList = new ArrayList<>();
                // Each photo is decoded through ImageFactory and written as a JPEG at quality 100
                // to a copy in the cache folder, which is queued for upload.
                for (int i=0; i<mDataList1.size();i++){
                     path1 = mDataList1.get(i).sourcePath;
                     file1 = new File(getCacheDir(), i + "-1-" + new File(mDataList1.get(i).sourcePath).getName());
                    // ImageFactory produces the bitmap, which is then written out as JPEG at full
                    // quality.
                    Bitmap bitmap = ImageFactory.getimage(mDataList1.get(i).sourcePath);
                    try {
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file1));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    fileList.add (file1);
                        Log.e(TAG, "onClick: 添加文件大小是：11111111111"+fileList.size() );
                }
                // Same re-encoding for the reverse-side list, tagged "-2-".
                for (int i=0; i<mDataList2.size();i++){
                    path2 = mDataList2.get(i).sourcePath;
                    file2 = new File(getCacheDir(), i + "-2-" + new File(mDataList2.get(i).sourcePath).getName());
                    Bitmap bitmap = ImageFactory.getimage(mDataList2.get(i).sourcePath);
                    try {
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file2));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    fileList.add (file2);
                    Log.e(TAG, "onClick: 添加文件大小是：22222222222"+fileList.size() );
                }
                // Same re-encoding for the third list, tagged "-3-".
                for (int i=0; i<mDataList3.size();i++){
                    path3 = mDataList3.get(i).sourcePath;
                    file3 = new File(getCacheDir(), i + "-3-" + new File(mDataList3.get(i).sourcePath).getName());
                    Bitmap bitmap = ImageFactory.getimage(mDataList3.get(i).sourcePath);
                    try {
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file3));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    fileList.add (file3);
                    Log.e(TAG, "onClick: 添加文件大小是：22222222222"+fileList.size() );
                }
                // Sends the checked button's label as the value; if neither is checked, the map
                // gets a null sex.
                String sex = null;
                if (mFemale.isChecked ()){
                 sex =  mFemale.getText( ).toString ();
                }else if (mMale.isChecked ()){
                    sex =  mMale.getText( ).toString ();
                }
                // The dialog stays up until onCompleted or onError dismisses it.
                final ZLoadingDialog dialog = new ZLoadingDialog(this);
                dialog.setLoadingBuilder(Z_TYPE.CIRCLE)//设置类型
                        .setLoadingColor(Color.BLACK)//颜色
                        .setHintText("Loading...")
                        .show();
                    HashMap<String,String> map = new HashMap <>();
                // The server receives the ID number under the key "careno".
                map.put("careno",edit_idcard.getText().toString());
                map.put("username",editText_userName.getText().toString());
                map.put("sex",sex);
                map.put("birthday",editText_birthday.getText().toString());
                map.put("email",edit_email.getText().toString());
                Log.e(TAG, "onClick: 实名认证的map：map:" +map.toString( ) );
                map.toString();
                // The request runs on a new thread, and its callbacks come back on the main thread
                // so they can touch the dialog and toasts.
                HttpRequestUtil.getInstance().sendMultipart(IBaseModel.SERVER_ADDRESS + "/m/myinfo/realName", map, fileList,  token)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                // The body was kept by onNext; it is parsed here only after the
                                // stream completes.
                                dialog.dismiss();
                                Log.e(TAG, "onCompleted: 完成了" );
                                Log.e(TAG, "onGetData: 实名认证："+result.toString( ));
                                Gson gson = new Gson();
                                Tourist_User tourist_user = gson.fromJson(result.toString(), Tourist_User.class);
                                // On success the static IsRealname flag is set and the screen
                                // closes; otherwise the server's info text is shown and the user
                                // stays on the form.
                                if (tourist_user.isSuccess ( )){
                                    IsRealname = tourist_user.isSuccess ( );
                                    Toast.makeText (MeRealNameActivity.this, "实名信息已提交，请等待审核", Toast.LENGTH_SHORT).show ( );
                                    finish ();
                                }else {
                                    Toast.makeText (MeRealNameActivity.this, "提交失败"+tourist_user.getInfo (), Toast.LENGTH_SHORT).show ( );
                                }

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // Any failure of the request lands here; the dialog is closed and
                                // a network error toast is shown.
                                Log.e(TAG, "throwable:" + throwable.toString());
                                dialog.dismiss();
                                Toast.makeText(MeRealNameActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(String string) {
                                // Keeps the latest body for onCompleted to parse.
                                result=string;
                                Log.e(TAG, "ssssssssssssssssss:" + string);
                            }
                        });
                break;
//                选择生日
            case R.id.edit_birthday:
                Log.e(TAG, "onClick: 选择");
                hideJianpan();
                selectTime();
                break;
        }

    }



}
