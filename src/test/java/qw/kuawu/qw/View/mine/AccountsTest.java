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
import qw.kuawu.qw.View.MainActivity;
import qw.kuawu.qw.country.CountryActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, each through its screens against the server. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Confirms the "send the code" dialog of a screen and waits for the code the server's console shows. */
    private static String askSmsCode(Activity activity, int button, final String phone) throws Exception {
        activity.findViewById(button).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog) ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> TestServer.BACKEND.smsCode(phone) != null);
        return TestServer.BACKEND.smsCode(phone);
    }

    @Test
    public void aTouristSignsUpWithAnSmsCodeAndLogsIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        final MeRegistActivity regist = Robolectric.buildActivity(MeRegistActivity.class).setup().get();

        // The country code comes from the picker.
        regist.findViewById(R.id.edt_chosed_country_num).performClick();
        Intent pick = shadowOf(regist).getNextStartedActivity();
        CountryActivity countries = Robolectric.buildActivity(CountryActivity.class, pick).setup().get();
        type(countries, R.id.country_search, "中国");
        ListView list = (ListView) countries.findViewById(R.id.country_list);
        shadowOf(list).performItemClick(0);
        shadowOf(regist).receiveResult(pick, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        assertEquals("+86", ((EditText) regist.findViewById(R.id.edt_chosed_country_num)).getText().toString());

        type(regist, R.id.edit_name, "13900000011");
        TestServer.await(() -> ShadowToast.getLatestToast() == null && shadowOf(android.os.Looper.getMainLooper()).isIdle());
        type(regist, R.id.edit_new_pwd, "abc123");
        type(regist, R.id.edit_old_pwd, "abc123");
        String code = askSmsCode(regist, R.id.txt_Phone_Yanzhengma, "8613900000011");
        type(regist, R.id.edit_smscode, code);
        ((RadioButton) regist.findViewById(R.id.img_Isagreen)).setChecked(true);
        regist.findViewById(R.id.txt_regist).performClick();
        TestServer.await(() -> shadowOf(regist).peekNextStartedActivity() != null);
        assertEquals(MeLoginRegistActivity.class.getName(), shadowOf(regist).getNextStartedActivity().getComponent().getClassName());

        Intent next = LoginTest.login("8613900000011", "abc123");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRegisteredNumberIsRefusedAtSignUp() throws Exception {
        final MeRegistActivity regist = Robolectric.buildActivity(MeRegistActivity.class).setup().get();
        type(regist, R.id.edit_name, TestServer.TOURIST_PHONE.substring(2));
        type(regist, R.id.edit_new_pwd, "abc123");
        type(regist, R.id.edit_old_pwd, "abc123");
        // Until the check's answer arrives the screen holds its first reading; then it refuses.
        TestServer.await(() -> {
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
        TestServer.await(() -> "8613900000031".equals(text(security, R.id.txt_phone)));
        assertEquals("未认证", text(security, R.id.txt_realname_status));

        security.findViewById(R.id.afl_reset_passward).performClick();
        MeUpdatePasswordActivity password = Robolectric.buildActivity(MeUpdatePasswordActivity.class,
                shadowOf(security).getNextStartedActivity()).setup().get();
        type(password, R.id.edit_one_pwd, TestServer.PASSWORD);
        type(password, R.id.edit_two_pwd, "pass456");
        type(password, R.id.edit_confirm_pwd, "pass456");
        password.findViewById(R.id.txt_confirm).performClick();
        TestServer.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), LoginTest.login("8613900000031", "pass456").getComponent().getClassName());

        security.findViewById(R.id.afl_update_Phone).performClick();
        MeGetPhoneSmsCodeActivity current = Robolectric.buildActivity(MeGetPhoneSmsCodeActivity.class,
                shadowOf(security).getNextStartedActivity()).setup().get();
        current.findViewById(R.id.txt_next).performClick();
        final MeUpdatePhoneActivity update = Robolectric.buildActivity(MeUpdatePhoneActivity.class,
                shadowOf(current).getNextStartedActivity()).setup().get();
        type(update, R.id.edit_current_phone, "13900000032");
        type(update, R.id.edit_smscode, askSmsCode(update, R.id.txt_get_Smscode, "8613900000032"));
        update.findViewById(R.id.txt_confirm).performClick();
        TestServer.await(update::isFinishing);
        final MeAccoutSecurityActivity again = Robolectric.buildActivity(MeAccoutSecurityActivity.class).setup().get();
        TestServer.await(() -> "8613900000032".equals(text(again, R.id.txt_phone)));
    }

    @Test
    public void loggingOutFromTheSettingsLeadsToTheLoginScreen() throws Exception {
        LoginTest.login(TestServer.TOURIST_PHONE, TestServer.PASSWORD);
        final MeSettingActivity setting = Robolectric.buildActivity(MeSettingActivity.class).setup().get();
        setting.findViewById(R.id.txt_logout).performClick();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.confirm_btn).performClick();
        TestServer.await(() -> shadowOf(setting).peekNextStartedActivity() != null);
        assertEquals(MeLoginRegistActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, setting.getSharedPreferences("myinfo", 0).getString("token", null));
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
