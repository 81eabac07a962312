/*
 * Drives the messaging features end to end under Robolectric against the TestServer that server()
 * starts before any test runs. The first test sends a chat line as the tourist, then logs in as
 * the guide and checks the message tab's row for the tourist, every row's call button, the row's
 * chat button and the history seen from the guide's side. The second fires JPush message and
 * notification broadcasts at a running MainActivity and reads the banner and the captured log. The
 * third asks the package manager for the WeChat and Weibo callback activities and the WeChat
 * refresh receiver.
 */
package qw.kuawu.qw.View.message;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import cn.jpush.android.api.JPushInterface;
import qw.kuawu.hyphenate.easeui.widget.EaseConversationList;
import qw.kuawu.qw.R;
import qw.kuawu.qw.TestServer;
import qw.kuawu.qw.Utils.AppRegister;
import qw.kuawu.qw.View.GuideMainActivity;
import qw.kuawu.qw.View.MainActivity;
import qw.kuawu.qw.View.MessageChatActivity;
import qw.kuawu.qw.View.mine.LoginTest;
import qw.kuawu.qw.View.order.OrdersTest;
import qw.kuawu.qw.wxapi.WBShareActivity;
import qw.kuawu.qw.wxapi.WXEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message tab, the chat, push, and the WeChat and Weibo callbacks. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Runs once before the class's tests, so all of them work against the one server the call
     * starts.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** The chat screen with the peer, showing the history with it. */
    static MessageChatActivity chat(String peer) {
        // setup() takes the activity through create, start, resume and visible; the "username"
        // extra names the peer whose conversation the screen opens.
        return Robolectric.buildActivity(MessageChatActivity.class, new Intent().putExtra("username", peer)).setup().get();
    }

    /**
     * Joins each adapter item's toString with a newline; returns an empty string while no adapter
     * is set, so await conditions built on it read false instead of throwing.
     */
    static String lines(ListView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) all.append(list.getAdapter().getItem(i)).append('\n');
        return all.toString();
    }

    @Test
    public void aChatReachesThePeersHistoryAndMessageTabWhoseRowsActOnTheirOwnPeer() throws Exception {
        LoginTest.login(TestServer.TOURIST_PHONE, TestServer.PASSWORD);
        final MessageChatActivity tourist = chat(TestServer.GUIDE_PHONE);
        ((EditText) tourist.findViewById(R.id.edit_message)).setText("明天九点见");
        tourist.findViewById(R.id.btn_send).performClick();
        final ListView mine = (ListView) tourist.findViewById(R.id.chat_list);
        TestServer.await(() -> lines(mine).contains("我：明天九点见"));

        // The guide, on the same server, sees the tourist's conversation under the tourist's name.
        final Activity guide = Robolectric.buildActivity(GuideMainActivity.class,
                LoginTest.login(TestServer.GUIDE_PHONE, TestServer.PASSWORD)).setup().get();
        // Switches the guide's home to the message tab, which fills the conversation list.
        guide.findViewById(R.id.main_message).performClick();
        // The list is looked up again on every evaluation, since it may not exist until the tab
        // has loaded; at least two rows are awaited, so the per-row button loop covers more than
        // one peer.
        TestServer.await(() -> {
            EaseConversationList list = (EaseConversationList) guide.findViewById(R.id.conversation_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() >= 2;
        });
        final EaseConversationList conversations = (EaseConversationList) guide.findViewById(R.id.conversation_list);
        // Lays out the list's rows so getChildAt returns views for the adapter's items.
        shadowOf(conversations).populateItems();
        // The last row whose conversation id equals the tourist's phone wins; with no match the
        // index stays -1.
        int touristRow = -1;
        for (int i = 0; i < conversations.getAdapter().getCount(); i++) {
            if (TestServer.TOURIST_PHONE.equals(conversations.getItem(i).conversationId())) touristRow = i;
        }
        View row = conversations.getChildAt(touristRow);
        assertEquals("小张", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("明天九点见", ((TextView) row.findViewById(R.id.message)).getText().toString());

        // Each row's buttons act on that row's peer.
        for (int i = 0; i < conversations.getAdapter().getCount(); i++) {
            conversations.getChildAt(i).findViewById(R.id.btn_call).performClick();
            // Each call first asks for confirmation through a dialog, answered by the button with
            // that text; only then is the dial intent started, carrying tel: and that row's
            // conversation id.
            OrdersTest.confirm("拨打");
            assertEquals("tel:" + conversations.getItem(i).conversationId(), shadowOf(guide).getNextStartedActivity().getDataString());
        }
        row.findViewById(R.id.btn_chat).performClick();
        // The chat button starts MessageChatActivity with the row's conversation id as the
        // "username" extra.
        Intent open = shadowOf(guide).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(TestServer.TOURIST_PHONE, open.getStringExtra("username"));
        final ListView history = (ListView) chat(TestServer.TOURIST_PHONE).findViewById(R.id.chat_list);
        TestServer.await(() -> lines(history).contains(TestServer.TOURIST_PHONE + "：明天九点见"));
    }

    @Test
    public void aPushedMessageShowsTheBannerAndANotificationIsLogged() throws Exception {
        // LoginTest.login returns the intent the login led to, here used to start the tourist's
        // home.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                LoginTest.login(TestServer.TOURIST_PHONE, TestServer.PASSWORD)).setup().get();
        LoginTest.homeLoaded(main);
        // Broadcasts are posted to the main looper, so idle() is what delivers them before the
        // banner is read.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "您的订单已被接单"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The banner is the first child of the layout, and its second child holds the message
        // text.
        ViewGroup banner = (ViewGroup) ((ViewGroup) main.findViewById(R.id.mLyout)).getChildAt(0);
        assertEquals("您的订单已被接单", ((TextView) banner.getChildAt(1)).getText().toString());

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        boolean logged = false;
        // Any captured log entry containing the receiver's text sets the flag; the |= keeps it set
        // once found.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) logged |= item.msg.contains("[MyReceiver] 接收到推送下来的通知");
        assertTrue(logged);
    }

    @Test
    public void theWeChatAndWeiboCallbacksAreRegistered() {
        android.content.pm.PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        String app = RuntimeEnvironment.getApplication().getPackageName();
        for (Class<?> callback : new Class<?>[]{WXEntryActivity.class, WBShareActivity.class}) {
            // resolveActivity returns null for a component the manifest does not declare.
            assertTrue(packages.resolveActivity(new Intent().setComponent(new ComponentName(app, callback.getName())), 0) != null);
        }
        // The query is limited to the app's own package, and the first receiver found must be
        // AppRegister; an empty list makes get(0) throw.
        List<ResolveInfo> receivers = packages.queryBroadcastReceivers(
                new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP").setPackage(app), 0);
        assertEquals(AppRegister.class.getName(), receivers.get(0).activityInfo.name);
    }
}
