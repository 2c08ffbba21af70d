/*
 * Covers registration, password recovery, the protocol page and LoginManager persistence with
 * Robolectric and StubServer. submit fills the form ids shared by ActivityRegister and
 * ActivityFindPassword. When it is given a phone, it requests a code first and waits for the stub
 * to issue one. The 60-second code countdown runs on the main looper, so tests that request codes
 * twice call idle to get past it in between. LoginManager's private constructor is used to make
 * fresh instances that show what was persisted.
 */
package dev.sunshine.song.driver.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.time.Duration;

import backend.StubServer;
import dev.sunshine.song.driver.AppTest;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.ui.page.ActivityFindPassword;
import dev.sunshine.song.driver.ui.page.ActivityLogin;
import dev.sunshine.song.driver.ui.page.ActivityProtocol;
import dev.sunshine.song.driver.ui.page.ActivityRegister;
import dev.sunshine.song.driver.ui.page.ActivityVerify;
import dev.sunshine.song.driver.ui.page.MainActivityTab;

/** J10 LoginManager, J17 register, J18 find password, J19 protocol. */
public class RegisterTest extends AppTest {
    /**
     * The tests expect this number to be unregistered; a refused registration leaves account(NEW)
     * null.
     */
    private static final String NEW = "13912345678";

    private static void idle(long seconds) {
        // Advancing the main looper's clock is what moves the captcha button's countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Types the form, asks for a code (when phone is given) and submits; returns the toast shown. */
    private static String submit(Activity a, String codePhone, String password, String confirm, String code) {
        ShadowToast.reset();
        // A null codePhone keeps whatever phone and code request the form already has, and then
        // code must be given, because the fallback below reads lastCode(codePhone).
        if (codePhone != null) {
            type(a, R.id.register_phone_edt, codePhone);
            click(a, R.id.register_captcha_get);
            waitFor(() -> StubServer.lastCode(codePhone) != null);
        }
        type(a, R.id.register_password_edt, password);
        type(a, R.id.register_confirm_password_edt, confirm);
        // A null code means the code the stub last sent to codePhone is typed, giving a valid
        // submit unless something else is wrong.
        type(a, R.id.register_captcha_edt, code != null ? code : StubServer.lastCode(codePhone));
        click(a, R.id.register_submit);
        return waitForToast();
    }

    @Test
    public void registerReturnsToLoginWhichOpensTabsAndVerify() {
        ActivityLogin login = start(ActivityLogin.class);
        click(login, R.id.login_register);
        // Registration is started for a result, which login handles after registration finishes.
        ShadowActivity.IntentForResult req = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(ActivityRegister.class.getName(), req.intent.getComponent().getClassName());
        ActivityRegister reg = start(ActivityRegister.class, req.intent);
        ((RadioButton) reg.findViewById(R.id.register_protocol_radio)).setChecked(true);
        assertEquals("注册成功", submit(reg, NEW, "pass1234", "pass1234", null));
        assertTrue(reg.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        assertEquals(NEW, LoginManager.getInst().getUser().getPhone());
        assertEquals("pass1234", StubServer.account(NEW).get("password").getAsString());
        // A new account starts with status 0. VerifyTest shows it becoming 1 once the verification
        // data is submitted.
        assertEquals(0, StubServer.account(NEW).get("status").getAsInt());

        // Delivering RESULT_OK to login is what makes it start the two screens and finish.
        shadowOf(login).receiveResult(req.intent, Activity.RESULT_OK, null);
        // the verify screen is started last, above the tabs
        assertEquals(ActivityVerify.class.getName(), next(login).getComponent().getClassName());
        assertEquals(MainActivityTab.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerChecksInOrderAndShowsRefusals() {
        ActivityRegister reg = start(ActivityRegister.class);
        // protocol first, even with a good form
        assertEquals(reg.getString(R.string.agree_protocol), submit(reg, NEW, "pass1234", "pass1234", null));
        ((RadioButton) reg.findViewById(R.id.register_protocol_radio)).setChecked(true);
        // the phone edited after the code was sent: phone_changed and the code field is cleared
        type(reg, R.id.register_phone_edt, "13912340000");
        // The code request made by the first submit went to NEW, so a different number on the form
        // triggers this message.
        assertEquals(reg.getString(R.string.phone_changed), submit(reg, null, "pass1234", "pass1234", "123456"));
        assertEquals("", ((EditText) reg.findViewById(R.id.register_captcha_edt)).getText().toString());
        type(reg, R.id.register_phone_edt, NEW);
        // "pa$$word" matches on both fields but fails the password pattern.
        assertEquals(reg.getString(R.string.password_regex), submit(reg, null, "pa$$word", "pa$$word", "123456"));
        assertEquals(reg.getString(R.string.password_not_equal), submit(reg, null, "pass1234", "pass12345", "123456"));
        // A five-digit code is refused locally.
        assertEquals(reg.getString(R.string.captcha_err), submit(reg, null, "pass1234", "pass1234", "12345"));
        // The wrong value always differs from the real code, so only the server can refuse it.
        String wrong = StubServer.lastCode(NEW).equals("000000") ? "111111" : "000000";
        assertEquals("验证码错误或已过期", submit(reg, null, "pass1234", "pass1234", wrong));
        assertNull(StubServer.account(NEW));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void codeButtonCountsDownSixtySeconds() {
        ActivityRegister reg = start(ActivityRegister.class);
        TextView get = reg.findViewById(R.id.register_captcha_get);
        // Five digits fail the phone check, so no code is sent and no countdown starts.
        type(reg, R.id.register_phone_edt, "12345");
        click(reg, R.id.register_captcha_get);
        assertEquals(reg.getString(R.string.phone_err), ShadowToast.getTextOfLatestToast());
        type(reg, R.id.register_phone_edt, NEW);
        click(reg, R.id.register_captcha_get);
        waitFor(() -> StubServer.lastCode(NEW) != null);
        idle(1);
        // One idle second after a code is sent, the button shows 59s.
        assertEquals("59s", get.getText().toString());
        // taps during the countdown send nothing
        type(reg, R.id.register_phone_edt, PHONE);
        click(reg, R.id.register_captcha_get);
        // After the countdown, PHONE still has no code and the label is back, which proves the tap
        // during the countdown was ignored.
        idle(60);
        assertNull(StubServer.lastCode(PHONE));
        assertEquals(reg.getString(R.string.get_captcha), get.getText().toString());
        click(reg, R.id.register_captcha_get);
        waitFor(() -> StubServer.lastCode(PHONE) != null);
        // a registered number is refused by the server
        ((RadioButton) reg.findViewById(R.id.register_protocol_radio)).setChecked(true);
        // The number is already registered, so all local checks pass and the server refuses it.
        assertEquals("该手机号已注册", submit(reg, null, "pass1234", "pass1234", StubServer.lastCode(PHONE)));
    }

    @Test
    public void protocolTextOpensProtocolPage() {
        ActivityRegister reg = start(ActivityRegister.class);
        click(reg, R.id.register_protocol_txt);
        Intent intent = next(reg);
        assertEquals(ActivityProtocol.class.getName(), intent.getComponent().getClassName());
        ActivityProtocol page = start(ActivityProtocol.class, intent);
        // The page must contain the agreement sentence somewhere in the text gathered from its
        // decor view.
        assertTrue(texts(page.getWindow().getDecorView()).contains("注册即表示您同意"));
    }

    @Test
    public void findPasswordFromLoginResetsPassword() {
        ActivityLogin login = start(ActivityLogin.class);
        click(login, R.id.login_set_password);
        Intent intent = next(login);
        assertEquals(ActivityFindPassword.class.getName(), intent.getComponent().getClassName());
        ActivityFindPassword page = start(ActivityFindPassword.class, intent);
        // The recovery page reuses the register form but hides the protocol row.
        assertEquals(View.GONE, page.findViewById(R.id.register_protocol_layout).getVisibility());
        // No code has been requested on this page yet, so submit is refused with the phone-changed
        // message.
        assertEquals(page.getString(R.string.phone_changed), submit(page, null, "newpass1", "newpass1", "123456"));
        assertEquals("该手机号未注册", submit(page, NEW, "newpass1", "newpass1", null));
        assertFalse(page.isFinishing());
        // Lets the countdown started for NEW run out, so a code can be requested for PHONE.
        idle(60);
        assertEquals("密码已重置", submit(page, PHONE, "newpass1", "newpass1", null));
        assertTrue(page.isFinishing());
        assertEquals("newpass1", StubServer.account(PHONE).get("password").getAsString());
    }

    @Test
    public void loginManagerStoresRefreshesAndLogsOut() throws Exception {
        // a new instance is what the next start of the program restores from the stored user
        Constructor<LoginManager> restart = LoginManager.class.getDeclaredConstructor();
        restart.setAccessible(true);
        login();
        // A fresh instance right after login already has the logged-in phone.
        assertEquals(PHONE, restart.newInstance().getUser().getPhone());
        LoginManager.getInst().updatePhone("13911112222");
        // updatePhone is persisted too, not just kept in the current instance.
        assertEquals("13911112222", restart.newInstance().getUser().getPhone());
        LoginManager.getInst().refresh();
        // refresh reloads the user from the server, which still has PHONE, and the next check
        // shows that reload is persisted as well.
        waitFor(() -> PHONE.equals(LoginManager.getInst().getUser().getPhone()));
        assertEquals(PHONE, restart.newInstance().getUser().getPhone());
        LoginManager.getInst().logout();
        assertFalse(LoginManager.getInst().isLogin());
        // Logout clears the stored login as well as the live one.
        assertFalse(restart.newInstance().isLogin());
        // a refused refresh shows the server's info
        LoginManager.getInst().refresh();
        // After logout, refresh reaches the server and the toast shows its refusal message.
        assertEquals("用户不存在", waitForToast());
    }
}
