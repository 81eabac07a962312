/*
 * Collects a feedback text and a contact field, then submits them with the stored login token.
 * onCreate binds the views and creates the presenter with this activity as its view. It also reads
 * the token once from the "myinfo" preferences and warns when it is absent. The commit control
 * reads both fields and calls the presenter with request type 1 only if that token exists.
 * onGetData parses every reply as User_Feed; on success it opens MeCommitSuccessActivity and
 * closes this form.
 */
package qw.kuawu.qw.View.mine;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;

import qw.kuawu.qw.Presenter.user.UserTouristDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.View.user.IUserTouristDaoView;
import qw.kuawu.qw.bean.user.User_Feed;

public class MeFeedbackActivity extends Activity implements View.OnClickListener, IUserTouristDaoView {

    Button btn_commit;
    ImageView img_back;
    EditText edit_phone, edit_order_feedback;
    UserTouristDaoPresenter userTouristDaoPresenter;
    /**
     * Order_Number keeps its empty initial value in this class, so every submission sends an empty
     * order number.
     */
    String Order_Number = "", Phone_Number, Order_Feedback, token;
    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    boolean isLogin;
    private static final String TAG = "MeFeedbackActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_feedback);
        InitView();
        userTouristDaoPresenter = new UserTouristDaoPresenter(this);
        preferences = getSharedPreferences("myinfo", MODE_PRIVATE);
        Log.e(TAG, "onActivityCreated: " + preferences);
        if (preferences != null) {
            token = preferences.getString("token", null);
            isLogin = preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token的值：" + (token == null ? "null" : "***"));
            if (token == null) {
                Toast.makeText(this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void InitView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        // The view with id edit_orderno is read into Phone_Number on commit and sent as the phone
        // argument.
        edit_phone = (EditText) findViewById(R.id.edit_orderno);
        edit_order_feedback = (EditText) findViewById(R.id.edit_order_feedback);

        btn_commit.setOnClickListener(this);
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_commit:
                Phone_Number = edit_phone.getText().toString();
                Order_Feedback = edit_order_feedback.getText().toString();
                // Preferences are fetched again here, but token is not re-read, so the check below
                // still uses the value loaded in onCreate.
                preferences = getSharedPreferences("myinfo", MODE_PRIVATE);

                if(token==null){
                    Toast.makeText(this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
                }else {
                    // Argument order matters to the presenter: order number, phone, feedback text,
                    // then token; 1 is the request type.
                    userTouristDaoPresenter.UserCommitFeed(this,1,Order_Number,Phone_Number,Order_Feedback,token);
                }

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
        // The type argument is ignored, so any reply delivered here is treated as a feedback
        // result. A null result or JSON that does not parse throws before the success check.
        Log.e(TAG, "onGetData: 提交反馈"+result.toString() );
        Gson gson = new Gson();
        User_Feed feedback = gson.fromJson(result.toString(),User_Feed.class);
        Log.e(TAG, "onGetData: "+feedback.getCreatedate() );
        if(feedback.isSuccess()){
            Toast.makeText(this, "反馈成功", Toast.LENGTH_SHORT).show();
            // The success screen is started before finish, which takes this form off the back
            // stack, so pressing Back there does not return to the filled form.
            startActivity(new Intent(this, MeCommitSuccessActivity.class));
            finish();
        }else{
            Toast.makeText(this, "反馈失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loadFailure(String errorMsg) {

    }

    @Override
    public void onUpdatePassword(int id) {

    }

}
