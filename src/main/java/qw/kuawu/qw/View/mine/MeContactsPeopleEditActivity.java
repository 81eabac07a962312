/*
 * Edits a saved contact. The screen is pre-filled from the launching Intent's name, phone, idcard
 * and recordid extras. Tapping the action text sends the edited values and the stored token to
 * UserTouristDaoPresenter. The token is read from the "myinfo" preferences in onCreate, and
 * without it no request is sent and only a toast appears. The presenter's JSON reply reaches
 * onGetData, which on success sets RESULT_OK and closes the screen, and on failure leaves it open
 * with a toast.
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

//联系人修改
public class MeContactsPeopleEditActivity extends Activity implements View.OnClickListener, IUserTouristDaoView {

    private static final String TAG = "MeContactsPeopleEditAct";
    /**
     * Sent unchanged as the ID type with every edit; the three empty strings below go out the same
     * way as email and emergency contact fields, since this screen has no inputs for them.
     */
    String memberIDtype ="身份证";
    String memberemail="";
    String emergencyname="";
    String emergencyphone="";

    ImageView img_back;

    EditText editText_name;
    EditText editText_phone;
    EditText editText_idcard;

    UserTouristDaoPresenter userTouristDaoPresenter;

    TextView txt_add_people;

    CountDownTimer countDownTimer;

     String name;
    private  int TIME=60;
     public  String country="86";
     String phone;

     /**
      * Identifies which stored contact the edit applies to; it comes from the Intent and is passed
      * unchanged to the presenter.
      */
     String recordid;
    String idcard ;
    /**
     * Read once in onCreate; while it is null, every tap on the action text shows the login toast
     * instead of sending.
     */
    String token;
    boolean isLogin;
    SharedPreferences preferences,sp;
    SharedPreferences.Editor editer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_common_travl_people_add);
        // Runs before the presenter and token exist, which works because they are only used from
        // click handlers that fire after onCreate returns.
        initView();
         sp = getSharedPreferences("config", MODE_PRIVATE);
        userTouristDaoPresenter = new UserTouristDaoPresenter(this);
        preferences = getSharedPreferences("myinfo", MODE_PRIVATE);
        Log.e(TAG, "onActivityCreated: " + preferences );
        if (preferences != null) {
            token = preferences.getString("token", null);
            isLogin = preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token的值："+(token == null ? "null" : "***") );
            if (token == null) {
                Toast.makeText(this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
            }
        }

    }



    private void initView() {
        editText_name = (EditText) findViewById(R.id.edit_name);
        editText_phone= (EditText) findViewById(R.id.edit_phone);
        editText_idcard = (EditText) findViewById(R.id.edit_canno);

        txt_add_people = (TextView) findViewById(R.id.txt_add_people);

        img_back = (ImageView) findViewById(R.id.img_back);

        txt_add_people = (TextView) findViewById(R.id.txt_add_people);

        txt_add_people.setOnClickListener(this);
        img_back.setOnClickListener(this);

        // A missing extra gives null, which setText shows as an empty field.
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String phone = intent.getStringExtra("phone");
        String idcard = intent.getStringExtra("idcard");
        recordid = intent.getStringExtra("recordid");

        editText_name.setText(name);
        editText_phone.setText(phone);
        editText_idcard.setText(idcard);

        // Overrides the label from the layout so the action reads as an edit.
        txt_add_people.setText("修改");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back: {
                this.finish();
            }
            break;
            case R.id.txt_add_people: {
                // Only the phone is trimmed; name and ID number are sent exactly as typed, spaces
                // included.
                phone = editText_phone.getText().toString().trim();
                name = editText_name.getText().toString();
                idcard = editText_idcard.getText().toString();

                if (token == null) {
                    Toast.makeText(this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
                }else{
                    // The 1 comes back as what in onGetData, which does not check it.
                    userTouristDaoPresenter.userTouristCommonContactsEdit(this, 1,recordid,memberIDtype,idcard,name,phone,memberemail,emergencyname,emergencyphone,token);
                }
            }
            break;
            default:
                break;

        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showTip(String str) {

    }

    @Override
    public void closeLoadingDialog() {

    }

    @Override
    public void onGetData(String obj, int what) {

        Log.e(TAG, "onGetData: 编辑联系人"+obj.toString());
        Gson gson = new Gson();
        // Only the success flag of the parsed reply is read; text that is not valid JSON makes
        // Gson throw here.
        Tourist_User tourist_user=gson.fromJson(obj.toString(),Tourist_User.class);
        if(tourist_user.isSuccess()){
            Toast.makeText(this, "编辑联系人成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, MeCommonTravlListActivity.class);
            // RESULT_OK tells the caller to reload its list; the Intent carries no extras.
            setResult(RESULT_OK,intent);
            finish();
        }else{
            Toast.makeText(this, "编辑联系人失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loadFailure(String errorMsg) {

    }

    @Override
    public void onUpdatePassword(int age) {

    }
}
