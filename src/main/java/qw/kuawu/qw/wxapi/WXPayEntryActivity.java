/*
 * Receives WeChat payment results. The intent that starts the activity, or a later one arriving
 * through onNewIntent, goes to the IWXAPI, which calls back onResp. onResp opens the order success
 * screen for error code 0 or the failure screen for -2, then finishes this activity. The txt_show
 * view from the result layout is the anchor for a popup that inflates either a success or a
 * failure layout.
 */
package qw.kuawu.qw.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import qw.kuawu.qw.R;
import qw.kuawu.qw.View.order.OrderPayNOSuccessActivity;
import qw.kuawu.qw.View.order.OrderPaySuccessInfoActivity;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler, View.OnClickListener{

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
    TextView txt_show;
    private PopupWindow mPopupWindowPayMessage;
    private View mPopView;
    TextView txt_views;
    TextView txt_backmain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        txt_show = (TextView) findViewById(R.id.txt_show);
        Log.e(TAG, "onCreate: 进来了");
        // The api has to exist here because both handleIntent and onNewIntent use it; handleIntent
        // passes the intent on to this activity's onReq or onResp.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newest intent rather than the one that first
        // created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {}

    /**
     * A pay_status of 1 inflates the success layout and wires its two texts to this activity's
     * onClick; a pay_status of 2 inflates the failure layout.
     */
    private void ShowPopPayMesssage (int pay_status){
        if (pay_status == 1){
            mPopView = LayoutInflater.from(this).inflate(R.layout.order_pay_success, null);
            txt_views = (TextView) mPopView.findViewById(R.id.txt_views);
            txt_backmain = (TextView) mPopView.findViewById(R.id.txt_backmain);
            txt_views.setOnClickListener(this);
            txt_backmain.setOnClickListener(this);
        }else if (pay_status == 2){
            mPopView = LayoutInflater.from(this).inflate(R.layout.order_pay_fail, null);
        }
        // The popup is full width and as tall as its content, the final true makes it focusable,
        // and it is shown centered over txt_show.
        mPopupWindowPayMessage = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        mPopupWindowPayMessage.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E9E9E9")));
        mPopupWindowPayMessage.showAtLocation(txt_show, Gravity.CENTER, 0, 0);
        mPopupWindowPayMessage.setFocusable(true);
        mPopupWindowPayMessage.setOutsideTouchable(true);
        IsShowPopPayMessage();
    }

    /**
     * Dismisses the popup only while it is showing, and it needs mPopupWindowPayMessage to be set
     * already.
     */
    public void IsShowPopPayMessage() {
        if (mPopupWindowPayMessage.isShowing()) {
            mPopupWindowPayMessage.dismiss();
        }
    }


    @Override
    public void onResp(BaseResp resp) {
        Log.e(TAG, "onPayFinish, errCode = " + resp.errCode + "resp.getType()：" + resp.getType());
        Log.e(TAG, "onResp: " );
        // 0: payment succeeded, -2: cancelled by the user
        if(resp.errCode == 0){
            Intent intent = new Intent(this, OrderPaySuccessInfoActivity.class);
            startActivity(intent);
        }else if(resp.errCode == -2){
            Intent intent = new Intent(this, OrderPayNOSuccessActivity.class);
            startActivity(intent);
        }
        // Any other error code starts no screen, but the activity still finishes.
        finish();
    }
    @Override
    public void onClick(View v) {

    }
}
