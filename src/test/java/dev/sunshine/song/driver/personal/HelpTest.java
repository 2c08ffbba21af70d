/*
 * Checks the help screen, feedback and about pages: phone entries that start a call, links that
 * open the next screen, and sending feedback with and without a logged-in user. opens() checks the
 * intent's target and starts that screen with the same intent, so chains such as help, feedback
 * and about go on from the activity it returns.
 */
package dev.sunshine.song.driver.personal;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import dev.sunshine.song.driver.AppTest;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.ui.page.ActivityAbout;
import dev.sunshine.song.driver.ui.page.ActivityFeedback;
import dev.sunshine.song.driver.ui.page.ActivityHelp;
import dev.sunshine.song.driver.ui.page.ActivityInstrucktions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J54 help, J55 feedback and the about page. */
public class HelpTest extends AppTest {

    /**
     * Taps the shown number and expects a call intent to that same number.
     */
    private static void assertCalls(Activity screen) {
        click(screen, R.id.contact_phone);
        Intent call = next(screen);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:000-00000000", call.getDataString());
    }

    private static Activity opens(Activity screen, int id, Class<? extends Activity> expected) {
        click(screen, id);
        Intent intent = next(screen);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The returned screen is started with the intent the click produced, so any extras it
        // carries reach it.
        return start(expected, intent);
    }

    @Test
    public void helpAndFeedbackEntries() {
        ActivityHelp help = start(ActivityHelp.class);
        assertEquals("000-00000000", ((TextView) help.findViewById(R.id.contact_phone)).getText().toString());
        assertCalls(help);
        opens(help, R.id.user_carhelp, ActivityInstrucktions.class);
        Activity about = opens(help, R.id.user_aboutus, ActivityAbout.class);
        // The about page shows its version text.
        assertEquals("版本号：2.06", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        Activity feedback = opens(help, R.id.user_feedback, ActivityFeedback.class);
        assertCalls(feedback);
        opens(feedback, R.id.text_aboutus, ActivityAbout.class);
    }

    @Test
    public void feedbackIsSentWithThePhone() {
        login();
        ActivityFeedback feedback = start(ActivityFeedback.class);
        type(feedback, R.id.feedback_content, "地图加载太慢");
        click(feedback, R.id.feedback_submit);
        assertEquals("感谢您的反馈", waitForToast());
        assertTrue(feedback.isFinishing());
        // The first entry the server received under "feedback".
        JsonObject sent = StubServer.list("feedback").get(0).getAsJsonObject();
        assertEquals("0", sent.get("type").getAsString());
        assertEquals("地图加载太慢", sent.get("content").getAsString());
        // A logged-in user's feedback carries the account's phone.
        assertEquals(PHONE, sent.get("phone").getAsString());
    }

    @Test
    public void emptyFeedbackIsRefusedAndAGuestSendsNoPhone() {
        // No login here, so the screen runs as a guest.
        ActivityFeedback feedback = start(ActivityFeedback.class);
        click(feedback, R.id.feedback_submit);
        assertEquals("请输入反馈内容", waitForToast());
        // Empty content is refused with a toast and the screen stays open.
        assertFalse(feedback.isFinishing());

        ShadowToast.reset();
        type(feedback, R.id.feedback_content, "希望增加夜间模式");
        click(feedback, R.id.feedback_submit);
        assertEquals("感谢您的反馈", waitForToast());
        // Guest feedback is sent with an empty phone string, not without the field.
        assertEquals("", StubServer.list("feedback").get(0).getAsJsonObject().get("phone").getAsString());
    }
}
