/*
 * Form screen that adds one travel companion for the signed-in user. The name, phone and ID number
 * typed by the user go to UserTouristDaoPresenter together with a fixed ID type, empty optional
 * fields and the stored token. The presenter reports back through onGetData. On success the screen
 * returns RESULT_OK to MeCommonTravlListActivity, which reloads its list. On failure it stays open
 * so the user can retry.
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
import qw.kuawu.qw.View.user.IUserTouristDaoView;
import qw.kuawu.qw.bean.user.Tourist_User;

/**
 * 往来常用联系人新增页面
 */

public class MeContactsPeopleAddActivity extends Activity implements View.OnClickListener, IUserTouristDaoView {
    ImageView img_back;
    EditText editText_phone, editText_name, editText_idcard;
    TextView txt_add_people;
    String phone, name, idcard;
    SharedPreferences sp;
    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    UserTouristDaoPresenter userTouristDaoPresenter;
    String token;
    boolean isLogin;
    //证件类型
    String memberIDtype = "身份证";
    //邮箱
    String memberemail = "";
    //紧急简易人姓名
    String emergencyname = "";
    //紧急人电话
    String emergencyphone = "";
    CountDownTimer countDownTimer;
    private static final String TAG = "MeContactsPeopleAddActivity";
    private int TIME = 60;
    public String country = "86";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_common_travl_people_add);
        initView();
        sp = getSharedPreferences("config", MODE_PRIVATE);
        userTouristDaoPresenter = new UserTouristDaoPresenter(this);
        preferences = getSharedPreferences("myinfo",MODE_PRIVATE);
        Log.e(TAG, "onActivityCreated: "+preferences );
        if(preferences!=null){
            token=preferences.getString("token",null);
            isLogin=preferences.getBoolean("isLogin",false);
            Log.e(TAG, "onActivityCreated: token是否存在："+(token!=null) );
            // A missing token only shows a toast here. The form stays usable, but submitting is
            // blocked again in onClick.
            if(token==null){
                Toast.makeText(MeContactsPeopleAddActivity.this,"你还未登录，请先登录",Toast.LENGTH_SHORT).show();
            }
        }

    }
    private void initView() {
        editText_name = (EditText) findViewById(R.id.edit_name);
        editText_phone = (EditText) findViewById(R.id.edit_phone);
        editText_idcard = (EditText) findViewById(R.id.edit_canno);
        txt_add_people = (TextView) findViewById(R.id.txt_add_people);
        img_back = (ImageView) findViewById(R.id.img_back);
        txt_add_people = (TextView) findViewById(R.id.txt_add_people);
        txt_add_people.setOnClickListener(this);
        img_back.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_add_people:
               // Only the phone is trimmed. Name and ID number are sent exactly as typed, and
               // empty fields go out as empty strings, since nothing checks them.
               phone = editText_phone.getText().toString().trim();
                name = editText_name.getText().toString();
                idcard = editText_idcard.getText().toString();
                if(token==null){
                    Toast.makeText(MeContactsPeopleAddActivity.this,"你还未登录，请先登录",Toast.LENGTH_SHORT).show();
                }else{
                    // The request code 1 comes back as onGetData's type argument, which this
                    // screen does not check.
                    userTouristDaoPresenter.userTouristCommonContactsadd(MeContactsPeopleAddActivity.this,1,memberIDtype,idcard,name,phone,memberemail,emergencyname,emergencyphone,token);
                }
                break;
            default:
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
    public void onGetData(String result, int type) {
        Log.e(TAG, "onGetData: 新增联系人"+result.toString() );
        Gson gson=new Gson();
        // The response is read as Tourist_User, and only its success flag decides the outcome.
        Tourist_User tourist_user=gson.fromJson(result.toString(),Tourist_User.class);
        if(tourist_user.isSuccess()==true){
            Toast.makeText(this,"新增联系人成功",Toast.LENGTH_SHORT).show();
            Intent contacts=new Intent(this,MeCommonTravlListActivity.class);
            // The intent carries no data. RESULT_OK alone is what makes
            // MeCommonTravlListActivity.onActivityResult reload.
            setResult(RESULT_OK,contacts);
            finish();
        }else{
            Toast.makeText(this,"新增联系人失败",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void loadFailure(String errorMsg) {

    }

    @Override
    public void onUpdatePassword(int id) {

    }
}
