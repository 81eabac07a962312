/*
 * Withdrawal screen. On create it reads the token from the "myinfo" preferences and, when one is
 * present, requests the user's person info with type 1. The confirm button parses the amount and
 * sends a withdrawal request with type 2, carrying account type 3, the entered name and the
 * entered number. Both requests go through presenters bound to this activity. onGetData tells the
 * replies apart by that type value.
 */
package qw.kuawu.qw.View.mine;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import qw.kuawu.qw.Presenter.user.UserTouristDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.View.user.IUserTouristDaoView;
import qw.kuawu.qw.bean.Message;
import qw.kuawu.qw.bean.user.PersonInfo;

/**
 *     提现
 */


public class MeWithdrawalsActivity extends Activity implements View.OnClickListener,IUserTouristDaoView {

    TextView txt_confirm;
    private static final String TAG = "MeAccountIncomDetail";
    ImageView img_back;

    /**
     * Both presenters are created only when preferences is non-null: this one sends the
     * withdrawal, and usertouristdaoPresenter sends the person-info query.
     */
    UserTouristDaoPresenter usertouristpresent;
    EditText editText_money;
    EditText edit_name;
    EditText edit_idcard;
    /**
     * Filled asynchronously by the type-1 reply, and null until that reply arrives.
     */
    PersonInfo.DataBean personinfoData;
    String token;
    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    UserTouristDaoPresenter usertouristdaoPresenter;
    TextView txt_money;
    float amount;
    int accounttype;
    String accountownername;
    String accountnumber;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_account_withdraws);

        Initview();

        preferences=getSharedPreferences("myinfo",MODE_PRIVATE);
        Log.e(TAG, "onActivityCreated: "+preferences);
        if (preferences!=null){
            token=preferences.getString("token",null);
            preferences.getBoolean("isLogin",false);
            Log.e(TAG, "onActivityCreated: token是否存在：" + (token != null) );
            usertouristpresent=new UserTouristDaoPresenter(this) ;
            usertouristdaoPresenter=new UserTouristDaoPresenter(this) ;

            if (token==null){
                Toast.makeText(this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
            }else{
                // Type 1 is echoed back in onGetData and selects the PersonInfo parsing branch.
                usertouristdaoPresenter.UserQueryPersonInfo(this,1,token);//获取用户信息
            }
        }
    }
    public void Initview(){
    txt_confirm=(TextView)findViewById(R.id.txt_confirm);
    img_back=(ImageView) findViewById(R.id.img_back);
        editText_money=(EditText)findViewById(R.id.edit_money);
        edit_name=(EditText)findViewById(R.id.edit_name);
        edit_idcard=(EditText)findViewById(R.id.edit_idcard);
        txt_money=(TextView)findViewById(R.id.txt_money);
        txt_confirm.setOnClickListener(this);
        img_back.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txt_confirm:
                String money=editText_money.getText().toString();
                accountownername=edit_name.getText().toString();
                accountnumber=edit_idcard.getText().toString();
                try {
                    // For example "12.5" gives 12.5f, while empty or non-numeric text throws, and
                    // the break leaves the switch before any request is sent.
                    amount=Float.parseFloat(money);
                } catch (NumberFormatException e) {
                    // 金额为空或格式不对时不提交
                    Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Account type is fixed at 3 for every withdrawal from this screen.
                accounttype=3;
                Log.e(TAG, "onClick:accountownername "+accountownername +"accountnumber:"+accountnumber +"amount:"+amount);
                if (token==null){
                    Toast.makeText(this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
                }else{
                    // Type 2 routes the reply to the Message branch in onGetData.
                    usertouristpresent.UserWithdraw(this,2,amount,accounttype,
                            accountownername,accountnumber,token);
                }

                break;
            case R.id.img_back:
                finish();
                break;
        }
    }



    @Override
    public void showTip(String msg) {

    }

    @Override
    public void onGetData(String result, int type) {
        Log.e(TAG, "onGetData: 提现");
        Gson gson=new Gson();
        // The cases match the type values passed to the presenter calls: 1 for the person-info
        // query and 2 for the withdrawal.
        switch (type){
            case 1:
                PersonInfo personinfo=gson.fromJson(result.toString(), PersonInfo.class);
                personinfoData=personinfo.getData();
                break;
            case 2:
                Message message=gson.fromJson(result.toString(),Message.class);
                // On failure the server's info text is shown as the toast message.
                if (message.isSuccess()==true){
                    Toast.makeText(this, "可以提现了", Toast.LENGTH_SHORT).show();

                }else{
                    Toast.makeText(this, message.getInfo(), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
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

    private View mPopView;
    private PopupWindow mPopupWindow;
}
