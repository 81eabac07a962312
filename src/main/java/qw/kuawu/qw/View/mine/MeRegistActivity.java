/*
 * Drives a tourist registration screen that takes a phone number, a password typed twice and an
 * SMS code, then registers the account through a presenter. Text watchers record each field's
 * validity in the Boolean SparseArray and its message in listString, both keyed by view id. The
 * send-code button goes through a permission dialog and a confirmation dialog, then asks SMSSDK
 * for the code and runs a countdown. The register button checks the fields in viewS order and the
 * agreement box, hashes the password and starts server calls whose answers return in onGetData.
 * onGetData chains the steps: type 0 is the phone check, type 1 is code verification (which
 * triggers type 2), and type 2 is the registration result.
 */
package qw.kuawu.qw.View.mine;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import qw.kuawu.qw.Presenter.user.UserTouristLoginPresenter;
import qw.kuawu.qw.Presenter.user.UserTouristResgistPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.MD5Utils;
import qw.kuawu.qw.Utils.PwdCheckUtil;
import qw.kuawu.qw.View.user.IUserTouristLoginView;
import qw.kuawu.qw.View.user.IUserTouristRegistView;
import qw.kuawu.qw.bean.common.Result;
import qw.kuawu.qw.bean.user.Tourist_User;
import qw.kuawu.qw.country.CharacterParserUtil;
import qw.kuawu.qw.country.CountryActivity;
import qw.kuawu.qw.country.CountrySortModel;
import qw.kuawu.qw.country.GetCountryNameSort;

/**
 * 游客注册界面
 */

public class MeRegistActivity extends Activity implements View.OnClickListener,View.OnFocusChangeListener, IUserTouristRegistView, IUserTouristLoginView {
    private static final String TAG = "MeRegistActivity";
    /**
     * Seconds shown by the countdown. onTick decrements it and onFinish resets it to 60, so it is
     * shared state between successive countdowns.
     */
    private int TIME = 60;
    ImageView img_back;
    CountDownTimer countDownTimer;
    EditText editText_phoneNum;
    EditText editText_new_password;
    EditText editText_old_password;
    EditText editText_smscode;
    /**
     * Assigned only from isRegister() in onCreate, so the send-code click takes the
     * permission/confirmation path rather than the already-registered toast.
     */
    boolean isLogin=false;
    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    private SharedPreferences sp;
    public static String token;
    int Number = 0;
    TextView txt_Phone_Yanzhengma;
    TextView txt_register;
    RadioButton img_Isagreen;
    UserTouristLoginPresenter userTouristLoginPresent ;
    UserTouristResgistPresenter userTouristResgistPresenter;
    boolean login = false;
    /**
     * Holds the last phone-availability answer written by onGetData for type 0.
     */
    Boolean Ischeck =false;
    /**
     * sendNum is rewritten by the phone watcher, the send-code click and SMS_Regist. password
     * keeps the hashed value so onGetData can reuse it for the type 2 registration call.
     */
    String uuid,email,password,sendNum,new_pwd,old_pwd,sms_code,phone;
    EventHandler eventHandler;
    private boolean ready;
    private static String appKey = "YOUR_SMSSDK_APP_KEY";
    private static String appSecret = "YOUR_SMSSDK_APP_SECRET";
    //检查相关的成功的状态
    private SparseArray<Boolean> list;
    /**
     * Fixed order in which SMS_Regist and onFocusChange scan the fields. The first failing id
     * decides which single message is shown.
     */
    private ArrayList<Integer> viewS;
    /**
     * Error or status message per field id, read only when the matching Boolean entry is false.
     */
    private SparseArray<String> listString;
    //选择国家列表
    private EditText editText_countryNum;
    /**
     * Built once by initCountryList and searched by the country field's watcher.
     */
    private List<CountrySortModel> mAllCountryList;
    //国家排序字母和搜索工具
    private GetCountryNameSort countryChangeUtil;
    //该方法将国家名转换成拼音的key
    private CharacterParserUtil characterParserUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initView must run first because it looks up the EditTexts that JugeLegitimate and
        // setListener attach watchers to. initCountryList must precede setListener so the
        // watcher's search has its util and list ready.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_tourist_registe);
        initView();
        isLogin=isRegister();
        // The "config" preferences are where SMS_Regist stores the hashed password.
        sp = getSharedPreferences("config",MODE_PRIVATE);
        // Both presenters receive this activity as their view, so their answers come back through
        // onGetData, showTip, loadFailure and the loading-dialog callbacks below.
        userTouristLoginPresent = new UserTouristLoginPresenter(this);
        userTouristResgistPresenter = new UserTouristResgistPresenter(this);
        //给国家列表赋值
        initCountryList();
        //给国家等部分控件设置监听
        setListener();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 12 is the one started when the country field is clicked.
        switch (requestCode){
            case 12:
                if (resultCode==RESULT_OK){
                    Bundle bundle =data.getExtras();
                    bundle.getString("countryName");
                    // The dial code returned by CountryActivity, e.g. "+86". setText below also
                    // fires the country field's TextWatcher with the new value.
                    countryCode = bundle.getString("countryNumber");
                    editText_countryNum.setText(countryCode);

                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the country field text. SMS_Regist later replaces it with that text minus its first
     * character, and onGetData type 1 reuses that stripped form.
     */
    String countryCode;
    /**
     * Snapshot of the country field taken before each edit, used to undo an edit that would empty
     * the field.
     */
    String beforText=null;
    private void setListener() {
        // Clicking the field opens the country picker instead of relying only on typing. Its
        // answer arrives in onActivityResult under code 12.
        editText_countryNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MeRegistActivity.this, CountryActivity.class);
                startActivityForResult(intent, 12);
            }
        });
        editText_countryNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //记录输入前编辑框内容
                beforText = s.toString();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field again rather than using s, because the branch below may replace
                // the text.
                String contentString = editText_countryNum.getText().toString();
                Editable ediText = editText_countryNum.getText();
                // Texts of two or more characters are looked up in the country list. Exactly one
                // match logs the country name and anything else logs an invalid-code note. Neither
                // outcome changes the field or the validation state.
                if (contentString.length() > 1) {
                    List<CountrySortModel> fileterList = (ArrayList<CountrySortModel>) countryChangeUtil.search(contentString, mAllCountryList);
                    if (fileterList.size() == 1) {
                        Log.e(TAG, "afterTextChanged: 111111111111111" + fileterList.get(0).countryName);
                    } else {
                        Log.e(TAG, "afterTextChanged: 国家代码无效");

                    }
                } else if (contentString.length() == 0) {
                    // Clearing the field puts back the text from before the edit. This setText
                    // re-enters this watcher; for example, deleting the last character of "+"
                    // restores "+", which then hits the length-1 "+" branch.
                    editText_countryNum.setText(beforText);
                    Log.e(TAG, "afterTextChanged: 从列表选择");

                } else if (contentString.length()==1&&contentString.equals("+")){
                    Log.e(TAG, "afterTextChanged: 从列表选择");
                }
                //把光标放置最后
                if (ediText instanceof Spannable) {
                    Spannable spanText = (Spannable) ediText;
                    Selection.setSelection(spanText, ediText.length());
                }
            }
        });

    }

    private void initView() {
        editText_phoneNum = (EditText) findViewById(R.id.edit_name);
        editText_new_password = (EditText) findViewById(R.id.edit_new_pwd);
        editText_old_password = (EditText) findViewById(R.id.edit_old_pwd);
        editText_smscode = (EditText) findViewById(R.id.edit_smscode);
        txt_Phone_Yanzhengma = (TextView) findViewById(R.id.txt_Phone_Yanzhengma);
        txt_register= (TextView) findViewById(R.id.txt_regist);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_Isagreen = (RadioButton) findViewById(R.id.img_Isagreen);
        editText_countryNum= (EditText) findViewById(R.id.edt_chosed_country_num);
        // This activity's onClick dispatches on view id for these four controls.
        txt_register.setOnClickListener(this);
        txt_Phone_Yanzhengma.setOnClickListener(this);
        img_back.setOnClickListener(this);
        img_Isagreen.setOnClickListener(this);
        // Validation watchers are installed last, after every EditText has been looked up.
        JugeLegitimate();
    }
    //添加国家
    private void initCountryList() {
        mAllCountryList = new ArrayList<CountrySortModel>();
        countryChangeUtil = new GetCountryNameSort();
        characterParserUtil = new CharacterParserUtil();
        //获取所有的国家代码
        String[] countryList = getResources().getStringArray(R.array.country_code_list_ch);

        for (int i = 0, length = countryList.length; i < length; i++) {
            //按“*”分割，下标0是中文名，下标1是区号
            String[] country = countryList[i].split("\\*");
            String countryName = country[0];
            String countryNumber = country[1];
            String countrySortKey = characterParserUtil.getSelling(countryName);//获取字符串拼音
            CountrySortModel countrySortModel = new CountrySortModel(countryName, countryNumber, countrySortKey);
            // When the pinyin key yields no sort letter, the raw country name is tried instead.
            String sortLetter = countryChangeUtil.getSortLetterBySortKey(countrySortKey);
            if (sortLetter == null) {
                sortLetter = countryChangeUtil.getSortLetterBySortKey(countryName);
            }
            countrySortModel.sortLetters = sortLetter;
            mAllCountryList.add(countrySortModel);
        }
    }

    // 检测用户的的名字--密码--验证码  true or false
    public void JugeLegitimate() {
        // Fields start with no entry in the SparseArrays. SMS_Regist reads a missing entry as
        // false, so an untouched field blocks registration. onFocusChange reads it as true, so
        // leaving an untouched field raises no toast.
        list = new SparseArray<>();
        listString = new SparseArray<>();
        viewS = new ArrayList<>();
        // The order added here is the order in which problems are reported.
        viewS.add(R.id.edit_name);
        viewS.add(R.id.edit_new_pwd);
        viewS.add(R.id.edit_old_pwd);
        viewS.add(R.id.edit_smscode);
        // All four fields share this activity's onFocusChange, which reports the first failing
        // field when focus leaves one.
        editText_phoneNum.setOnFocusChangeListener(this);
        editText_new_password.setOnFocusChangeListener(this);
        editText_old_password.setOnFocusChangeListener(this);
        editText_smscode.setOnFocusChangeListener(this);
        editText_phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                //字符串输入前调用该方法
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // For example, 10 digits store false with the digit-count message. 11 digits that
                // pass isMobileExact trigger the server availability check.
                if (s.length() != 0) {
                    list.put(R.id.edit_name,true);
                    if (s.length() != 11) {
                        list.put(R.id.edit_name,false);
                        listString.put(R.id.edit_name,"手机号码位数不对");
                    } else {
                        if (RegexUtils.isMobileExact(s)) {
                           sendNum = editText_phoneNum.getText().toString().trim();
                            list.put(R.id.edit_name,true);
                            Log.e(TAG, "onTextChanged:手机号码是： " + sendNum);
                            // Type 0 routes the server answer to the first branch of onGetData.
                            // The number is sent with a fixed "86" prefix, not with the country
                            // field's code.
                            userTouristResgistPresenter.CheckPhoneIsPhoneAvailable(MeRegistActivity.this,0,"86"+sendNum, "");
                               // The check answers success while the number is still free;
                               // onGetData applies the answer when it arrives.
                               if (!Ischeck){
                                   list.put(R.id.edit_name,false);
                                   listString.put(R.id.edit_name,"您已注册为[导游/游客]， 请以[导游/游客]登录后再进行相关操作");
                               }else {
                                   list.put(R.id.edit_name, true);
                                   listString.put(R.id.edit_name, "当前账号可以使用");
                               }

                        }
                    }

                }else {
                    list.put(R.id.edit_name,false);
                    listString.put(R.id.edit_name,"手机号不能为空");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText_new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                //字符串输入前调用该方法
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A new password is valid at 6 to 20 characters and when
                // PwdCheckUtil.isLetterDigit accepts it. For example, 5 characters store false
                // with the length message.
                if (s.length() !=0) {
                    list.put(R.id.edit_new_pwd,true);
                    if (s.length() < 6 || s.length() >20){
                        list.put(R.id.edit_new_pwd,false);
                        listString.put(R.id.edit_new_pwd,"密码需输入6到20位之间");
                    }else {
                        if (!PwdCheckUtil.isLetterDigit(editText_new_password.getText().toString())) {
                            listString.put(R.id.edit_new_pwd,"你的密码过于简单");
                            list.put(R.id.edit_new_pwd,false);
                        }
                    }
                }else {
                    list.put(R.id.edit_new_pwd,false);
                    listString.put(R.id.edit_new_pwd,"密码不能为空");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText_old_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                //字符串输入前调用该方法
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirmation field repeats the length and letter-digit rules, then must
                // equal the new-password text. For example, "abc123" against "abc124" stores false
                // with the mismatch message.
                if (s.length() !=0) {
                    if (s.length() < 6 || s.length() >20){
                        list.put(R.id.edit_old_pwd,false);
                        listString.put(R.id.edit_old_pwd,"密码需输入6到20位之间");
                    }else {
                        if (!PwdCheckUtil.isLetterDigit(editText_old_password.getText().toString())) {
                            listString.put(R.id.edit_old_pwd,"你的密码过于简单");
                            list.put(R.id.edit_old_pwd,false);
                        }else {
                            if (TextUtils.equals(s, editText_new_password.getText().toString())) {
                                list.put(R.id.edit_old_pwd,true);

                            } else {
                                list.put(R.id.edit_old_pwd,false);
                                listString.put(R.id.edit_old_pwd,"两次的密码不同");
                            }
                        }
                    }

                }else {
                    list.put(R.id.edit_old_pwd,false);
                    listString.put(R.id.edit_old_pwd,"确认密码不能为空");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText_smscode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                //字符串输入前调用该方法
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The SMS code is only checked for being non-empty; its content is verified by the
                // server in the type 1 call.
                if (s.length() != 0) {
                    list.put(R.id.edit_smscode,true);
                }else {
                    list.put(R.id.edit_smscode,false);
                    listString.put(R.id.edit_smscode,"验证码不能为空");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 申请权限
     */
    private void showRequestPermission() {
        //权限还没有授予，需要在这里写申请权限的代码
        //第二个参数是一个字符串数组，里面是你需要申请的权限 可以设置申请多个权限
        //最后一个参数是标志你这次申请的权限，该常量在onRequestPermissionsResult中使用到
        DialogInterface.OnClickListener dialogOnclicListener;
        dialogOnclicListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case Dialog.BUTTON_POSITIVE:
                        // Request codes 1 and 2 are the cases handled in
                        // onRequestPermissionsResult. alterWarning runs right after the requests
                        // without waiting for their result.
                        ActivityCompat.requestPermissions(MeRegistActivity.this, new String[]{Manifest.permission.RECEIVE_SMS}, 1);
                        ActivityCompat.requestPermissions(MeRegistActivity.this, new String[]{Manifest.permission.SEND_SMS}, 2);
                        alterWarning();
                        break;
                    case Dialog.BUTTON_NEGATIVE:
                        Toast.makeText(MeRegistActivity.this, "拒绝" + which, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //  设置对话框的标题
        builder.setTitle("申请权限");
        //  设置对话框显示的内容
        builder.setMessage("要允许lepao接收验证码短信吗?");
        builder.setIcon(R.mipmap.ic_launcher);
        //   设置对话框的按钮
        builder.setPositiveButton("允许", dialogOnclicListener);
        builder.setNegativeButton("拒绝", dialogOnclicListener);
        //   创建对话框
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only reports the outcome with a toast. Nothing here retries or blocks sending the code
        // when permission is refused.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(MeRegistActivity.this, "你授权。。。接收短信权限", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MeRegistActivity.this, "你拒绝。。。接收短信权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(MeRegistActivity.this, "你授权。。。发送短信权限", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MeRegistActivity.this, "你拒绝。。。发送短信权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;

        }
    }

    private void toast(final String str) {   //将当前线程中的使用变量加上final类型，那么在内部类中的方法实现中的代码将不会报错
        // runOnUiThread makes the toast show on the main thread whichever thread calls this
        // helper.
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(MeRegistActivity.this, str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onDestroy() {
        // SMSSDK handlers are unregistered only when ready is true.
        if(ready) {
            SMSSDK.unregisterAllEventHandler();
        }
        super.onDestroy();
    }

    /**
     * 发送短信
     */

    private void alterWarning() {

        DialogInterface.OnClickListener dialogOnclicListener;
        dialogOnclicListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case Dialog.BUTTON_POSITIVE:
                        dialog.dismiss();
                        // The country field text, e.g. "+86", is passed as the zone, and sendNum
                        // as the number.
                        SMSSDK.getVerificationCode(editText_countryNum.getText().toString(),sendNum);
                        // The button stays unclickable for the whole countdown, so the code cannot
                        // be re-requested until onFinish.
                        txt_Phone_Yanzhengma.setClickable(false);

                        // Total (60+1)*1000 = 61000 ms with 1000 ms ticks. onTick prints TIME
                        // before decrementing it, so the label reads 60秒, 59秒 and so on, and
                        // onFinish restores TIME to 60.
                        countDownTimer = new CountDownTimer((TIME+1) * 1000, 1000) {
                            //从设置的总毫秒数（(TIME+1)*1000）开始，每隔countDownInterval（此处为1000毫秒）递减一次，
                            //直至为0，每次递减时执行onTick()方法
                            @Override
                            public void onTick(long millisUntilFinished) {
                                txt_Phone_Yanzhengma.setText(TIME--+"秒");
                            }

                            @Override
                            public void onFinish() {
                                txt_Phone_Yanzhengma.setClickable(true);
                                txt_Phone_Yanzhengma.setText("点击发送");
                                TIME = 60;
                            }
                        };
                        countDownTimer.start();


                        break;
                    case Dialog.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        Toast.makeText(MeRegistActivity.this, "已取消", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //  设置对话框的标题
        builder.setTitle("发送短信");
        //  设置对话框显示的内容
        builder.setMessage("我们将把验证码发送到以下号码:\n"+editText_countryNum.getText().toString()+"-"+ sendNum);
        //  设置对话框的图标
        builder.setIcon(R.drawable.ic_loading_rotate);
        //   设置对话框的按钮
        builder.setPositiveButton("确认", dialogOnclicListener);
        builder.setNegativeButton("取消", dialogOnclicListener);
        //   创建对话框
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    //目前始终返回false
    public boolean isRegister() {
        return false;
    }

    public void SMS_Regist(){
      //获取EdixText编辑框上的信息
        sendNum = editText_phoneNum.getText().toString().trim();
        new_pwd = editText_new_password.getText().toString().trim();
        old_pwd = editText_old_password.getText().toString().trim();
        sms_code = editText_smscode.getText().toString().trim();
        countryCode =editText_countryNum.getText().toString();
        // Drops the first character of the country text, e.g. "+86" becomes "86", so phone is dial
        // code plus number without a plus sign.
        countryCode = countryCode.substring(1);
         phone = countryCode+sendNum;
        Log.e(TAG, "SMS_Regist: phone "+phone );

        // Stops at the first field in viewS order whose flag is false or missing, and toasts its
        // message.
        for(Integer keyId : viewS){                     //foreach循环
            if(!list.get(keyId,false)){
                Log.e(TAG, "onClick: 得到的内容是："+listString.get(keyId));
                Toast.makeText(this, listString.get(keyId), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Only reaches the hashing and server call when every field has passed and the agreement
        // button is checked.
        if(!img_Isagreen.isChecked()){
            Toast.makeText(this,"你还为同意该协议",Toast.LENGTH_SHORT).show();
        } else {
            SharedPreferences.Editor editor = sp.edit();
            // Password is stored as upper-case MD5(MD5(confirmation password) + "travel"). It is
            // saved under "password" in config and kept in the field for the later registration
            // call.
            String firstPwd =   MD5Utils.md5Password(old_pwd);
            String sencondPwd =MD5Utils.md5Password(firstPwd+"travel");  //第二次加密了
            editor.putString("password",sencondPwd.toUpperCase());
             password = sencondPwd.toUpperCase();
            editor.commit();
          // Type 1 means onGetData treats the answer as code verification and, on success, starts
          // the actual registration.
          userTouristResgistPresenter.VerificationCode(this,1,phone,password,sms_code);//phone不需要加"+"号
            Log.e(TAG, "SMS: 验证码："+sms_code+"手机号："+phone);
        }


    }

    private void submitUserInfo(String zone, String phone) {
        Random r = new Random();
        // Math.abs(Integer.MIN_VALUE) stays negative, so in that one case the uid string starts
        // with a minus sign.
        String uid = Math.abs(r.nextInt())+"";
        String nickName = "userName";
        SMSSDK.submitUserInfo(uid, nickName, null, zone, phone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_regist:
                //进行服务器注册请求
                SMS_Regist();
                break;
            case R.id.txt_Phone_Yanzhengma:
                /**
                 * 获取短信验证码
                 */
                Log.e(TAG, "onClick: 获取验证码" );
                // Unlike SMS_Regist, the number is taken untrimmed here. An empty field stops the
                // flow with a toast.
                sendNum = editText_phoneNum.getText().toString();
                if (TextUtils.isEmpty(sendNum)) {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    Log.e(TAG, "onClick: s是否登录："+isLogin );
                    if (!isLogin){
                        Log.e(TAG, "onClick: " +isLogin );
                        // Only RECEIVE_SMS is checked. When it is already granted, the
                        // confirmation dialog opens directly.
                        if (ContextCompat.checkSelfPermission(MeRegistActivity.this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
                            showRequestPermission();
                        }else {
                            alterWarning();
                        }
                    }else{
                        Toast.makeText(this,"此手机号码已经注册过",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

    }

    @Override
    public void onLogin(Result<Tourist_User> result) {
    }

    @Override
    public void showTip(String msg) {
        Log.e(TAG, "showTip: "+msg.toString() );
    }

    @Override
    public void onGetData(String result, int type) {
        Log.e(TAG, "onGetData: "+result.toString()+"type:"+type);
        Gson gson = new Gson();
        // Every answer is parsed as a Tourist_User, and type tells which request it belongs to.
        Tourist_User tourist_user = gson.fromJson(result,Tourist_User.class);
          if (type ==0){
              // The availability answer overwrites the phone field's flag and message directly.
              // This is how the server result reaches the state that SMS_Regist and onFocusChange
              // read.
              Ischeck = tourist_user.isSuccess();
              list.put(R.id.edit_name, Ischeck);
              listString.put(R.id.edit_name, Ischeck ? "当前账号可以使用" : "您已注册为[导游/游客]， 请以[导游/游客]登录后再进行相关操作");
          }else if(type ==1){
              // Code verification succeeded, so registration is sent with type 2, the stripped
              // dial code plus number, the hashed password from SMS_Regist and the same SMS code.
              // A failed verification produces no message here.
              if (tourist_user.isSuccess()){
                  //游客注册
                    userTouristResgistPresenter.UserTouristRegist(this,2,countryCode+sendNum,"","1","中国",password,sms_code);
                  Log.e(TAG, "onGetData: 手机号："+phone+"验证码："+sms_code);
              }
          }else if (type ==2){
              // On success, the login/registration activity is started without finishing this one.
              // On failure, the server's info text is shown.
              if (tourist_user.isSuccess()){
                  Toast.makeText(this,"你已注册成为游客，请以游客登录后进行相关操作",Toast.LENGTH_SHORT).show();

                        startActivity(new Intent(this,MeLoginRegistActivity.class));



              }else {
                  Toast.makeText(this,tourist_user.getInfo(),Toast.LENGTH_SHORT).show();
              }
          }

        }


    @Override
    public void loadFailure(String errorMsg) {
        // Failures, tips and loading events are only logged; no dialog or toast is shown for them.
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
    public void onRegiste(String msg) {
        Log.e(TAG, "onRegiste: "+msg.toString() );

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Acts only when focus leaves a field. Missing entries default to true here, so only
        // fields already typed into and found invalid produce the toast.
        if(!hasFocus){
            for(Integer keyId : viewS){                     //foreach循环
                if(!list.get(keyId,true)){
                    ToastUtils.showShort(listString.get(keyId));
                    return;
                }
            }
        }

    }
}
