/*
 * Starts screens and widgets directly, each test through its own entry: the share screen with its
 * daily points, the timed guide, contact and agreement, goods-picture rows, the edit dialog and
 * the profile card. Widgets without a screen of their own are hosted in a bare Activity built by
 * Robolectric, and the intents they start are read from that host with next().
 */
package dev.sunshine.song.driver.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import backend.StubServer;
import dev.sunshine.common.model.Goods;
import dev.sunshine.common.ui.ActivityGoodspic;
import dev.sunshine.common.ui.adapter.GoodsDisplayAdapter;
import dev.sunshine.common.ui.widget.CommonEditDialog;
import dev.sunshine.song.driver.AppTest;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.ui.page.ActivityAgreement;
import dev.sunshine.song.driver.ui.page.ActivityContact;
import dev.sunshine.song.driver.ui.page.ActivityGuide2;
import dev.sunshine.song.driver.ui.page.ActivityLogin;
import dev.sunshine.song.driver.ui.page.ActivityShare;
import dev.sunshine.song.driver.ui.page.MainActivityTab;
import dev.sunshine.song.driver.ui.view.ProfileCard;

/** Screens and parts from other versions that nothing starts, each through its own start (J15, J56, J57, J59, J62-J64). */
public class OtherScreensTest extends AppTest {

    @Test
    public void shareEarnsPointsOncePerDay() {
        login();
        ActivityShare share = start(ActivityShare.class);
        // The invitation code comes from the logged-in account.
        assertEquals("我的邀请码：EMP0001", text(share, R.id.text_invitecode));
        assertNotNull(((ImageView) share.findViewById(R.id.img_code)).getDrawable());
        click(share, R.id.btn_share);
        Intent chooser = next(share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so the shared text is read from
        // the inner intent.
        String sent = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(sent, sent.contains("使用邀请码：EMP0001"));
        assertEquals("分享成功！获得积分", waitForToast());
        // The first share of the day earns points and the server marks the account with
        // "sharedday".
        assertTrue(StubServer.account(PHONE).has("sharedday"));
        // Reset so waitForToast sees only the toast of the second share.
        ShadowToast.reset();
        click(share, R.id.btn_share);
        assertEquals("每天首次分享才能获得积分！", waitForToast());
    }

    @Test
    public void guide2OpensTheTabsAfterASecond() {
        ActivityGuide2 guide = start(ActivityGuide2.class);
        // At 900 ms the guide is still open; 100 ms more, 1000 ms in all, makes it start the tab
        // screen and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(guide.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivityTab.class.getName(), next(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void contactCallsAndAgreementShows() {
        ActivityContact contact = start(ActivityContact.class);
        assertEquals("000-55501234", text(contact, R.id.contact_phone));
        click(contact, R.id.contact_phone);
        Intent call = next(contact);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:000-55501234", call.getDataString());

        // texts() gathers the text under the content view, where the agreement's wording must
        // appear.
        assertTrue(texts(start(ActivityAgreement.class).findViewById(android.R.id.content)).contains("司机在平台上接单"));
    }

    @Test
    public void goodsPicturesOpenFromTheirRow() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsDisplayAdapter adapter = new GoodsDisplayAdapter(host);
        // Gson reads this single-quoted form because fromJson on a string parses leniently.
        adapter.setData(Collections.singletonList(new Gson().fromJson(
                "{name: '衣柜', number: '3', unit: '件', pic: ['upload/img1.png']}", Goods.class)));
        TextView row = (TextView) adapter.getView(0, null, new FrameLayout(host)).findViewById(R.id.goods_display_num);
        // Number and unit are joined into one text: "3" and "件" give "3件".
        assertEquals("3件", row.getText().toString());
        ((android.view.View) row.getParent()).findViewById(R.id.checkgoodspic).performClick();
        Intent pics = next(host);
        assertEquals(ActivityGoodspic.class.getName(), pics.getComponent().getClassName());
        // The picture paths go to the picture screen as a string list under "pics".
        assertEquals("upload/img1.png", pics.getStringArrayListExtra("pics").get(0));
        assertNotNull(start(ActivityGoodspic.class, pics).findViewById(R.id.testimag));

        adapter.getData().clear(); // goods without pictures open the picture screen too
        adapter.setData(Collections.singletonList(new Gson().fromJson("{name: '床', number: '1', unit: '张', pic: []}", Goods.class)));
        adapter.getView(0, null, new FrameLayout(host)).findViewById(R.id.checkgoodspic).performClick();
        assertEquals(ActivityGoodspic.class.getName(), next(host).getComponent().getClassName());
    }

    @Test
    public void editDialogHandsOnTheText() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String[] got = new String[2];
        // The dialog starts with "原文" in its edit field, as the check below shows.
        CommonEditDialog dialog = new CommonEditDialog(host, R.style.MyDialog, "备注", "原文", "保存", "放弃");
        dialog.setEditLIsten(new CommonEditDialog.ICommonEditDialogListen() {
            @Override
            public void onOkListen(String content) {
                // The array lets the anonymous listener hand the callback values back to the test.
                got[0] = content;
            }

            @Override
            public void onCancelListen() {
                got[1] = "cancel";
            }
        });
        dialog.show();
        assertEquals("原文", ((EditText) dialog.findViewById(R.id.dialog_common_tv_content)).getText().toString());
        ((EditText) dialog.findViewById(R.id.dialog_common_tv_content)).setText("改过");
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        assertEquals("改过", got[0]);
        // Confirming hands on the edited text but leaves the dialog showing; only cancel closes
        // it.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_button_cancel).performClick();
        assertEquals("cancel", got[1]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void profileCardEntriesOpenLogin() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Built with an empty attribute set and without a login, so each entry below is tried as a
        // guest.
        ProfileCard card = new ProfileCard(host, Robolectric.buildAttributeSet().build());
        for (int id : new int[]{R.id.nav_money, R.id.nav_verify, R.id.nav_bill, R.id.nav_setting}) {
            card.findViewById(id).performClick();
            // Every one of the four entries opens the login screen.
            assertEquals(ActivityLogin.class.getName(), next(host).getComponent().getClassName());
        }
    }
}
