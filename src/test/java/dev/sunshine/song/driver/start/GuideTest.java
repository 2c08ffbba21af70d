/*
 * Checks where FirstGuide and ActivityGuide send the user, depending on whether someone is logged
 * in and whether the saved "versionCode" preference equals VERSION_CODE. Each test runs its cases
 * in sequence, and the preferences and login state carry from one case to the next, so the order
 * of the steps matters. enter clicks a button and resolves the screen that was started.
 */
package dev.sunshine.song.driver.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.driver.AppTest;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.ui.page.ActivityGuide;
import dev.sunshine.song.driver.ui.page.ActivityLogin;
import dev.sunshine.song.driver.ui.page.FirstGuide;
import dev.sunshine.song.driver.ui.page.MainActivityTab;

/** J13 FirstGuide and J14 ActivityGuide: where the guide pages lead, by login and by the version code of that login. */
public class GuideTest extends AppTest {
    /**
     * Matches the "versionCode" that LoginTest expects to be saved after a login.
     */
    private static final String VERSION_CODE = "17";

    @Test
    public void firstGuideEntersFromItsLastPage() {
        FirstGuide guide = start(FirstGuide.class);
        // Opening FirstGuide alone records that the first run has happened.
        assertEquals("0", PreferenceUtil.getString("IS_FRIST"));
        Gallery pages = guide.findViewById(R.id.guideview);
        assertEquals(6, pages.getCount());
        assertEquals(View.GONE, guide.findViewById(R.id.text_goin).getVisibility());
        pages.setSelection(5);
        // Lets the queued selection of the sixth page run before the button's visibility is
        // checked again.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.text_goin).getVisibility());
        assertEquals(ActivityLogin.class, enter(guide, R.id.text_goin));

        login();
        PreferenceUtil.saveString("versionCode", VERSION_CODE);
        assertEquals(MainActivityTab.class, enter(start(FirstGuide.class), R.id.text_goin));

        // A version other than the login's own: FirstGuide sends the user to ActivityLogin and, as
        // the next assert shows, has already ended the login.
        PreferenceUtil.saveString("versionCode", "16");
        guide = start(FirstGuide.class);
        assertFalse(LoginManager.getInst().isLogin());
        assertEquals(ActivityLogin.class, enter(guide, R.id.text_goin));
    }

    @Test
    public void guideCountsDownThenRoutes() {
        PreferenceUtil.saveString("versionCode", VERSION_CODE);
        ActivityGuide guide = start(ActivityGuide.class);
        TextView skip = guide.findViewById(R.id.text_jump);
        // The skip label appears when the countdown starts, with 3 as its first value.
        waitFor(() -> skip.getVisibility() == View.VISIBLE);
        assertEquals("跳过(3)", skip.getText().toString());
        // With no click, the guide opens the next screen itself when the countdown runs out.
        waitFor(() -> shadowOf(guide).peekNextStartedActivity() != null);
        assertEquals(ActivityLogin.class.getName(), next(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());

        login();
        assertEquals(MainActivityTab.class, enter(start(ActivityGuide.class), R.id.text_jump));

        PreferenceUtil.saveString("versionCode", "16");
        // ActivityGuide also goes to ActivityLogin on a version mismatch, but unlike FirstGuide it
        // leaves the login in place.
        assertEquals(ActivityLogin.class, enter(start(ActivityGuide.class), R.id.text_goin));
        assertTrue(LoginManager.getInst().isLogin());

        // left by back during the countdown: nothing opens when it would have ended
        ActivityController<ActivityGuide> left = Robolectric.buildActivity(ActivityGuide.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // 5000 ms is longer than the countdown, so any delayed start would already have fired.
        long ended = System.currentTimeMillis() + 5000;
        waitFor(() -> System.currentTimeMillis() > ended);
        assertNull(next(left.get()));
    }

    private static Class<?> enter(Activity guide, int button) {
        click(guide, button);
        assertTrue(guide.isFinishing());
        try {
            return Class.forName(next(guide).getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Wraps the checked exception so that a wrong class name fails the test.
            throw new AssertionError(e);
        }
    }
}
