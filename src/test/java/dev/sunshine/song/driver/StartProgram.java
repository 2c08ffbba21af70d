package dev.sunshine.song.driver;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import dev.sunshine.song.driver.ui.page.ActivityWelcome;

/**
 * The start of the program (README): the stand-in back-end runs on this machine, Robolectric creates MyApplication
 * from the manifest and launches the launcher screen, and this prints each screen reached and what it shows.
 * Not part of the test run; started with -Dtest=StartProgram.
 */
public class StartProgram extends AppTest {

    @Test
    public void start() {
        System.out.println("back-end stand-in at " + server.baseUrl());
        Activity screen = AppTest.start(ActivityWelcome.class);
        show(screen);
        waitFor(() -> {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return Shadows.shadowOf(screen).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null;
        });
        Intent intent = next(screen);
        if (intent == null) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            System.out.println("stopped at a dialog: " + (dialog == null ? "none" : shown(dialog.getWindow().getDecorView())));
            return;
        }
        Activity guide = open(intent);
        Gallery pages = guide.findViewById(R.id.guideview);
        pages.setSelection(pages.getCount() - 1);
        ShadowLooper.idleMainLooper();
        show(guide);
        click(guide, R.id.text_goin);
        Activity login = open(next(guide));
        type(login, R.id.login_phone_edt, PHONE);
        type(login, R.id.login_password_edt, PASSWORD);
        System.out.println("typing " + PHONE + " / " + PASSWORD + " and pressing login");
        click(login, R.id.login_submit);
        waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        Activity main = open(next(login));
        // Under Robolectric, TabActivity.getTabHost() hands out a TabHost of its own, not the layout's, and the app's
        // initView adds the tabs there; a tab's screen is not started: tap each button and start its tab's Intent.
        TabHost tabs = ((TabActivity) main).getTabHost();
        for (int button : new int[]{R.id.main_tab_rb1, R.id.main_tab_rb2, R.id.main_tab_rb3, R.id.main_tab_rb4}) {
            click(main, button);
            TabHost.TabSpec tab = Shadows.shadowOf(tabs).getCurrentTabSpec();
            System.out.println("tab " + tabs.getCurrentTab() + " " + tabs.getCurrentTabTag() + " ["
                    + ((TextView) main.findViewById(button)).getText() + "]:");
            open(Shadows.shadowOf(tab).getContentAsIntent());
        }
    }

    private static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            for (int i = 0; i < 20; i++) {
                // lets the server's answers arrive before the screen is shown
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
            show(screen);
            return screen;
        } catch (ClassNotFoundException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void show(Activity screen) {
        System.out.println("screen " + screen.getClass().getSimpleName() + ": " + shown(screen.getWindow().getDecorView()));
    }

    /** The texts that a person sees on the view tree. */
    static String shown(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
