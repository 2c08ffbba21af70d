/*
 * Tests the money screens against StubServer account data. They cover ActivityBill's figures, ads
 * and links, the withdrawal dialog's checks and reload, binding a bank card when none is on file,
 * ActivityAccountHistory's kinds, paging, failures and empty state, and the ActivityCoupons list.
 * Tests that read NEW_PHONE's account begin with newDriver() instead of login(). toastAfter clears
 * earlier toasts before each action, so every check sees only the toast that action produced.
 */
package dev.sunshine.song.driver.money;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.StubServer;
import dev.sunshine.common.model.Bank;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.ui.adapter.AdapterBank2;
import dev.sunshine.song.driver.ui.page.ActivityAccountHistory;
import dev.sunshine.song.driver.ui.page.ActivityBill;
import dev.sunshine.song.driver.ui.page.ActivityBindBankCard;
import dev.sunshine.song.driver.ui.page.ActivityCoupons;
import dev.sunshine.song.driver.ui.page.RedEnvelope;
import dev.sunshine.song.driver.ui.page.SystemMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21 bill, J38 account history, J39 bank card, J28 vouchers. */
public class BillTest extends MoneyBase {

    private static ActivityBill bill() {
        ActivityBill bill = start(ActivityBill.class);
        // Both figures load asynchronously, so the bill is returned only once each text is
        // non-empty.
        waitFor(() -> text(bill, R.id.account_tv_withdrawal_money).length() > 0 && text(bill, R.id.account_tv_total).length() > 0);
        return bill;
    }

    private static String toastAfter(Runnable action) {
        // Without the reset, an earlier toast with the same text could satisfy the wait.
        ShadowToast.reset();
        action.run();
        return waitForToast();
    }

    @Test
    public void billShowsFiguresAdsAndLinks() {
        login();
        ActivityBill bill = bill();
        assertEquals("350.00", text(bill, R.id.account_tv_total));
        assertEquals("200.00 元", text(bill, R.id.account_balance));
        // The same 200 balance appears in two formats: two decimals on the balance, one on the
        // withdrawable amount.
        assertEquals("200.0 元", text(bill, R.id.account_tv_withdrawal_money));
        ListView ads = bill.findViewById(R.id.account_listview);
        waitFor(() -> ads.getAdapter().getCount() == 2);
        assertEquals("新司机接单有礼", text(row(ads, 0), R.id.banner_title));
        ads.performItemClick(null, 0, 0);
        Intent web = next(bill);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.app.example/activity", web.getDataString());
        // The second ad starts nothing, so next returns null.
        ads.performItemClick(null, 1, 1);
        assertNull(next(bill));

        int[] links = {R.id.account_ll_intergral, R.id.account_rl_income, R.id.account_rl_spend, R.id.account_ll_whew,
                R.id.account_ll_vouchers, R.id.my_bill_ll_message};
        Class<?>[] screens = {ActivityAccountHistory.class, ActivityAccountHistory.class, ActivityAccountHistory.class,
                RedEnvelope.class, ActivityCoupons.class, SystemMessage.class};
        // The value -1 is getIntExtra's default and marks links that send no extra_type, while 3,
        // 0 and 1 select points, income and spending history.
        int[] types = {3, 0, 1, -1, -1, -1};
        for (int i = 0; i < links.length; i++) {
            click(bill, links[i]);
            Intent intent = next(bill);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getIntExtra("extra_type", -1));
        }
    }

    @Test
    public void withdrawalChecksAmountAndReloads() {
        login();
        ActivityBill bill = bill();
        click(bill, R.id.account_ll_withdrawall);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        View confirm = dialog.findViewById(R.id.btn_confirm_withdrawals);
        // An empty amount keeps the dialog open, while 500, more than the 200 balance, toasts and
        // closes it.
        assertEquals("请输入提现金额", toastAfter(confirm::performClick));
        assertTrue(dialog.isShowing());
        type(dialog, "500");
        assertEquals("提现金额不能大于余额", toastAfter(confirm::performClick));
        assertFalse(dialog.isShowing());

        click(bill, R.id.account_ll_withdrawall);
        Dialog second = ShadowDialog.getLatestDialog();
        type(second, "50");
        assertEquals("提现申请已提交", toastAfter(second.findViewById(R.id.btn_confirm_withdrawals)::performClick));
        // Withdrawing 50 from 200 leaves 150, shown in both formats and stored on the server, and
        // the withdrawal joins the existing one for a total of 2.
        waitFor(() -> text(bill, R.id.account_balance).equals("150.00 元") && text(bill, R.id.account_tv_withdrawal_money).equals("150.0 元"));
        assertEquals(150, StubServer.account(PHONE).get("balance").getAsDouble(), 0);
        assertEquals(2, StubServer.account(PHONE).getAsJsonArray("withdrawals").size());
    }

    private static void type(Dialog dialog, String text) {
        ((android.widget.EditText) dialog.findViewById(R.id.fee_add_edt)).setText(text);
    }

    @Test
    public void withdrawalWithoutCardBindsOneFirst() {
        newDriver();
        ActivityBill bill = bill();
        click(bill, R.id.account_ll_withdrawall);
        ShadowActivity.IntentForResult asked = shadowOf(bill).getNextStartedActivityForResult();
        // Without a card, the withdrawal starts ActivityBindBankCard for a result with request
        // code 2 instead of opening the dialog.
        assertEquals(2, asked.requestCode);
        next(bill);
        assertEquals(ActivityBindBankCard.class.getName(), asked.intent.getComponent().getClassName());

        ActivityBindBankCard card = start(ActivityBindBankCard.class, asked.intent);
        AdapterBank2 banks = (AdapterBank2) ((AutoCompleteTextView) card.findViewById(R.id.bank_name_edt)).getAdapter();
        // The checks below need the bank list, which loads asynchronously.
        waitFor(() -> banks.contain("招商银行"));
        // The save checks fields in order, one toast each: a name not in the list, a missing
        // branch, a 17-digit number and a missing real name. The 19-digit number is accepted and
        // shown in groups of four.
        type(card, R.id.bank_name_edt, "工行");
        assertEquals("请选择银行", toastAfter(() -> click(card, R.id.title_right_tv)));
        type(card, R.id.bank_name_edt, "中国建设银行");
        assertEquals("请输入支行名称", toastAfter(() -> click(card, R.id.title_right_tv)));
        type(card, R.id.bank_child_edt, "浦东支行");
        type(card, R.id.bank_num_edt, "62170000100012345");
        assertEquals("请输入正确的银行卡号", toastAfter(() -> click(card, R.id.title_right_tv)));
        type(card, R.id.bank_num_edt, "6217000010001234567");
        assertEquals("6217 0000 1000 1234 567", text(card, R.id.bank_num_edt));
        assertEquals("请输入真实姓名", toastAfter(() -> click(card, R.id.title_right_tv)));
        type(card, R.id.bank_real_name_edt, "李四");
        click(card, R.id.title_right_tv);
        waitFor(card::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        Intent result = shadowOf(card).getResultIntent();
        Bank bank = result.getParcelableExtra("result");
        assertEquals("中国建设银行", bank.getBankname());
        assertEquals("6217000010001234567", bank.getNum());
        // The server stores the card number without the display spaces.
        assertEquals("6217000010001234567", StubServer.account(NEW_PHONE).get("cardno").getAsString());

        // After the result reaches the bill, the next withdrawal opens the dialog and starts no
        // activity.
        shadowOf(bill).receiveResult(asked.intent, Activity.RESULT_OK, result);
        click(bill, R.id.account_ll_withdrawall);
        assertNull(shadowOf(bill).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bankCardFormStartsFilledFromTheProfile() {
        login();
        Intent profile = new Intent().putExtra("bankName", "中国工商银行").putExtra("bankNo", "6222020000000000")
                .putExtra("bank_branch_name", "上海人民广场支行").putExtra("bankUserName", "张三");
        ActivityBindBankCard card = start(ActivityBindBankCard.class, profile);
        // The profile's extras prefill all four fields, with the card number grouped for display.
        assertEquals("[中国工商银行][上海人民广场支行][6222 0200 0000 0000][张三]", texts(card.findViewById(R.id.bank_name_edt))
                + texts(card.findViewById(R.id.bank_child_edt)) + texts(card.findViewById(R.id.bank_num_edt))
                + texts(card.findViewById(R.id.bank_real_name_edt)));
        AdapterBank2 banks = (AdapterBank2) ((AutoCompleteTextView) card.findViewById(R.id.bank_name_edt)).getAdapter();
        waitFor(() -> banks.contain("招商银行"));
        type(card, R.id.bank_name_edt, "招商银行");
        click(card, R.id.title_right_tv);
        waitFor(card::isFinishing);
        assertEquals("招商银行", StubServer.account(PHONE).get("bankname").getAsString());
        // Only the bank name changes on the server, and the card number is saved without spaces.
        assertEquals("6222020000000000", StubServer.account(PHONE).get("cardno").getAsString());
    }

    private static ActivityAccountHistory history(int type) {
        Intent intent = new Intent().putExtra(ActivityAccountHistory.EXTRA_TYPE, type);
        ActivityAccountHistory screen = start(ActivityAccountHistory.class, intent);
        ListView list = screen.findViewById(R.id.list);
        // Waits for either a real row beyond the footer or the no-data view, so both filled and
        // empty histories return.
        waitFor(() -> list.getAdapter().getCount() > list.getFooterViewsCount()
                || screen.findViewById(R.id.account_ll_nodata).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static String rows(Activity screen) {
        ListView list = screen.findViewById(R.id.list);
        String out = "";
        // Footer items are excluded, and each row's texts end with a newline.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) out += texts(row(list, i)) + "\n";
        return out;
    }

    @Test
    public void historyListsIncomeWithdrawalsAndPoints() {
        login();
        ActivityAccountHistory income = history(0);
        assertEquals("[返回][收入明细]", texts(income.findViewById(R.id.title_bar)));
        // Income rows come newest first.
        assertEquals("[订单收入 DD0902][2016-08-22 16:30:00][200.00元]\n[订单收入 DD0901][2016-08-20 10:00:00][150.00元]\n",
                rows(income));
        ActivityAccountHistory withdrawals = history(1);
        assertEquals("[返回][支出明细]", texts(withdrawals.findViewById(R.id.title_bar)));
        assertEquals("[已打款][2016-08-25 12:00:00][150.0元]\n", rows(withdrawals));
        ActivityAccountHistory points = history(3);
        assertEquals("[返回][积分明细]", texts(points.findViewById(R.id.title_bar)));
        assertEquals("[账号已创建][2016-08-01 09:00:00][0]\n", rows(points));
    }

    /** 21 rows in each history of the start driver, more than one page. */
    private static void manyRows() {
        JsonObject row = new JsonObject();
        row.addProperty("action", 0);
        row.addProperty("type", "订单收入");
        row.addProperty("remark", "奖励");
        row.addProperty("time", "2016-08-01 09:00:00");
        row.addProperty("money", 1);
        row.addProperty("points", 1);
        row.addProperty("state", 1);
        JsonArray list = new JsonArray();
        // The same row object is added 21 times and set under all four history keys.
        for (int i = 0; i < 21; i++) list.add(row);
        for (String key : new String[]{"records", "withdrawals", "voucherlog", "pointlog"}) StubServer.setAccount(PHONE, key, list);
    }

    private static View footer(Activity screen) {
        ListView list = screen.findViewById(R.id.list);
        // The footer is the adapter's last item.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    @Test
    public void withdrawalsComeWhole() {
        login();
        manyRows();
        ActivityAccountHistory withdrawals = history(1);
        // All 21 withdrawals come in one load with the footer hidden, unlike the paged kinds
        // below.
        assertEquals(21, rows(withdrawals).split("\n").length);
        assertEquals(View.GONE, footer(withdrawals).getVisibility());
    }

    @Test
    public void historyFailuresEndTheLoading() {
        login();
        // Type 1 is left out because withdrawals do not page.
        int[] types = {0, 2, 3};
        String[] paths = {"/employee/accounthistory", "/employee/voucherloglist", "/employee/pointsloglist"};
        for (int i = 0; i < types.length; i++) {
            Intent intent = new Intent().putExtra(ActivityAccountHistory.EXTRA_TYPE, types[i]);
            // Each round resets the server and refills it, so the previous round's hung-up path
            // does not carry over.
            StubServer.reset();
            manyRows();
            ActivityAccountHistory screen = start(ActivityAccountHistory.class, intent);
            // A first page holds 20 of the 21 rows, which leaves the footer showing.
            waitFor(() -> rows(screen).split("\n").length == 20);
            View footer = footer(screen);
            assertEquals(View.VISIBLE, footer.getVisibility());
            StubServer.hangUp(paths[i]);
            toastAfter(footer::performClick);
            // After a failed load more, the footer goes back to its load-more label.
            assertEquals(screen.getString(R.string.load_more), text(footer, R.id.load_more_text));
            toastAfter(() -> start(ActivityAccountHistory.class, intent));
            // A failed first load also dismisses the progress dialog.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void historyWithoutDataOrType() {
        newDriver();
        ActivityAccountHistory empty = history(1);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.account_ll_nodata).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.list).getVisibility());
        // Without EXTRA_TYPE the screen toasts and finishes.
        ActivityAccountHistory bad = start(ActivityAccountHistory.class, new Intent());
        assertEquals("数据出错！", ShadowToast.getTextOfLatestToast());
        assertTrue(bad.isFinishing());
    }

    @Test
    public void vouchersListedOrNone() {
        login();
        ActivityCoupons coupons = start(ActivityCoupons.class);
        ListView list = coupons.findViewById(R.id.couponsr_listview);
        waitFor(() -> list.getAdapter().getCount() > list.getFooterViewsCount());
        assertEquals("[￥10.0][新用户代金券][满50可用（可抵扣安装费）][有效期:2030-01-01 00:00:00][X 1]", texts(row(list, 0)));
        // The account holds two vouchers, and newDriver's account holds none, which shows the
        // no-data view.
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        newDriver();
        ActivityCoupons none = start(ActivityCoupons.class);
        waitFor(() -> none.findViewById(R.id.coupons_ll_nodata).getVisibility() == View.VISIBLE);
    }
}
