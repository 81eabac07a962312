/*
 * Resets an account password by phone number and SMS code, with a country-code field filled from a
 * picker screen. Text watchers on the phone, new-password, confirmation and code fields keep a
 * validity flag in `list` and an error message in `listString`, both keyed by view id. Focus loss
 * and submission walk `viewS` in order and toast the first failing field's message. The code
 * button leads through an optional permission dialog to a confirmation dialog that asks SMSSDK for
 * a code and starts a countdown. Submission stores a double-MD5 hash of the confirmation entry and
 * sends verification and reset requests through the presenter, whose replies arrive in `onGetData`
 * tagged by request type.
 */
package qw.kuawu.qw.View.mine;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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

import qw.kuawu.qw.Presenter.user.UserTouristResgistPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.MD5Utils;
import qw.kuawu.qw.Utils.PwdCheckUtil;
import qw.kuawu.qw.View.user.IUserTouristRegistView;
import qw.kuawu.qw.bean.user.Tourist_User;
import qw.kuawu.qw.country.CharacterParserUtil;
import qw.kuawu.qw.country.CountryActivity;
import qw.kuawu.qw.country.CountrySortModel;
import qw.kuawu.qw.country.GetCountryNameSort;

/**
 * 找会密码，通过手机号进行重置
 */

public class MeFindPasswordActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener, IUserTouristRegistView {
    private static final String TAG = "MeFindPasswordActivity";
    /**
     * editText_old_password is the confirmation entry: its watcher requires its text to equal the
     * new-password field.
     */
    EditText editText_phoneNum, editText_new_password, editText_old_password, editText_smscode;
    TextView txt_Phone_Yanzhengma, txt_find_password;
    UserTouristResgistPresenter userTouristResgistPresenter;
    private EditText editText_countryNum;
    ImageView img_back;
    /**
     * Snapshots of the field texts. KongjianJudge, SMS_Regist and onClick re-read the fields
     * before using them, so these hold whatever was last read.
     */
    String sendNum, new_pwd, old_pwd, sms_code;
    private SharedPreferences sp;
    /**
     * Seconds shown on the code button during the countdown. onTick decrements it and onFinish
     * resets it to 60, so a new countdown starts from 60 again.
     */
    private int TIME = 60;
    /**
     * Dialing code without the leading "+", taken from the country field when a code is requested
     * and passed to SMSSDK with the phone number.
     */
    public String country = "86";
    private static String appKey = "YOUR_APP_KEY";
    private static String appSecret = "YOUR_APP_SECRET";
    EventHandler eventHandler;
    /**
     * Set once in onCreate from isRegister(). When true, the code button shows a toast instead of
     * requesting a code.
     */
    boolean isLogin = false;
    /**
     * Gates SMSSDK.unregisterAllEventHandler in onDestroy.
     */
    private boolean ready;
    CountDownTimer countDownTimer;
    /**
     * Stores the success flag of the latest type-0 phone check handled in onGetData. The phone
     * checks read it right after issuing a check, so they see whatever the last completed reply
     * stored.
     */
    Boolean Ischeck = false;
    /**
     * In SMS_Regist this gets the country field's text minus its first character and is prefixed
     * to the phone number sent to the server.
     */
    String countryCode = "86";
    /**
     * Validity flag per field, keyed by view id. Missing keys fall back to the default passed to
     * get(), which differs between SMS_Regist (false) and onFocusChange (true).
     */
    private SparseArray<Boolean> list;
    /**
     * Last error message per field, keyed by view id. Only the message of the first invalid field
     * in viewS order is shown.
     */
    private SparseArray<String> listString;
    /**
     * Field ids in the order they are checked: phone, new password, confirmation, code.
     */
    private ArrayList<Integer> viewS;
    /**
     * Every country parsed from the resource array, used by the country field's search.
     */
    private List<CountrySortModel> mAllCountryList;
    private CharacterParserUtil characterParserUtil;
    private GetCountryNameSort countryChangeUtil;
    /**
     * Text of the country field before each edit, put back if the edit leaves the field empty.
     */
    String beforText = null;
    /**
     * Uppercase double-MD5 hash built in SMS_Regist and sent with the verification and reset
     * requests.
     */
    String password;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_tourist_findpassword);
        // initView registers the watchers. They use the presenter only when text changes, so
        // creating it a few lines later is enough.
        initView();
        isLogin = isRegister();
        // sp is needed before SMS_Regist can save the hashed password.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        userTouristResgistPresenter = new UserTouristResgistPresenter(this);
        initCountryList();
        setListener();
    }

    /**
     * Binds the views and click handlers, snapshots the current texts, then installs the
     * validation watchers via JugeLegitimate.
     */
    private void initView() {
        editText_phoneNum = findViewById(R.id.edit_name);
        editText_new_password = findViewById(R.id.edit_new_pwd);
        editText_old_password = findViewById(R.id.edit_old_pwd);
        editText_smscode = findViewById(R.id.edit_smscode);
        txt_Phone_Yanzhengma = findViewById(R.id.txt_Phone_Yanzhengma);
        txt_find_password = findViewById(R.id.txt_find_password);
        editText_countryNum = findViewById(R.id.edt_chosed_country_num);
        img_back = findViewById(R.id.img_back);

        txt_find_password.setOnClickListener(this);
        txt_Phone_Yanzhengma.setOnClickListener(this);
        img_back.setOnClickListener(this);
        sendNum = editText_phoneNum.getText().toString().trim();
        new_pwd = editText_new_password.getText().toString().trim();
        old_pwd = editText_old_password.getText().toString().trim();
        sms_code = editText_smscode.getText().toString().trim();
        JugeLegitimate();
    }

    /**
     * Builds mAllCountryList from the country_code_list_ch array. Each entry gets a sort key and a
     * sort letter for search and grouping.
     */
    private void initCountryList() {
        mAllCountryList = new ArrayList<CountrySortModel>();
        // 实例化汉字转拼音类
        countryChangeUtil = new GetCountryNameSort();
        characterParserUtil = new CharacterParserUtil();
        String[] countryList = getResources().getStringArray(
                R.array.country_code_list_ch);
        for (int i = 0, length = countryList.length; i < length; i++) {
            // Splits on a literal "*" (escaped because split takes a regex). Index 0 is the name
            // and index 1 the number, so an entry without "*" throws
            // ArrayIndexOutOfBoundsException.
            String[] country = countryList[i].split("\\*");
            String countryName = country[0];
            String countryNumber = country[1];
            // The sort key comes from the Chinese-to-pinyin parser, per the comment above.
            String countrySortKey = characterParserUtil.getSelling(countryName);
            CountrySortModel countrySortModel = new CountrySortModel(countryName, countryNumber, countrySortKey);
            String sortLetter = countryChangeUtil.getSortLetterBySortKey(countrySortKey);
            // Falls back to deriving the letter from the raw name when the sort key yields none.
            if (sortLetter == null) {
                sortLetter = countryChangeUtil.getSortLetterBySortKey(countryName);
            }
            countrySortModel.sortLetters = sortLetter;
            mAllCountryList.add(countrySortModel);
        }
    }

    private void setListener() {
        // Opens the country picker with request code 12. onActivityResult handles that code and
        // writes the chosen number back into this field.
        editText_countryNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MeFindPasswordActivity.this, CountryActivity.class);
                startActivityForResult(intent, 12);
            }
        });

        editText_countryNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saves the text before each change so afterTextChanged can restore it.
                beforText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                String contentString = editText_countryNum.getText().toString();          //获取文本框里面的字符串

                CharSequence contentSeq = editText_countryNum.getText();

                // With two or more characters (e.g. "+86"), the text is searched against the
                // country list. A single match or none is only logged; the field's text is left as
                // typed.
                if (contentString.length() > 1) {
                    List<CountrySortModel> fileterList = (ArrayList<CountrySortModel>) countryChangeUtil.search(contentString, mAllCountryList);
                    if (fileterList.size() == 1) {
                        Log.e(TAG, "afterTextChanged: 111111111111111" + fileterList.get(0).countryName);
                    } else {
                        Log.e(TAG, "afterTextChanged: 国家代码无效");
                    }
                } else if (contentString.length() == 0) {
                    // Emptying the field puts the previous text back. setText runs this watcher
                    // again, this time with non-empty text.
                    editText_countryNum.setText(beforText);
                    Log.e(TAG, "afterTextChanged: 从列表选择");
                } else if (contentString.length() == 1 && contentString.equals("+")) {
                    Log.e(TAG, "afterTextChanged: 从列表选择");
                }
                // Puts the cursor at the end, since setText moves it back to the start.
                if (contentSeq instanceof Spannable) {
                    Spannable spanText = (Spannable) contentSeq;
                    Selection.setSelection(spanText, contentSeq.length());
                }
            }
        });

    }

    /**
     * Resets the flag and message maps and the check order, then attaches focus and text
     * listeners. Each watcher rewrites its field's flag and message on every edit.
     */
    public void JugeLegitimate() {
        list = new SparseArray<Boolean>();
        listString = new SparseArray<String>();
        viewS = new ArrayList<>();
        viewS.add(R.id.edit_name);
        viewS.add(R.id.edit_new_pwd);
        viewS.add(R.id.edit_old_pwd);
        viewS.add(R.id.edit_smscode);

        // On blur, onFocusChange reports the first invalid field.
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
                // Phone rules: it must be non-empty and exactly 11 characters. An exact mobile
                // match is valid and triggers a registration check. Anything else is judged by
                // RegexUtils.isTel, so an 11-character number that fails the mobile pattern but
                // passes isTel stays valid, with the format message still stored.
                if (s.length() != 0) {
                    list.put(R.id.edit_name, true);
                    if (s.length() != 11) {
                        list.put(R.id.edit_name, false);
                        listString.put(R.id.edit_name, "手机号码位数不对");
                    } else {
                        if (RegexUtils.isMobileExact(s) == true) {
                            sendNum = editText_phoneNum.getText().toString().trim();
                            list.put(R.id.edit_name, true);
                            Log.e(TAG, "onTextChanged:手机号码是： " + sendNum);

                            //判断手机号是否注册
                            userTouristResgistPresenter.CheckPhoneIsPhoneAvailable(MeFindPasswordActivity.this, 0, "86" + sendNum, "");
                            // A true Ischeck marks the phone invalid with the "not registered"
                            // message.
                            if (Ischeck == true) {
                                list.put(R.id.edit_name, false);
                                listString.put(R.id.edit_name, "你未注册该账号，请先注册");
                            }
                        } else {
                            listString.put(R.id.edit_name, "手机号码格式错误");
                            list.put(R.id.edit_name, RegexUtils.isTel(s));
                        }
                    }
                } else {
                    list.put(R.id.edit_name, false);
                    listString.put(R.id.edit_name, "手机号不能为空");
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
                // New password: 6 to 20 characters, counted untrimmed, and accepted by
                // PwdCheckUtil.isLetterDigit. A length of 6 to 20 that passes isLetterDigit keeps
                // the true written on the line before the length check.
                if (s.length() != 0) {
                    list.put(R.id.edit_new_pwd, true);
                    if (s.length() >= 6 && s.length() <= 20) {
                        if (PwdCheckUtil.isLetterDigit(editText_new_password.getText().toString()) == false) {
                            listString.put(R.id.edit_new_pwd, "你的密码过于简单");
                            list.put(R.id.edit_new_pwd, false);
                        }
                    } else {
                        list.put(R.id.edit_new_pwd, false);
                        listString.put(R.id.edit_new_pwd, "密码需输入6到20位之间");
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

                // Confirmation: same length and isLetterDigit rules, then the text must equal the
                // new-password field. The comparison is made only when this field changes.
                if (s.length() != 0) {
                    if (s.length() >= 6 && s.length() <= 20) {
                        if (PwdCheckUtil.isLetterDigit(editText_old_password.getText().toString()) == false) {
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
                    } else {
                        list.put(R.id.edit_old_pwd, false);
                        listString.put(R.id.edit_old_pwd, "密码需输入6到20位之间");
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
                // The code field only has to be non-empty. Its content is checked by the server.
                if (s.length() != 0) {
                    list.put(R.id.edit_smscode, true);
                } else {
                    list.put(R.id.edit_smscode, false);
                    listString.put(R.id.edit_smscode, "验证码不能为空");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Re-reads all fields and applies the watchers' rules to the current text. It returns as soon
     * as the phone fails. The confirmation and code are checked only after the new password passes
     * its length and isLetterDigit tests.
     */
    public void KongjianJudge() {
        sendNum = editText_phoneNum.getText().toString().trim();
        new_pwd = editText_new_password.getText().toString().trim();
        old_pwd = editText_old_password.getText().toString();
        sms_code = editText_smscode.getText().toString();

        // An empty phone records its error but does not return, so the password checks still run.
        if (sendNum.length() != 0) {
            list.put(R.id.edit_name, true);
            if (sendNum.length() != 11) {
                list.put(R.id.edit_name, false);
                listString.put(R.id.edit_name, "手机号码位数不对");
                return;
            } else {
                if (RegexUtils.isMobileExact(sendNum) == true) {
                    list.put(R.id.edit_name, true);
                    userTouristResgistPresenter.CheckPhoneIsPhoneAvailable(this, 0, "86" + sendNum, "");
                    if (Ischeck == true) {
                        list.put(R.id.edit_name, false);
                        listString.put(R.id.edit_name, "你为注册该账号，请先注册");
                        return;
                    }
                } else {
                    listString.put(R.id.edit_name, "手机号码格式错误");
                    list.put(R.id.edit_name, RegexUtils.isTel(sendNum));
                    return;
                }
            }
        } else {
            list.put(R.id.edit_name, false);
            listString.put(R.id.edit_name, "手机号不能为空");
        }
        if (new_pwd.length() != 0) {
            list.put(R.id.login_pwd_edit, true);
            if (new_pwd.length() >= 6 && new_pwd.length() <= 20) {
                if (PwdCheckUtil.isLetterDigit(editText_new_password.getText().toString()) == false) {
                    listString.put(R.id.edit_new_pwd, "你的密码过于简单");
                    list.put(R.id.edit_new_pwd, false);
                } else {
                    if (old_pwd.length() != 0) {
                        if (old_pwd.length() >= 6 && old_pwd.length() <= 20) {
                            if (PwdCheckUtil.isLetterDigit(editText_new_password.getText().toString()) == false) {
                                listString.put(R.id.edit_new_pwd, "你的密码过于简单");
                                list.put(R.id.edit_old_pwd, false);
                            } else {
                                if (TextUtils.equals(old_pwd, editText_old_password.getText().toString())) {
                                    list.put(R.id.edit_old_pwd, true);
                                    if (sms_code.length() != 0) {
                                        list.put(R.id.edit_smscode, true);
                                    } else {
                                        list.put(R.id.edit_smscode, false);
                                        listString.put(R.id.edit_smscode, "验证码不能为空");
                                    }
                                } else {
                                    list.put(R.id.edit_old_pwd, false);
                                    listString.put(R.id.edit_old_pwd, "两次的密码不同");
                                }
                            }
                        } else {
                            list.put(R.id.edit_old_pwd, false);
                            listString.put(R.id.edit_old_pwd, "密码需输入6到20位之间");
                        }
                    } else {
                        list.put(R.id.edit_old_pwd, false);
                        listString.put(R.id.edit_old_pwd, "确认密码不能为空");
                    }
                }
            } else {
                list.put(R.id.edit_new_pwd, false);
                listString.put(R.id.edit_new_pwd, "密码需输入6到20位之间");
            }
        } else {
            list.put(R.id.edit_new_pwd, false);
            listString.put(R.id.edit_new_pwd, "密码不能为空");
        }
    }

    /**
     * Asks whether SMS permission may be requested. "Allow" requests RECEIVE_SMS (code 1) and
     * SEND_SMS (code 2); "Deny" toasts the button constant.
     */
    private void showRequestPermission() {
        DialogInterface.OnClickListener dialogOnclicListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                switch (i) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // requestPermissions returns at once, so the send-confirmation dialog
                        // below opens without waiting for the grant results.
                        ActivityCompat.requestPermissions(MeFindPasswordActivity.this, new String[]{Manifest.permission.RECEIVE_SMS}, 1);
                        ActivityCompat.requestPermissions(MeFindPasswordActivity.this, new String[]{Manifest.permission.SEND_SMS}, 2);
                        alterWarning();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        Toast.makeText(MeFindPasswordActivity.this, "拒绝" + i, Toast.LENGTH_SHORT).show();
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
        final AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Request codes 1 and 2 match the two requests in showRequestPermission. An empty grantResults
     * array, as on a cancelled request, is reported as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "你授权。。。接收短信权限", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "你拒绝。。。接收短信权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "你授权。。。发送短信权限", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "你拒绝。。。发送短信权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Posts the toast to the UI thread so it can be called from a non-UI callback.
     */
    private void toast(final String str) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(MeFindPasswordActivity.this, str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onDestroy() {
        // Unregisters the SMSSDK handlers only when ready is set.
        if (ready) {
            // 销毁回调监听接口
            SMSSDK.unregisterAllEventHandler();
        }
        super.onDestroy();
    }

    /**
     * Shows the number the code will go to as country-sendNum. Confirming requests the code from
     * SMSSDK and locks the button until the countdown ends.
     */
    private void alterWarning() {
        DialogInterface.OnClickListener dialogOnclicListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        SMSSDK.getVerificationCode(country, sendNum);
                        txt_Phone_Yanzhengma.setClickable(false);
                        // Total length (60 + 1) × 1000 = 61000 ms, ticking every 1000 ms. The
                        // first tick shows "60秒" and leaves TIME at 59. The extra second gives
                        // room for the tick at 0 before onFinish.
                        countDownTimer = new CountDownTimer((TIME + 1) * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                txt_Phone_Yanzhengma.setText((TIME--) + "秒");
                            }

                            @Override
                            public void onFinish() {
                                // Re-enables the button, restores its label and resets TIME for
                                // the next request.
                                txt_Phone_Yanzhengma.setClickable(true);
                                txt_Phone_Yanzhengma.setText("点击发送");
                                TIME = 60;
                            }
                        };
                        countDownTimer.start();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        Toast.makeText(MeFindPasswordActivity.this, "已取消", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("发送短信");
        builder.setMessage("我们将把验证码发送到以下号码:\n" + country + "-" + sendNum);
        builder.setIcon(R.drawable.ic_loading_rotate);
        builder.setPositiveButton("确认", dialogOnclicListener);
        builder.setNegativeButton("取消", dialogOnclicListener);
        final AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Returns a constant false, so onCreate leaves isLogin false.
     */
    public boolean isRegister() {
        return false;
    }

    /**
     * Submits the reset. It re-reads the fields and strips the country field's first character
     * (e.g. "+86" becomes "86"). It walks viewS in order and stops at the first field without a
     * true flag. Because get() defaults to false here, a field whose watcher never ran counts as
     * invalid.
     */
    public void SMS_Regist() {
        sendNum = editText_phoneNum.getText().toString().trim();
        new_pwd = editText_new_password.getText().toString().trim();
        old_pwd = editText_old_password.getText().toString();
        sms_code = editText_smscode.getText().toString();
        countryCode = editText_countryNum.getText().toString();
        // substring(1) throws StringIndexOutOfBoundsException if the country field is empty.
        countryCode = countryCode.substring(1, countryCode.length());
        Iterator iterator = viewS.iterator();
        while (iterator.hasNext()) {
            int keyId = (int) iterator.next();
            if (!list.get(keyId, false)) {
                Log.e(TAG, "onClick: 得到的内容是：" + listString.get(keyId));
                Toast.makeText(this, listString.get(keyId), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (sms_code.length() != 0) {
            Log.e(TAG, "SMS_Regist:通过 ");
            SharedPreferences.Editor editor = sp.edit();
            // The confirmation entry is hashed, then the hex result is hashed again with "travel"
            // appended. The uppercase form is saved under "password" in the "config" prefs before
            // any server call.
            String temp_PWD = MD5Utils.md5Password(old_pwd);
            String pwd = MD5Utils.md5Password(temp_PWD + "travel");
            editor.putString("password", pwd.toUpperCase());
            password = pwd.toUpperCase();
            editor.commit();
            Log.e(TAG, "SMS_Regist: 密码保存成功");

            if (sms_code.equals("")) {
                Toast.makeText(this, "请输入短信验证码！！！", Toast.LENGTH_SHORT).show();
            } else {
                Log.e(TAG, "SMS: " + "验证码：" + sms_code + "手机号：" + sendNum);
                // Both requests send countryCode followed by the phone, e.g. "86" and the 11
                // digits. The type-1 reply goes to onGetData's default branch; the type-2 reply
                // decides success.
                userTouristResgistPresenter.VerificationCode(this, 1, countryCode + sendNum, password, sms_code);
                userTouristResgistPresenter.UserTouristResetPassword(this, 2, countryCode + sendNum, "", "1", password, sms_code);
            }
        } else {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Registers user info with SMSSDK under a random numeric uid. Math.abs keeps Integer.MIN_VALUE
     * negative, so in that one case the uid text starts with "-".
     */
    private void submitUserInfo(String country, String phone) {
        Random r = new Random();
        String uid = Math.abs(r.nextInt()) + "";
        String nickName = "userName";
        SMSSDK.submitUserInfo(uid, nickName, null, country, phone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_find_password:
                // SMS_Regist re-reads the country field itself and strips its prefix.
                countryCode = editText_countryNum.getText().toString();
                SMS_Regist();

                break;
            case R.id.txt_Phone_Yanzhengma:
                Log.e(TAG, "onClick: 获取验证码");
                // The phone text is not trimmed here, unlike in SMS_Regist.
                sendNum = editText_phoneNum.getText().toString();
                // Drops the leading "+" for SMSSDK. An empty country field throws here.
                country = editText_countryNum.getText().toString().substring(1);
                if (!TextUtils.isEmpty(sendNum)) {
                    if (!isLogin) {
                        // Only RECEIVE_SMS is checked. Once it is granted, the flow goes straight
                        // to the send-confirmation dialog.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
                            showRequestPermission();
                        } else {
                            alterWarning();
                        }
                    } else {
                        Toast.makeText(MeFindPasswordActivity.this, "此手机号码已经注册过", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MeFindPasswordActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void showTip(String msg) {
        Log.e(TAG, "showTip: " + msg.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 12:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String countryName = bundle.getString("countryName");
                    countryCode = bundle.getString("countryNumber");
                    editText_countryNum.setText(countryCode);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGetData(String result, int type) {
        Log.e(TAG, "onGetData: 重置密码：" + result.toString());
        Gson gson = new Gson();
        Tourist_User tourist = gson.fromJson(result.toString(), Tourist_User.class);

        switch (type) {
            case 0:
                // Stored for the phone checks in the watcher and KongjianJudge, which make a true
                // value mark the number as not registered.
                Ischeck = tourist.isSuccess();
                break;
            case 2:
                if (tourist.isSuccess()) {
                    Toast.makeText(this, "重置密码成功", Toast.LENGTH_SHORT).show();
                    // Closes the screen only when the reset succeeds. A failed reset keeps the
                    // form so the user can retry.
                    finish();

                } else {
                    Toast.makeText(this, "重置密码失败", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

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
        Log.e(TAG, "onRegiste: " + str.toString());
    }


    // 控件监听事件
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            Integer keyId;
            Iterator iterator = viewS.iterator();
            while (iterator.hasNext()) {
                keyId = (Integer) iterator.next();
                if (!list.get(keyId, true)) {
                    ToastUtils.showShort((CharSequence) listString.get(keyId));
                    return;
                }
            }
        }
    }
}
