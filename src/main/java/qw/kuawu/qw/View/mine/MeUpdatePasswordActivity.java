/*
 * Changes the logged-in user's password. onCreate reads the token from "myinfo" and opens
 * "config", where the password hashes get stored. Tapping confirm checks that the new password
 * matches its repeat, hashes the old and new passwords the same way, saves both hashes in
 * "config", and sends them with the token to the presenter under flag 2. onGetData parses the
 * reply as Tourist_User and, on success, starts the login/register screen.
 */
package qw.kuawu.qw.View.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import qw.kuawu.qw.Presenter.user.UserTouristDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.MD5Utils;
import qw.kuawu.qw.View.user.IUserTouristDaoView;
import qw.kuawu.qw.bean.user.Tourist_User;

/**
 * 重置密码
 */
public class MeUpdatePasswordActivity extends Activity implements View.OnClickListener, IUserTouristDaoView {
    EditText editText_one_password;
    EditText editText_two_password;
    EditText edit_confirm_pwd;
    ImageView img_back;
    TextView txt_confirm;
    UserTouristDaoPresenter userTouristDaoPresenter;
    private static final String TAG = "MeUpdatePasswordActivity";
    String old_pwd, new_pwd, confirm_pwd, token;
    SharedPreferences sp;
    private int TIME = 60;//计时器
    CountDownTimer countDownTimer;

    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    boolean isLogin;
    EditText editText_imgcode;
    EditText editText_smscode;
    String img_code;
    public String country = "86";
    String sms_code, edit_img_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_password_reset);
        initView();
        // "config" receives the hashed old and new passwords each time confirm is tapped.
        sp = getSharedPreferences("config", MODE_PRIVATE);

        userTouristDaoPresenter = new UserTouristDaoPresenter(this);
        preferences = getSharedPreferences("myinfo", MODE_PRIVATE);
        Log.e(TAG, "onActivityCreated: " + preferences);
        if (preferences != null) {
            token = preferences.getString("token", null);
            isLogin = preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token的值：" + (token != null ? "***" : null));
            // A missing token only shows a toast; the screen stays open, and a later confirm sends
            // a null token.
            if (token == null) {
                Toast.makeText(this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initView() {
        editText_one_password = (EditText) findViewById(R.id.edit_one_pwd);
        editText_two_password = (EditText) findViewById(R.id.edit_two_pwd);
        edit_confirm_pwd = (EditText) findViewById(R.id.edit_confirm_pwd);
        img_back = (ImageView) findViewById(R.id.img_back);
        txt_confirm = (TextView) findViewById(R.id.txt_confirm);
        txt_confirm.setOnClickListener(this);

        img_back.setOnClickListener(this);
        edit_confirm_pwd.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            /**
             * 确认
             */
            case R.id.txt_confirm:
                //旧的密码
                old_pwd = editText_one_password.getText().toString().trim();
                //新的密码
                new_pwd = editText_two_password.getText().toString().trim();
                //确认新的密码
                confirm_pwd = edit_confirm_pwd.getText().toString().trim();
                // Both values are compared after trim, so leading or trailing spaces don't count,
                // and two empty fields count as a match; on a mismatch nothing is hashed, saved or
                // sent.
                if (!new_pwd.equals(confirm_pwd)) {
                    Toast.makeText(this, "两次的密码不同", Toast.LENGTH_SHORT).show();
                    break;
                }
                SharedPreferences.Editor editor = sp.edit();
                // Each password is hashed as the MD5 of its own MD5 with "travel" appended, then
                // upper-cased; the old and new passwords go through exactly the same steps.
                String Old_password = MD5Utils.md5Password(MD5Utils.md5Password(old_pwd) + "travel").toUpperCase();
                // The hashes stored under "old" and "new" are computed again, not taken from
                // Old_password, and commit writes them before the request goes out.
                editor.putString("old", MD5Utils.md5Password(MD5Utils.md5Password(old_pwd) + "travel").toUpperCase());
                editor.putString("new", MD5Utils.md5Password(MD5Utils.md5Password(confirm_pwd) + "travel").toUpperCase());
                editor.commit();
                String New_password = MD5Utils.md5Password(MD5Utils.md5Password(confirm_pwd) + "travel").toUpperCase();
                // Flag 2 tags this request; onGetData here ignores the flag and treats every reply
                // as the password result.
                userTouristDaoPresenter.UpdatePassword(this, 2, Old_password, New_password, token);
                break;
        }
    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void closeLoadingDialog() {

    }

    @Override
    public void onGetData(String result, int number) {
        Log.e(TAG, "onGetData: 重置密码" + result.toString());
        Gson gson = new Gson();
        // When the reply's success flag is false, a failure toast is shown and the user stays on
        // this screen.
        Tourist_User tourist_user = gson.fromJson(result.toString(), Tourist_User.class);
        if (tourist_user.isSuccess()) {
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
            // finish is not called, so this activity stays in the back stack behind the login
            // screen.
            startActivity(new Intent(this, MeLoginRegistActivity.class));
        } else {
            Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loadFailure(String errorMsg) {

    }

    @Override
    public void onUpdatePassword(int id) {

    }
}
