/*
 * Covers the verification form and the car type picker against StubServer. submit taps the title's
 * right action and returns the toast it causes. photo answers a slot's camera or gallery request
 * and waits until the slot's hint view is GONE, which is how the tests know its upload finished.
 * The form checks fields one at a time, so each refusal asserted depends on the fields filled
 * before it. Uploads run on the thread held in mUploadImageThread, which one test reads by
 * reflection.
 */
package dev.sunshine.song.driver.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;

import backend.StubServer;
import dev.sunshine.song.driver.AppTest;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.ui.page.ActivityCarType;
import dev.sunshine.song.driver.ui.page.ActivityVerify;

/** J46 verification and J47 car type. */
public class VerifyTest extends AppTest {
    /**
     * Same phone as NewDriver.register, so the submitted data can be read from the stub account.
     */
    private static final String NEW = NewDriver.PHONE;

    private static String submit(ActivityVerify v) {
        ShadowToast.reset();
        click(v, R.id.title_right_tv);
        return waitForToast();
    }

    /** Takes a document photo for the slot with the camera or from the gallery and waits for its upload. */
    private static void photo(ActivityVerify v, int slot, boolean camera) throws Exception {
        click(v, slot);
        ShadowDialog.getLatestDialog().findViewById(camera ? R.id.choose_pic_camera : R.id.choose_pic_gallery).performClick();
        ShadowActivity.IntentForResult req = shadowOf(v).getNextStartedActivityForResult();
        Intent result = new Intent();
        if (camera) {
            // The camera result here carries an 800x600 bitmap in the "data" extra rather than a
            // written file.
            result.putExtra("data", Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888));
        } else {
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, req.intent.getAction());
            // Each slot gets its own URI from its id, so streams registered for different slots do
            // not collide.
            Uri picked = Uri.parse("content://media/external/images/media/" + slot);
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStream(picked, new ByteArrayInputStream(ProfileTest.png(1024, 768)));
            result.setData(picked);
        }
        shadowOf(v).receiveResult(req.intent, Activity.RESULT_OK, result);
        // The hint id is built from the slot's entry name: for example, verify_identity_face_iv
        // maps to verify_identity_face_iv_hint.
        View hint = v.findViewById(v.getResources().getIdentifier(
                v.getResources().getResourceEntryName(slot) + "_hint", "id", v.getPackageName()));
        waitFor(() -> hint.getVisibility() == View.GONE);
    }

    @Test
    public void verifyChecksInOrderThenSubmits() throws Exception {
        NewDriver.register();
        ActivityVerify v = start(ActivityVerify.class);
        assertEquals(v.getString(R.string.input_name), submit(v));
        type(v, R.id.verify_name_edt, "李师傅");
        assertEquals(v.getString(R.string.input_identity), submit(v));
        type(v, R.id.verify_identity_edt, "510101199001010022");
        // The driver type starts selected, so this click clears it and the next submit asks for a
        // type. The second click turns it back on.
        click(v, R.id.verify_type_driver);
        assertEquals(v.getString(R.string.choose_type), submit(v));
        click(v, R.id.verify_type_driver);
        assertEquals("请输入车牌号", submit(v));
        // The lower-case plate is stored on the stub as 川A12345.
        type(v, R.id.verify_plate_no_edt, "川a12345");
        int[] slots = {R.id.verify_identity_face_iv, R.id.verify_identity_back_iv, R.id.verify_opercert_iv,
                R.id.verify_driver_license_iv, R.id.verify_driving_license_iv, R.id.verify_policy_iv};
        int[] missing = {R.string.update_id_face, R.string.update_id_back, R.string.update_person_card,
                R.string.update_driver, R.string.update_driving, R.string.update_policy};
        // Each pass asserts the message for the next missing photo and then fills that slot. Only
        // i == 1, the ID back, uses the camera.
        for (int i = 0; i < slots.length; i++) {
            assertEquals(v.getString(missing[i]), submit(v));
            photo(v, slots[i], i == 1);
        }
        assertEquals(v.getString(R.string.choose_car), submit(v));

        click(v, R.id.verify_car_layout);
        ShadowActivity.IntentForResult req = shadowOf(v).getNextStartedActivityForResult();
        ActivityCarType cars = start(ActivityCarType.class, req.intent);
        ListView list = cars.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 5);
        // Position 2 is expected to show 微型货车 and to be stored as cartype 3.
        list.performItemClick(null, 2, 2);
        assertTrue(cars.isFinishing());
        // The picker's result code and intent are passed back to the verify page by hand.
        shadowOf(v).receiveResult(req.intent, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        assertEquals("微型货车", ((TextView) v.findViewById(R.id.verify_car_name)).getText().toString());

        // installer too, and in town: the person slot takes the entry permit
        click(v, R.id.verify_type_installer);
        click(v, R.id.check_intown);
        assertEquals(View.VISIBLE, v.findViewById(R.id.verify_person_layout).getVisibility());
        assertEquals("请上传入城证", submit(v));
        photo(v, R.id.verify_person_iv, false);
        assertEquals("资料已提交，请等待审核", submit(v));
        JsonObject a = StubServer.account(NEW);
        assertEquals(1, a.get("status").getAsInt());
        assertEquals(2, a.get("type").getAsInt());
        assertEquals("李师傅", a.get("name").getAsString());
        assertEquals("川A12345", a.get("carno").getAsString());
        assertEquals(3, a.get("cartype").getAsInt());
        assertEquals(1, a.get("hasentrypermitpic").getAsInt());
        // Every document field must be stored as an upload/ path, including the entry permit taken
        // for the in-town case.
        for (String k : new String[]{"idcard1", "idcard2", "idcardinhandpic", "licensepic", "vehiclepic", "insurance", "entrypermitpic"}) {
            assertTrue(k, a.get(k).getAsString().startsWith("upload/"));
        }
        assertEquals(1, LoginManager.getInst().getUser().getStatus());
        // Once submitted, the submit action is hidden and the back button closes the page.
        assertEquals(View.GONE, v.findViewById(R.id.title_right_tv).getVisibility());
        click(v, R.id.title_back);
        assertTrue(v.isFinishing());
    }

    @Test
    public void installerNeedsNoCarButHisIdInHand() throws Exception {
        NewDriver.register();
        ActivityVerify v = start(ActivityVerify.class);
        // The driver type starts on, so this click leaves installer as the only type, which hides
        // the car row and shows the person slot.
        click(v, R.id.verify_type_driver);
        click(v, R.id.verify_type_installer);
        assertEquals(View.GONE, v.findViewById(R.id.verify_car_layout).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.verify_person_layout).getVisibility());
        type(v, R.id.verify_name_edt, "王师傅");
        type(v, R.id.verify_identity_edt, "510101199001010033");
        // a picked picture is refused while the storage folder cannot be made
        File images = v.getExternalFilesDir("image");
        // The image folder is replaced by a plain file, so it cannot be made as a directory and
        // the pick fails with the storage error toast.
        assertTrue(images.delete() && images.createNewFile());
        click(v, R.id.verify_identity_face_iv);
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_pic_gallery).performClick();
        Uri picked = Uri.parse("content://media/external/images/media/1");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(ProfileTest.png(600, 400)));
        shadowOf(v).receiveResult(shadowOf(v).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("外部存储错误", ShadowToast.getTextOfLatestToast());
        // Removing the file lets later pictures be stored again.
        assertTrue(images.delete());
        // and one that cannot be read
        click(v, R.id.verify_identity_face_iv);
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_pic_gallery).performClick();
        // The URI points to a file that was never created, so reading it fails with the photo
        // error toast.
        Intent gone = new Intent().setData(Uri.fromFile(new File(v.getCacheDir(), "gone.jpg")));
        shadowOf(v).receiveResult(shadowOf(v).getNextStartedActivityForResult().intent, Activity.RESULT_OK, gone);
        assertEquals("获取照片失败", ShadowToast.getTextOfLatestToast());
        photo(v, R.id.verify_identity_face_iv, false);
        photo(v, R.id.verify_identity_back_iv, false);
        assertEquals(v.getString(R.string.update_person_card), submit(v));
        photo(v, R.id.verify_person_iv, true);
        assertEquals("资料已提交，请等待审核", submit(v));
        JsonObject a = StubServer.account(NEW);
        assertEquals(1, a.get("type").getAsInt());
        // An installer-only account is stored with an empty plate number.
        assertEquals("", a.get("carno").getAsString());
        assertTrue(a.get("idcardinhandpic").getAsString().startsWith("upload/"));
    }

    @Test
    public void leavingEndsTheImageWorker() throws Exception {
        NewDriver.register();
        ActivityController<ActivityVerify> c = Robolectric.buildActivity(ActivityVerify.class).setup();
        // The worker is read by reflection because the test needs the thread itself to check
        // whether it ends.
        Field worker = ActivityVerify.class.getDeclaredField("mUploadImageThread");
        worker.setAccessible(true);
        Thread thread = (Thread) worker.get(c.get());
        assertTrue(thread.isAlive());
        c.pause().stop().destroy();
        // Waits up to five seconds for the worker to end after destroy.
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void backAsksOnlyWhileDataIsUnsubmitted() {
        // login() uses an account whose form shows as already submitted: read-only, no submit
        // action, no photo dialog, and back leaves at once.
        login();
        ActivityVerify verified = start(ActivityVerify.class);
        assertEquals(View.GONE, verified.findViewById(R.id.title_right_tv).getVisibility());
        assertFalse(verified.findViewById(R.id.verify_name_edt).isEnabled());
        click(verified, R.id.verify_identity_face_iv);
        assertNull(ShadowDialog.getLatestDialog());
        verified.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(verified.isFinishing());

        // A freshly registered driver has unsubmitted data, so back asks first.
        NewDriver.register();
        ActivityVerify v = start(ActivityVerify.class);
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("审核资料未全部提交，是否离开？",
                ((TextView) ask.findViewById(R.id.dialog_common_tv_content1)).getText().toString());
        // Cancel closes the dialog and keeps the page open.
        ask.findViewById(R.id.dialog_button_cancel).performClick();
        assertFalse(ask.isShowing());
        assertFalse(v.isFinishing());
        click(v, R.id.title_back);
        // The title back asks too, and OK finishes the page.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        assertTrue(v.isFinishing());
    }
}
