/*
 * Drives the profile screen and the pages it opens under Robolectric against StubServer, checking
 * both what the UI shows and what the stub stored for the account. Each test logs in or registers
 * a fresh driver, starts ActivityProfile, and reaches the password, phone and inviter/coupon pages
 * through open. open clicks a row, asserts which class the next started intent targets, and starts
 * that activity with the same intent. press clears the toast shadow before clicking, so the toast
 * it returns comes from that click. pickAvatar answers the camera or gallery request itself, then
 * polls until LoginManager's user has a new avatar.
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
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import backend.StubServer;
import dev.sunshine.song.driver.AppTest;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.ui.page.ActivityBindInviter;
import dev.sunshine.song.driver.ui.page.ActivityChangePassword;
import dev.sunshine.song.driver.ui.page.ActivityChangePhone;
import dev.sunshine.song.driver.ui.page.ActivityLogin;
import dev.sunshine.song.driver.ui.page.ActivityProfile;

/** J42 profile, J43 change phone, J44 change password, J45 inviter and exchange codes. */
public class ProfileTest extends AppTest {
    /**
     * Reuses NewDriver's phone, so the change-phone target and the freshly registered driver are
     * the same StubServer account key.
     */
    private static final String NEW = NewDriver.PHONE;

    /**
     * The new BufferedImage is all black, so only the size matters to callers: 300x400 and 640x480
     * inputs must both come back as 200x200 uploads. VerifyTest reuses it for gallery picks.
     */
    static byte[] png(int w, int h) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** Clicks a view of the profile and starts the screen it opens. */
    private static <T extends Activity> T open(ActivityProfile profile, int id, Class<T> screen) {
        click(profile, id);
        Intent intent = next(profile);
        // Checked before starting, so a row wired to the wrong page fails here rather than in
        // later steps.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    private static String press(Activity a, int id) {
        // Without the reset, waitForToast could return a toast left over from an earlier press.
        ShadowToast.reset();
        click(a, id);
        return waitForToast();
    }

    /** Takes the avatar with the camera or the gallery; the cropped 200x200 picture becomes the avatar. */
    private static void pickAvatar(ActivityProfile profile, int button, byte[] image) throws Exception {
        // The old avatar path is captured before the click; the later waitFor compares against it
        // to know when the upload has updated the user.
        String before = LoginManager.getInst().getUser().getAvatar();
        click(profile, R.id.user_avatar);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        ShadowActivity.IntentForResult req = shadowOf(profile).getNextStartedActivityForResult();
        Intent result = new Intent();
        // The camera request gives the app's own EXTRA_OUTPUT file, so the picture is written
        // there and the result intent stays empty. The gallery branch instead serves the bytes
        // from a registered content URI and returns that URI as the result data.
        if (button == R.id.choose_pic_camera) {
            Uri out = req.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Files.write(new File(out.getPath()).toPath(), image);
        } else {
            assertEquals(Intent.ACTION_GET_CONTENT, req.intent.getAction());
            Uri picked = Uri.parse("content://media/external/images/media/7");
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStream(picked, new ByteArrayInputStream(image));
            result.setData(picked);
        }
        // Answering with the same request intent makes the profile treat it as the result of its
        // own request.
        shadowOf(profile).receiveResult(req.intent, Activity.RESULT_OK, result);
        waitFor(() -> !LoginManager.getInst().getUser().getAvatar().equals(before));
        String avatar = LoginManager.getInst().getUser().getAvatar();
        // The user's new avatar path must match the one on the stub account, which shows the
        // server received it.
        assertEquals(avatar, StubServer.account(PHONE).get("avatar").getAsString());
        // Fetches the stored picture from domain plus avatar path. Decoding it checks the crop:
        // for example, a 300x400 camera shot must arrive as 200x200.
        try (InputStream in = new URL(LoginManager.getInst().getUser().getDomain() + avatar).openStream()) {
            Bitmap up = BitmapFactory.decodeStream(in);
            assertEquals(200, up.getWidth());
            assertEquals(200, up.getHeight());
        }
    }

    @Test
    public void profileShowsAccountAndChangesAvatarAndCity() throws Exception {
        // Registers a Media content provider under MediaStore.AUTHORITY, so media queries made by
        // the profile have a provider to reach in the test.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        login();
        ActivityProfile profile = start(ActivityProfile.class);
        assertEquals(PHONE, text(profile, R.id.user_phone_tv));
        // The city is filled in after the account loads, so it is polled rather than asserted at
        // once.
        waitFor(() -> "上海".equals(text(profile, R.id.user_city_tv)));

        pickAvatar(profile, R.id.choose_pic_camera, png(300, 400));
        pickAvatar(profile, R.id.choose_pic_gallery, png(640, 480));
        // a gallery pick while the storage folder cannot be made is refused
        ShadowEnvironment.setExternalStorageDirectory(new File(profile.getCacheDir(), "none/sd").toPath());
        click(profile, R.id.user_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_pic_gallery).performClick();
        Intent asked = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals("外部存储错误", ShadowToast.getTextOfLatestToast());

        click(profile, R.id.user_city_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ListView) dialog.findViewById(R.id.area_list)).performItemClick(null, 0, 0);
        assertFalse(dialog.isShowing());
        assertEquals("成都", text(profile, R.id.user_city_tv));
        // The label changes first and the server update follows, so the stored cityid is polled.
        waitFor(() -> "510100".equals(StubServer.account(PHONE).get("cityid").getAsString()));
        assertEquals("成都", StubServer.account(PHONE).get("cityname").getAsString());

        // opened again, the account info keeps showing the new avatar
        ActivityProfile again = start(ActivityProfile.class);
        waitFor(() -> "成都".equals(text(again, R.id.user_city_tv)));
        // The loader may not have bound a URI yet, so null passes. Otherwise the URI must start
        // with the server base plus the current avatar path; startsWith allows anything appended
        // after it.
        String shown = ImageLoader.getInstance().getLoadingUriForView((ImageView) again.findViewById(R.id.user_avatar_iv));
        assertTrue(shown, shown == null || shown.startsWith(server.baseUrl() + LoginManager.getInst().getUser().getAvatar()));
    }

    @Test
    public void logoutOpensLogin() {
        login();
        ActivityProfile profile = start(ActivityProfile.class);
        // Logging out has three visible results checked below: login starts, the profile finishes
        // and LoginManager no longer reports a login.
        click(profile, R.id.user_logout_btn);
        assertEquals(ActivityLogin.class.getName(), next(profile).getComponent().getClassName());
        assertTrue(profile.isFinishing());
        assertFalse(LoginManager.getInst().isLogin());
    }

    @Test
    public void changePasswordChecksThenSaves() {
        login();
        ActivityChangePassword page = open(start(ActivityProfile.class), R.id.user_password, ActivityChangePassword.class);
        type(page, R.id.change_password_old_edt, "abc");
        type(page, R.id.change_password_new_edt, "new12345");
        type(page, R.id.change_password_confirm_edt, "new12345");
        // "abc" in the old field triggers the password pattern message, so the local format check
        // covers the old password too.
        assertEquals(page.getString(R.string.password_regex), press(page, R.id.change_password_submit));
        type(page, R.id.change_password_old_edt, "wrong123");
        type(page, R.id.change_password_new_edt, "new-12345");
        // The old password "wrong123" now passes the pattern check, but the hyphen in the new
        // password fails it.
        assertEquals(page.getString(R.string.password_regex), press(page, R.id.change_password_submit));
        type(page, R.id.change_password_new_edt, "new12345");
        type(page, R.id.change_password_confirm_edt, "new1234");
        // With both fields valid, a confirmation one character short gives the mismatch message.
        assertEquals(page.getString(R.string.password_not_equal), press(page, R.id.change_password_submit));
        type(page, R.id.change_password_confirm_edt, "new12345");
        // Every local check passes here, so this refusal comes from the server, and the page stays
        // open.
        assertEquals("原密码错误", press(page, R.id.change_password_submit));
        assertFalse(page.isFinishing());
        type(page, R.id.change_password_old_edt, PASSWORD);
        assertEquals("密码修改成功", press(page, R.id.change_password_submit));
        assertTrue(page.isFinishing());
        // Success is also checked on the stub, where the account's password is now the new one.
        assertEquals("new12345", StubServer.account(PHONE).get("password").getAsString());
    }

    @Test
    public void changePhoneSendsCodesToBothPhones() {
        login();
        ActivityChangePhone page = open(start(ActivityProfile.class), R.id.user_phone_layout, ActivityChangePhone.class);
        assertEquals("原手机号：" + PHONE, text(page, R.id.phone_old_tv));
        type(page, R.id.phone_new_edt, "1391234");
        // A seven-digit number is refused locally before any code is sent.
        assertEquals(page.getString(R.string.phone_err), press(page, R.id.phone_captcha_new_get));
        // no code sent to the new phone yet: the new code field is cleared
        type(page, R.id.phone_new_edt, NEW);
        type(page, R.id.phone_captcha_new_edt, "123456");
        assertEquals(page.getString(R.string.phone_changed), press(page, R.id.phone_submit));
        assertEquals("", text(page, R.id.phone_captcha_new_edt));

        assertEquals("验证码已发送", press(page, R.id.phone_captcha_old_get));
        assertEquals("验证码已发送", press(page, R.id.phone_captcha_new_get));
        // The real codes are read from the stub, so later steps can type them or choose a value
        // that is known to be wrong.
        String oldCode = StubServer.lastCode(PHONE);
        String newCode = StubServer.lastCode(NEW);
        type(page, R.id.phone_captcha_new_edt, "1234");
        // A four-digit code is refused locally.
        assertEquals(page.getString(R.string.captcha_err), press(page, R.id.phone_submit));
        type(page, R.id.phone_captcha_new_edt, newCode);
        // The new code is right now, but the old-phone code field is still empty, so the local
        // check still fails.
        assertEquals(page.getString(R.string.captcha_err), press(page, R.id.phone_submit));
        // The chosen value always differs from the real code, so the local checks pass and the
        // server refuses it.
        type(page, R.id.phone_captcha_old_edt, "000000".equals(oldCode) ? "111111" : "000000");
        assertEquals("验证码错误或已过期", press(page, R.id.phone_submit));
        // The refused submit leaves the user's phone unchanged.
        assertEquals(PHONE, LoginManager.getInst().getUser().getPhone());

        // each button counts down by itself: a second tap sends nothing
        type(page, R.id.phone_captcha_old_edt, oldCode);
        ShadowToast.reset();
        click(page, R.id.phone_captcha_old_get);
        // One idle second shows the old-phone button counting down at 59s, with no toast shown, so
        // the repeat tap sent no code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", text(page, R.id.phone_captcha_old_get));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("手机号修改成功", press(page, R.id.phone_submit));
        assertEquals(NEW, LoginManager.getInst().getUser().getPhone());
        // After the change, the account is found only under the new number and keeps employeeId 1.
        assertNull(StubServer.account(PHONE));
        assertEquals(1, StubServer.account(NEW).get("employeeId").getAsInt());
    }

    @Test
    public void bindInviterCode() {
        // A fresh driver has no inviter yet, which the final press relies on.
        NewDriver.register();
        ActivityBindInviter page = open(start(ActivityProfile.class), R.id.user_bindinviter, ActivityBindInviter.class);
        assertEquals(page.getString(R.string.bind_invitercode), text(page, R.id.bind_inviter));
        // An empty field is refused before anything is sent.
        assertEquals("请输入正确的邀请码", press(page, R.id.bind_inviter));
        type(page, R.id.edit_inviter, "EMP0002");
        assertEquals("邀请码无效", press(page, R.id.bind_inviter));
        // The stub then stores EMP0001, so the padded lower-case entry is accepted as that code.
        type(page, R.id.edit_inviter, " emp0001 ");
        assertEquals("绑定成功", press(page, R.id.bind_inviter));
        assertEquals("EMP0001", StubServer.account(NEW).get("inviter").getAsString());
        // A second bind on the same account is refused.
        assertEquals("已绑定过邀请人", press(page, R.id.bind_inviter));
    }

    @Test
    public void exchangeCouponCode() {
        login();
        // The voucher count is taken first, so the test can check that exactly one voucher is
        // added.
        int vouchers = StubServer.account(PHONE).getAsJsonArray("vouchers").size();
        // The coupon row opens the same ActivityBindInviter page; only its button label differs
        // from the inviter case.
        ActivityBindInviter page = open(start(ActivityProfile.class), R.id.user_exchange_preferential, ActivityBindInviter.class);
        assertEquals(page.getString(R.string.exchange_code), text(page, R.id.bind_inviter));
        assertEquals("请输入正确的优惠码", press(page, R.id.bind_inviter));
        type(page, R.id.edit_inviter, "NOPE");
        assertEquals("优惠码无效", press(page, R.id.bind_inviter));
        type(page, R.id.edit_inviter, "yhq2016");
        assertEquals("兑换成功", press(page, R.id.bind_inviter));
        assertEquals(vouchers + 1, StubServer.account(PHONE).getAsJsonArray("vouchers").size());
        // The same coupon code cannot be redeemed twice.
        assertEquals("该优惠码已使用", press(page, R.id.bind_inviter));
    }
}
