/*
 * Tests the system-messages screen against the stub server: reading, deleting and paging. open()
 * runs the full activity lifecycle and waits until rows have loaded or the no-data panel shows, so
 * it works for empty lists too. count() leaves the load-more footer out of the adapter count.
 * Reads and deletes persist on the server, so a fresh screen reflects them. Each test destroys its
 * controllers once it is done with them.
 */
package dev.sunshine.song.driver.money;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.StubServer;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.orders.MyOrdersTest;
import dev.sunshine.song.driver.ui.page.SystemMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** J41 system messages. */
public class SystemMessageTest extends MoneyBase {

    private static ActivityController<SystemMessage> open() {
        ActivityController<SystemMessage> c = Robolectric.buildActivity(SystemMessage.class).setup();
        // The adapter count includes the footer, so rows have arrived only when the count exceeds
        // the footer count.
        waitFor(() -> list(c.get()).getAdapter().getCount() > list(c.get()).getFooterViewsCount()
                || c.get().findViewById(R.id.msg_ll_nodata).getVisibility() == View.VISIBLE);
        return c;
    }

    private static ListView list(SystemMessage screen) {
        return screen.findViewById(R.id.mesg_list);
    }

    private static int count(SystemMessage screen) {
        return list(screen).getAdapter().getCount() - list(screen).getFooterViewsCount();
    }

    @Test
    public void readOpensLinkAndDeleteEmptiesTheList() {
        login();
        ActivityController<SystemMessage> c = open();
        SystemMessage msg = c.get();
        // The stub server starts with two messages for this driver.
        assertEquals(2, count(msg));
        View first = row(list(msg), 0);
        assertEquals("[新活动上线][08月28日][每日红包活动开始啦，快去领取吧！][删除]", texts(first));
        // The unread marker shows until the message is read.
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_msg_is_read).getVisibility());
        first.findViewById(R.id.item_msg_read).performClick();
        Intent web = next(msg);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.app.example/activity", web.getDataString());
        // The second message carries no link, so reading it starts no activity.
        row(list(msg), 1).findViewById(R.id.item_msg_read).performClick();
        assertNull(next(msg));
        c.pause().stop().destroy();

        // the server has it read: a new screen shows no unread marker (the read call may still be on its way)
        ActivityController<SystemMessage>[] again = new ActivityController[1];
        // The read request may still be in flight, so screens are reopened until the server
        // reports the message as read. Each earlier attempt is destroyed before the next one
        // opens.
        waitFor(() -> {
            if (again[0] != null) again[0].pause().stop().destroy();
            again[0] = open();
            return row(list(again[0].get()), 0).findViewById(R.id.item_msg_is_read).getVisibility() == View.GONE;
        });
        c = again[0];
        msg = c.get();
        View deleted = row(list(msg), 0);
        deleted.findViewById(R.id.item_msg_delete).performClick();
        // Captured in an effectively final variable so the lambda can use it.
        SystemMessage shown = msg;
        waitFor(() -> count(shown) == 1);
        // the list reuses the deleted row's view for the next message, with its delete button
        assertEquals("[欢迎加入][08月01日][欢迎使用司机端，完成认证即可接单。][删除]", texts(list(msg).getAdapter().getView(0, deleted, list(msg))));
        row(list(msg), 0).findViewById(R.id.item_msg_delete).performClick();
        waitFor(() -> shown.findViewById(R.id.msg_ll_nodata).getVisibility() == View.VISIBLE);
        // Deleting the last message hides the list and shows the no-data panel in its place.
        assertEquals(View.GONE, list(msg).getVisibility());
        c.pause().stop().destroy();

        // The deletes are stored on the server, so a new screen opens straight onto the empty
        // state.
        c = open();
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.msg_ll_nodata).getVisibility());
        c.pause().stop().destroy();
    }

    @Test
    public void twoDeletesBeforeTheAnswersRemoveBothMessages() {
        login();
        ActivityController<SystemMessage> c = open();
        SystemMessage msg = c.get();
        // Both deletes are sent before either answer returns; the list must still end with neither
        // message.
        row(list(msg), 0).findViewById(R.id.item_msg_delete).performClick();
        row(list(msg), 1).findViewById(R.id.item_msg_delete).performClick();
        waitFor(() -> msg.findViewById(R.id.msg_ll_nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, count(msg));
        c.pause().stop().destroy();
    }

    @Test
    public void loadsMorePages() throws Exception {
        // Adds 43 copies with ids 3 to 45 to the seeded messages, giving 45 in all. Pages of 20
        // then load 20, then 40.
        JsonArray messages = MyOrdersTest.db().getAsJsonArray("messages");
        for (int id = 3; id <= 45; id++) {
            JsonObject m = StubServer.list("messages").get(0).getAsJsonObject();
            m.addProperty("id", id);
            messages.add(m);
        }
        login();
        SystemMessage msg = open().get();
        assertEquals(20, count(msg));
        ListView list = list(msg);
        // The footer is the adapter's last item, after the message rows.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.performClick();
        waitFor(() -> count(msg) == 40);

        // a page lost on the network frees the footer; a first page lost closes the progress dialog
        StubServer.hangUp("/employee/getMsgList");
        footer.performClick();
        // After the failure the footer's progress hides so it can be pressed again, and the count
        // stays at 40.
        waitFor(() -> footer.findViewById(R.id.load_more_progress).getVisibility() == View.GONE);
        assertEquals(40, count(msg));
        // A new screen whose first page also fails must still dismiss its progress dialog.
        Robolectric.buildActivity(SystemMessage.class).setup();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
