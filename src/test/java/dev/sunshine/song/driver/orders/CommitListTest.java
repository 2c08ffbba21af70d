/*
 * Tests the merchant's comment list opened from an order: its header, rating, filter counts, empty
 * state and paging. open() passes the merchant id and overall rate as extras and keeps the
 * controller so that @After can destroy it. rows() reads the commenters' names from the adapter
 * wrapped inside the list's header adapter, which leaves the footer out, and returns nothing while
 * the list is hidden. The tests change the merchants in MyOrdersTest.db() to create comments and
 * to make one page request fail.
 */
package dev.sunshine.song.driver.orders;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.song.driver.AppTest;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.ui.page.ActivityCommitList;

/** J31 the merchant's comments, opened from the order detail. */
public class CommitListTest extends AppTest {
    /**
     * Set by open(); closeScreen() relies on every test calling open() first.
     */
    private ActivityController<ActivityCommitList> screen;

    @After
    public void closeScreen() {
        screen.pause().stop().destroy();
    }

    private ActivityCommitList open(String merid) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityCommitList.class);
        i.putExtra("MERID", merid);
        i.putExtra("overallrate", 3.5f);
        screen = Robolectric.buildActivity(ActivityCommitList.class, i).setup();
        return screen.get();
    }

    /** The commenters' names in the rows shown. */
    private static List<String> rows(Activity a) {
        LoadMoreListView list = a.findViewById(R.id.public_listview);
        ListAdapter ad = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> names = new ArrayList<>();
        // The visibility check runs on every pass, so a hidden list gives an empty result whatever
        // its adapter holds.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < ad.getCount(); i++)
            names.add(((TextView) ad.getView(i, null, list).findViewById(R.id.item_comment_name)).getText().toString());
        return names;
    }

    @Test
    public void commentsHeaderAndFilters() {
        login();
        ActivityCommitList a = open("501");
        waitFor(() -> rows(a).equals(asList("陈师傅", "李师傅")));
        LoadMoreListView list = a.findViewById(R.id.public_listview);
        // Comment times are formatted in China time, so the check runs in that zone.
        inChinaTime(() -> assertEquals("2016-08-15 18:00", text(list.getAdapter().getView(0, null, list), R.id.item_comment_time)));
        assertEquals("示例家居旗舰店", text(a, R.id.comment_tv_name));
        assertEquals("2", text(a, R.id.comment_tv_count));
        // The 3.5 score comes from the intent extra, not from the server.
        assertEquals("3.5分", text(a, R.id.comment_fen));
        assertEquals(3.5f, ((RatingBar) a.findViewById(R.id.comment_ratingbar)).getRating(), 0.01);
        assertEquals("总评论(2)", text(a, R.id.comment_rab_all));
        assertEquals("好评(1)", text(a, R.id.comment_rab_good));
        assertEquals("差评(1)", text(a, R.id.comment_rab_negative));
        click(a, R.id.comment_rab_good);
        waitFor(() -> rows(a).equals(asList("李师傅")));
        click(a, R.id.comment_rab_negative);
        waitFor(() -> rows(a).equals(asList("陈师傅")));
    }

    @Test
    public void noCommentsThenLoadMore() throws Exception {
        login();
        ActivityCommitList a = open("502");
        waitFor(() -> "总评论(0)".equals(text(a, R.id.comment_rab_all)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.requst_tv_data).getVisibility());
        assertEquals(asList(), rows(a));
        // The second stub merchant, the one opened here, gets 25 five-star comments while the
        // screen is showing no comments.
        JsonArray comments = MyOrdersTest.db().getAsJsonArray("merchants").get(1).getAsJsonObject().getAsJsonArray("comments");
        for (int i = 0; i < 25; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("name", "司机" + i);
            c.addProperty("mer_overallrate", "5");
            comments.add(c);
        }
        // Pressing the good filter reloads from the server, which now returns the first page of 20
        // out of 25.
        click(a, R.id.comment_rab_good);
        waitFor(() -> rows(a).size() == 20);
        assertEquals("好评(25)", text(a, R.id.comment_rab_good));
        LoadMoreListView list = a.findViewById(R.id.public_listview);
        // The footer sits at position 20, right after the 20 rows.
        View footer = list.getAdapter().getView(20, null, list);
        assertEquals(View.VISIBLE, footer.getVisibility());
        JsonArray merchants = MyOrdersTest.db().getAsJsonArray("merchants");
        // With the merchant removed, the next page is refused and the footer returns to its
        // load-more text so it can be tried again.
        JsonElement merchant = merchants.remove(1); // gone for a moment: the next page is refused
        footer.performClick();
        waitFor(() -> a.getString(R.string.load_more).equals(text(footer, R.id.load_more_text)));
        merchants.add(merchant);
        footer.performClick();
        // Once the merchant is back, the second page adds the remaining 5 rows. The rows come out
        // in the reverse of the order the comments were added, so the first one added ends up
        // last. The footer hides once everything has loaded.
        waitFor(() -> rows(a).size() == 25);
        assertEquals("司机0", rows(a).get(24));
        assertEquals(View.GONE, footer.getVisibility());
    }
}
