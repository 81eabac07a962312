/*
 * Shows an order before payment and starts the WeChat payment for it. onCreate reads the order
 * number, the serialized order and the saved token, fills the summary and builds the presenter.
 * The pay button sends the order number and the token through the presenter, and its reply reaches
 * onGetData, which turns it into a PayReq for the WeChat SDK. Travellers are picked in
 * MeCommonTravlListActivity, which leaves its choice in a static list that onActivityResult reads
 * after the picker returns.
 */
package qw.kuawu.qw.View.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import qw.kuawu.qw.Presenter.order.OrderDaoPresenter;
import qw.kuawu.qw.R;
import qw.kuawu.qw.View.mine.MeCommonTravlListActivity;
import qw.kuawu.qw.bean.order.Order_Detail;
import qw.kuawu.qw.bean.user.Contacts;

/**
 * Confirm and pay an accepted order (extras "orderno" and "model"): the order, the travellers
 * picked from the common travellers, and the WeChat payment, whose result WXPayEntryActivity shows.
 */
public class OrderConfimPayActivity extends Activity implements View.OnClickListener, IOrderView {
    private static final String TAG = "OrderConfimPayActivity";
    /**
     * Request code for the traveller picker, checked again in onActivityResult.
     */
    private static final int SELECT_PEOPLE = 1;
    private String orderno, token;
    private TextView txt_people;
    private OrderDaoPresenter orderDaoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_confirm_pay);
        orderno = getIntent().getStringExtra("orderno");
        Order_Detail.DataBean order = (Order_Detail.DataBean) getIntent().getSerializableExtra("model");
        // The token saved at login, or null if none is stored; it is passed on as it is.
        token = getSharedPreferences("myinfo", MODE_PRIVATE).getString("token", null);
        // One formatter serves both ends of the trip; new Date takes begindate and enddate as
        // epoch milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        ((TextView) findViewById(R.id.txt_orderno)).setText("订单号：" + orderno);
        // Without the "model" extra only the order number is filled, and the other summary fields
        // keep their layout text.
        if (order != null) {
            ((TextView) findViewById(R.id.txt_guide_type)).setText(order.getGuidetypename());
            ((TextView) findViewById(R.id.txt_address)).setText(order.getAddress());
            ((TextView) findViewById(R.id.txt_day)).setText(format.format(new Date(order.getBegindate())) + " 至 "
                    + format.format(new Date(order.getEnddate())) + "  共" + order.getPeriod() + "天");
            ((TextView) findViewById(R.id.txt_price)).setText("￥" + order.getOrdermoney());
        }
        txt_people = (TextView) findViewById(R.id.txt_people);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.txt_select_people).setOnClickListener(this);
        findViewById(R.id.txt_pay).setOnClickListener(this);
        orderDaoPresenter = new OrderDaoPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_select_people:
                // select_type 1 opens the list as a picker; its choice is read later from the
                // list's static field, not from the returned intent.
                startActivityForResult(new Intent(this, MeCommonTravlListActivity.class).putExtra("select_type", 1), SELECT_PEOPLE);
                break;
            case R.id.txt_pay:
                // Only the order number and the token are sent; the traveller names shown on
                // screen are not part of this call.
                orderDaoPresenter.TouristWeixinPay(this, 1, orderno, token);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The static selection is read only after an OK result for this request, and only when it
        // is non-null.
        if (requestCode == SELECT_PEOPLE && resultCode == RESULT_OK && MeCommonTravlListActivity.select_contacts_lists != null) {
            StringBuilder names = new StringBuilder();
            for (Contacts.DataBean contact : MeCommonTravlListActivity.select_contacts_lists) {
                // The separator "、" goes only between names, so A, B, C becomes "A、B、C"; an empty
                // selection leaves the field blank.
                names.append(names.length() == 0 ? "" : "、").append(contact.getMembername());
            }
            txt_people.setText(names);
        }
    }

    @Override
    public void onGetData(String result, int type) {
        JsonObject reply = new Gson().fromJson(result, JsonObject.class);
        // A false success flag shows the server's info text and returns before any payment call.
        if (!reply.get("success").getAsBoolean()) {
            Toast.makeText(this, reply.get("info").getAsString(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The server's prepay order goes to WeChat, which hands its answer to WXPayEntryActivity.
        JsonObject pay = reply.getAsJsonObject("data");
        PayReq req = new PayReq();
        // Each PayReq field is copied as a string from the matching lower-case key of the reply's
        // data object.
        req.appId = pay.get("appid").getAsString();
        req.partnerId = pay.get("partnerid").getAsString();
        req.prepayId = pay.get("prepayid").getAsString();
        req.nonceStr = pay.get("noncestr").getAsString();
        req.timeStamp = pay.get("timestamp").getAsString();
        req.packageValue = pay.get("package").getAsString();
        // The app id from the reply both creates and registers the API before the request is sent,
        // so WeChat sees the same id as the prepay order.
        IWXAPI api = WXAPIFactory.createWXAPI(this, req.appId);
        api.registerApp(req.appId);
        api.sendReq(req);
    }

    @Override
    public void showTip(String msg) {
        // Tips are only logged here, not shown to the user.
        Log.e(TAG, "showTip: " + msg);
    }

    @Override
    public void loadFailure(String errorMsg) {
        Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void closeLoadingDialog() {
    }
}
