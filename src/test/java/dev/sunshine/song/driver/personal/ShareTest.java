/*
 * Tests the Share screen. The invite code must appear both as text and inside the QR image, which
 * is decoded with ZXing to the invite link carrying the code. The share button opens a chooser
 * whose text holds the code, and the first share earns a pointlog entry while a second share earns
 * none. When logged out, the button only shows the login toast.
 */
package dev.sunshine.song.driver.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import dev.sunshine.song.driver.AppTest;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.ui.page.Share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J48: the share screen, opened from the personal centre. */
public class ShareTest extends AppTest {

    @Test
    public void qrCodeAndShareEarnPointsOncePerDay() throws Exception {
        login();
        Share share = start(Share.class);
        assertEquals("我的邀请码：EMP0001", ((TextView) share.findViewById(R.id.text_invitecode)).getText().toString());
        // The QR view's bitmap is read into an ARGB pixel array, the form that RGBLuminanceSource
        // takes, then binarized and decoded.
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.img_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("http://www.delivery-app.example/shsq.htm?code=EMP0001", new QRCodeReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        click(share, R.id.btn_share);
        Intent panel = next(share);
        assertEquals(Intent.ACTION_CHOOSER, panel.getAction());
        // The chooser wraps the real send Intent in EXTRA_INTENT; the shared text is read from
        // that inner Intent.
        String sent = ((Intent) panel.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(sent, sent.contains("EMP0001"));
        assertEquals("分享成功！获得积分", waitForToast());
        JsonArray points = StubServer.account(PHONE).getAsJsonArray("pointlog");
        // The newest pointlog entry must be the daily-share reward.
        assertEquals("每日分享奖励", points.get(points.size() - 1).getAsJsonObject().get("remark").getAsString());

        ShadowToast.reset();
        click(share, R.id.btn_share);
        assertEquals("每天首次分享才能获得积分！", waitForToast());
        // The second share adds no entry, so the log's length is unchanged.
        assertEquals(points.size(), StubServer.account(PHONE).getAsJsonArray("pointlog").size());
    }

    @Test
    public void needsLogin() {
        Share share = start(Share.class);
        click(share, R.id.btn_share);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // When logged out, no chooser is started.
        assertNull(next(share));
    }
}
