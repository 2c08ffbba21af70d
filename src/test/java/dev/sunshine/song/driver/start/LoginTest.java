/*
 * Drives the ActivityLogin form against StubServer. A successful login opens MainActivityTab,
 * finishes the login screen and the screens behind it, stores the user and the version code, and
 * logs nothing containing the password. A failed login shows a toast, starts nothing and leaves
 * the user logged out. submit clears earlier toasts and returns the toast that one submission
 * produces.
 */
package dev.sunshine.song.driver.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.driver.AppTest;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.ui.page.ActivityLogin;
import dev.sunshine.song.driver.ui.page.ActivityProtocol;
import dev.sunshine.song.driver.ui.page.MainActivityTab;

/** J16 ActivityLogin against the stand-in back-end. */
public class LoginTest extends AppTest {

    @Test
    public void heldAccountOpensTheTabs() {
        // Started first so the test can check that a successful login also finishes them.
        Activity first = start(ActivityProtocol.class), second = start(ActivityProtocol.class); // screens behind the login
        ActivityLogin login = start(ActivityLogin.class);
        // The padding shows the phone is trimmed, since the stored user's phone equals PHONE
        // exactly.
        type(login, R.id.login_phone_edt, " " + PHONE + " ");
        type(login, R.id.login_password_edt, PASSWORD);
        click(login, R.id.login_submit);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivityTab.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(first.isFinishing() && second.isFinishing());
        assertEquals(PHONE, LoginManager.getInst().getUser().getPhone());
        assertEquals(1, LoginManager.getInst().getUser().getEmployeeId());
        assertEquals("17", PreferenceUtil.getString("versionCode"));
        // Scans every log line Robolectric captured during the login.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(PASSWORD))); // no request bodies in the log
    }

    /** The phone is checked before the password; the server's refusal shows its info text; a lost network its own. */
    @Test
    public void refusedLoginStays() {
        ActivityLogin login = start(ActivityLogin.class);
        // The password "x" would fail too, so getting the phone error shows the phone is checked
        // first.
        assertEquals(login.getString(R.string.phone_err), submit(login, "12800000000", "x"));
        assertEquals(login.getString(R.string.password_regex), submit(login, PHONE, "abc12!"));
        assertEquals(login.getString(R.string.password_regex), submit(login, PHONE, "abc12"));
        // "abc124" passes the local rule that the two passwords above fail, so this message is the
        // server's refusal.
        assertEquals("密码错误", submit(login, PHONE, "abc124"));
        // The login path now gets no answer, so the network failure message is expected.
        StubServer.hangUp("/employee/login");
        assertEquals(login.getString(R.string.login_failed), submit(login, PHONE, PASSWORD));
        assertFalse(login.isFinishing());
        assertNull(next(login));
        assertFalse(LoginManager.getInst().isLogin());
    }

    private static String submit(ActivityLogin login, String phone, String password) {
        // Clears earlier toasts so that waitForToast returns this submission's message and not a
        // stale one.
        ShadowToast.reset();
        type(login, R.id.login_phone_edt, phone);
        type(login, R.id.login_password_edt, password);
        click(login, R.id.login_submit);
        return waitForToast();
    }
}
