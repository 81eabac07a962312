/*
 * Shows the user's coupons. onCreate reads the token from the "myinfo" preferences and, when it is
 * present, asks UserTouristDaoPresenter for the coupon list. With no token, only a login toast
 * appears and the list stays empty. The JSON reply reaches onGetData, which parses it into
 * UserCoupon and, on success, fills the ListView through UserCouponAdapter.
 */
package qw.kuawu.qw.View.mine;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import qw.kuawu.qw.Presenter.user.UserTouristDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.View.user.IUserTouristDaoView;
import qw.kuawu.qw.adapter.UserCouponAdapter;
import qw.kuawu.qw.bean.user.UserCoupon;

//我的优惠券
public class MeCouponActivity extends Activity implements View.OnClickListener, IUserTouristDaoView {
    private static final String TAG = "MeCouponActivity";
    UserTouristDaoPresenter userTouristDaoPresenter;
    ImageView img_back;
    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    boolean isLogin;
    String token;
    String Order_Number="";
    ListView list_coupon;
    /**
     * Created in onCreate before the request goes out, so it exists by the time onGetData appends
     * to it.
     */
    List<UserCoupon.DataBean> userCouponArrayList;
    UserCouponAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_coupon);
        InitView();
        // Must come before MeCoupon is called below, because the reply handler adds to this list.
        userCouponArrayList = new ArrayList<>();
        userTouristDaoPresenter = new UserTouristDaoPresenter(this);
        preferences = getSharedPreferences("myinfo", MODE_PRIVATE);
        Log.e(TAG, "onActivityCreated: " + preferences );
        if (preferences != null) {
            token = preferences.getString("token", null);
            isLogin = preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token的值："+(token == null ? "null" : "***") );
            if (token == null) {
                Toast.makeText(this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
            }else{
                // The 1 returns as what in onGetData, which ignores it.
                userTouristDaoPresenter.MeCoupon(this, 1,token);
            }
        }


    }

    public  void InitView(){
        img_back = (ImageView) findViewById(R.id.img_back);
        list_coupon = (ListView) findViewById(R.id.list_coupon);
        img_back.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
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

        Log.e(TAG, "onGetData: 我的优惠券"+obj.toString());
        Gson gson = new Gson();
        // Only isSuccess and getData of the parsed reply are used; a failed reply leaves the list
        // and the adapter untouched.
        UserCoupon usercoupon=gson.fromJson(obj.toString(),UserCoupon.class);
        if(usercoupon.isSuccess()){
            Toast.makeText(this, "我的优惠券 成功", Toast.LENGTH_SHORT).show();
            // Appends instead of replacing, so a second successful reply would add its coupons
            // after those already held.
            userCouponArrayList.addAll(usercoupon.getData());
            Log.e(TAG, "onGetData: "+userCouponArrayList.size() );
            // Each successful reply builds a new adapter over the whole list rather than notifying
            // an existing one.
            adapter = new UserCouponAdapter( userCouponArrayList,this);
            list_coupon.setAdapter(adapter);
        }else{
            Toast.makeText(this, "我的优惠券 失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loadFailure(String errorMsg) {

    }

    @Override
    public void onUpdatePassword(int age) {

    }
}
