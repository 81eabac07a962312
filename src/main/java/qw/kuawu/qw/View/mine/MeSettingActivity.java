/*
 * Shows the settings menu, opens screens for account security, emergency contacts and product
 * information, and handles logout through a popup at the bottom of the screen. onCreate binds the
 * rows, builds the popup once and creates the presenter, and onClick routes each view id. Tapping
 * the logout text shows the popup. Confirm reads the token from "myinfo", sends a logout request
 * with flag 1 and at once clears every key in "myinfo". When a reply reaches onGetData, the
 * login/register screen starts no matter what the reply says.
 */
package qw.kuawu.qw.View.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zhy.autolayout.AutoFrameLayout;

import qw.kuawu.qw.Presenter.user.UserTouristDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.View.user.IUserTouristDaoView;

public class MeSettingActivity extends Activity implements View.OnClickListener,IUserTouristDaoView {
    private static final String TAG = "MeSettingActivity";
    /**
     * 紧急联系人
     */
    private AutoFrameLayout afl_emergency_cantacsPerson;
    /**
     * 账号与安全
     */
    private AutoFrameLayout afl_accountsecurity;
    /**
     * 出行安全设置
     */
    private AutoFrameLayout afl_travl_safety;
    /**
     * 关于产品
     */
    private AutoFrameLayout alf_about_product;

    UserTouristDaoPresenter userTouristDaoPresenter;
    /**
     * Inflated once in ShowPop and reused every time the logout text is tapped.
     */
    private View mPopView;
    private PopupWindow mPopupWindow;
    Button btn_cancel, btn_confrim;
    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    String token;
    boolean isLogin;
    RelativeLayout rel_setting;

    //改变toolbar
     /**
     * 返回按钮
     */
    protected ImageView ivBack;
    /**
     * title
     */
    protected TextView tvTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_set);
        initView();
        // The popup is built up front, so the logout click only has to show it.
        ShowPop();
        userTouristDaoPresenter =new UserTouristDaoPresenter(this);
    }

    private void initView() {
        afl_emergency_cantacsPerson= (AutoFrameLayout) findViewById(R.id.afl_emergency_cantacsPerson);
        afl_accountsecurity= (AutoFrameLayout) findViewById(R.id.afl_accountsecurity);
        afl_travl_safety= (AutoFrameLayout) findViewById(R.id.afl_travl_safety);
        alf_about_product= (AutoFrameLayout) findViewById(R.id.alf_about_product);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        afl_accountsecurity.setOnClickListener(this);
        afl_emergency_cantacsPerson.setOnClickListener(this);
        afl_travl_safety.setOnClickListener(this);
        alf_about_product.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // The logout text has no field of its own; its id is matched in onClick.
        findViewById(R.id.txt_logout).setOnClickListener(this);

    }

    private void ShowPop() {
        // Inflated with a null parent, so the popup's size comes from the PopupWindow arguments
        // below: full width and content height.
        mPopView = LayoutInflater.from(this).inflate(R.layout.setting_pop_logout, null);
        btn_cancel = (Button) mPopView.findViewById(R.id.cancel_btn);
        btn_confrim = (Button) mPopView.findViewById(R.id.confirm_btn);
        // Both popup buttons send their clicks to this activity's onClick, where their ids share
        // one switch with the page rows.
        btn_cancel.setOnClickListener(this);
        btn_confrim.setOnClickListener(this);
        mPopupWindow = new PopupWindow(mPopView, LinearLayout.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E9E9E9")));
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.setFocusable(true);
        // With focusable and outside-touchable set and a background drawable in place, a tap
        // outside the popup or the back key closes it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /**
             * 账号安全管理
             */
            case R.id.afl_accountsecurity:
                Intent intent = new Intent(this, MeAccoutSecurityActivity.class);
                startActivity(intent);
                break;
            /**
             * 紧急联系人
             */
            case R.id.afl_emergency_cantacsPerson:
                Intent intent1 = new Intent( this, MeErgencyCantactActivity.class);
                startActivity(intent1);
                break;
            /**
             * 关于产品模块
             */
            case R.id.alf_about_product:
                Intent intent2 = new Intent( this, MeAboutProductActivity.class);
                startActivity(intent2);
                break;
            case R.id.iv_back:
                finish();
                break;

            /***
             * 取消按钮
             */
            case R.id.txt_logout:
                // The tapped view is used only for its window; Gravity.BOTTOM with offsets 0,0
                // pins the popup to the bottom of the screen.
                mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.cancel_btn:
                mPopupWindow.dismiss();
                break;
            /***
             * 确认按钮
             */
            case R.id.confirm_btn:
                // The popup is dismissed first, so it closes whether or not a token is found.
                mPopupWindow.dismiss();
                preferences = getSharedPreferences("myinfo", MODE_PRIVATE);
                Log.e(TAG, "onActivityCreated: " + preferences);
                if (preferences != null) {
                    token = preferences.getString("token", null);
                    isLogin = preferences.getBoolean("isLogin", false);
                    Log.e(TAG, "onActivityCreated: token的值：" + (token != null ? "***" : null));
                    if (token != null) {
                        // The token was read before the clear below, so clearing the preferences
                        // does not change the value sent in this request.
                        userTouristDaoPresenter.UserLoginOut(this, 1, token);
                        //修改为未登录状态
                        preferences = getSharedPreferences("myinfo", MODE_PRIVATE);
                        editer = preferences.edit();
                        // clear removes every key in "myinfo", including token and isLogin, and
                        // commit writes synchronously, so other screens read the logged-out state
                        // right away.
                        editer.clear();
                        editer.commit();
                    } else {
                        Toast.makeText(this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }

    @Override
    public void showTip(String msg) {
        Log.e(TAG, "showTip: " + msg);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void closeLoadingDialog() {

    }

    @Override
    public void onGetData(String result, int number) {
        Log.e(TAG, "onGetData: 注销用户：" + result.toString());
        // Runs for any reply, success or not, because result is only logged.
        startActivity(new Intent(this, MeLoginRegistActivity.class));
    }

    @Override
    public void loadFailure(String errorMsg) {
        Log.e(TAG, "loadFailure: " + errorMsg.toString());
    }

    @Override
    public void onUpdatePassword(int id) {

    }
}
