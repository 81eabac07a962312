/*
 * Shows the account security screen: the bound phone number, the real-name status, and rows
 * leading to phone change, real-name verification and password reset. onCreate reads the token
 * from the myinfo preferences and, if present, asks UserTouristDaoPresenter for the person info.
 * onGetData parses the reply into PersonInfo and keeps its data, then a short-lived thread sends
 * message 1 to the handler, which fills the text views and sets isCheck, the value onClick relies
 * on.
 */
package qw.kuawu.qw.View.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zhy.autolayout.AutoLinearLayout;

import qw.kuawu.qw.Presenter.user.UserTouristDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.View.user.IUserTouristDaoView;
import qw.kuawu.qw.bean.user.PersonInfo;

/**
 * 我的-数字安全
 */
public class MeAccoutSecurityActivity extends Activity implements View.OnClickListener, IUserTouristDaoView {
    protected ImageView ivBack;
    protected TextView tvTitle;
    UserTouristDaoPresenter usertouristdaoPresenter;
    SharedPreferences preferences;
    TextView txt_phone, txt_realname_status;
    AutoLinearLayout afl_update_Phone, afl_real_name_authentication, afl_reset_passward;
    String token;
    boolean isLogin;
    PersonInfo personinfo;
    PersonInfo.DataBean databean;
    /**
     * Written only in handleMessage from databean.isCheck(); onClick compares it with
     * Boolean.FALSE, so a null value is never unboxed.
     */
    Boolean isCheck;
    private static final String TAG = "MeAccoutSecurityActivit";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_num_safe);
        usertouristdaoPresenter = new UserTouristDaoPresenter(this);
        preferences = getSharedPreferences("myinfo", MODE_PRIVATE);
        if (preferences != null) {
            token = preferences.getString("token", null);
            isLogin = preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token是否存在：" + (token != null));
            // With no token the request is skipped, so the text views keep their layout values and
            // isCheck remains unset.
            if (token == null) {
                Toast.makeText(this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
            } else {
                usertouristdaoPresenter.UserQueryPersonInfo(this, 1, token);
            }
        }
        // Views are bound after the request is sent, yet the handler still finds them set, because
        // its message is handled on the main thread only after onCreate returns.
        initView();
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        txt_phone = (TextView) findViewById(R.id.txt_phone);
        txt_realname_status = (TextView) findViewById(R.id.txt_realname_status);
        afl_update_Phone = (AutoLinearLayout) findViewById(R.id.afl_update_Phone);
        afl_real_name_authentication = (AutoLinearLayout) findViewById(R.id.afl_real_name_authentication);
        afl_reset_passward = (AutoLinearLayout) findViewById(R.id.afl_reset_passward);
        ivBack.setOnClickListener(this);
        afl_update_Phone.setOnClickListener(this);
        afl_real_name_authentication.setOnClickListener(this);
        afl_reset_passward.setOnClickListener(this);
    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void onUpdatePassword(int id) {

    }

    @Override
    public void onGetData(String result, int type) {
        Log.e(TAG, "onGetData: 个人信息查询：" + result.toString());
        // Parses the reply as a PersonInfo JSON object and keeps its data section for the handler
        // to read; a reply without one leaves the screen as it is.
        Gson gson = new Gson();
        personinfo = gson.fromJson(result.toString(), PersonInfo.class);
        if (personinfo == null || personinfo.getData() == null) return;
        databean = personinfo.getData();
        Thread thread = new Thread(runablr);
        thread.start();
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

    /**
     * Created on the main thread with its looper, so handleMessage runs there and may touch the
     * views; message 1 is the only one it acts on.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                txt_phone.setText(databean.getPhone());
                isCheck = databean.isCheck();
                // isCheck has just been assigned from databean, so true shows the verified text
                // and false shows the not-verified text.
                if (isCheck) {
                    txt_realname_status.setText("已实名");
                } else {
                    txt_realname_status.setText("未认证");
                }
            }

        }
    };
    /**
     * Only sends message 1 to the handler, so the UI update reaches the main thread whichever
     * thread called onGetData.
     */
    Runnable runablr = new Runnable() {
        @Override
        public void run() {
            handle.sendEmptyMessage(1);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.afl_update_Phone:
                // The current phone's SMS step comes first; it leads on to MeUpdatePhoneActivity.
                Intent update = new Intent(MeAccoutSecurityActivity.this, MeGetPhoneSmsCodeActivity.class);
                startActivity(update);
                break;
            // Opens verification only when the loaded data says unverified; for a verified account
            // or info not yet loaded, the tap does nothing.
            case R.id.afl_real_name_authentication:
                // isCheck stays null until the person info has been loaded
                if (Boolean.FALSE.equals(isCheck)) {
                    Intent real_name = new Intent(MeAccoutSecurityActivity.this, MeRealNameActivity.class);
                    startActivity(real_name);
                }

                break;
            case R.id.afl_reset_passward:
                Intent reset_password = new Intent(MeAccoutSecurityActivity.this, MeUpdatePasswordActivity.class);
                startActivity(reset_password);
                break;
        }
    }
}
