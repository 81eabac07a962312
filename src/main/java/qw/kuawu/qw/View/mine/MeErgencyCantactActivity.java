/*
 * Lets a signed-in user submit an emergency contact's name and phone number. onCreate inflates the
 * layout and wires the confirm and back controls. It also builds the presenter with this activity
 * as its view and reads the saved token from the "myinfo" preferences. Tapping confirm reads both
 * fields and, only when a token was found, hands them to the presenter as request type 1. A type 1
 * reply arriving in onGetData is parsed as Tourist_User, and the screen closes on success.
 */
package qw.kuawu.qw.View.mine;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import qw.kuawu.qw.Presenter.user.UserTouristDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.View.user.IUserTouristDaoView;
import qw.kuawu.qw.bean.user.Tourist_User;

public class MeErgencyCantactActivity extends Activity implements View.OnClickListener, IUserTouristDaoView {

    ImageView img_back;
    EditText edit_phone,edit_name;
    TextView txt_confirm;
    SharedPreferences preferences;
    SharedPreferences.Editor editer;



    public String country = "86";//国家

    String phone,name,token;
    boolean isLogin;
    UserTouristDaoPresenter userTouristDaoPresenter;

    private static final String TAG = "MeErgencyCantactActivit";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_emergencantact);
        initView();
        userTouristDaoPresenter = new UserTouristDaoPresenter(this);
        preferences = getSharedPreferences("myinfo",MODE_PRIVATE);
        Log.e(TAG, "onActivityCreated: "+preferences );

        if(preferences!=null) {
            // A missing token comes back as null, and that null is the not-logged-in signal
            // checked again on confirm. The token is read only here, so a login made while this
            // screen stays open is not seen.
            token = preferences.getString("token", null);
            isLogin = preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token的值：" + (token == null ? "null" : "***"));
            if (token == null) {
                Toast.makeText(this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
            }
        }

    }

    //初始化界面
    private void initView() {
        edit_phone = (EditText)findViewById(R.id.edit_phone);
        edit_name = (EditText)findViewById(R.id.edit_name);
        img_back = (ImageView)findViewById(R.id.img_back);
        txt_confirm = (TextView)findViewById(R.id.txt_confirm);
        // onClick reads the field again before submitting, so the value taken here never reaches
        // the request.
        phone = edit_phone.getText().toString().trim();

        txt_confirm.setOnClickListener(this);
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txt_confirm:
                // Name and phone are sent untrimmed and unchecked, so empty strings also go to the
                // presenter.
                name = edit_name.getText().toString();
                phone = edit_phone.getText().toString();
                if(token!=null) {
                    // The 1 is the request type that onGetData switches on to pick how the reply
                    // is handled.
                    userTouristDaoPresenter.UserEmergencyContacts(this, 1, name, phone, token);
                }else {
                    Toast.makeText(this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.img_back:
                finish();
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
        switch (type) {
            case 1:
                    Gson gson = new Gson();
                    // Replies with any other type are ignored. A null result or JSON that does not
                    // parse throws here, before isSuccess is checked.
                    Tourist_User tourist_user = gson.fromJson(result.toString(),Tourist_User.class);
                if(tourist_user.isSuccess()){
                    Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                    // The screen closes only on success, so after a failure the user can retry
                    // with the fields still filled in.
                    finish();
                }else {
                    Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    @Override
    public void loadFailure(String errorMsg) {

    }

    @Override
    public void onUpdatePassword(int id) {

    }

}
