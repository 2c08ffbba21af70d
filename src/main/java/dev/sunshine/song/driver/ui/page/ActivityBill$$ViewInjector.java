/*
 * Binds twelve view fields of an ActivityBill to views found by resource id in the given source,
 * and clears them again. inject pairs each id with a required lookup, then casts the view to the
 * field's declared type. reset nulls the same fields so the target no longer holds the views.
 * ButterKnife.inject(this) in the activity leads to this inject call, and the id and field pairs
 * here mirror the @InjectView annotations on those fields.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class ActivityBill$$ViewInjector<T extends ActivityBill> implements ButterKnife.Injector<T> {
  /**
   * Each description string names the field, so that ButterKnife's error for a missing view or a
   * wrong view type points at that field. Every id here must exist in the layout the activity set
   * before injecting.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The single local is reused as scratch between each lookup and the cast that follows it, so
    // each pair must stay together and in this order.
    View view;
    view = finder.findRequiredView(source, R.id.my_bill_ll_message, "field 'llMesaage'");
    target.llMesaage = finder.castView(view, R.id.my_bill_ll_message, "field 'llMesaage'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.account_tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.account_tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.account_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.account_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.account_tv_withdrawal_money, "field 'tvWithdrawalMoney'");
    target.tvWithdrawalMoney = finder.castView(view, R.id.account_tv_withdrawal_money, "field 'tvWithdrawalMoney'");
    view = finder.findRequiredView(source, R.id.account_ll_withdrawall, "field 'llWithdrawall'");
    target.llWithdrawall = finder.castView(view, R.id.account_ll_withdrawall, "field 'llWithdrawall'");
    view = finder.findRequiredView(source, R.id.account_ll_intergral, "field 'llIntergral'");
    target.llIntergral = finder.castView(view, R.id.account_ll_intergral, "field 'llIntergral'");
    view = finder.findRequiredView(source, R.id.account_ll_vouchers, "field 'llVouchers'");
    target.llVouchers = finder.castView(view, R.id.account_ll_vouchers, "field 'llVouchers'");
    view = finder.findRequiredView(source, R.id.account_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.account_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.account_rl_income, "field 'rlIncome'");
    target.rlIncome = finder.castView(view, R.id.account_rl_income, "field 'rlIncome'");
    view = finder.findRequiredView(source, R.id.account_rl_spend, "field 'rlSpend'");
    target.rlSpend = finder.castView(view, R.id.account_rl_spend, "field 'rlSpend'");
    view = finder.findRequiredView(source, R.id.account_ll_whew, "field 'llWhew'");
    target.llWhew = finder.castView(view, R.id.account_ll_whew, "field 'llWhew'");
  }

  /**
   * Clears exactly the fields that inject fills, in the same order. A field added to inject needs
   * a matching line here, or the target keeps a reference to that view after reset.
   */
  @Override public void reset(T target) {
    target.llMesaage = null;
    target.scroll = null;
    target.tvTotal = null;
    target.tvBalance = null;
    target.tvWithdrawalMoney = null;
    target.llWithdrawall = null;
    target.llIntergral = null;
    target.llVouchers = null;
    target.listview = null;
    target.rlIncome = null;
    target.rlSpend = null;
    target.llWhew = null;
  }
}
