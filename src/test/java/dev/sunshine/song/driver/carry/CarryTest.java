/*
 * Shared helpers for the order-carrying tests. post drives the back-end over plain HTTP, as the
 * merchant side would. detail opens a screen and waits for its data, and clickDialog works the
 * last dialog shown. photo chains a grid tap, clickDialog and picture to feed a camera or gallery
 * result back to the activity. photo then polls the wood-money editor's submit button, so the
 * activity it gets must contain that view.
 */
package dev.sunshine.song.driver.carry;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import dev.sunshine.song.driver.AppTest;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.ui.page.ActivityOrderDetail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the tests of carrying out orders (jobs J26, J29, J30, J33, J34). */
abstract class CarryTest extends AppTest {

    /** Calls the stand-in back-end directly, as the other side (merchant, another app) would. */
    static void post(String path, String form) throws Exception {
        // The path is appended straight after "api/" on the server's base address, for example
        // api/order1/grabOrder, so callers pass it without a leading slash.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The caller supplies the form already joined as key=value pairs with &; it is sent as
        // UTF-8 bytes in the request body.
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The reply body must contain "code":2000; otherwise the assertion fails and shows the
        // whole reply as its message.
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(answer, answer.contains("\"code\":2000"));
    }

    static void grab(String orderid) throws Exception {
        // Takes the order for empid 1. In the tests that follow, a grabbed order appears in the
        // driver's list, for example three rows instead of two.
        post("order1/grabOrder", "orderid=" + orderid + "&empid=1");
    }

    /** The order's detail as ActivityMyOrders opens it, once the order has loaded. */
    static ActivityOrderDetail detail(String orderid, boolean showUserInfo) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActivityOrderDetail.class)
                .putExtra("extra_order_id", orderid).putExtra("is_show_user_info", showUserInfo);
        // start is expected to bring the activity up through its lifecycle, so the order request
        // is already under way when the wait begins.
        ActivityOrderDetail detail = start(ActivityOrderDetail.class, intent);
        TextView status = detail.findViewById(R.id.order_detail_status);
        // A non-empty status text is the sign that the order has loaded; without this wait,
        // assertions on the detail's fields would race the request.
        waitFor(() -> status.length() > 0);
        return detail;
    }

    static String text(Dialog d, int id) {
        // The id must name a TextView in the dialog; another view type throws ClassCastException
        // and a missing id throws NullPointerException.
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static void clickDialog(int button) {
        // Acts on whichever dialog was shown most recently, so callers must trigger the dialog
        // just before.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        // Idling the main looper runs any work the click posted before the caller checks toasts or
        // started activities.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** A small real picture file. */
    static File picture(File file) throws Exception {
        // Parent folders are created first, because the camera's output path or a cache subfolder
        // may not exist yet.
        file.getParentFile().mkdirs();
        // A 1200×900 RGB PNG: a real image that decoders can open, unlike a file that was never
        // written.
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Taps a picture cell, takes the photo with the camera or picks it from the gallery, and waits for its upload. */
    static void photo(Activity a, int grid, int position, boolean camera) throws Exception {
        // The MediaStore provider and mounted storage are set on every call; without mounted
        // storage the grid tap only shows the no-SD-card toast and opens no picker.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((GridView) a.findViewById(grid)).performItemClick(null, position, position);
        clickDialog(camera ? R.id.choose_pic_camera : R.id.choose_pic_gallery);
        // The next started activity-for-result is the camera or gallery request that the dialog
        // button launched.
        ShadowActivity.IntentForResult shot = shadowOf(a).getNextStartedActivityForResult();
        Intent data = null;
        if (camera) {
            // For the camera, the picture is written to the file URI the app put in EXTRA_OUTPUT,
            // and the result carries no data intent.
            picture(new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        } else {
            // For the gallery, the file is named after the grid id, so picks for different grids
            // do not overwrite each other, and its URI travels as the result's data.
            data = new Intent().setData(Uri.fromFile(picture(new File(a.getCacheDir(), "gallery" + grid + ".png"))));
        }
        shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, data);
        // Submit being clickable again is the sign this helper uses that the upload has finished.
        waitFor(() -> a.findViewById(R.id.btn_edit_woodmoney_submit).isClickable());
    }
}
