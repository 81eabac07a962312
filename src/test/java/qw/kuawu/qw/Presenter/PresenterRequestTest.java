/*
 * Drives the app's presenters against the local backend that TestServer starts and checks what
 * each one hands a RecordingView. Each test builds a view and calls a presenter method with a
 * request type number. TestServer.await then runs the main looper until the view holds the
 * expected count of replies, and the raw reply strings in view.data are parsed as JSON. login goes
 * through the real login presenter, and the token it returns is passed to the later calls that
 * need a session. Tests that change server state either use accounts of their own or, as the
 * password test does, put the state back in a finally block.
 */
package qw.kuawu.qw.Presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import qw.kuawu.qw.Presenter.message.MessageChatPresenter;
import qw.kuawu.qw.Presenter.order.OrderDaoPresenter;
import qw.kuawu.qw.Presenter.trip.TripDaoPresenter;
import qw.kuawu.qw.Presenter.user.UserTouristDaoPresenter;
import qw.kuawu.qw.Presenter.user.UserTouristLoginPresenter;
import qw.kuawu.qw.RecordingView;
import qw.kuawu.qw.TestServer;
import qw.kuawu.qw.Utils.MD5Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The request layer as the presenters use it, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class PresenterRequestTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Touching TestServer loads the class, so its static initializer starts the backend and sets
     * qw.server before any presenter builds a request.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /**
     * Double MD5 with the "travel" suffix, upper-cased, is the same form TestServer sends when it
     * logs in on its own, so both paths reach the same accounts.
     */
    static String hash(String password) {
        return MD5Utils.md5Password(MD5Utils.md5Password(password) + "travel").toUpperCase();
    }

    /**
     * Parses the newest reply. It throws on an empty list, so it must only be called after an
     * await has seen a reply arrive.
     */
    private static JsonObject last(RecordingView view) {
        return new JsonParser().parse(view.data.get(view.data.size() - 1)).getAsJsonObject();
    }

    /**
     * Returns the session token, or null when the server answers success false. Either way the
     * reply comes through onGetData, not loadFailure.
     */
    private String login(String phone, String password) throws Exception {
        final RecordingView view = new RecordingView();
        new UserTouristLoginPresenter(view).Userlogin(context, 7, phone, "", "", hash(password), "");
        TestServer.await(() -> !view.data.isEmpty());
        // A fresh view was used, so index 0 is this reply. This checks that the type passed in (7)
        // is the one echoed back.
        assertEquals(Integer.valueOf(7), view.types.get(0));
        JsonObject reply = last(view);
        return reply.get("success").getAsBoolean() ? reply.getAsJsonObject("data").get("token").getAsString() : null;
    }

    @Test
    public void loginThenTheTouristsOrdersComeBackWithTheToken() throws Exception {
        String token = login(TestServer.TOURIST_PHONE, TestServer.PASSWORD);
        assertNotNull(token);

        final RecordingView view = new RecordingView();
        new OrderDaoPresenter(view).TouristOrderQuery(context, 1, token);
        TestServer.await(() -> !view.data.isEmpty());
        JsonObject reply = last(view);
        assertTrue(reply.get("success").getAsBoolean());
        assertTrue(reply.get("data").isJsonArray());
        // Every showLoadingDialog was matched by a closeLoadingDialog once the reply landed.
        assertEquals(0, view.loading);
    }

    @Test
    public void anErrorReplyReachesTheViewAsData() throws Exception {
        assertEquals(null, login(TestServer.TOURIST_PHONE, "wrong1"));
    }

    @Test
    public void theTokenReachesAnMPathAndAMissingOneIsRefused() throws Exception {
        String token = login(TestServer.TOURIST_PHONE, TestServer.PASSWORD);
        final RecordingView view = new RecordingView();
        UserTouristDaoPresenter presenter = new UserTouristDaoPresenter(view);
        // The same presenter and view serve both calls, so each await waits on the reply count (1,
        // then 2) rather than on non-emptiness.
        presenter.UserQueryPersonInfo(context, 1, token);
        TestServer.await(() -> view.data.size() == 1);
        assertEquals(TestServer.TOURIST_PHONE, last(view).getAsJsonObject("data").get("phone").getAsString());

        presenter.UserQueryPersonInfo(context, 1, "not-a-session");
        TestServer.await(() -> view.data.size() == 2);
        assertFalse(last(view).get("success").getAsBoolean());
    }

    @Test
    public void aReplyOfAnotherShapeThanTheCallbackTypeStillReachesOnGetData() throws Exception {
        // AllCityList's callback is typed Result<Home_Product_List>; the cities come as a list of names.
        final RecordingView view = new RecordingView();
        new OrderDaoPresenter(view).AllCityList(context, 1);
        TestServer.await(() -> !view.data.isEmpty());
        assertEquals("罗马", last(view).getAsJsonArray("data").get(0).getAsString());
        assertEquals(0, view.loading);
    }

    @Test
    public void aServerThatDoesNotAnswerGivesAFailureWithAMessage() throws Exception {
        final RecordingView view = new RecordingView();
        // whileDown stops the backend, runs the call and waits until the dialog is closed and a
        // failure is recorded. It then restarts the backend on the same port.
        TestServer.whileDown(() -> new OrderDaoPresenter(view).AllCityList(context, 1),
                () -> view.loading == 0 && !view.failures.isEmpty());
        assertNotNull(view.failures.get(0));
        assertTrue(view.data.isEmpty());
    }

    @Test
    public void aPasswordChangeSendsTheOldAndTheNewPasswordInTheirPlaces() throws Exception {
        // The guide account is changed here and restored in the finally block, so later logins
        // with PASSWORD keep working even if an assertion fails.
        String token = login(TestServer.GUIDE_PHONE, TestServer.PASSWORD);
        final RecordingView view = new RecordingView();
        UserTouristDaoPresenter presenter = new UserTouristDaoPresenter(view);
        // Old hash first, then new hash, then the token. Swapping the first two would be refused
        // because the old password would not match.
        presenter.UpdatePassword(context, 2, hash(TestServer.PASSWORD), hash("new456"), token);
        TestServer.await(() -> view.data.size() == 1);
        try {
            assertTrue(last(view).get("success").getAsBoolean());
            assertNotNull(login(TestServer.GUIDE_PHONE, "new456"));
        } finally {
            presenter.UpdatePassword(context, 2, hash("new456"), hash(TestServer.PASSWORD), token);
            // Waits for the restoring reply before logging in again. Without the wait, the login
            // at the end could run before the password is back.
            TestServer.await(() -> view.data.size() == 2);
        }
        assertNotNull(login(TestServer.GUIDE_PHONE, TestServer.PASSWORD));
    }

    @Test
    public void aBackedUpChatMessageIsInThePeersHistory() throws Exception {
        String tourist = login(TestServer.TOURIST_PHONE, TestServer.PASSWORD);
        final RecordingView view = new RecordingView();
        MessageChatPresenter presenter = new MessageChatPresenter(view);
        presenter.Chat_Backup(context, 1, tourist, TestServer.GUIDE_PHONE, "", "明天几点见面？", "2026-12-18 10:00:00");
        TestServer.await(() -> view.data.size() == 1);
        assertTrue(last(view).get("success").getAsBoolean());

        String guide = login(TestServer.GUIDE_PHONE, TestServer.PASSWORD);
        // Runs from the guide's session, asking for the history with the tourist's phone. The
        // message sent above must show up in this history.
        presenter.Chat_History_Record(context, 2, TestServer.TOURIST_PHONE, "", 0, 20, guide, "");
        TestServer.await(() -> view.data.size() == 2);
        // Checked on the raw string of the second reply (index 1), whatever shape the history
        // takes.
        assertTrue(view.data.get(1).contains("明天几点见面？"));
    }

    @Test
    public void aReplyWithoutDataStillBringsTheServersMessageToTheView() throws Exception {
        final RecordingView view = new RecordingView();
        UserTouristLoginPresenter login = new UserTouristLoginPresenter(view);
        // Four requests of different types share one view, and their replies may arrive in any
        // order. That is why the tips are checked with containsAll and a size of 4: one tip per
        // reply, including the wrong-password login's.
        login.Userlogin(context, 1, TestServer.TOURIST_PHONE, "", "", hash("wrong1"), "");
        login.checkAccount(context, 2, "8613900000099", "");
        // The helper logs in with a view of its own, so this reply is not counted among the four.
        String token = login(TestServer.TOURIST_PHONE, TestServer.PASSWORD);
        // A freshly created order that no guide has confirmed and nobody has paid, so StartTrip is
        // refused while cancelling is accepted.
        String orderno = TestServer.bookTrip("米兰");
        new TripDaoPresenter(view).StartTrip(context, 3, orderno, token);
        new OrderDaoPresenter(view).TouristCancelOrder(context, 4, orderno, token);
        TestServer.await(() -> view.data.size() == 4);
        assertTrue(view.tips.containsAll(java.util.Arrays.asList("账号可以使用", "行程当前不能开始", "取消成功")));
        assertEquals(4, view.tips.size());
    }
    @Test
    public void aProfileUpdateSendsTheAvatarUnderItsName() throws Exception {
        // A new account keeps the avatar change away from the seeded tourist that the other tests
        // log in as.
        TestServer.newTourist("8613900000101");
        String token = login("8613900000101", TestServer.PASSWORD);
        final RecordingView view = new RecordingView();
        UserTouristDaoPresenter presenter = new UserTouristDaoPresenter(view);
        // The fourth string is the avatar path; the query below reads it back under "header".
        presenter.UserUpdatePersonInfo(context, 1, "", "", "", "/upload/a.png", "", "", "", "", "", "", "", "", "", "", "", token);
        TestServer.await(() -> view.data.size() == 1);
        presenter.UserQueryPersonInfo(context, 2, token);
        TestServer.await(() -> view.data.size() == 2);
        assertEquals("/upload/a.png", last(view).getAsJsonObject("data").get("header").getAsString());
    }
}
