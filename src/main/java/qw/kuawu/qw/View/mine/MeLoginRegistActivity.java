/*
 * Runs the phone login screen. onCreate wires five clickable views to onClick and builds the
 * presenter. onClick either opens the country picker or a sign-up or recovery screen, or sends the
 * login, and the presenter answers through onGetData. The country picker comes back on request
 * code 12 and fills the country field that the login account is built from. A successful reply
 * writes the token and a login flag to the "myinfo" preferences before the role picks the next
 * screen, so that screen can read them when it starts.
 */
package qw.kuawu.qw.View.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import qw.kuawu.qw.Presenter.user.UserTouristLoginPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.MD5Utils;
import qw.kuawu.qw.View.GuideMainActivity;
import qw.kuawu.qw.View.MainActivity;
import qw.kuawu.qw.View.user.IUserTouristLoginView;
import qw.kuawu.qw.bean.common.Result;
import qw.kuawu.qw.bean.user.Tourist_User;
import qw.kuawu.qw.country.CountryActivity;

/**
 * The start: log in with the country code, the phone and the password. The token of the reply and
 * the login state go to "myinfo"; a tourist lands in MainActivity, a guide in GuideMainActivity.
 * Links to the tourist sign-up, the forgotten password and the guide sign-up.
 */
public class MeLoginRegistActivity extends Activity implements View.OnClickListener, IUserTouristLoginView {
    private static final String TAG = "MeLoginRegistActivity";
    /**
     * Role value in the reply that marks a guide; any other role goes to the tourist home.
     */
    private static final int GUIDE = 1;
    private EditText edt_country, edit_phone, edit_password;
    private UserTouristLoginPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_login);
        edt_country = (EditText) findViewById(R.id.edt_country);
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edit_password = (EditText) findViewById(R.id.edit_password);
        Button btn_login = (Button) findViewById(R.id.btn_login);
        TextView txt_regist = (TextView) findViewById(R.id.txt_regist);
        TextView txt_forget_password = (TextView) findViewById(R.id.txt_forget_password);
        TextView txt_guide_regist = (TextView) findViewById(R.id.txt_guide_regist);
        edt_country.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        txt_regist.setOnClickListener(this);
        txt_forget_password.setOnClickListener(this);
        txt_guide_regist.setOnClickListener(this);
        // The presenter is created last, after the fields exist, because it calls back into this
        // activity as its view.
        loginPresenter = new UserTouristLoginPresenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edt_country:
                // Request code 12 must match the check in onActivityResult, where the chosen code
                // is read from the "countryNumber" extra.
                startActivityForResult(new Intent(this, CountryActivity.class), 12);
                break;
            case R.id.btn_login:
                String phone = edit_phone.getText().toString().trim();
                String password = edit_password.getText().toString();
                // The phone goes with its country code, digits only, as the sign-up sends it; the
                // password is hashed as the sign-up screens hash it.
                String account = phone.isEmpty() ? "" : edt_country.getText().toString().replace("+", "") + phone;
                // The password is hashed twice: the MD5 of the plain text, with "travel" appended,
                // is hashed again and upper-cased. An empty password is sent as an empty string,
                // not as a hash.
                String hash = password.isEmpty() ? "" : MD5Utils.md5Password(MD5Utils.md5Password(password) + "travel").toUpperCase();
                // Only the account and the hash are filled; the other three strings go empty.
                // Example: country "+86" and phone "13800000000" give the account "8613800000000",
                // and an empty phone gives "" rather than the bare code.
                loginPresenter.Userlogin(this, 1, account, "", "", hash, "");
                break;
            case R.id.txt_regist:
                startActivity(new Intent(this, MeRegistActivity.class));
                break;
            case R.id.txt_forget_password:
                startActivity(new Intent(this, MeFindPasswordActivity.class));
                break;
            case R.id.txt_guide_regist:
                startActivity(new Intent(this, MeAsGuideActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The data is read only for this request and an OK result, so a cancelled picker leaves
        // the country field as it was.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            edt_country.setText(data.getStringExtra("countryNumber"));
        }
    }

    @Override
    public void onGetData(String result, int type) {
        Gson gson = new Gson();
        // The reply is first read as a flat Tourist_User only to reach its success flag and info
        // text. On failure the text is shown and nothing is stored.
        Tourist_User reply = gson.fromJson(result, Tourist_User.class);
        if (!reply.isSuccess()) {
            Toast.makeText(this, reply.getInfo(), Toast.LENGTH_SHORT).show();
            return;
        }
        // On success the same JSON is parsed again as a Result wrapper so the user comes from its
        // data field; the TypeToken keeps the generic type for Gson.
        Result<Tourist_User> login = gson.fromJson(result, new TypeToken<Result<Tourist_User>>() {}.getType());
        Tourist_User user = login.getData();
        SharedPreferences.Editor editor = getSharedPreferences("myinfo", MODE_PRIVATE).edit();
        editor.putString("token", user.getToken());
        editor.putBoolean("isLogin", true);
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // token when the next screen reads them.
        editor.apply();
        boolean guide = user.getRole() == GUIDE;
        Intent intent = new Intent(this, guide ? GuideMainActivity.class : MainActivity.class);
        // The extras repeat the role: "type" true and "mark" 1 for a guide, false and 0 for a
        // tourist.
        intent.putExtra("type", guide);
        intent.putExtra("mark", guide ? 1 : 0);
        startActivity(intent);
        // Finishing drops the login screen, so going back from the home screen does not land here.
        finish();
    }

    @Override
    public void onLogin(Result<Tourist_User> result) {
    }

    @Override
    public void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadFailure(String errorMsg) {
        Toast.makeText(this, "网络连接失败：" + errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingDialog() {
        // No dialog is shown here; both calls are only logged.
        Log.e(TAG, "showLoadingDialog: ");
    }

    @Override
    public void closeLoadingDialog() {
        Log.e(TAG, "closeLoadingDialog: ");
    }
}
