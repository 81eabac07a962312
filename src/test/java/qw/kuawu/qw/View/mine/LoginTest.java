/*
 * Drives the login screen under Robolectric against the shared test server and checks where each
 * kind of account lands. A tourist reaches the main host with a false "type" extra and a loaded
 * home tab. A guide reaches the guide host with a true one, and its list holds only Rome orders. A
 * wrong password starts nothing and shows an error toast. The static login and homeLoaded helpers
 * are reused by other test classes, so their waiting rules matter beyond this file.
 */
package qw.kuawu.qw.View.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import qw.kuawu.qw.R;
import qw.kuawu.qw.TestServer;
import qw.kuawu.qw.Utils.refresh.PullToRefreshListView;
import qw.kuawu.qw.View.GuideMainActivity;
import qw.kuawu.qw.View.MainActivity;
import qw.kuawu.qw.bean.order.Order_List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the login screen leads each role to its own host. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @BeforeClass
    public static void server() {
        // Runs once before any test in the class, so every login and list below has a backend to
        // talk to.
        TestServer.start();
    }

    /** Logs in on the launcher screen and returns the screen it starts, or null if none. */
    public static Intent login(String phone, String password) throws Exception {
        // A fresh login screen is built on each call, so text typed or screens started by an
        // earlier login cannot carry over into this one.
        final MeLoginRegistActivity login = Robolectric.buildActivity(MeLoginRegistActivity.class).setup().get();
        // The seeded accounts are Chinese numbers; the screen starts with +86.
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone.substring(2));
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        // Clearing toasts first means a toast seen in the wait below was shown during this
        // attempt, which is how a refused login is told apart.
        org.robolectric.shadows.ShadowToast.reset();
        // Drains start intents already queued so that the intent returned at the end is the one
        // this click caused, not a leftover.
        while (shadowOf(login).getNextStartedActivity() != null) {
            // The started screens are one queue for the whole app: earlier ones go first.
        }
        login.findViewById(R.id.btn_login).performClick();
        // The wait ends on one of three outcomes: the screen finishes, a new screen is queued, or
        // a toast has appeared. The toast branch also requires the main looper to be idle, so
        // queued main-thread work has run before the caller reads the result.
        TestServer.await(() -> login.isFinishing() || shadowOf(login).peekNextStartedActivity() != null
                || shadowOf(android.os.Looper.getMainLooper()).isIdle() && org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        // Consumes the queued intent; when the login is refused nothing was started and null comes
        // back, which aWrongPasswordStaysOnTheLoginScreen asserts.
        return shadowOf(login).getNextStartedActivity();
    }

    /** Waits for the home tab to show the server's carousel and sights, as a user sees it before going on. */
    public static void homeLoaded(final Activity main) throws Exception {
        // Polls until both adapters exist and hold the server's data: four sights in the grid and
        // three carousel pages. Any other count, or a missing adapter, keeps the wait going.
        TestServer.await(() -> {
            GridView grid = (GridView) main.findViewById(R.id.home_grid);
            android.support.v4.view.ViewPager carousel = (android.support.v4.view.ViewPager) main.findViewById(R.id.vp);
            return grid.getAdapter() != null && grid.getAdapter().getCount() == 4
                    && carousel.getAdapter() != null && carousel.getAdapter().getCount() == 3;
        });
    }

    @Test
    public void aTouristLandsOnTheHomeTabWithTheServersSights() throws Exception {
        Intent next = login(TestServer.TOURIST_PHONE, TestServer.PASSWORD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default passed here is true, so the assertion also fails when the "type" extra is
        // missing altogether.
        assertFalse(next.getBooleanExtra("type", true));
        homeLoaded(Robolectric.buildActivity(MainActivity.class, next).setup().get());
    }

    @Test
    public void aGuideLandsOnTheOrdersWaitingInTheGuidesCity() throws Exception {
        // One order in Rome and one in Milan are booked, so the row check below shows the Milan
        // order is filtered out rather than merely absent from the server.
        String orderno = TestServer.bookTrip("罗马");
        TestServer.bookTrip("米兰");
        Intent next = login(TestServer.GUIDE_PHONE, TestServer.PASSWORD);
        assertEquals(GuideMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("type", false));
        final Activity guide = Robolectric.buildActivity(GuideMainActivity.class, next).setup().get();
        // The list may not exist or may be empty until the server answers, hence the null and
        // count checks inside the wait.
        TestServer.await(() -> {
            PullToRefreshListView list = (PullToRefreshListView) guide.findViewById(R.id.pull_refresh_list);
            return list != null && list.getRefreshableView().getAdapter() != null && list.getRefreshableView().getAdapter().getCount() > 0;
        });
        ListView rows = ((PullToRefreshListView) guide.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        boolean ours = false;
        // Every row must be a Rome order. ours turns true only if the order booked above is among
        // them, so a list of other Rome orders alone fails.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Order_List.DataBean order = (Order_List.DataBean) rows.getAdapter().getItem(i);
            assertEquals("罗马", order.getAddress());
            ours |= order.getOrderno().equals(orderno);
        }
        assertTrue(ours);
    }

    @Test
    public void aWrongPasswordStaysOnTheLoginScreen() throws Exception {
        // Null means the click started no screen; the toast is the server's
        // wrong-account-or-password message.
        assertNull(login(TestServer.TOURIST_PHONE, "wrong1"));
        assertEquals("账号或密码错误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void aTabTappedLoggedOutOpensOnceTheUserHasLoggedIn() throws Exception {
        // Both hosts are built straight from "type" and "mark" extras, with no login, so the first
        // tap on the trip tab must send the user to the login screen.
        org.robolectric.android.controller.ActivityController<GuideMainActivity> guide = Robolectric.buildActivity(GuideMainActivity.class,
                new Intent().putExtra("type", true).putExtra("mark", 1)).setup();
        org.robolectric.android.controller.ActivityController<MainActivity> tourist = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("type", false).putExtra("mark", 0)).setup();
        for (Activity host : new Activity[]{guide.get(), tourist.get()}) {
            while (shadowOf(host).getNextStartedActivity() != null) {
                // earlier screens out of the way
            }
            host.findViewById(R.id.main_trip).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // A null intent here would throw before the assertion, so the tap must start
            // something.
            assertEquals(MeLoginRegistActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
        // The returned intent is ignored: only the logged-in state matters for the second round.
        login(TestServer.GUIDE_PHONE, TestServer.PASSWORD);
        // Pause and resume run each host's lifecycle again after the login; the second round of
        // taps must then start no screen at all.
        guide.pause().resume();
        tourist.pause().resume();
        for (Activity host : new Activity[]{guide.get(), tourist.get()}) {
            host.findViewById(R.id.main_trip).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertNull(shadowOf(host).getNextStartedActivity());
        }
    }
}
