/*
 * First step of changing the phone number: the user enters a number, asks for an SMS verification
 * code through SMSSDK, then moves on to MeUpdatePhoneActivity. Tapping the code control needs a
 * non-empty number and MyApplication.isLogin set to false. It then shows the permission prompt if
 * receiving SMS is not granted, or goes straight to the send-confirmation dialog. Confirming sends
 * the code and starts a countdown that keeps the control disabled until it ends. The presenter is
 * created, but every view callback here is empty, so its replies have no effect on this screen.
 */
package qw.kuawu.qw.View.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.SMSSDK;

import qw.kuawu.qw.Presenter.user.UserTouristDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.MyApplication;
import qw.kuawu.qw.View.user.IUserTouristDaoView;

public class MeGetPhoneSmsCodeActivity extends Activity implements View.OnClickListener, IUserTouristDaoView {

    ImageView img_back;
    TextView txt_get_Smscode, txt_next;
    EditText edit_phone;
    View alf_update_phone;
    /**
     * Country code passed to SMSSDK together with the phone number, and shown before it in the
     * confirmation dialog.
     */
    String country = "86";//国家

    String sms_code, phone;
    UserTouristDaoPresenter userTouristDaoPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_update_phone);
        InitView();

        userTouristDaoPresenter = new UserTouristDaoPresenter(this);

    }


    public void InitView() {
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        alf_update_phone = findViewById(R.id.alf_update_phone);
        img_back = (ImageView) findViewById(R.id.img_back);
        txt_get_Smscode = (TextView) findViewById(R.id.txt_get_Smscode);
        txt_next = (TextView) findViewById(R.id.txt_next);


        img_back.setOnClickListener(this);
        alf_update_phone.setOnClickListener(this);
        txt_get_Smscode.setOnClickListener(this);
        txt_next.setOnClickListener(this);
    }


    CountDownTimer countDownTimer;
    /**
     * Countdown value shared by onTick, which decrements it, and onFinish, which resets it. Each
     * new timer starts from whatever value it holds.
     */
    private int TIME = 60;

    /**
     * Asks the user to confirm the target number. Only the positive button sends the code and
     * starts the countdown; the negative button just dismisses and shows a cancel toast.
     */
    private void alterWarning() {
        DialogInterface.OnClickListener dialogOnclicListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {

                    case Dialog.BUTTON_POSITIVE:
                        dialog.dismiss();
                        //通过SMSSDK发送验证码
                        SMSSDK.getVerificationCode(country, phone);
                        // Turning off clicks blocks repeat sends while the countdown runs;
                        // onFinish turns them back on.
                        txt_get_Smscode.setClickable(false);
                        // (TIME + 1) * 1000 = 61000 ms at 1000 ms steps. Each tick shows TIME and
                        // then decrements it, so the label starts at 60秒 and drops by one per
                        // second until onFinish restores the prompt.
                        countDownTimer = new CountDownTimer((TIME + 1) * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                txt_get_Smscode.setText((TIME--) + "秒");
                            }

                            @Override
                            public void onFinish() {
                                txt_get_Smscode.setClickable(true);
                                txt_get_Smscode.setText("点击发送");
                                // onTick has run TIME down, so without this reset the next
                                // countdown would start from the leftover value.
                                TIME = 60;//把时间置为60秒
                            }
                        };
                        countDownTimer.start();
                        break;
                    case Dialog.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        Toast.makeText(MeGetPhoneSmsCodeActivity.this, "已取消", Toast.LENGTH_SHORT).show();
                        break;

                }

            }

        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("发送短信");
        // The message shows the country code and number joined by a dash, e.g. 86-13800000000 for
        // that input.
        builder.setMessage("我们将把验证码发送到以下号码:\n" + country + "-" + phone);
        builder.setIcon(R.drawable.ic_loading_rotate);
        builder.setPositiveButton("确认", dialogOnclicListener);
        builder.setNegativeButton("取消", dialogOnclicListener);
        builder.create().show();

    }

    /**
     * 提示用户给予权限
     */
    private void showRequestPermission() {
        // Explains the SMS permission before asking for it. Only the positive button triggers the
        // system request.
        DialogInterface.OnClickListener dialogOnclicListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {

                    case Dialog.BUTTON_POSITIVE:
                        // Both permission requests are issued back to back with request codes 1
                        // and 2. alterWarning then runs right away, without waiting for the user's
                        // answer, because this class has no result callback for the requests.
                        ActivityCompat.requestPermissions(MeGetPhoneSmsCodeActivity.this, new String[]{Manifest.permission.RECEIVE_SMS}, 1);
                        ActivityCompat.requestPermissions(MeGetPhoneSmsCodeActivity.this, new String[]{Manifest.permission.SEND_SMS}, 2);
                        alterWarning();
                        break;
                    case Dialog.BUTTON_NEGATIVE:
                        // The toast appends the raw button constant passed as which.
                        Toast.makeText(MeGetPhoneSmsCodeActivity.this, "拒绝" + which, Toast.LENGTH_SHORT).show();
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.txt_get_Smscode:
                //获取验证码

                phone = edit_phone.getText().toString();

                // Only emptiness is checked; the number's format is not validated before sending.
                if (!TextUtils.isEmpty(phone)) {

                    Log.e("StaggeredGridLayoutManager", "onClick: s是否登录：" + MyApplication.isLogin);
                    // The code flow continues only while MyApplication.isLogin is false; when it
                    // is true, the already-registered toast is shown instead.
                    if (!MyApplication.isLogin) {
                        Log.e("StaggeredGridLayoutManager", "onClick: " + MyApplication.isLogin);
                        // Only RECEIVE_SMS is checked here, so SEND_SMS being denied does not
                        // route through the permission prompt.
                        if (ContextCompat.checkSelfPermission(MeGetPhoneSmsCodeActivity.this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
                            //没有接收短信权限时先提示申请
                            showRequestPermission();
                        } else {
                            alterWarning();
                        }
                    } else {
                        //该手机号码已经注册过
                        Toast.makeText(this, "此手机号码已经注册过", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.txt_next:

                // Moves on without passing the phone number or checking that a code was entered.
                // This screen stays on the back stack beneath the next one.
                startActivity(new Intent(this, MeUpdatePhoneActivity.class));

                break;


        }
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
    public void onGetData(String result, int type) {

    }

    @Override
    public void loadFailure(String errorMsg) {

    }


    @Override
    public void onUpdatePassword(int id) {

    }

}
