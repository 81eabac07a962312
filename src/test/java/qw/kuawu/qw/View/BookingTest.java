/*
 * Drives the tourist screens against the local backend: the home tab, a sight's detail page and a
 * custom trip booked from guide type to the order tab. Activities are never started for real. Each
 * step takes the Intent the previous screen recorded through its shadow and builds the next
 * activity from it, so the flow follows the app's own intents and extras. Popups, dialogs and
 * toasts are read from Robolectric's shadows, and TestServer.await runs the main looper until
 * replies from the server have reached the screens.
 */
package qw.kuawu.qw.View;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import qw.kuawu.qw.R;
import qw.kuawu.qw.TestServer;
import qw.kuawu.qw.Utils.refresh.PullToRefreshListView;
import qw.kuawu.qw.View.mine.LoginTest;
import qw.kuawu.qw.bean.order.Order_List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tourist's home tab, a sight's page and booking a custom trip. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The latest popup shown anywhere in the app, so callers read it right after the click that
     * opens it.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the row of a list whose text is the given one, once the list holds it. */
    static void pick(final ListView list, final String item) throws Exception {
        // The list is filled from a server reply, so the wait comes before the tap.
        TestServer.await(() -> position(list, item) >= 0);
        // Lays out the rows so the item click has a child view to act on.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(position(list, item));
    }

    /**
     * Matches either the item's own string form or the text of the row it renders. This covers
     * adapters of plain strings and adapters whose items do not print as their text.
     */
    private static int position(ListView list, String item) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i))) || item.equals(itemText(list, i))) return i;
        }
        return -1;
    }

    private static String itemText(ListView list, int i) {
        // Builds a fresh row with no recycled view. A row that is not a TextView yields "", so
        // only the item's string form can match it.
        View row = list.getAdapter().getView(i, null, list);
        return row instanceof TextView ? ((TextView) row).getText().toString() : "";
    }

    /** Answers the date picker that the screen opened with the day so many days from today. */
    static void pickDate(int daysFromToday) {
        // Calendar carries over month and year, so 10 days from the 25th lands in the next month.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysFromToday);
        // Relies on the picker dialog's layout: the content's first child holds the DatePicker
        // first and the confirm view second.
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) picker.getChildAt(0);
        ((DatePicker) root.getChildAt(0)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        root.getChildAt(1).performClick();
    }

    /** Confirms the time picker as it stands. */
    static void confirmPicker() {
        // Same layout as pickDate; clicking the second child confirms whatever time the picker
        // holds.
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(1).performClick();
    }

    static MainActivity touristHome() throws Exception {
        // LoginTest.login yields the Intent the login screen sends, and the home tab is built from
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                LoginTest.login(TestServer.TOURIST_PHONE, TestServer.PASSWORD)).setup().get();
        LoginTest.homeLoaded(main);
        return main;
    }

    @Test
    public void theHomeTabShowsTheCarouselAndTheSightsAndSaysWhenTheNetworkIsGone() throws Exception {
        // The controller is kept so the test can drive pause, stop, restart and resume.
        org.robolectric.android.controller.ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class,
                LoginTest.login(TestServer.TOURIST_PHONE, TestServer.PASSWORD)).setup();
        MainActivity main = host.get();
        LoginTest.homeLoaded(main);

        // Left, the carousel stands still; come back to, it turns on.
        host.pause().stop();
        final android.support.v4.view.ViewPager carousel = (android.support.v4.view.ViewPager) main.findViewById(R.id.vp);
        // Runs pending messages so the page index read next has settled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        final int shown = carousel.getCurrentItem();
        // Three seconds of real time with the screen stopped; the index must not move.
        TestServer.runFor(3000);
        assertEquals(shown, carousel.getCurrentItem());
        host.restart().start().resume();
        TestServer.await(() -> carousel.getCurrentItem() != shown);

        // Without a country picked, the picker's confirm says so.
        main.findViewById(R.id.tv_value).performClick();
        // Confirming with no country picked is refused with a toast.
        popup().getContentView().findViewById(R.id.txt_confirm).performClick();
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());

        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the app.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", false).putExtra("mark", 0)).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // All texts in the dialog are joined, so it must hold exactly this text and nothing else.
        assertEquals("网络加载失败", dialogText(ShadowDialog.getLatestDialog()));
    }

    private static String dialogText(Dialog dialog) {
        StringBuilder all = new StringBuilder();
        // Walks from the decor view so that the title, the body and the buttons are all included.
        collect(dialog.getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        // Depth first, appended with no separator.
        if (view instanceof TextView) all.append(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), all);
        }
    }

    @Test
    public void aSightIsFavouritedAndItsLinkSharedAndCustomisedForItsCountry() throws Exception {
        MainActivity main = touristHome();
        main.findViewById(R.id.tv_value).performClick();
        pick((ListView) popup().getContentView().findViewById(R.id.product_listview), "意大利");
        popup().getContentView().findViewById(R.id.txt_confirm).performClick();
        GridView grid = (GridView) main.findViewById(R.id.home_grid);
        shadowOf(grid).populateItems();
        // The first sight of 意大利 is 罗马斗兽场, as asserted below.
        shadowOf(grid).performItemClick(0);
        final HomeHotRecomendDetail detail = Robolectric.buildActivity(HomeHotRecomendDetail.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("罗马斗兽场", text(detail, R.id.nav_title));
        // Lets the detail page's own requests finish before the clicks.
        TestServer.await(() -> shadowOf(android.os.Looper.getMainLooper()).isIdle());

        // A sight of six pictures pages through them all, past the five dots.
        qw.kuawu.qw.bean.home.Home_Sight_List.DataBean six = (qw.kuawu.qw.bean.home.Home_Sight_List.DataBean) detail.getIntent().getSerializableExtra("model");
        six.setImgurl("/img/a.png,/img/b.png,/img/c.png,/img/d.png,/img/e.png,/img/f.png");
        // The copied Intent keeps the detail's extras, with only model replaced by the six-picture
        // sight.
        HomeHotRecomendDetail pictures = Robolectric.buildActivity(HomeHotRecomendDetail.class, new Intent(detail.getIntent()).putExtra("model", six)).setup().get();
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) pictures.findViewById(R.id.vp);
        pages.setCurrentItem(5);
        pages.setCurrentItem(0);
        // Jumping to the last page and back must neither throw nor leave the pager off page 0.
        assertEquals(0, pages.getCurrentItem());

        detail.findViewById(R.id.img_love).performClick();
        TestServer.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh page from the same Intent loads the favourite state from the server, so the
        // filled heart proves the favourite was stored.
        final HomeHotRecomendDetail again = Robolectric.buildActivity(HomeHotRecomendDetail.class, detail.getIntent()).setup().get();
        TestServer.await(() -> shadowOf(((android.widget.ImageView) again.findViewById(R.id.img_love)).getDrawable()).getCreatedFromResId() == R.mipmap.fav_select);
        // Unfavouriting puts the server back, so other tests see the sight not favourited.
        again.findViewById(R.id.img_love).performClick();
        TestServer.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));

        detail.findViewById(R.id.img_share).performClick();
        popup().getContentView().findViewById(R.id.rel_weixin).performClick();
        popup().getContentView().findViewById(R.id.rel_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is built on qw.server, so it points at the local backend.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(System.getProperty("qw.server") + "/an/h/share/page"));

        // 一键定制 opens the guide types of the country picked on the home tab.
        detail.findViewById(R.id.btn_start_custom).performClick();
        StartCustomActivity types = Robolectric.buildActivity(StartCustomActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("意大利", text(types, R.id.txt_tt));
    }

    @Test
    public void aCustomTripIsBookedAndWaitsForAGuide() throws Exception {
        MainActivity main = touristHome();
        main.findViewById(R.id.tv_value).performClick();
        pick((ListView) popup().getContentView().findViewById(R.id.product_listview), "意大利");
        popup().getContentView().findViewById(R.id.txt_confirm).performClick();
        main.findViewById(R.id.btn_order).performClick();
        final StartCustomActivity types = Robolectric.buildActivity(StartCustomActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("意大利", text(types, R.id.txt_tt));
        final ListView typeList = (ListView) types.findViewById(R.id.product_listview);
        // The backend offers three guide types for 意大利; row 0 is 自由行向导.
        TestServer.await(() -> typeList.getAdapter() != null && typeList.getAdapter().getCount() == 3);
        shadowOf(typeList).performItemClick(0);

        ProductDetailsActivity product = Robolectric.buildActivity(ProductDetailsActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();
        assertEquals("自由行向导", text(product, R.id.txt_guide_type));
        product.findViewById(R.id.tv_value).performClick();
        popup().getContentView().findViewById(R.id.txt_confirm).performClick();
        // Confirming the popup with nothing chosen gives this toast, and the next screen stays
        // closed.
        assertEquals("请进行选择", ShadowToast.getTextOfLatestToast());
        product.findViewById(R.id.btn_start_custom).performClick();
        assertEquals(null, shadowOf(product).peekNextStartedActivity());
        pick((ListView) popup().getContentView().findViewById(R.id.product_listview), "2");
        popup().getContentView().findViewById(R.id.txt_confirm).performClick();
        product.findViewById(R.id.btn_start_custom).performClick();

        final HomeGuideConstActivity plan = Robolectric.buildActivity(HomeGuideConstActivity.class, shadowOf(product).getNextStartedActivity()).setup().get();
        TestServer.await(() -> shadowOf(android.os.Looper.getMainLooper()).isIdle());
        plan.findViewById(R.id.txt_start_time).performClick();
        // Start and end on the same day are refused with a toast, and the end field keeps a
        // different value.
        pickDate(10);
        plan.findViewById(R.id.txt_end_time).performClick();
        pickDate(10);
        assertEquals("开始时间和结束时间不能相等", ShadowToast.getTextOfLatestToast());
        assertTrue(!text(plan, R.id.txt_end_time).equals(text(plan, R.id.txt_start_time)));
        plan.findViewById(R.id.txt_end_time).performClick();
        // Days 10, 11 and 12 make the three rows that the schedule waits for.
        pickDate(12);
        plan.findViewById(R.id.txt_start_address).performClick();
        pick((ListView) popup().getContentView().findViewById(R.id.product_listview), "罗马");
        popup().getContentView().findViewById(R.id.txt_confirm).performClick();
        plan.findViewById(R.id.txt_end_address).performClick();
        pick((ListView) popup().getContentView().findViewById(R.id.product_listview), "米兰");
        popup().getContentView().findViewById(R.id.txt_confirm).performClick();
        // Without the hours the next screen does not open.
        plan.findViewById(R.id.btn_next).performClick();
        assertEquals(null, shadowOf(plan).peekNextStartedActivity());
        // Each hour picker is confirmed as it stands; until both are set, btn_next opens nothing.
        plan.findViewById(R.id.txt_start_minute).performClick();
        confirmPicker();
        plan.findViewById(R.id.txt_end_minute).performClick();
        confirmPicker();
        plan.findViewById(R.id.btn_next).performClick();

        final HomeTravlSchedulActivity schedule = Robolectric.buildActivity(HomeTravlSchedulActivity.class, shadowOf(plan).getNextStartedActivity()).setup().get();
        final ListView days = (ListView) schedule.findViewById(R.id.travl_schedul_list);
        TestServer.await(() -> days.getAdapter() != null && days.getAdapter().getCount() == 3);
        // The day between the two cities has none yet: it is picked on its row.
        shadowOf(days).populateItems();
        // Row 1 is the middle day, the one that got no city from the start and end addresses.
        days.getChildAt(1).findViewById(R.id.txt_city).performClick();
        pick((ListView) popup().getContentView().findViewById(R.id.product_listview), "罗马");
        TestServer.await(() -> "300".equals(text(schedule, R.id.txt_total_price)));
        // An order that does not reach the server can be sent again.
        TestServer.whileDown(() -> schedule.findViewById(R.id.txt_start_custom).performClick(),
                () -> "订单生成失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed send the list still shows all of its rows, so the order can be sent
        // again unchanged.
        assertEquals(days.getAdapter().getCount(), days.getCount());
        schedule.findViewById(R.id.txt_start_custom).performClick();
        TestServer.await(() -> shadowOf(schedule).peekNextStartedActivity() != null);
        Intent orders = shadowOf(schedule).getNextStartedActivity();
        // The Intent carries grxx of 1, and the MainActivity built from it opens with the order
        // list.
        assertEquals(1, orders.getIntExtra("grxx", 0));

        final MainActivity orderTab = Robolectric.buildActivity(MainActivity.class, orders).setup().get();
        // The order list is filled from a server reply, so the test waits until it has rows.
        TestServer.await(() -> {
            PullToRefreshListView list = (PullToRefreshListView) orderTab.findViewById(R.id.pull_refresh_list);
            return list != null && list.getRefreshableView().getAdapter() != null && list.getRefreshableView().getAdapter().getCount() > 0;
        });
        ListView rows = ((PullToRefreshListView) orderTab.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Row 0 is the order just booked; status 0 shows as 待接单.
        Order_List.DataBean newest = (Order_List.DataBean) rows.getAdapter().getItem(0);
        assertEquals(0, newest.getStatus());
        // Lays out the rows so getChildAt(0) exists.
        shadowOf(rows).populateItems();
        assertEquals("待接单", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_order_trip_state)).getText().toString());
    }
}
