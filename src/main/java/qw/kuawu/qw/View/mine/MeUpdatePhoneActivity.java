/*
 * Lets a logged-in user change their phone number. The user enters the new number and confirms a
 * dialog, after a permission dialog when RECEIVE_SMS is not granted, and SMSSDK then sends a
 * verification code. The number, prefix and code are then submitted with the stored token through
 * UserTouristDaoPresenter, which reports back through the IUserTouristDaoView callbacks. onGetData
 * parses the reply into Tourist_User and closes the screen on success. A dialing code picked in
 * CountryActivity comes back through onActivityResult and fills a field whose TextWatcher checks
 * it against a country list built from resources.
 */
package qw.kuawu.qw.View.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import qw.kuawu.qw.Presenter.user.UserTouristDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.MyApplication;
import qw.kuawu.qw.View.user.IUserTouristDaoView;
import qw.kuawu.qw.bean.user.Tourist_User;
import qw.kuawu.qw.country.CharacterParserUtil;
import qw.kuawu.qw.country.CountryActivity;
import qw.kuawu.qw.country.CountrySortModel;
import qw.kuawu.qw.country.GetCountryNameSort;

/**
 * 修改手机号码
 */

public class MeUpdatePhoneActivity extends Activity implements View.OnClickListener,IUserTouristDaoView {

    View alf_update_phone;
    TextView txt_country;
    EditText edit_phone;
    TextView txt_get_Smscode;
    String phone;
    private static final String TAG = "MeUpdatePhoneActivity";
    /**
     * Public and static, so every instance shares it; it holds the dialing code without its
     * leading '+', e.g. a picked "+852" is stored as "852".
     */
    public static String countryCode = "86";
    /**
     * This is the prefix passed to SMSSDK and prepended to the number on confirm; nothing in this
     * class reassigns it, so it stays "86".
     */
    String country = "86";//默认中国
    //选择区号
    AutoLinearLayout afl_quhao;
    //区号
    private EditText editText_countryNum ;
    //获取国家列表
    private GetCountryNameSort countryChangeUtil;
    //获取汉字的拼音工具类
    private CharacterParserUtil characterParserUtil;

    /**
     * Built once in initCountryList and searched by the country-code TextWatcher, so it must exist
     * before that watcher is attached.
     */
    private List<CountrySortModel> mAllCountryList;
    EditText edit_smscode;
    TextView txt_confirm;
    EditText edit_current_phone;
    String current_phone;
    String sms_code;
    UserTouristDaoPresenter userTouristDaoPresenter;
    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    boolean isLogin;
    String token;
    String old_phone;
    ImageView img_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_update_phone2);
        InitView();
        // The presenter is bound to this activity, so request results arrive in onGetData on this
        // instance.
        userTouristDaoPresenter=new UserTouristDaoPresenter(this) ;
        preferences=getSharedPreferences("myinfo",MODE_PRIVATE);
        Log.e(TAG, "onActivityCreated: "+preferences);
        if (preferences!=null){
            // A null token means no login was stored; the confirm click checks for it before
            // calling the presenter.
            token=preferences.getString("token",null);
            isLogin=preferences.getBoolean("isLogin",false);
            Log.e(TAG, "onActivityCreated: token是否存在：" + (token != null) );

        }

        // Runs after InitView and before setListener, because the watcher attached there searches
        // mAllCountryList with countryChangeUtil.
        initCountryList();
        setListener();
    }


    /**
     * Looks up every view and registers this activity as click handler; setListener and the other
     * methods depend on these fields being set first.
     */
    public void InitView(){
        afl_quhao=(AutoLinearLayout) findViewById(R.id.afl_quhao);
        editText_countryNum=(EditText)findViewById(R.id.edt_chosed_country_num);
        txt_country=(TextView) findViewById(R.id.txt_country);
        edit_phone=(EditText) findViewById(R.id.edit_phone);
        alf_update_phone=findViewById(R.id.alf_update_phone);
        img_back=(ImageView) findViewById(R.id.img_back);
        txt_get_Smscode=(TextView) findViewById(R.id.txt_get_Smscode);
        edit_smscode=(EditText) findViewById(R.id.edit_smscode);
        edit_current_phone=(EditText) findViewById(R.id.edit_current_phone);
        txt_confirm=(TextView) findViewById(R.id.txt_confirm);
        img_back.setOnClickListener(this);
        alf_update_phone.setOnClickListener(this);
        txt_get_Smscode.setOnClickListener(this);
        txt_confirm.setOnClickListener(this);
        afl_quhao.setOnClickListener(this);
    }


    /**
     * Asks the user to confirm the target number, shown as prefix-number, e.g. "86-13800000000";
     * only the positive button requests the code and starts the resend countdown.
     */
    private void alterWarning() {

        DialogInterface.OnClickListener dialogOnclicListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        // phone was read from edit_current_phone in onClick just before this
                        // dialog was shown.
                        SMSSDK.getVerificationCode(country, phone);

                        // The button stays unclickable until the timer's onFinish re-enables it.
                        txt_get_Smscode.setClickable(false);
                        // With TIME at 60 the timer runs 61000 ms in 1000 ms ticks; each tick
                        // shows TIME and then decrements it, so the label reads "60秒", then "59秒"
                        // and so on.
                        countDownTimer = new CountDownTimer((TIME+1)*1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                txt_get_Smscode.setText(TIME--+"秒");

                            }

                            @Override
                            public void onFinish() {
                                txt_get_Smscode.setClickable(true);
                                txt_get_Smscode.setText("点击发送");
                                // Resetting TIME makes the next countdown start again from 60.
                                TIME = 60;
                            }
                        };
                        countDownTimer.start();

                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        Toast.makeText(MeUpdatePhoneActivity.this, "已取消", Toast.LENGTH_SHORT).show();

                        break;

                }
            }
        };


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("发送短信");
        builder.setMessage("我们将把验证码发送到以下号码:\n" + country + "-" + phone);
        builder.setIcon(R.drawable.ic_loading_rotate);
        builder.setPositiveButton("确认", dialogOnclicListener);
        builder.setNegativeButton("取消", dialogOnclicListener);

        builder.create().show();

    }
    /**
     * Explains why SMS access is needed; the positive button requests RECEIVE_SMS with request
     * code 1 and SEND_SMS with request code 2, then goes straight on to the send-confirmation
     * dialog.
     */
    private void showRequestPermission() {

        DialogInterface.OnClickListener dialogOnclicListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        //调用安卓的权限申请机制
                        //第一个参数是Activity的实例，第二个参数是一个字符串的数组，第三个参数是请求码
                        ActivityCompat.requestPermissions(MeUpdatePhoneActivity.this,
                                new String[]{android.Manifest.permission.RECEIVE_SMS}, 1);
                        ActivityCompat.requestPermissions(MeUpdatePhoneActivity.this,
                                new String[]{android.Manifest.permission.SEND_SMS}, 2);
                        alterWarning();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        Toast.makeText(MeUpdatePhoneActivity.this, "拒绝" + which, Toast.LENGTH_SHORT).show();
                        break;

                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("申请权限");
        builder.setMessage("要允许lepao接收验证码短信吗?");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setPositiveButton("允许", dialogOnclicListener);
        builder.setNegativeButton("拒绝", dialogOnclicListener);

        builder.create().show();

    }

    /**
     * Snapshot of the country-code field taken before each edit, so afterTextChanged can put it
     * back when the field is cleared.
     */
    String beforText=null;

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_confirm:
                // The same field is read here and when requesting the code, so the number that was
                // verified and the number submitted come from one input.
                current_phone=edit_current_phone.getText().toString();
                sms_code=edit_smscode.getText().toString();
                if (token!=null){
                    // The prefix and the number are joined without a separator, e.g. "86" plus
                    // "13800000000" gives "8613800000000".
                    userTouristDaoPresenter.UpdatePhoneNumber(this,country+current_phone,sms_code,token);

                }else{
                    Toast.makeText(this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();

                }

                break;
            case R.id.txt_get_Smscode:
                // Empty input stops here with a toast; otherwise the flow continues only while
                // MyApplication.isLogin is false.
                phone=edit_current_phone.getText().toString();
                if (!TextUtils.isEmpty(phone)){
                    Log.e(TAG, "onClick: s是否登录："+MyApplication.isLogin);
                    if (!MyApplication.isLogin){
                        Log.e(TAG, "onClick: "+MyApplication.isLogin );
                        // Only RECEIVE_SMS is checked; when it is missing the permission dialog
                        // opens first and then calls alterWarning itself.
                        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
                            showRequestPermission();
                        } else {
                            alterWarning();
                        }
                    }else{
                        Toast.makeText(this, "此手机号码已经注册过", Toast.LENGTH_SHORT).show();
                    }

        }else{
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.afl_quhao:
                countryCode=editText_countryNum.getText().toString();
                // Drops the first character, e.g. "+86" becomes "86".
                countryCode=countryCode.substring(1);
                country=countryCode;

                break;
            default:
                break;
        }
    }

    /**
     * 构造国家的列表
     */
    private void initCountryList() {
        // Each resource entry has the form name*number; the name is turned into a pinyin sort key,
        // and an index letter is derived from that key.
        mAllCountryList = new ArrayList<CountrySortModel>();
        countryChangeUtil=new GetCountryNameSort();
        characterParserUtil = new CharacterParserUtil();
        // 读取资源中的国家代码内容
        String[] countryList = getResources().getStringArray(R.array.country_code_list_ch);
        // 循环遍历将国家名、区号、拼音赋值给实体类
        for (int i = 0, length = countryList.length; i < length; i++) {
            // The '*' is escaped because split takes a regular expression; an entry needs at least
            // two parts, or reading index 1 throws.
            String[] country = countryList[i].split("\\*");
            String countryName = country[0];
            String countryNumber = country[1];
            // 汉字转换成拼音
            String countrySortKey = characterParserUtil.getSelling(countryName);
            CountrySortModel countrySortModel = new CountrySortModel(countryName, countryNumber, countrySortKey);
            //获取前面的索引字母
            String sortLetter = countryChangeUtil.getSortLetterBySortKey(countrySortKey);
            // When the pinyin key yields no index letter, the letter is derived from the raw
            // country name instead.
            if(sortLetter==null){
                sortLetter=countryChangeUtil.getSortLetterBySortKey(countryName);
            }
            countrySortModel.sortLetters = sortLetter;
            mAllCountryList.add(countrySortModel);
        }


    }
    public void setListener(){
        // This listener replaces the one InitView set on the same view, so a tap on the row opens
        // the country picker.
        afl_quhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MeUpdatePhoneActivity.this, CountryActivity.class);
                // Request code 12 is the one onActivityResult matches to read the picked country.
                startActivityForResult(intent, 12);
            }
        });


        //获取文本框输入内容
        editText_countryNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Stored on every edit, including the restoring setText below, so it always holds
                // the text from just before the latest change.
                beforText=s.toString();

            }

            @Override
            public void afterTextChanged(Editable s) {
                String contentString = editText_countryNum.getText().toString();
                CharSequence contentSeq = editText_countryNum.getText();
                // Longer input such as "+86" is searched against the full list, and only a single
                // match counts as valid. A cleared field gets the previous text back, which
                // re-enters this watcher once with that text.
                if (contentString.length() > 1) {
                    List<CountrySortModel> fileterList = (ArrayList<CountrySortModel>) countryChangeUtil
                            .search(contentString, mAllCountryList);
                    // 只有唯一匹配时才认为区号有效
                    if (fileterList.size() == 1) {
                        Log.e(TAG, "afterTextChanged: 111111111111111"+fileterList.get(0).countryName );
                    } else {
                        Log.e(TAG, "afterTextChanged: 国家代码无效");
                    }
                } else if (contentString.length() == 0) {
                    //输入框被清空时恢复之前的内容
                    editText_countryNum.setText(beforText);
                    Log.e(TAG, "afterTextChanged: 从列表选择" );
                }else if (contentString.length() == 1 && contentString.equals("+")) {
                    Log.e(TAG, "afterTextChanged: 从列表选择" );
                }
                // setText moves the cursor, so it is put back at the end of the text after every
                // change.
                if (contentSeq instanceof Spannable) {
                    Spannable spannable = (Spannable) contentSeq;
                    Selection.setSelection(spannable, contentSeq.length());
                }
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 12:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String countryName=bundle.getString("countryName");
                    String countryNumber=bundle.getString("countryNumber");
                    // The picker is expected to return countryName and a countryNumber that starts
                    // with '+', e.g. "+852" gives countryCode "852".
                    countryCode=countryNumber.substring(1);
                    country=countryCode;

                    Log.e(TAG, "onActivityResult: sb:"+countryNumber+"countryCode:"+countryCode);
                    // Setting the field text runs the TextWatcher, which searches the list with
                    // the new value.
                    editText_countryNum.setText(countryNumber);
                    txt_country.setText(countryName);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void showTip(String msg) {

    }

    @Override
    public void onGetData(String result, int type) {

        Log.e(TAG, "onGetData: "+result.toString());
        Gson gson=new Gson();
        // The reply is parsed as Tourist_User whatever the type value; on success the screen
        // closes, otherwise a failure toast is shown and the user stays.
        Tourist_User tourist_user=gson.fromJson(result.toString(),
                Tourist_User.class);
        tourist_user.isSuccess();
        Log.e(TAG, "onGetData: 修改手机号码："+tourist_user.isSuccess());
        if (tourist_user.isSuccess()==true){
            Toast.makeText(this, "手机号码修改成功", Toast.LENGTH_SHORT).show();
            finish();
        }else{
            Toast.makeText(this, "手机号码修改失败", Toast.LENGTH_SHORT).show();
        }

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
    public void onUpdatePassword(int id) {

    }

    /**
     * Holds the most recent timer started by alterWarning.
     */
    CountDownTimer countDownTimer;
    /**
     * Shared by onTick and onFinish: ticks count it down and onFinish restores it to 60.
     */
    private int TIME = 60;
}
