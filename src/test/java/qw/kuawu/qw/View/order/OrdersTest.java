/*
 * Takes orders through their states on both sides, against the shared test server. A tourist
 * cancels a waiting order. A guide takes one that the tourist then pays through the WeChat entry
 * screen, first unpaid and then paid, and asks to refund. The guide screens show the guide's
 * share, and an unknown order keeps its screen open. List adapters must drop the picture of a
 * reused row. Tabs opens a tab, finds an order's row and taps it; state renders a row to read its
 * status, confirm presses a dialog button by its label, and back delivers a finished screen's
 * result code to its host. A last test checks the signature WxTest prints against an MD5 computed
 * here.
 */
package qw.kuawu.qw.View.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import qw.kuawu.qw.R;
import qw.kuawu.qw.Tabs;
import qw.kuawu.qw.TestServer;
import qw.kuawu.qw.Utils.WxTest;
import qw.kuawu.qw.View.GuideMainActivity;
import qw.kuawu.qw.View.MainActivity;
import qw.kuawu.qw.View.mine.LoginTest;
import qw.kuawu.qw.View.mine.MeCommonTravlListActivity;
import qw.kuawu.qw.View.order.guide.GuideAcceptOrderActivity;
import qw.kuawu.qw.View.order.guide.OrderGuideConfirmActivity;
import qw.kuawu.qw.View.order.guide.OrderGuideUnConfirmActivity;
import qw.kuawu.qw.View.order.tourist.OrderCancelActivity;
import qw.kuawu.qw.View.trip.TripContactGuideActivity;
import qw.kuawu.qw.View.trip.TripContactTouristActivity;
import qw.kuawu.qw.View.order.tourist.OrderConfirmActivity;
import qw.kuawu.qw.View.order.tourist.OrderFinishPayActivity;
import qw.kuawu.qw.View.order.tourist.OrderTuikuanActivity;
import qw.kuawu.qw.View.order.tourist.OrderUnConfirmActivity;
import qw.kuawu.qw.View.order.tourist.OrderWaitActivity;
import qw.kuawu.qw.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders: the tourist's and the guide's lists, each status's screen, cancel and refund, payment. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /**
     * Opens the order tab of the account with this phone, with the given order expected among its
     * rows.
     */
    static Activity orderTab(String phone, String orderno) throws Exception {
        return Tabs.open(phone, R.id.main_order, orderno);
    }

    /**
     * Builds the order's row through the adapter with no recycled view instead of reading
     * on-screen children, so it works whether or not the list has been laid out.
     */
    static String state(Activity host, String orderno) {
        ListView rows = Tabs.rows(host);
        return ((TextView) rows.getAdapter().getView(Tabs.row(host, orderno), null, rows).findViewById(R.id.txt_order_trip_state)).getText().toString();
    }

    static <T extends Activity> T open(Activity host, String orderno, Class<T> screen) throws Exception {
        return Tabs.tap(host, orderno, screen);
    }

    /** Presses the button of the dialog that the screen shows. */
    public static void confirm(String button) {
        // The latest dialog shown anywhere is used, so the click that opens the dialog must come
        // directly before this call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), button);
    }

    /**
     * Depth-first search for a Button whose text equals the label. A match whose performClick
     * returns false, such as one with no click listener, lets the search go on. With no match
     * anywhere nothing is clicked.
     */
    private static boolean click(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Returns the result of a screen to the host that started it, as the system does on its finish. */
    static void back(Activity host, Activity screen) {
        // Gives the screen's own intent its component so it can be matched to the intent the host
        // started; only the result code is passed, the data is always null.
        shadowOf(host).receiveResult(screen.getIntent().setComponent(screen.getComponentName()), shadowOf(screen).getResultCode(), null);
    }

    @Test
    public void aWaitingOrderIsCancelled() throws Exception {
        String orderno = TestServer.bookTrip("罗马");
        Activity tab = orderTab(TestServer.TOURIST_PHONE, orderno);
        // A new booking shows as waiting to be accepted.
        assertEquals("待接单", state(tab, orderno));
        final OrderWaitActivity wait = open(tab, orderno, OrderWaitActivity.class);
        wait.findViewById(R.id.txt_cancel).performClick();
        confirm("确定");
        TestServer.await(wait::isFinishing);
        back(tab, wait);
        // After the result reaches the tab, the row must change to cancelled and then open the
        // cancelled-order screen.
        TestServer.await(() -> "已取消".equals(state(tab, orderno)));
        open(tab, orderno, OrderCancelActivity.class);
    }

    @Test
    public void aGuideTakesAnOrderTheTouristPaysThenAsksForARefund() throws Exception {
        final String orderno = TestServer.bookTrip("罗马");
        // Adds a traveller named 李四 so the traveller picker on the pay screen has someone to
        // choose.
        TestServer.addTraveller(TestServer.TOURIST_PHONE, "李四");

        // The guide takes it from the waiting orders of the city.
        final Activity guide = Robolectric.buildActivity(GuideMainActivity.class,
                LoginTest.login(TestServer.GUIDE_PHONE, TestServer.PASSWORD)).setup().get();
        // The guide's home list holds the waiting orders of the guide's city, and the new order
        // must appear there.
        TestServer.await(() -> Tabs.row(guide, orderno) >= 0);
        final GuideAcceptOrderActivity accept = open(guide, orderno, GuideAcceptOrderActivity.class);
        accept.findViewById(R.id.txt_confirm).performClick();
        confirm("确定");
        TestServer.await(accept::isFinishing);
        // The toast is checked after the screen finishes, which means the acceptance succeeded.
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        Activity guideOrders = orderTab(TestServer.GUIDE_PHONE, orderno);
        // On the guide's side an accepted order awaits confirmation; on the tourist's side it
        // shows as unconfirmed.
        assertEquals("待确认", state(guideOrders, orderno));
        final OrderGuideUnConfirmActivity taken = open(guideOrders, orderno, OrderGuideUnConfirmActivity.class);
        // The tourist's card, once the tourist's profile has come: call and chat reach the tourist.
        TestServer.await(() -> {
            // Each poll clicks again and consumes the intent, so a retry only looks at the intent
            // its own click started.
            taken.findViewById(R.id.lay_order_trip_confrim).performClick();
            Intent opened = shadowOf(taken).getNextStartedActivity();
            if (opened.getSerializableExtra("model") == null) return false; // the profile has not come yet
            TripContactTouristActivity card = Robolectric.buildActivity(TripContactTouristActivity.class, opened).setup().get();
            card.findViewById(R.id.img_phone).performClick();
            Intent call = shadowOf(card).getNextStartedActivity();
            card.findViewById(R.id.img_chat).performClick();
            Intent chat = shadowOf(card).getNextStartedActivity();
            // The call must dial the tourist's number as a "tel:" URI, and the chat must address
            // the tourist's phone as its username.
            return call != null && ("tel:" + TestServer.TOURIST_PHONE).equals(call.getDataString())
                    && TestServer.TOURIST_PHONE.equals(chat.getStringExtra("username"));
        });

        // The tourist sees it accepted and pays; the WeChat gateway answers unpaid.
        Activity tab = orderTab(TestServer.TOURIST_PHONE, orderno);
        assertEquals("未确认", state(tab, orderno));
        OrderUnConfirmActivity unconfirmed = open(tab, orderno, OrderUnConfirmActivity.class);
        unconfirmed.findViewById(R.id.txt_pay).performClick();
        final OrderConfimPayActivity pay = Robolectric.buildActivity(OrderConfimPayActivity.class,
                shadowOf(unconfirmed).getNextStartedActivity()).setup().get();
        pay.findViewById(R.id.txt_select_people).performClick();
        // The traveller picker is started for a result, and its result is handed back below as the
        // system would.
        Intent select = shadowOf(pay).getNextStartedActivityForResult().intent;
        final MeCommonTravlListActivity travellers = Robolectric.buildActivity(MeCommonTravlListActivity.class, select).setup().get();
        final ListView people = (ListView) travellers.findViewById(R.id.main_listview);
        TestServer.await(() -> people.getAdapter() != null && people.getAdapter().getCount() > 0);
        // After three taps on the first row and the add button, the pay screen must name 李四.
        shadowOf(people).performItemClick(0);
        shadowOf(people).performItemClick(0);
        shadowOf(people).performItemClick(0);
        travellers.findViewById(R.id.btn_add_people).performClick();
        shadowOf(pay).receiveResult(select, Activity.RESULT_OK, shadowOf(travellers).getResultIntent());
        assertEquals("李四", ((TextView) pay.findViewById(R.id.txt_people)).getText().toString());

        // The gateway answers unpaid by default, so the unpaid screen opens and the backend keeps
        // the order at status 1.
        Class<?> outcome = payOnce(pay);
        assertEquals(OrderPayNOSuccessActivity.class, outcome);
        assertEquals(1, TestServer.BACKEND.orderStatus(orderno));

        // The finally restores the unpaid default, so later tests see the gateway as before even
        // if this assertion fails.
        TestServer.BACKEND.setPayGatewayPays(true);
        try {
            assertEquals(OrderPaySuccessInfoActivity.class, payOnce(pay));
        } finally {
            TestServer.BACKEND.setPayGatewayPays(false);
        }
        // Once the gateway has paid, the backend moves the order to status 2.
        assertEquals(2, TestServer.BACKEND.orderStatus(orderno));

        // Paid: the guide's list opens the guide's screen for it; the tourist asks for a refund.
        Activity guideList = orderTab(TestServer.GUIDE_PHONE, orderno);
        // After payment both sides show the order as confirmed, and each side's row opens its own
        // screen.
        assertEquals("已确认", state(guideList, orderno));
        open(guideList, orderno, OrderGuideConfirmActivity.class);
        final Activity paidTab = orderTab(TestServer.TOURIST_PHONE, orderno);
        assertEquals("已确认", state(paidTab, orderno));
        final OrderConfirmActivity confirmed = open(paidTab, orderno, OrderConfirmActivity.class);
        // Cancelling a paid order leads to a refund: the row must change to refunding and then
        // open the refund screen.
        confirmed.findViewById(R.id.txt_cancel).performClick();
        confirm("确定");
        TestServer.await(confirmed::isFinishing);
        back(paidTab, confirmed);
        TestServer.await(() -> "退款中".equals(state(paidTab, orderno)));
        open(paidTab, orderno, OrderTuikuanActivity.class);
    }

    /** Pays on the pay screen and returns the screen that WeChat's answer leads to. */
    private static Class<?> payOnce(final OrderConfimPayActivity pay) throws Exception {
        // Drains earlier intents, because the wait below ends on any queued intent.
        while (shadowOf(pay).getNextStartedActivity() != null) {
            // earlier screens out of the way
        }
        pay.findViewById(R.id.txt_pay).performClick();
        TestServer.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent wechat = shadowOf(pay).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), wechat.getComponent().getClassName());
        // The entry screen must finish at once and start the outcome screen, whose class is
        // returned.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, wechat).setup().get();
        assertTrue(entry.isFinishing());
        return Class.forName(shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wxTestPrintsTheSignatureOfItsSampleParameters() throws Exception {
        // stdout is swapped for a UTF-8 buffer; the finally puts it back even if main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            WxTest.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // The parameters in key order, then the key, MD5 in upper-case hex.
        String expected = "appid=YOUR_WX_APP_ID&body=weixin&mch_id=YOUR_MCH_ID&nonce_str=2051bd70fc110a2208bdbd4a743e7f79"
                + "&notify_url=http://203.0.113.10/test&out_trade_no=2151b4c76b4dcb048d06a5c32942b6f6"
                + "&spbill_create_ip=127.0.0.1&total_fee=1&trade_type=APP&key=YOUR_API_KEY";
        StringBuilder md5 = new StringBuilder();
        // For a Byte, %02X prints two hex digits even for negative values, since the formatter
        // takes it as unsigned.
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(expected.getBytes("UTF-8"))) md5.append(String.format("%02X", b));
        // trim drops the line end that println adds after the signature.
        assertEquals(md5.toString(), printed.toString("UTF-8").trim());
    }
    @Test
    public void theGuidesScreensShowTheGuidesShareAndGoBackAndAnOrderWithoutDetailOrGuideStaysPut() throws Exception {
        // The order money is 13, and the guide's share is nine tenths of it: 13 × 0.9 = 11.7,
        // shown as "￥ 11.7" on both guide screens.
        final String orderno = TestServer.bookTrip("罗马", "2027-06-01", 13);
        final Activity guide = Robolectric.buildActivity(GuideMainActivity.class,
                LoginTest.login(TestServer.GUIDE_PHONE, TestServer.PASSWORD)).setup().get();
        TestServer.await(() -> Tabs.row(guide, orderno) >= 0);
        final GuideAcceptOrderActivity accept = open(guide, orderno, GuideAcceptOrderActivity.class);
        TestServer.await(() -> "￥ 11.7".equals(((TextView) accept.findViewById(R.id.txt_price)).getText().toString()));
        accept.findViewById(R.id.txt_confirm).performClick();
        confirm("确定");
        TestServer.await(accept::isFinishing);
        final OrderGuideUnConfirmActivity taken = open(orderTab(TestServer.GUIDE_PHONE, orderno), orderno, OrderGuideUnConfirmActivity.class);
        TestServer.await(() -> "￥ 11.7".equals(((TextView) taken.findViewById(R.id.txt_price)).getText().toString()));
        // The back button must finish the accepted-order screen.
        taken.findViewById(R.id.img_back).performClick();
        assertTrue(taken.isFinishing());

        // For order "0", which the server does not know, the screen must still be open after 1500
        // ms.
        final GuideAcceptOrderActivity unknown = Robolectric.buildActivity(GuideAcceptOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuideAcceptOrderActivity.class).putExtra("orderno", "0")).setup().get();
        TestServer.runFor(1500);
        assertTrue(!unknown.isFinishing());

        // Detail holding only the order number and money, with no guide, so the guide card's chat
        // and phone buttons must start nothing.
        qw.kuawu.qw.bean.order.Order_Detail.DataBean detail = new com.google.gson.Gson().fromJson(
                "{\"orderno\":\"" + orderno + "\",\"ordermoney\":13}", qw.kuawu.qw.bean.order.Order_Detail.DataBean.class);
        OrderFinishPayActivity finished = Robolectric.buildActivity(OrderFinishPayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderFinishPayActivity.class).putExtra("orderno", orderno).putExtra("model", detail)).setup().get();
        finished.findViewById(R.id.lay_order_trip_confrim).performClick();
        TripContactGuideActivity card = Robolectric.buildActivity(TripContactGuideActivity.class, shadowOf(finished).getNextStartedActivity()).setup().get();
        card.findViewById(R.id.img_chat).performClick();
        card.findViewById(R.id.img_phone).performClick();
        assertEquals(null, shadowOf(card).getNextStartedActivity());
        finished.findViewById(R.id.img_back).performClick();
        assertTrue(finished.isFinishing());
    }
    @Test
    public void aReusedRowDropsTheEarlierOrdersPicture() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String[] orders = {"{\"orderno\":\"1\",\"imgurl\":\"/img/a.png\"}", "{\"orderno\":\"2\",\"imgurl\":\"/img/b.png\"}"};
        java.util.ArrayList<qw.kuawu.qw.bean.order.Order_List.DataBean> list = new java.util.ArrayList<>();
        java.util.ArrayList<qw.kuawu.qw.bean.trip.TripList.DataBean> trips = new java.util.ArrayList<>();
        for (String order : orders) {
            list.add(gson.fromJson(order, qw.kuawu.qw.bean.order.Order_List.DataBean.class));
            trips.add(gson.fromJson(order, qw.kuawu.qw.bean.trip.TripList.DataBean.class));
        }
        android.widget.BaseAdapter[] adapters = {new qw.kuawu.qw.adapter.Order_Tourist_Show_Adapter(list, context),
                new qw.kuawu.qw.adapter.Trip_Tourist_Show_Adapter(trips, context), new qw.kuawu.qw.adapter.Trip_Guide_Show_Adapter(trips, context)};
        for (android.widget.BaseAdapter adapter : adapters) {
            ViewGroup parent = new android.widget.FrameLayout(context);
            View row = adapter.getView(0, null, parent);
            android.widget.ImageView picture = (android.widget.ImageView) row.findViewById(R.id.image_show);
            android.graphics.Bitmap earlier = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
            picture.setImageBitmap(earlier);
            assertTrue(adapter.getView(1, row, parent) == row);
            assertTrue(picture.getDrawable() == null || ((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap() != earlier);
        }
    }
}
