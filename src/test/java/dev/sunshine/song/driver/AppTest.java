package dev.sunshine.song.driver;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import backend.StubServer;
import dev.sunshine.song.driver.data.model.User;
import dev.sunshine.song.driver.manager.LoginManager;

/**
 * Base of the app's tests: the stand-in back-end runs on this machine, each test starts from its start data
 * with nobody logged in, and screens are driven as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "abc123";
    protected static StubServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        server = StubServer.start();
        server.reset();
        LoginManager.getInst().logout();
        // as in a new process: no location service bound yet (the binding is static and outlives a test's application)
        java.lang.reflect.Field manager = MyApplication.class.getDeclaredField("sLocateManager");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    /** Idles the main looper until the condition holds: Retrofit posts its answers there from its own threads. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the server's answer has shown a toast and returns its text. */
    public static String waitForToast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs the start data's verified driver in through the login screen's own call, as the app does. */
    public static User login() {
        final User[] user = new User[1];
        dev.sunshine.song.driver.retrofit.ServiceUserImp.login(PHONE, PASSWORD, new retrofit.Callback<dev.sunshine.common.http.response.ResponseT<User>>() {
            @Override
            public void success(dev.sunshine.common.http.response.ResponseT<User> r, retrofit.client.Response response) {
                user[0] = r.getData();
            }

            @Override
            public void failure(retrofit.RetrofitError error) {
                throw error;
            }
        });
        waitFor(() -> user[0] != null);
        LoginManager.getInst().login(user[0]);
        return user[0];
    }

    /** The device's media provider as far as a camera Intent needs it: for targetSdk 22 the platform has it scan the file:// output. */
    public static class Media extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Runs the check with the device in China's time zone (the server sends UTC times), then puts the zone back. */
    public static void inChinaTime(Runnable check) {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            check.run();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen that the given one started. */
    public static Intent next(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** The texts that the view shows, each in brackets. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        String out = view instanceof TextView ? "[" + ((TextView) view).getText() + "]" : "";
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out += texts(((android.view.ViewGroup) view).getChildAt(i));
        return out;
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
