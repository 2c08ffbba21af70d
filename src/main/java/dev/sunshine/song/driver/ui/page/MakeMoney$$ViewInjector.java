/*
 * Binds the views of MakeMoney's layout to its fields and clears them again. inject looks up each
 * id with finder.findRequiredView and casts it to the field's type with castView, in the same way
 * for every field. reset sets the same eleven fields back to null. MakeMoney.onCreate reaches
 * inject through ButterKnife.inject(this), and only after setContentView, because the ids must
 * already exist in the inflated layout.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class MakeMoney$$ViewInjector<T extends dev.sunshine.song.driver.ui.page.MakeMoney> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps: findRequiredView fetches the view by id from source, then castView
   * turns it into the declared widget type. The quoted "field '...'" text names the field that
   * ButterKnife reports if the lookup or the cast fails.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view local is reused for every lookup, and only the cast result is stored on target.
    view = (View) finder.findRequiredView(source, R.id.make_money_line, "field 'llLine'");
    target.llLine = (LinearLayout) finder.castView(view, R.id.make_money_line, "field 'llLine'");
    view = (View) finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = (View) finder.findRequiredView(source, R.id.title_info, "field 'titleInfo'");
    target.titleInfo = (LinearLayout) finder.castView(view, R.id.title_info, "field 'titleInfo'");
    view = (View) finder.findRequiredView(source, R.id.make_money_ll_rule, "field 'llRule'");
    target.llRule = (LinearLayout) finder.castView(view, R.id.make_money_ll_rule, "field 'llRule'");
    view = (View) finder.findRequiredView(source, R.id.make_money_tv_driver, "field 'inviteDriver'");
    target.inviteDriver = (TextView) finder.castView(view, R.id.make_money_tv_driver, "field 'inviteDriver'");
    view = (View) finder.findRequiredView(source, R.id.make_money_tv_good, "field 'inviteGood'");
    target.inviteGood = (TextView) finder.castView(view, R.id.make_money_tv_good, "field 'inviteGood'");
    view = (View) finder.findRequiredView(source, R.id.make_money_tv_month_fee, "field 'tvMonthFee'");
    target.tvMonthFee = (TextView) finder.castView(view, R.id.make_money_tv_month_fee, "field 'tvMonthFee'");
    view = (View) finder.findRequiredView(source, R.id.make_money_tv_total_moeny, "field 'tvTotalMoeny'");
    target.tvTotalMoeny = (TextView) finder.castView(view, R.id.make_money_tv_total_moeny, "field 'tvTotalMoeny'");
    view = (View) finder.findRequiredView(source, R.id.make_money_today_fee, "field 'tvTodayFee'");
    target.tvTodayFee = (TextView) finder.castView(view, R.id.make_money_today_fee, "field 'tvTodayFee'");
    view = (View) finder.findRequiredView(source, R.id.make_moeny_tv_total_balance, "field 'tvTotalBalance'");
    target.tvTotalBalance = (TextView) finder.castView(view, R.id.make_moeny_tv_total_balance, "field 'tvTotalBalance'");
    view = (View) finder.findRequiredView(source, R.id.make_money_withdrawal, "field 'withdrawal'");
    target.withdrawal = (ImageView) finder.castView(view, R.id.make_money_withdrawal, "field 'withdrawal'");
  }

  /**
   * Nulls exactly the fields that inject set, so target no longer holds references to the views
   * after unbinding.
   */
  @Override public void reset(T target) {
    target.llLine = null;
    target.titleBack = null;
    target.titleInfo = null;
    target.llRule = null;
    target.inviteDriver = null;
    target.inviteGood = null;
    target.tvMonthFee = null;
    target.tvTotalMoeny = null;
    target.tvTodayFee = null;
    target.tvTotalBalance = null;
    target.withdrawal = null;
  }
}
