/*
 * Robolectric tests for the personal centre page, run against StubServer after login() in each
 * test. open() starts the page and waits until the name view is filled, so every assertion after
 * it sees the loaded account. The tests cover four things: the account fields, where each entry
 * row leads and which extras it passes, how status and type codes become texts, and the
 * push-notice checkbox. The checkbox's state is checked in three places: on the box, in the "push"
 * preference and in the server's "ison" field. For cases the server refuses, the tests check that
 * nothing opens and that the box reverts.
 */
package dev.sunshine.song.driver.personal;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.driver.AppTest;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.ui.page.ActivityBindInviter;
import dev.sunshine.song.driver.ui.page.PersonalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24: the personal centre (tab 3 of the main screen). */
public class PersonalCenterTest extends AppTest {

    /** Starts the page logged in and waits for the account's answer. */
    private static PersonalCenter open() {
        PersonalCenter p = start(PersonalCenter.class);
        // A non-empty name is taken as the sign that the account answer has been applied.
        // Asserting without this wait would race the request.
        waitFor(() -> !text(p, R.id.personal_tv_name).isEmpty());
        return p;
    }

    @Test
    public void showsAccountAndOpensEachEntry() throws Exception {
        login();
        PersonalCenter p = open();
        assertEquals("张师傅", text(p, R.id.personal_tv_name));
        assertEquals(PHONE, text(p, R.id.personal_tv_phone));
        assertEquals("4.8", text(p, R.id.personal_tv_score));
        assertEquals("审核通过", text(p, R.id.personal_tv_status));
        assertEquals("司机", text(p, R.id.personal_tv_identity));

        // Each row pairs an entry view id with the simple class name of the screen it should open.
        // Rows are read by position further down: 2 is the bank card, 4 and 5 the two code
        // entries, 6 the tutorial web page. Reordering the rows breaks those assertions.
        Object[][] entries = {
                {R.id.personal_ll_information, "ActivityProfile"}, {R.id.personal_ll_identity, "ActivityVerify"},
                {R.id.personal_ll_bank, "ActivityBindBankCard"}, {R.id.personal_ll_share, "Share"},
                {R.id.personal_ll_bind_invite_code, "ActivityBindInviter"},
                {R.id.personal_ll_exchange_invite_code, "ActivityBindInviter"},
                {R.id.personal_ll_learn, "ActivityWebview"}, {R.id.personal_ll_invite, "MakeMoney"},
                {R.id.personal_ll_address, "RecommendedTab"}, {R.id.personal_ll_help, "ActivityHelp"},
                {R.id.personal_ll_about, "ActivityAbout"}};
        Intent[] opened = new Intent[entries.length];
        Activity[] screens = new Activity[entries.length];
        for (int i = 0; i < entries.length; i++) {
            click(p, (Integer) entries[i][0]);
            // next(p) takes the Intent that the click just started. Because each click consumes
            // one, every step of the loop sees its own Intent.
            opened[i] = next(p);
            String screen = opened[i].getComponent().getClassName();
            // Matching "." plus the simple name rejects a class whose name only ends with the same
            // letters. The failure message is the full class name.
            assertTrue(screen, screen.endsWith("." + entries[i][1]));
            // Each target screen is also created with the Intent it got, which shows it accepts
            // those extras. screens[6] is needed later to reach its WebView.
            screens[i] = start(Class.forName(screen).asSubclass(Activity.class), opened[i]);
        }
        // The bank card extras carry the card details from the loaded account to the bank screen.
        Intent bank = opened[2];
        assertEquals("中国工商银行", bank.getStringExtra("bankName"));
        assertEquals("6222020000000000", bank.getStringExtra("bankNo"));
        assertEquals("上海人民广场支行", bank.getStringExtra("bank_branch_name"));
        assertEquals("张三", bank.getStringExtra("bankUserName"));
        // Both code entries open ActivityBindInviter. Only the "type" extra tells the invite
        // screen from the exchange screen.
        assertEquals("type_invite", opened[4].getStringExtra("type"));
        assertEquals("TYPE_EXCHANGE", opened[5].getStringExtra("type"));
        // The WebView id comes from the common module's R, not the driver app's.
        WebView tutorial = screens[6].findViewById(dev.sunshine.common.R.id.webview);
        assertEquals("http://learn.example/tutorial", shadowOf(tutorial).getLastLoadedUrl());
        // opened with no type, the code screen is the exchange one
        Activity plain = start(ActivityBindInviter.class);
        click(plain, R.id.bind_inviter);
        assertEquals("请输入正确的优惠码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statusAndRoleTexts() {
        login();
        // Each row is status code, type code, expected status text and expected identity text. For
        // example, status 3 with type 2 shows the approved text and both roles. In these rows the
        // identity stays empty unless the status is 3, and 99 shows the disabled text.
        Object[][] cases = {{0, 0, "未审核", ""}, {1, 0, "待审核", ""}, {2, 2, "审核未通过", ""}, {99, 0, "禁用", ""},
                {3, 1, "审核通过", "安装工"}, {3, 2, "审核通过", "司机、安装工"}};
        for (Object[] c : cases) {
            StubServer.setAccount(PHONE, "status", c[0]);
            StubServer.setAccount(PHONE, "type", c[1]);
            // A fresh page is opened for each row because the account is read when the page opens.
            PersonalCenter p = open();
            assertEquals(c[2], text(p, R.id.personal_tv_status));
            assertEquals(c[3], text(p, R.id.personal_tv_identity));
        }
    }

    @Test
    public void noticeSwitchIsSavedOnTheServer() {
        login();
        PersonalCenter p = open();
        CheckBox notice = p.findViewById(R.id.personal_cb_notice);
        assertTrue(notice.isChecked());
        notice.performClick();
        // The box is made unclickable while the change is being sent. The test waits for it to
        // become clickable again as the sign that the answer arrived.
        assertFalse(notice.isClickable());
        waitFor(notice::isClickable);
        assertFalse(notice.isChecked());
        // The default of true means this passes only if false was actually written. The server
        // stores the switch as 0 or 1 in "ison".
        assertFalse(PreferenceUtil.getBoolean("push", true));
        assertEquals(0, StubServer.account(PHONE).get("ison").getAsInt());

        // A new page shows the saved state; switching on again is sent too.
        PersonalCenter again = open();
        CheckBox box = again.findViewById(R.id.personal_cb_notice);
        assertFalse(box.isChecked());
        box.performClick();
        waitFor(box::isClickable);
        // Here the default is false, so the assertion again needs a real write of true.
        assertTrue(PreferenceUtil.getBoolean("push", false));
        assertEquals(1, StubServer.account(PHONE).get("ison").getAsInt());
    }

    @Test
    public void refusedAnswers() {
        login();
        // An unknown employeeId makes the stub refuse the account request with the user-not-found
        // toast, so no account is loaded.
        StubServer.setAccount(PHONE, "employeeId", 99);
        PersonalCenter p = start(PersonalCenter.class);
        assertEquals("用户不存在", waitForToast());
        // No account loaded: the bank entry does nothing.
        click(p, R.id.personal_ll_bank);
        // A null from next(p) means the click started no activity.
        assertNull(next(p));

        // Clearing the toasts first lets waitForToast see only the answer to the next tap.
        ShadowToast.reset();
        CheckBox notice = p.findViewById(R.id.personal_cb_notice);
        notice.performClick();
        waitFor(notice::isClickable);
        assertEquals("用户不存在", waitForToast());
        // After a refused change, the box, the preference and the server field all keep their
        // previous on state.
        assertTrue(notice.isChecked());
        assertTrue(PreferenceUtil.getBoolean("push", false));
        assertEquals(1, StubServer.account(PHONE).get("ison").getAsInt());
        // The revert sent nothing and re-armed the box: the next tap is sent (and refused) again.
        ShadowToast.reset();
        notice.performClick();
        // The box is locked again, which shows the second tap started a new request.
        assertFalse(notice.isClickable());
        waitFor(notice::isClickable);
        assertEquals("用户不存在", waitForToast());
        assertTrue(notice.isChecked());
    }
}
