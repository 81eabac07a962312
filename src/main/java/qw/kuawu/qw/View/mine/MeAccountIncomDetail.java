/*
 * Shows the income detail screen and requests account details for the stored login token. onCreate
 * inflates the layout, binds the back button and the list, reads the token from the myinfo
 * preferences and, when one is present, asks UserTouristDaoPresenter for details, passing the
 * category and 1. The presenter answers through the IUserTouristDaoView callbacks implemented
 * here.
 */
package qw.kuawu.qw.View.mine;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import qw.kuawu.qw.Presenter.user.UserTouristDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.refresh.PullToRefreshListView;
import qw.kuawu.qw.View.user.IUserTouristDaoView;

/**
 *
 * 收入明细
 */
public class MeAccountIncomDetail extends Activity implements View.OnClickListener, IUserTouristDaoView {
    ImageView img_back;
    private PullToRefreshListView mPullRefreshListView;
    SharedPreferences preferences;
    SharedPreferences.Editor editer;
    /**
     * Category sent with the details request; the string reads as guide income.
     */
    String category = "导游收入";
    UserTouristDaoPresenter usertouristpresent;
    private static final String TAG = "MeAccountIncomDetail";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_accout_income_detail);
        preferences = getSharedPreferences("myinfo", MODE_PRIVATE);
        Initview();
        Log.e(TAG, "onActivityCreated: "+preferences);
        if (preferences != null) {
            String token = preferences.getString("token", null);
            boolean isLogin = preferences.getBoolean("isLogin", false);
            Log.e(TAG, "onActivityCreated: token是否存在：" + (token != null));
            usertouristpresent = new UserTouristDaoPresenter(this);
            // Without a token no request is sent, and only a toast asks the user to log in.
            if (token != null) {
                usertouristpresent.UserAccountDetails(this, category, 1, token);
            } else {
                Toast.makeText(this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void Initview() {
        img_back= (ImageView) findViewById( R.id.img_back );
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
    @Override
    public void onUpdatePassword(int id) {

    }

    @Override
    public void showTip(String msg) {

    }

    /**
     * Lists the returned records, income and withdrawals, a row each.
     */
    @Override
    public void onGetData(String result, int type) {
        Log.e(TAG, "onGetData: 账号明细"+result.toString() );
        JsonObject reply = new JsonParser().parse(result).getAsJsonObject();
        ArrayList<String> rows = new ArrayList<>();
        if (reply.get("data") != null && reply.get("data").isJsonArray()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            for (JsonElement element : reply.getAsJsonArray("data")) {
                JsonObject record = element.getAsJsonObject();
                rows.add(record.get("category").getAsString() + "  ￥" + record.get("amount").getAsString()
                        + "  " + format.format(new Date(record.get("createdate").getAsLong())));
            }
        }
        mPullRefreshListView.setAdapter(new ArrayAdapter<>(this, R.layout.simple_list_item, rows));
    }

    /**
     * The failure and loading callbacks are empty, so errors and progress produce no visible
     * change.
     */
    @Override
    public void loadFailure(String errorMsg) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void closeLoadingDialog() {

    }
}
