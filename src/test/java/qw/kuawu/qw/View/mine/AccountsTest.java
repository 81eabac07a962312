/*
 * Walks the account flows through the app's screens against TestServer: sign-up, refusal of a
 * registered number, password reset, password and phone change, logout, profile and avatar edit,
 * emergency contact, the real-name check and the three routes to becoming a guide. Each next
 * screen is built from the intent the previous one started, so the tests follow the navigation the
 * app itself issues. Helpers type into fields with focus, confirm the code dialog and read the
 * code TestServer.BACKEND recorded, add a camera photo to a grid, and check local refusals and
 * offline failures. Tests that change an account create their own number with
 * TestServer.newTourist.
 */
package qw.kuawu.qw.View.mine;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import qw.kuawu.qw.R;
import qw.kuawu.qw.TestServer;
import qw.kuawu.qw.View.GuideMainActivity;
import qw.kuawu.qw.View.MainActivity;
import qw.kuawu.qw.country.CountryActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, each through its screens against the server. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * Runs once before the class's tests; every test shares this server and its accounts.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    /** Taps into the field and types the text. */
    private static void type(Activity activity, int id, String text) {
        // Sets both the view's focus and the shadow activity's current focus, so code reading
        // either sees this field as the one entered before its text changes.
        activity.findViewById(id).requestFocus();
        shadowOf(activity).setCurrentFocus(activity.findViewById(id));
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Confirms the "send the code" dialog of a screen and waits for the code the server's console shows. */
    private static String askSmsCode(Activity activity, int button, final String phone) throws Exception {
        // The code already stored for the phone, or null; the wait below needs a different one, so
        // a code from an earlier request is never returned.
        final String earlier = TestServer.BACKEND.smsCode(phone);
        activity.findViewById(button).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // A screen may show either the support or the platform AlertDialog, so the positive button
        // is pressed through whichever type it is.
        if (dialog instanceof AlertDialog) ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The phone is looked up with the country code joined in front and no plus sign, e.g. +86
        // and 13900000011 give 8613900000011.
        TestServer.await(() -> TestServer.BACKEND.smsCode(phone) != null && !TestServer.BACKEND.smsCode(phone).equals(earlier));
        return TestServer.BACKEND.smsCode(phone);
    }

    @Test
    public void aTouristSignsUpWithAnSmsCodeAndLogsIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        final MeRegistActivity regist = Robolectric.buildActivity(MeRegistActivity.class).setup().get();

        // The country code comes from the picker.
        regist.findViewById(R.id.edt_chosed_country_num).performClick();
        // The picker intent the field started both builds CountryActivity and is handed back with
        // the picker's result, as the platform would return it.
        Intent pick = shadowOf(regist).getNextStartedActivity();
        CountryActivity countries = Robolectric.buildActivity(CountryActivity.class, pick).setup().get();
        // The search narrows the list so that its first item is the country whose code the field
        // then shows.
        type(countries, R.id.country_search, "中国");
        ListView list = (ListView) countries.findViewById(R.id.country_list);
        shadowOf(list).performItemClick(0);
        shadowOf(regist).receiveResult(pick, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        assertEquals("+86", ((EditText) regist.findViewById(R.id.edt_chosed_country_num)).getText().toString());

        type(regist, R.id.edit_name, "13900000011");
        // Waits until no toast is pending and the main looper is idle, letting the work started by
        // the number field settle before the passwords are typed.
        TestServer.await(() -> ShadowToast.getLatestToast() == null && shadowOf(android.os.Looper.getMainLooper()).isIdle());
        type(regist, R.id.edit_new_pwd, "abc123");
        type(regist, R.id.edit_old_pwd, "abc123");
        String code = askSmsCode(regist, R.id.txt_Phone_Yanzhengma, "8613900000011");
        type(regist, R.id.edit_smscode, code);
        ((RadioButton) regist.findViewById(R.id.img_Isagreen)).setChecked(true);
        regist.findViewById(R.id.txt_regist).performClick();
        // Registration moves on asynchronously; the next started activity is peeked, not taken, so
        // the assertion below can still read it.
        TestServer.await(() -> shadowOf(regist).peekNextStartedActivity() != null);
        assertEquals(MeLoginRegistActivity.class.getName(), shadowOf(regist).getNextStartedActivity().getComponent().getClassName());

        // The new account logs in with the chosen password and leads a tourist to MainActivity.
        Intent next = LoginTest.login("8613900000011", "abc123");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRegisteredNumberIsRefusedAtSignUp() throws Exception {
        final MeRegistActivity regist = Robolectric.buildActivity(MeRegistActivity.class).setup().get();
        // Drops the first two characters of the stored phone, leaving the local number the field
        // expects.
        type(regist, R.id.edit_name, TestServer.TOURIST_PHONE.substring(2));
        type(regist, R.id.edit_new_pwd, "abc123");
        type(regist, R.id.edit_old_pwd, "abc123");
        // Until the check's answer arrives the screen holds its first reading; then it refuses.
        TestServer.await(() -> {
            // The submit is tapped again on each evaluation, so the refusal is met once the
            // check's answer has arrived.
            regist.findViewById(R.id.txt_regist).performClick();
            return "您已注册为[导游/游客]， 请以[导游/游客]登录后再进行相关操作".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        TestServer.newTourist("8613900000021");
        final MeFindPasswordActivity find = Robolectric.buildActivity(MeFindPasswordActivity.class).setup().get();
        type(find, R.id.edit_name, "13900000021");
        type(find, R.id.edit_new_pwd, "new789");
        type(find, R.id.edit_old_pwd, "new789");
        type(find, R.id.edit_smscode, askSmsCode(find, R.id.txt_Phone_Yanzhengma, "8613900000021"));
        find.findViewById(R.id.txt_find_password).performClick();
        // The reset screen finishing marks the server's answer; the toast is read only after it.
        TestServer.await(find::isFinishing);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), LoginTest.login("8613900000021", "new789").getComponent().getClassName());
    }

    @Test
    public void aLoggedInTouristChangesThePasswordThenThePhoneFromAccountSecurity() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        TestServer.newTourist("8613900000031");
        LoginTest.login("8613900000031", TestServer.PASSWORD);
        final MeAccoutSecurityActivity security = Robolectric.buildActivity(MeAccoutSecurityActivity.class).setup().get();
        // The phone arrives from the server, so it is awaited; a freshly created tourist then
        // shows the unverified status.
        TestServer.await(() -> "8613900000031".equals(text(security, R.id.txt_phone)));
        assertEquals("未认证", text(security, R.id.txt_realname_status));

        security.findViewById(R.id.afl_reset_passward).performClick();
        MeUpdatePasswordActivity password = Robolectric.buildActivity(MeUpdatePasswordActivity.class,
                shadowOf(security).getNextStartedActivity()).setup().get();
        type(password, R.id.edit_one_pwd, TestServer.PASSWORD);
        type(password, R.id.edit_two_pwd, "pass456");
        type(password, R.id.edit_confirm_pwd, "pass457");
        password.findViewById(R.id.txt_confirm).performClick();
        // A confirmation that differs is refused at once, without a server call, so the toast is
        // asserted without waiting.
        assertEquals("两次的密码不同", ShadowToast.getTextOfLatestToast());
        type(password, R.id.edit_confirm_pwd, "pass456");
        password.findViewById(R.id.txt_confirm).performClick();
        TestServer.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Logging in with the new password proves the server stored it.
        assertEquals(MainActivity.class.getName(), LoginTest.login("8613900000031", "pass456").getComponent().getClassName());

        security.findViewById(R.id.afl_update_Phone).performClick();
        MeGetPhoneSmsCodeActivity current = Robolectric.buildActivity(MeGetPhoneSmsCodeActivity.class,
                shadowOf(security).getNextStartedActivity()).setup().get();
        // The current-phone step moves on to the new-phone screen through its next button.
        current.findViewById(R.id.txt_next).performClick();
        final MeUpdatePhoneActivity update = Robolectric.buildActivity(MeUpdatePhoneActivity.class,
                shadowOf(current).getNextStartedActivity()).setup().get();
        type(update, R.id.edit_current_phone, "13900000032");
        type(update, R.id.edit_smscode, askSmsCode(update, R.id.txt_get_Smscode, "8613900000032"));
        update.findViewById(R.id.txt_confirm).performClick();
        TestServer.await(update::isFinishing);
        // A fresh security screen reloads the account, so the new number shows only if the server
        // changed it.
        final MeAccoutSecurityActivity again = Robolectric.buildActivity(MeAccoutSecurityActivity.class).setup().get();
        TestServer.await(() -> "8613900000032".equals(text(again, R.id.txt_phone)));
    }

    @Test
    public void loggingOutFromTheSettingsLeadsToTheLoginScreen() throws Exception {
        LoginTest.login(TestServer.TOURIST_PHONE, TestServer.PASSWORD);
        final MeSettingActivity setting = Robolectric.buildActivity(MeSettingActivity.class).setup().get();
        setting.findViewById(R.id.txt_logout).performClick();
        // Logout asks through a popup window; its confirm button starts the logout.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.confirm_btn).performClick();
        TestServer.await(() -> shadowOf(setting).peekNextStartedActivity() != null);
        assertEquals(MeLoginRegistActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // Logging out removes the token from the "myinfo" preferences.
        assertEquals(null, setting.getSharedPreferences("myinfo", 0).getString("token", null));
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileIsEditedFromTheMeTabWithANewAvatar() throws Exception {
        TestServer.newTourist("8613900000041");
        Intent host = LoginTest.login("8613900000041", TestServer.PASSWORD);
        // The controller is kept so the home can be paused and resumed later to reload the
        // profile.
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, host).setup();
        LoginTest.homeLoaded(main.get());
        main.get().findViewById(R.id.main_me).performClick();
        TestServer.await(() -> "8613900000041".equals(text(main.get(), R.id.txt_phone)));

        main.get().findViewById(R.id.txt_edit_person).performClick();
        final MeEditPersonActivity edit = Robolectric.buildActivity(MeEditPersonActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        type(edit, R.id.edit_nickname, "旅行者");
        type(edit, R.id.edit_content, "徒步 美食");
        type(edit, R.id.edit_address, "中国上海");
        type(edit, R.id.edit_sex, "女");
        edit.findViewById(R.id.txt_save).performClick();
        TestServer.await(edit::isFinishing);
        // The server stores the edited sex, read straight from the backend's record for the
        // account.
        assertEquals("女", TestServer.BACKEND.field("8613900000041", "sex"));

        final MeEditPersonActivity avatar = Robolectric.buildActivity(MeEditPersonActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        TestServer.camera();
        avatar.findViewById(R.id.img_header).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        // The camera intent is taken with its request code; takePicture answers it before the
        // empty OK result comes back, as addPhoto also does.
        Intent camera = shadowOf(avatar).getNextStartedActivityForResult().intent;
        TestServer.takePicture(camera);
        shadowOf(avatar).receiveResult(camera, Activity.RESULT_OK, new Intent());
        TestServer.await(avatar::isFinishing);
        // Uploading the new picture closes the screen and shows the success toast.
        assertEquals("修改头像成功", ShadowToast.getTextOfLatestToast());

        MeEditPersonActivity failing = Robolectric.buildActivity(MeEditPersonActivity.class).setup().get();
        failing.findViewById(R.id.img_header).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent gallery = shadowOf(failing).getNextStartedActivityForResult().intent;
        // A gallery pick of a media uri leaves the screen open.
        shadowOf(failing).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        assertEquals(false, failing.isFinishing());
        failing.findViewById(R.id.img_header).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        Intent retake = shadowOf(failing).getNextStartedActivityForResult().intent;
        TestServer.takePicture(retake);
        // With the server down the upload ends in the network-failure toast, and its loading
        // dialog must be closed afterwards.
        TestServer.whileDown(() -> shadowOf(failing).receiveResult(retake, Activity.RESULT_OK, new Intent()),
                () -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());

        // Pausing and resuming the home reloads the me tab, which then shows the saved nickname.
        main.pause().resume();
        TestServer.await(() -> "旅行者".equals(text(main.get(), R.id.txt_nickname)));
        main.get().findViewById(R.id.txt_edit_person).performClick();
        MeEditPersonActivity reopened = Robolectric.buildActivity(MeEditPersonActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // A reopened edit screen shows the saved introduction and address.
        assertEquals("徒步 美食", text(reopened, R.id.edit_content));
        assertEquals("中国上海", text(reopened, R.id.edit_address));
    }

    @Test
    public void theEmergencyContactIsSavedFromTheSettings() throws Exception {
        LoginTest.login(TestServer.TOURIST_PHONE, TestServer.PASSWORD);
        MeSettingActivity setting = Robolectric.buildActivity(MeSettingActivity.class).setup().get();
        setting.findViewById(R.id.afl_emergency_cantacsPerson).performClick();
        final MeErgencyCantactActivity contact = Robolectric.buildActivity(MeErgencyCantactActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        type(contact, R.id.edit_name, "张妈妈");
        type(contact, R.id.edit_phone, "13800009999");
        contact.findViewById(R.id.txt_confirm).performClick();
        TestServer.await(contact::isFinishing);
        // The contact's phone is checked in the backend record of the logged-in tourist.
        assertEquals("13800009999", TestServer.BACKEND.field(TestServer.TOURIST_PHONE, "emergencyPhone"));
    }

    /** Adds a photo through a grid's add cell, the camera answering; the photo's file. */
    private static java.io.File addPhoto(Activity activity, int grid) throws Exception {
        android.widget.GridView photos = (android.widget.GridView) activity.findViewById(grid);
        // The grid is laid out so its count is known; the last cell is the add cell that opens the
        // photo popup.
        shadowOf(photos).populateItems();
        shadowOf(photos).performItemClick(photos.getAdapter().getCount() - 1);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_camera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        TestServer.takePicture(camera);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // The photo's path is the uri the screen put under EXTRA_OUTPUT in the camera intent.
        return new java.io.File(((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
    }

    /** Taps submit and sees the form refuse with the message, its loading dialog closed. */
    private static void refused(Activity form, int submit, String message) {
        // Refusals are checked without waiting, as they happen before any request is made.
        form.findViewById(submit).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
        assertEquals(false, form.isFinishing());
    }

    /** Taps submit with the server gone: the form says so and closes its loading dialog. */
    private static void uploadFails(Activity form, int submit) throws Exception {
        // whileDown runs the tap with the server unreachable and waits for the failure toast.
        TestServer.whileDown(() -> form.findViewById(submit).performClick(),
                () -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aTouristPassesTheRealNameCheckThenBecomesAGuide() throws Exception {
        TestServer.camera();
        TestServer.newTourist("8613900000051");
        Intent host = LoginTest.login("8613900000051", TestServer.PASSWORD);
        final MeAccoutSecurityActivity security = Robolectric.buildActivity(MeAccoutSecurityActivity.class).setup().get();
        TestServer.await(() -> "未认证".equals(text(security, R.id.txt_realname_status)));
        security.findViewById(R.id.afl_real_name_authentication).performClick();
        final MeRealNameActivity realName = Robolectric.buildActivity(MeRealNameActivity.class, shadowOf(security).getNextStartedActivity()).setup().get();
        type(realName, R.id.edit_username, "王小明");
        type(realName, R.id.edit_birthday, "1990-03-07");
        // A 14-digit id is refused by the format check; the 18-digit one typed next passes.
        type(realName, R.id.edit_idcard, "11010119900307");
        type(realName, R.id.edit_email, "wang@example.com");
        ((RadioButton) realName.findViewById(R.id.male)).setChecked(true);
        realName.findViewById(R.id.txt_commit).performClick();
        assertEquals("身份证号码格式错误", ShadowToast.getTextOfLatestToast());
        type(realName, R.id.edit_idcard, "110101199003071234");
        java.io.File photo = addPhoto(realName, R.id.grid_positive);
        // The photo's bytes are read before any upload, so the later comparison shows that the
        // failed and the successful uploads left the file unchanged.
        byte[] taken = java.nio.file.Files.readAllBytes(photo.toPath());
        uploadFails(realName, R.id.txt_commit);
        realName.findViewById(R.id.txt_commit).performClick();
        TestServer.await(realName::isFinishing);
        // Exactly one document is stored for the account after the check is sent.
        assertEquals(1, ((java.util.List<?>) TestServer.BACKEND.field("8613900000051", "documents")).size());
        assertEquals(true, java.util.Arrays.equals(taken, java.nio.file.Files.readAllBytes(photo.toPath())));
        final MeAccoutSecurityActivity checked = Robolectric.buildActivity(MeAccoutSecurityActivity.class).setup().get();
        // A fresh security screen shows the verified status once the server records it.
        TestServer.await(() -> "已实名".equals(text(checked, R.id.txt_realname_status)));

        // Real-named, the me tab's 成为向导 opens the short form.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, host).setup().get();
        LoginTest.homeLoaded(main);
        main.findViewById(R.id.main_me).performClick();
        TestServer.await(() -> "8613900000051".equals(text(main, R.id.txt_phone)));
        main.findViewById(R.id.txt_as_guide).performClick();
        Intent asGuide = shadowOf(main).getNextStartedActivity();
        // A real-named tourist is sent to the short form.
        assertEquals(MeTouristRealNameAsGuideActivity.class.getName(), asGuide.getComponent().getClassName());
        final MeTouristRealNameAsGuideActivity form = Robolectric.buildActivity(MeTouristRealNameAsGuideActivity.class, asGuide).setup().get();
        type(form, R.id.edit_finacity, "意大利米兰");
        type(form, R.id.edit_address, "米兰市中心");
        type(form, R.id.edit_school, "米兰大学");
        type(form, R.id.edit_interst, "艺术");
        // Without another document the short form refuses before any upload.
        refused(form, R.id.btn_submit, "你还未选择其他证件");
        java.io.File document = addPhoto(form, R.id.grid_all);
        byte[] shot = java.nio.file.Files.readAllBytes(document.toPath());
        uploadFails(form, R.id.btn_submit);
        form.findViewById(R.id.btn_submit).performClick();
        TestServer.await(form::isFinishing);
        // The backend's role field reads 1 afterwards, and logging in then leads to
        // GuideMainActivity.
        assertEquals(1, TestServer.BACKEND.field("8613900000051", "role"));
        assertEquals(true, java.util.Arrays.equals(shot, java.nio.file.Files.readAllBytes(document.toPath())));
        assertEquals(GuideMainActivity.class.getName(), LoginTest.login("8613900000051", TestServer.PASSWORD).getComponent().getClassName());
    }

    /** Picks the city of the form's 常驻国家 field through its picker, fed by the server's cities. */
    private static void pickCity(Activity form, String city) throws Exception {
        // Waits for the main looper to be idle so the cities fetched from the server are in place
        // before the picker opens.
        TestServer.await(() -> shadowOf(android.os.Looper.getMainLooper()).isIdle());
        form.findViewById(R.id.edit_finacity).performClick();
        android.view.View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Clicking the second entry of the first list fills the second list with that entry's
        // cities.
        shadowOf((ListView) menu.findViewById(R.id.menu_listview)).performItemClick(1);
        ListView cities = (ListView) menu.findViewById(R.id.submenu_listview);
        shadowOf(cities).populateItems();
        // Every item equal to the city name is clicked, so a name listed twice is clicked twice.
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            if (city.equals(cities.getAdapter().getItem(i))) shadowOf(cities).performItemClick(i);
        }
    }

    @Test
    public void aTouristWithoutTheRealNameCheckBecomesAGuideWithTheFullForm() throws Exception {
        TestServer.camera();
        TestServer.newTourist("8613900000061");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, LoginTest.login("8613900000061", TestServer.PASSWORD)).setup().get();
        LoginTest.homeLoaded(main);
        main.findViewById(R.id.main_me).performClick();
        TestServer.await(() -> "8613900000061".equals(text(main, R.id.txt_phone)));
        main.findViewById(R.id.txt_as_guide).performClick();
        Intent asGuide = shadowOf(main).getNextStartedActivity();
        // A tourist without the real-name check is sent to the full form.
        assertEquals(MeTouristNotRealNameAsGuideActivity.class.getName(), asGuide.getComponent().getClassName());
        final MeTouristNotRealNameAsGuideActivity form = Robolectric.buildActivity(MeTouristNotRealNameAsGuideActivity.class, asGuide).setup().get();
        type(form, R.id.edit_username, "赵导游");
        type(form, R.id.edit_nickname, "小赵");
        type(form, R.id.edit_birthday, "1988-06-01");
        pickCity(form, "米兰");
        // The field then holds the country and city joined.
        assertEquals("意大利米兰", text(form, R.id.edit_finacity));
        type(form, R.id.edit_address, "米兰市中心");
        type(form, R.id.edit_email, "zhao@example.com");
        type(form, R.id.edit_cardno, "110101198806011234");
        type(form, R.id.edit_school, "米兰大学");
        type(form, R.id.edit_interst, "历史");
        ((RadioButton) form.findViewById(R.id.female)).setChecked(true);
        ((RadioButton) form.findViewById(R.id.rad_agreen)).setChecked(true);
        java.io.File front = addPhoto(form, R.id.grid_positive);
        byte[] shot = java.nio.file.Files.readAllBytes(front.toPath());
        // With only the front photo the form refuses for the missing back side.
        refused(form, R.id.btn_submit, "你还未选择身份证反面");
        addPhoto(form, R.id.gridview_othside);
        addPhoto(form, R.id.grid_all);
        uploadFails(form, R.id.btn_submit);
        form.findViewById(R.id.btn_submit).performClick();
        TestServer.await(form::isFinishing);
        assertEquals(1, TestServer.BACKEND.field("8613900000061", "role"));
        // The three stored documents are the front, the back and the other document.
        assertEquals(3, ((java.util.List<?>) TestServer.BACKEND.field("8613900000061", "documents")).size());
        assertEquals(true, java.util.Arrays.equals(shot, java.nio.file.Files.readAllBytes(front.toPath())));
    }

    @Test
    public void aGuideSignsUpFromTheLoginScreenAndLogsIn() throws Exception {
        TestServer.camera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        MeLoginRegistActivity login = Robolectric.buildActivity(MeLoginRegistActivity.class).setup().get();
        login.findViewById(R.id.txt_guide_regist).performClick();
        // The guide sign-up form is opened from the login screen's guide register link.
        final MeAsGuideActivity form = Robolectric.buildActivity(MeAsGuideActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(form, R.id.editText_phoneNum, "13900000071");
        type(form, R.id.edit_username, "孙导游");
        type(form, R.id.edit_nickname, "小孙");
        type(form, R.id.edit_birthday, "1985-01-20");
        pickCity(form, "佛罗伦萨");
        type(form, R.id.edit_address, "老城区");
        type(form, R.id.edit_email, "sun@example.com");
        type(form, R.id.edit_cardno, "110101198501201234");
        type(form, R.id.edit_school, "佛罗伦萨大学");
        type(form, R.id.edit_interst, "美术");
        type(form, R.id.edit_new_pwd, "guide123");
        type(form, R.id.edit_old_pwd, "guide123");
        type(form, R.id.editText_smscode, askSmsCode(form, R.id.txt_send, "8613900000071"));
        ((RadioButton) form.findViewById(R.id.male)).setChecked(true);
        ((RadioButton) form.findViewById(R.id.rad_agreen)).setChecked(true);
        addPhoto(form, R.id.grid_positive);
        refused(form, R.id.btn_submit, "你还未选择身份证反面");
        addPhoto(form, R.id.gridview_othside);
        addPhoto(form, R.id.grid_all);
        uploadFails(form, R.id.btn_submit);
        form.findViewById(R.id.btn_submit).performClick();
        TestServer.await(form::isFinishing);
        // A finished sign-up shows its toast, stores three documents, and lets the guide log in to
        // GuideMainActivity.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((java.util.List<?>) TestServer.BACKEND.field("8613900000071", "documents")).size());
        assertEquals(GuideMainActivity.class.getName(), LoginTest.login("8613900000071", "guide123").getComponent().getClassName());
    }

    @Test
    public void theShortGuideFormShowsTheAddressAndSchoolOfTheProfile() {
        // Gson builds the profile from the JSON; the form shows its town as the address and its
        // schoolUnit as the school.
        qw.kuawu.qw.bean.user.PersonInfo.DataBean profile = new com.google.gson.Gson().fromJson(
                "{\"country\":\"中国\",\"town\":\"朝阳区\",\"schoolUnit\":\"北京大学\"}", qw.kuawu.qw.bean.user.PersonInfo.DataBean.class);
        MeTouristRealNameAsGuideActivity form = Robolectric.buildActivity(MeTouristRealNameAsGuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeTouristRealNameAsGuideActivity.class).putExtra("model", profile)).setup().get();
        assertEquals("朝阳区", text(form, R.id.edit_address));
        assertEquals("北京大学", text(form, R.id.edit_school));
    }

    /** Picks a country on the screen's picker as the picker answers. */
    private static void pickCountry(Activity activity, int field, String name, String number) {
        // No picker screen is built; the started intent is answered directly with the countryName
        // and countryNumber extras the screen reads.
        activity.findViewById(field).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("countryName", name).putExtra("countryNumber", number));
    }

    @Test
    public void theCodeGoesToTheCountryPickedAndAnExpiredSessionLeavesTheSecurityScreenAsItIs() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        MeFindPasswordActivity find = Robolectric.buildActivity(MeFindPasswordActivity.class).setup().get();
        pickCountry(find, R.id.edt_chosed_country_num, "香港", "+852");
        type(find, R.id.edit_name, "51234567");
        // The code is stored under 852 and the local number, showing the picked code replaces the
        // default and loses its plus sign.
        askSmsCode(find, R.id.txt_Phone_Yanzhengma, "85251234567");

        // An "expired" token is stored before the update screen is built; its code request still
        // reaches the server.
        RuntimeEnvironment.getApplication().getSharedPreferences("myinfo", 0).edit().putString("token", "expired").commit();
        MeUpdatePhoneActivity update = Robolectric.buildActivity(MeUpdatePhoneActivity.class).setup().get();
        pickCountry(update, R.id.afl_quhao, "香港", "+852");
        type(update, R.id.edit_current_phone, "51234568");
        askSmsCode(update, R.id.txt_get_Smscode, "85251234568");

        final MeAccoutSecurityActivity security = Robolectric.buildActivity(MeAccoutSecurityActivity.class).setup().get();
        // The phone shown first must stay the same after TestServer.runFor(1500), since the
        // expired session brings no new data.
        final String shown = text(security, R.id.txt_phone);
        TestServer.runFor(1500);
        assertEquals(shown, text(security, R.id.txt_phone));
    }
}
