/*
 * Walks the screens behind the tourist's and the guide's me tabs under Robolectric, against the
 * shared test server. meTab logs in through LoginTest.login, builds the host that login picked and
 * waits until the me tab shows the phone. tap then clicks a view, asserts the class of the screen
 * it starts and builds that screen. The tests fill forms with type and wait on toasts, finishing
 * screens or adapter counts from the server. They cover the rows of each tab, favourites and
 * coupons, adding, editing and deleting a traveller, feedback and help, the invite share popup,
 * and a guide's wallet records and withdrawal.
 */
package qw.kuawu.qw.View.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import qw.kuawu.qw.R;
import qw.kuawu.qw.TestServer;
import qw.kuawu.qw.Utils.refresh.PullToRefreshListView;
import qw.kuawu.qw.View.GuideMainActivity;
import qw.kuawu.qw.View.HomeHotRecomendDetail;
import qw.kuawu.qw.View.MainActivity;
import qw.kuawu.qw.View.MeHelpSupportActivity;
import qw.kuawu.qw.bean.user.Contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens reached from the me tabs. */
@RunWith(RobolectricTestRunner.class)
public class MePagesTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** Taps the view and returns the screen it opens, built. */
    static <T extends Activity> T tap(Activity from, int id, Class<T> screen) {
        // Drains intents already queued so the intent read after the click belongs to it.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // earlier screens out of the way
        }
        from.findViewById(id).performClick();
        // If the click started nothing, the intent is null and the next line throws; if it started
        // another screen, the assertion fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs the screen's lifecycle through resume, so its views and its first server
        // calls are under way before the caller touches them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the logged-in host with its me tab selected. The host class is read from the intent
     * that login started, so one helper serves both roles.
     */
    static Activity meTab(String phone) throws Exception {
        Intent login = LoginTest.login(phone, TestServer.PASSWORD);
        boolean guide = login.getComponent().getClassName().equals(GuideMainActivity.class.getName());
        Class<? extends Activity> host = guide ? GuideMainActivity.class : MainActivity.class;
        final Activity main = Robolectric.buildActivity(host, login).setup().get();
        // Only the tourist host waits for the home tab's sights and carousel before the tab
        // switch.
        if (!guide) LoginTest.homeLoaded(main);
        main.findViewById(R.id.main_me_img).performClick();
        // The me tab counts as ready once its phone text equals the login phone, that is, once the
        // profile has come from the server.
        TestServer.await(() -> phone.equals(((TextView) main.findViewById(R.id.txt_phone)).getText().toString()));
        return main;
    }

    @Test
    public void everyRowOfTheMeTabsOpensItsScreen() throws Exception {
        Activity tourist = meTab(TestServer.TOURIST_PHONE);
        // The nickname belongs to the seeded tourist account; each tap below asserts that its row
        // opens its own screen.
        assertEquals("小张", ((TextView) tourist.findViewById(R.id.txt_nickname)).getText().toString());
        tap(tourist, R.id.txt_edit_person, MeEditPersonActivity.class);
        tap(tourist, R.id.txt_love, MeLoveActivity.class);
        tap(tourist, R.id.txt_coupon, MeCouponActivity.class);
        tap(tourist, R.id.txt_travellers, MeCommonTravlListActivity.class);
        tap(tourist, R.id.txt_as_guide, MeTouristRealNameAsGuideActivity.class);
        tap(tourist, R.id.txt_invite, MeInviteActivity.class);
        tap(tourist, R.id.txt_help, MeHelpFeedbackActivity.class);
        tap(tourist, R.id.txt_tools, MeToolsActivity.class);
        // The settings screen is kept because its own rows are tapped next.
        MeSettingActivity setting = tap(tourist, R.id.txt_setting, MeSettingActivity.class);
        tap(setting, R.id.afl_accountsecurity, MeAccoutSecurityActivity.class);
        tap(setting, R.id.afl_emergency_cantacsPerson, MeErgencyCantactActivity.class);
        tap(setting, R.id.alf_about_product, MeAboutProductActivity.class);

        // The guide's me tab has its own set of rows, among them the account row that the tourist
        // tab is not asked for.
        Activity guide = meTab(TestServer.GUIDE_PHONE);
        tap(guide, R.id.txt_account, MeAccountActivity.class);
        tap(guide, R.id.txt_edit_person, MeEditPersonActivity.class);
        tap(guide, R.id.txt_invite, MeInviteActivity.class);
        tap(guide, R.id.txt_help, MeHelpFeedbackActivity.class);
        tap(guide, R.id.txt_setting, MeSettingActivity.class);
    }

    @Test
    public void favouritesAndCouponsComeFromTheServer() throws Exception {
        // A new account with one favourite, so counts of exactly one favourite and one new-user
        // coupon cannot include rows left by other tests.
        TestServer.newTourist("8613900000081");
        TestServer.favourite("8613900000081", 2);
        Activity me = meTab("8613900000081");
        final MeLoveActivity love = tap(me, R.id.txt_love, MeLoveActivity.class);
        final ListView favourites = ((PullToRefreshListView) love.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        TestServer.await(() -> favourites.getAdapter() != null && favourites.getAdapter().getCount() == 1);
        // Tapping the only favourite opens the sight's detail screen, whose title must be the
        // favourited sight's name.
        shadowOf(favourites).performItemClick(0);
        HomeHotRecomendDetail sight = Robolectric.buildActivity(HomeHotRecomendDetail.class, shadowOf(love).getNextStartedActivity()).setup().get();
        assertEquals("米兰大教堂", ((TextView) sight.findViewById(R.id.nav_title)).getText().toString());

        final MeCouponActivity coupons = tap(me, R.id.txt_coupon, MeCouponActivity.class);
        final ListView list = (ListView) coupons.findViewById(R.id.list_coupon);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // populateItems creates the row views, so getChildAt(0) exists; without it the ListView
        // has no children to read.
        shadowOf(list).populateItems();
        assertEquals("新用户优惠券", ((TextView) list.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void travellersAreAddedEditedAndDeleted() throws Exception {
        // A new account, so the traveller list starts empty and a count of one means the row added
        // here.
        TestServer.newTourist("8613900000091");
        Activity me = meTab("8613900000091");
        final MeCommonTravlListActivity travellers = tap(me, R.id.txt_travellers, MeCommonTravlListActivity.class);
        final ListView list = (ListView) travellers.findViewById(R.id.main_listview);

        final MeContactsPeopleAddActivity add = tap(travellers, R.id.alf_cantacts, MeContactsPeopleAddActivity.class);
        // The first attempt leaves the name empty and must be refused with the add-failed toast.
        type(add, R.id.edit_phone, "13700000001");
        type(add, R.id.edit_canno, "110101199001011234");
        add.findViewById(R.id.txt_add_people).performClick();
        TestServer.await(() -> "新增联系人失败".equals(ShadowToast.getTextOfLatestToast()));
        // The second attempt has a name but a five-digit ID number. Because the failure text
        // repeats, the wait is on the toast count reaching two rather than on the text.
        type(add, R.id.edit_name, "王五");
        type(add, R.id.edit_canno, "12345");
        add.findViewById(R.id.txt_add_people).performClick();
        TestServer.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("新增联系人失败", ShadowToast.getTextOfLatestToast());
        // With an 18-digit ID number the add succeeds and the screen finishes.
        type(add, R.id.edit_canno, "110101199001011234");
        add.findViewById(R.id.txt_add_people).performClick();
        TestServer.await(add::isFinishing);
        // Hands the add screen's result to the list as the system would on finish; the list must
        // then show exactly one row.
        shadowOf(travellers).receiveResult(new Intent(travellers, MeContactsPeopleAddActivity.class), Activity.RESULT_OK, shadowOf(add).getResultIntent());
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        shadowOf(list).populateItems();
        // The row's edit button starts the edit screen for a result, and that screen must open
        // with the saved name filled in.
        list.getChildAt(0).findViewById(R.id.txt_edit).performClick();
        Intent editIntent = shadowOf(travellers).getNextStartedActivityForResult().intent;
        final MeContactsPeopleEditActivity edit = Robolectric.buildActivity(MeContactsPeopleEditActivity.class, editIntent).setup().get();
        assertEquals("王五", ((EditText) edit.findViewById(R.id.edit_name)).getText().toString());
        type(edit, R.id.edit_name, "王小五");
        edit.findViewById(R.id.txt_add_people).performClick();
        TestServer.await(edit::isFinishing);
        // After the edited result comes back, the wait needs both a single row and the new name,
        // so a duplicated row or a stale name keeps it waiting.
        shadowOf(travellers).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        TestServer.await(() -> list.getAdapter().getCount() == 1 && "王小五".equals(((Contacts.DataBean) list.getAdapter().getItem(0)).getMembername()));

        shadowOf(list).populateItems();
        // Delete must show the deletion-succeeded toast and then leave the list empty.
        list.getChildAt(0).findViewById(R.id.txt_delete).performClick();
        TestServer.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.await(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void feedbackAndHelpInviteAndTools() throws Exception {
        Activity me = meTab(TestServer.TOURIST_PHONE);
        MeHelpFeedbackActivity help = tap(me, R.id.txt_help, MeHelpFeedbackActivity.class);
        tap(help, R.id.alf_help_feedback, MeHelpSupportActivity.class);
        tap(help, R.id.afl_user_guide, MeUserGuideActivity.class);
        tap(help, R.id.afl_legal_provisions, MeLegalProvisionsActivity.class);
        final MeFeedbackActivity feedback = tap(help, R.id.afl_feedback, MeFeedbackActivity.class);
        // Commit must finish the feedback screen and open the commit-success screen, and the
        // backend's feedback count shows the submission arrived.
        type(feedback, R.id.edit_orderno, "13800000001");
        type(feedback, R.id.edit_order_feedback, "向导很专业");
        feedback.findViewById(R.id.btn_commit).performClick();
        TestServer.await(feedback::isFinishing);
        assertEquals(MeCommitSuccessActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TestServer.BACKEND.feedbackCount() > 0);

        // A separate guide login reaches the account row; me, the tourist host, stays in use for
        // the invite checks after it.
        MeAccountActivity account = tap(meTab(TestServer.GUIDE_PHONE), R.id.txt_account, MeAccountActivity.class);
        tap(account, R.id.alf_common_question, MeCommontQuestionActivity.class);

        MeInviteActivity invite = tap(me, R.id.txt_invite, MeInviteActivity.class);
        invite.findViewById(R.id.txt_share).performClick();
        // The share button opens a popup window, and all four share rows in it must be shown.
        View share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int row : new int[]{R.id.rel_weixin, R.id.rel_qq, R.id.rel_weibo, R.id.rel_copy}) assertTrue(share.findViewById(row).isShown());
        tap(invite, R.id.rel_read_rule, MeReadRuleActivity.class);
    }

    @Test
    public void aGuideSeesTheWalletRecordsAndWithdraws() throws Exception {
        // A paid trip for today gives the guide an income record, and the first record must read
        // as an income of ￥270.0.
        TestServer.paidTripOfToday();
        Activity me = meTab(TestServer.GUIDE_PHONE);
        MeAccountActivity account = tap(me, R.id.txt_account, MeAccountActivity.class);
        final MeAccountIncomDetail income = tap(account, R.id.alf_Income_breakdown, MeAccountIncomDetail.class);
        final ListView records = ((PullToRefreshListView) income.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        TestServer.await(() -> records.getAdapter() != null && records.getAdapter().getCount() > 0);
        assertTrue(String.valueOf(records.getAdapter().getItem(0)).startsWith("收入  ￥270.0"));
        // The saved login token must not appear in any line this screen logs under its own tag.
        String token = income.getSharedPreferences("myinfo", 0).getString("token", null);
        for (org.robolectric.shadows.ShadowLog.LogItem line : org.robolectric.shadows.ShadowLog.getLogsForTag("MeAccountIncomDetail")) {
            assertFalse(line.msg.contains(token));
        }

        final MeWithdrawalsActivity withdraw = tap(account, R.id.btn_withdraws, MeWithdrawalsActivity.class);
        // With no amount the screen refuses at once with the enter-a-correct-amount toast, which
        // is asserted without any wait.
        withdraw.findViewById(R.id.txt_confirm).performClick();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.edit_money, "100");
        type(withdraw, R.id.edit_name, "李向导");
        type(withdraw, R.id.edit_idcard, "6222020000000000");
        withdraw.findViewById(R.id.txt_confirm).performClick();
        // With amount, name and card filled in, the wait is for the server's acceptance toast.
        TestServer.await(() -> "可以提现了".equals(ShadowToast.getTextOfLatestToast()));
        final MeAccountIncomDetail after = tap(account, R.id.alf_withdraw_record, MeAccountIncomDetail.class);
        final ListView rows = ((PullToRefreshListView) after.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The withdrawal record list must end with a row for the ￥-100.0 withdrawal; the wait
        // tolerates the rows arriving late.
        TestServer.await(() -> rows.getAdapter() != null && String.valueOf(rows.getAdapter().getItem(rows.getAdapter().getCount() - 1)).startsWith("提现  ￥-100.0"));
    }
}
