package qw.kuawu.qw;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import qw.kuawu.qw.Utils.refresh.PullToRefreshListView;
import qw.kuawu.qw.View.GuideMainActivity;
import qw.kuawu.qw.View.MainActivity;
import qw.kuawu.qw.View.mine.LoginTest;
import qw.kuawu.qw.bean.order.Order_List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The order and trip tabs of a host, as a user logs in and opens them. */
public final class Tabs {
    private Tabs() {
    }

    /** The host of the phone's account with the tab open and its list holding the order. */
    public static Activity open(String phone, int tab, final String orderno) throws Exception {
        Intent login = LoginTest.login(phone, TestServer.PASSWORD);
        boolean guide = login.getComponent().getClassName().equals(GuideMainActivity.class.getName());
        Class<? extends Activity> screen = guide ? GuideMainActivity.class : MainActivity.class;
        final Activity host = Robolectric.buildActivity(screen, login).setup().get();
        if (!guide) LoginTest.homeLoaded(host);
        host.findViewById(tab).performClick();
        TestServer.await(() -> row(host, orderno) >= 0);
        return host;
    }

    public static ListView rows(Activity host) {
        PullToRefreshListView list = (PullToRefreshListView) host.findViewById(R.id.pull_refresh_list);
        return list == null ? null : list.getRefreshableView();
    }

    public static int row(Activity host, String orderno) {
        ListView rows = rows(host);
        if (rows == null || rows.getAdapter() == null) return -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((Order_List.DataBean) rows.getAdapter().getItem(i)).getOrderno().equals(orderno)) return i;
        }
        return -1;
    }

    /** Taps the order in the list and returns the screen that opens for it, once it shows that order. */
    public static <T extends Activity> T tap(final Activity host, final String orderno, Class<T> screen) throws Exception {
        while (shadowOf(host).getNextStartedActivity() != null) {
            // earlier screens out of the way
        }
        shadowOf(rows(host)).performItemClick(row(host, orderno));
        TestServer.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        final T opened = Robolectric.buildActivity(screen, intent).setup().get();
        // Some screens load the order first.
        TestServer.await(() -> opened.findViewById(R.id.txt_orderno) == null
                || orderno.equals(((TextView) opened.findViewById(R.id.txt_orderno)).getText().toString()));
        return opened;
    }
}
