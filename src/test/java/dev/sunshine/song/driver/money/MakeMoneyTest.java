/*
 * Drives the invite-earnings screen against the stub server and checks its figures, dialogs, links
 * and chart, plus the record tabs that list earnings and invited drivers. open() starts the screen
 * and waits for the asynchronous figures to arrive, and figures() joins four of them into one
 * string for comparison. submit() and invite() fill a dialog's field, press its button and return
 * the resulting toast. The stub server keeps state across calls within a test: a phone invited
 * once is refused the second time, and registering it through newDriver() credits the inviter.
 * StubServer.answer replaces a response and must be set before open() to take effect.
 */
package dev.sunshine.song.driver.money;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TabHost;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYSeries;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.ui.page.ActivityBindBankCard;
import dev.sunshine.song.driver.ui.page.BeInvited;
import dev.sunshine.song.driver.ui.page.EarningsDetails;
import dev.sunshine.song.driver.ui.page.MakeMoney;
import dev.sunshine.song.driver.ui.page.MakeMoneyRule;
import dev.sunshine.song.driver.ui.page.RecordTab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J49 invite earnings with InviteDialog, J50 RecordTab with EarningsDetails and BeInvited, MakeMoneyRule. */
public class MakeMoneyTest extends MoneyBase {

    private static MakeMoney open() {
        MakeMoney screen = start(MakeMoney.class);
        // The figures come from a network call, so a non-empty total is the sign that the answer
        // has been applied.
        waitFor(() -> text(screen, R.id.make_money_tv_total_moeny).length() > 0);
        return screen;
    }

    private static String figures(MakeMoney screen) {
        // The order is today, month, total and balance; the logged-in test account gives "0.0 0.0
        // 10.0 10.0".
        return text(screen, R.id.make_money_today_fee) + " " + text(screen, R.id.make_money_tv_month_fee) + " "
                + text(screen, R.id.make_money_tv_total_moeny) + " " + text(screen, R.id.make_moeny_tv_total_balance);
    }

    /** Types into the open dialog's field and presses its button; returns the toast. */
    private static String submit(Dialog dialog, int field, int button, String text) {
        // Clearing old toasts first makes waitForToast return the toast of this submit and not one
        // left by an earlier step.
        ShadowToast.reset();
        ((EditText) dialog.findViewById(field)).setText(text);
        dialog.findViewById(button).performClick();
        return waitForToast();
    }

    private static String invite(MakeMoney screen, int link, String phone) {
        click(screen, link);
        // The click opens the dialog, so the latest dialog is the one to fill.
        return submit(ShadowDialog.getLatestDialog(), R.id.invite_et_phone, R.id.invite_tv_submit, phone);
    }

    @Test
    public void figuresInvitesAndLinks() {
        login();
        MakeMoney money = open();
        assertEquals("0.0 0.0 10.0 10.0", figures(money));
        click(money, R.id.make_money_tv_driver);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A ten-digit number is refused and the dialog stays open for another try.
        assertEquals("请输入正确的手机号码", submit(dialog, R.id.invite_et_phone, R.id.invite_tv_submit, "1391111222"));
        assertTrue(dialog.isShowing());
        assertEquals("邀请成功", submit(dialog, R.id.invite_et_phone, R.id.invite_tv_submit, NEW_PHONE));
        assertFalse(dialog.isShowing());
        // Both links open the same dialog: NEW_PHONE was invited just before and is refused, and
        // PHONE belongs to the logged-in driver, who is already registered.
        assertEquals("该手机号已被邀请", invite(money, R.id.make_money_tv_good, NEW_PHONE));
        assertEquals("该手机号已注册", invite(money, R.id.make_money_tv_good, PHONE));

        click(money, R.id.title_info);
        assertEquals(RecordTab.class.getName(), next(money).getComponent().getClassName());
        click(money, R.id.make_money_ll_rule);
        Intent rule = next(money);
        assertEquals(MakeMoneyRule.class.getName(), rule.getComponent().getClassName());
        // The rule screen is started with the very intent the click produced.
        assertTrue(texts(start(MakeMoneyRule.class, rule).getWindow().getDecorView()).contains("活动规则"));
        click(money, R.id.title_back);
        assertTrue(money.isFinishing());

        // an answer without daily data shows the figures and an empty chart
        StubServer.answer("/common/getMarketMoney", "{account: [{daymoney: 1, monthmoney: 2, total: 3, totalleft: 4, cashtotal: 4}]}");
        MakeMoney noDays = open();
        assertEquals("1.0 2.0 3.0 4.0", figures(noDays));
        // Without daily data the chart container still holds exactly one child view.
        assertEquals(1, ((LinearLayout) noDays.findViewById(R.id.make_money_line)).getChildCount());
    }

    @Test
    public void cashOutChecksTheAmount() {
        login();
        MakeMoney money = open();
        click(money, R.id.make_money_withdrawal);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The hint shows the current balance of 10.0 as the upper limit.
        assertEquals("本次可提现金额10.0元", ((EditText) dialog.findViewById(R.id.fee_add_edt)).getHint().toString());
        int field = R.id.fee_add_edt, ok = R.id.btn_confirm_withdrawals;
        assertEquals("请输入提现金额", submit(dialog, field, ok, ""));
        // 10.5 is above the 10.0 that can be withdrawn, 0 is below the lower limit, and 4
        // succeeds, leaving 10.0 - 4 = 6.0.
        assertEquals("输入金额不能大于可提现金额", submit(dialog, field, ok, "10.5"));
        assertEquals("输入金额不能小于0", submit(dialog, field, ok, "0"));
        assertEquals("提现成功", submit(dialog, field, ok, "4"));
        waitFor(() -> text(money, R.id.make_moeny_tv_total_balance).equals("6.0"));
        assertEquals(4, StubServer.account(PHONE).get("marketcashed").getAsDouble(), 0);
        assertEquals(2, StubServer.account(PHONE).getAsJsonArray("withdrawals").size());

        // A freshly registered driver has no bank card, so the withdrawal button starts card
        // binding for a result instead of opening the dialog.
        newDriver();
        MakeMoney noCard = open();
        click(noCard, R.id.make_money_withdrawal);
        assertEquals(ActivityBindBankCard.class.getName(),
                shadowOf(noCard).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void invitedDriverShowsInFiguresChartAndRecords() {
        login();
        // PHONE invites NEW_PHONE, newDriver() then registers that phone, and login() switches
        // back to the inviter to see the reward.
        assertEquals("邀请成功", invite(open(), R.id.make_money_tv_driver, NEW_PHONE));
        newDriver();
        login();
        MakeMoney money = open();
        // The 10.0 reward lifts all four figures, from 0.0 0.0 10.0 10.0 to 10.0 10.0 20.0 20.0.
        waitFor(() -> figures(money).equals("10.0 10.0 20.0 20.0"));
        LinearLayout line = money.findViewById(R.id.make_money_line);
        assertEquals(1, line.getChildCount());
        XYSeries days = ((GraphicalView) line.getChildAt(0)).getDataset().getSeries().get(0);
        // The chart spans seven days; the reward lands on the last point, so the day before stays
        // at 0.
        assertEquals(7, days.getItemCount());
        assertEquals(0, days.getY(5), 0);
        assertEquals(10, days.getY(6), 0);

        RecordTab record = start(RecordTab.class);
        TabHost tabs = record.getTabHost();
        // The tab's content is an intent, which the test starts as its own activity to inspect the
        // list.
        EarningsDetails earnings = start(EarningsDetails.class, shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent());
        ListView list = earnings.findViewById(R.id.earnings_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Row 1 is the invite reward; a second row also shows in the list.
        assertEquals("[16-08-25 10:00][邀请奖励][10.0元]", texts(row(list, 1)));
        RadioButton invited = record.findViewById(R.id.bill_tab_rb3);
        invited.performClick();
        // The third radio button selects the "income" tab and turns its own text red.
        assertEquals("income", tabs.getCurrentTabTag());
        assertEquals(record.getResources().getColor(R.color.text_red), invited.getCurrentTextColor());
        BeInvited people = start(BeInvited.class, shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent());
        ListView peopleList = people.findViewById(R.id.invited_list);
        waitFor(() -> peopleList.getAdapter().getCount() == 1);
        // The row text is two spaces, the invited phone, a line break, any further text and the
        // 10.0 amount.
        assertTrue(texts(row(peopleList, 0)).matches("\\[  " + NEW_PHONE + "\n.* 10\\.0元]"));
    }
}
