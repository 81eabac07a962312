/*
 * Drives one paid trip of today through its whole life with Robolectric, switching between the
 * tourist's phone and the guide's phone. Each stage reopens the trip tab for the same order and
 * names the screen class it expects that order to lead to. After the trip is started, ended and
 * rated, the test asserts the order status the backend holds. The three helpers only forward to
 * Tabs or read a TextView.
 */
package qw.kuawu.qw.View.trip;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import qw.kuawu.qw.R;
import qw.kuawu.qw.Tabs;
import qw.kuawu.qw.TestServer;
import qw.kuawu.qw.Utils.StarBar;
import qw.kuawu.qw.View.MainActivity;
import qw.kuawu.qw.View.MessageChatActivity;
import qw.kuawu.qw.View.mine.LoginTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Trips: the lists, starting and ending a trip, rating it, the contact cards. */
@RunWith(RobolectricTestRunner.class)
public class TripsTest {
    /**
     * JUnit runs this once before any test of the class, which is why it must be static, so the
     * test server is up before the first screen is opened.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /**
     * Opens the trip tab as the given phone's user for the order, by forwarding to Tabs.open with
     * the trip tab's id.
     */
    static Activity tripTab(String phone, String orderno) throws Exception {
        return Tabs.open(phone, R.id.main_trip, orderno);
    }

    /**
     * Forwards to Tabs.tap; the caller names the screen class it expects, and that is how each
     * stage checks which screen the trip now leads to.
     */
    static <T extends Activity> T open(Activity host, String orderno, Class<T> screen) throws Exception {
        return Tabs.tap(host, orderno, screen);
    }

    /**
     * A missing id gives a NullPointerException on getText, and a view that is not a TextView
     * gives a ClassCastException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aTripIsStartedEndedAndRated() throws Exception {
        // One order drives every stage below, so the stages must run in this order: each one
        // expects the status the previous stage left behind.
        String orderno = TestServer.paidTripOfToday();

        // Not started: the tourist sees it with the guide's card, and the card calls and chats with the guide.
        final TripNotConductActivity notStarted = open(tripTab(TestServer.TOURIST_PHONE, orderno), orderno, TripNotConductActivity.class);
        TestServer.await(() -> "李向导".equals(text(notStarted, R.id.txt_name)));
        notStarted.findViewById(R.id.alf_cantacts).performClick();
        // getNextStartedActivity returns and removes the intent the click started; setup() then
        // takes that activity through create, start and resume so its views exist.
        TripContactGuideActivity card = Robolectric.buildActivity(TripContactGuideActivity.class,
                shadowOf(notStarted).getNextStartedActivity()).setup().get();
        card.findViewById(R.id.img_phone).performClick();
        assertEquals("tel:" + TestServer.GUIDE_PHONE, shadowOf(card).getNextStartedActivity().getDataString());
        card.findViewById(R.id.img_chat).performClick();
        Intent chat = shadowOf(card).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(TestServer.GUIDE_PHONE, chat.getStringExtra("username"));
        // The trip screen's own chat icon does not open the chat directly: it starts MainActivity
        // with the int extra chat set to 1, where 0 is the default a missing extra would read as.
        notStarted.findViewById(R.id.img_chat).performClick();
        Intent host = shadowOf(notStarted).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), host.getComponent().getClassName());
        assertEquals(1, host.getIntExtra("chat", 0));

        // The guide starts it, then ends it.
        final TripNotConductActivity toStart = open(tripTab(TestServer.GUIDE_PHONE, orderno), orderno, TripNotConductActivity.class);
        // As the guide, the same button starts the trip; the screen finishing is awaited before
        // the status is read.
        toStart.findViewById(R.id.trip_evalute).performClick();
        TestServer.await(toStart::isFinishing);
        assertEquals(8, TestServer.BACKEND.orderStatus(orderno));
        // A new trip tab is opened because the started order is now expected to lead to
        // TripConductActivity instead of TripNotConductActivity.
        final TripConductActivity underWay = open(tripTab(TestServer.GUIDE_PHONE, orderno), orderno, TripConductActivity.class);
        underWay.findViewById(R.id.trip_evalute).performClick();
        // Ended, the trip is to be rated; the guide is taken to the rating form.
        TestServer.await(() -> shadowOf(underWay).peekNextStartedActivity() != null);
        // The wait above only peeks, which leaves the intent queued, so getNextStartedActivity
        // here still returns it.
        assertEquals(TripCommentActivity.class.getName(), shadowOf(underWay).getNextStartedActivity().getComponent().getClassName());
        assertEquals(9, TestServer.BACKEND.orderStatus(orderno));

        // The tourist rates it.
        final TripNotEvaluatetActivity toRate = open(tripTab(TestServer.TOURIST_PHONE, orderno), orderno, TripNotEvaluatetActivity.class);
        // Waiting for the main looper to be idle as well as for the name lets work already posted
        // to the main thread run before the button is clicked.
        TestServer.await(() -> shadowOf(android.os.Looper.getMainLooper()).isIdle() && "李向导".equals(text(toRate, R.id.txt_name)));
        toRate.findViewById(R.id.trip_evalute).performClick();
        final TripCommentActivity comment = Robolectric.buildActivity(TripCommentActivity.class,
                shadowOf(toRate).getNextStartedActivity()).setup().get();
        // The same tap is sent to all three rating bars, so each one should get the same score.
        for (int bar : new int[]{R.id.service_bar, R.id.language_bar, R.id.knowleadgeno_bar}) {
            StarBar stars = (StarBar) comment.findViewById(bar);
            // Gives the bar explicit 400 × 60 bounds so the touch coordinates fall inside a sized
            // view.
            stars.layout(0, 0, 400, 60);
            // Takes a star to be 24 dp × 1.5 wide, so at density 1 a star is 36 px and the tap
            // lands at x = 126, half way into the fourth star; the serviceno=4 check below depends
            // on this.
            float starWidth = 24 * stars.getResources().getDisplayMetrics().density * 1.5f;
            // The arguments are downTime, eventTime, action, x, y and metaState; the bar gets only
            // this ACTION_DOWN, and no ACTION_UP follows.
            android.view.MotionEvent tap = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, starWidth * 3.5f, 10, 0);
            stars.dispatchTouchEvent(tap);
        }
        ((EditText) comment.findViewById(R.id.edit_commont_content)).setText("讲解很细致");
        comment.findViewById(R.id.txt_commit).performClick();
        TestServer.await(comment::isFinishing);
        assertEquals(10, TestServer.BACKEND.orderStatus(orderno));
        // The guide's stored evaluations, turned into a String, must hold both the typed comment
        // and serviceno=4, the score the tap at 3.5 star widths gives.
        String evaluations = String.valueOf(TestServer.BACKEND.field(TestServer.GUIDE_PHONE, "evaluations"));
        assertTrue(evaluations, evaluations.contains("讲解很细致") && evaluations.contains("serviceno=4"));

        // The guide opens the finished trip.
        open(tripTab(TestServer.GUIDE_PHONE, orderno), orderno, TripEvaluatetActivity.class);
    }
}
