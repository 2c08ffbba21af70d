/*
 * Starts the main screen after login and walks it in one test: the drawer header and menu, the
 * pager that switches between map and list, the first open order opening its detail, drawer
 * entries starting their screens, and the back key that needs two presses to finish. Each step
 * checks the intent that next() returns right after the click that caused it.
 */
package dev.sunshine.song.driver.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import dev.sunshine.common.model.Order;
import dev.sunshine.song.driver.AppTest;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.ui.page.ActivityBill;
import dev.sunshine.song.driver.ui.page.ActivityMain;
import dev.sunshine.song.driver.ui.page.ActivityOrderDetail;
import dev.sunshine.song.driver.ui.page.ActivityProfile;
import dev.sunshine.song.driver.ui.page.ActivityShare;

/** J58 ActivityMain started by its Intent: drawer, map/list pager, the list of open orders, back twice to exit. */
public class ActivityMainTest extends AppTest {

    @Test
    public void mainScreenWorks() {
        login();
        ActivityMain main = start(ActivityMain.class);
        assertEquals("张师傅", ((TextView) main.findViewById(R.id.nav_user_name)).getText().toString());
        NavigationView nav = main.findViewById(R.id.navigation);
        // The third drawer entry shows the logged-in driver's verification state.
        assertEquals("身份审核(通过)", nav.getMenu().getItem(2).getTitle().toString());

        ViewPager pager = main.findViewById(R.id.pager);
        ImageView mode = main.findViewById(R.id.main_title_mode_iv);
        // The pager starts on page 1, the list, and the title icon offers the map.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.icon_mode_map, shadowOf(mode.getDrawable()).getCreatedFromResId());
        ListView list = main.findViewById(R.id.main_list_lv);
        // Orders load after the screen starts, so the test waits for the first row.
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals("DD1001", ((Order) list.getAdapter().getItem(0)).getOrderid());
        // A null row view is enough; the screen goes by the position.
        list.performItemClick(null, 0, 0);
        Intent detail = next(main);
        assertEquals(ActivityOrderDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("DD1001", detail.getStringExtra("extra_order_id"));

        // The mode icon switches to page 0, the map, and the icon then offers the list.
        mode.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.drawable.icon_mode_list, shadowOf(mode.getDrawable()).getCreatedFromResId());

        // performIdentifierAction runs the item's handler as a tap on it would.
        nav.getMenu().performIdentifierAction(R.id.nav_bill, 0);
        assertEquals(ActivityBill.class.getName(), next(main).getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        assertEquals(ActivityShare.class.getName(), next(main).getComponent().getClassName());

        click(main, R.id.nav_user_layout);
        assertEquals(ActivityProfile.class.getName(), next(main).getComponent().getClassName());

        // The first back press only shows the toast and leaves the screen open.
        back(main);
        assertEquals(main.getString(R.string.click_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    /**
     * Only an ACTION_DOWN event is dispatched; the second call finishes the screen without any
     * ACTION_UP.
     */
    private static void back(ActivityMain main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
