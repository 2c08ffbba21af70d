package dev.sunshine.song.driver.ui.page;

import android.view.View;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class PersonalCenter$$ViewInjector<T extends PersonalCenter> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws if the id is absent from the layout, and the quoted field name goes
   * into that error. castView then casts to the field's declared type, so a widget of another type
   * fails here rather than at first use.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.personal_iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.personal_iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.personal_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.personal_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.personal_tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.personal_tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.personal_tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.personal_tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.personal_tv_identity, "field 'tvIdentity'");
    target.tvIdentity = finder.castView(view, R.id.personal_tv_identity, "field 'tvIdentity'");
    view = finder.findRequiredView(source, R.id.personal_tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.personal_tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.personal_ll_information, "field 'llInfo'");
    target.llInfo = finder.castView(view, R.id.personal_ll_information, "field 'llInfo'");
    view = finder.findRequiredView(source, R.id.personal_ll_identity, "field 'llIdentity'");
    target.llIdentity = finder.castView(view, R.id.personal_ll_identity, "field 'llIdentity'");
    view = finder.findRequiredView(source, R.id.personal_ll_share, "field 'llShare'");
    target.llShare = finder.castView(view, R.id.personal_ll_share, "field 'llShare'");
    view = finder.findRequiredView(source, R.id.personal_ll_bind_invite_code, "field 'llBind'");
    target.llBind = finder.castView(view, R.id.personal_ll_bind_invite_code, "field 'llBind'");
    view = finder.findRequiredView(source, R.id.personal_ll_exchange_invite_code, "field 'llExchange'");
    target.llExchange = finder.castView(view, R.id.personal_ll_exchange_invite_code, "field 'llExchange'");
    view = finder.findRequiredView(source, R.id.personal_ll_help, "field 'llHelp'");
    target.llHelp = finder.castView(view, R.id.personal_ll_help, "field 'llHelp'");
    view = finder.findRequiredView(source, R.id.personal_ll_about, "field 'llAbout'");
    target.llAbout = finder.castView(view, R.id.personal_ll_about, "field 'llAbout'");
    view = finder.findRequiredView(source, R.id.personal_ll_learn, "field 'llLearn'");
    target.llLearn = finder.castView(view, R.id.personal_ll_learn, "field 'llLearn'");
    view = finder.findRequiredView(source, R.id.personal_ll_invite, "field 'llInvite'");
    target.llInvite = finder.castView(view, R.id.personal_ll_invite, "field 'llInvite'");
    view = finder.findRequiredView(source, R.id.personal_ll_address, "field 'llMyAddress'");
    target.llMyAddress = finder.castView(view, R.id.personal_ll_address, "field 'llMyAddress'");
    view = finder.findRequiredView(source, R.id.personal_cb_notice, "field 'cbNotice'");
    target.cbNotice = finder.castView(view, R.id.personal_cb_notice, "field 'cbNotice'");
    view = finder.findRequiredView(source, R.id.personal_ll_bank, "field 'llBank'");
    target.llBank = finder.castView(view, R.id.personal_ll_bank, "field 'llBank'");
  }

  /**
   * Drops every view reference, so the activity no longer holds the view tree after reset. Any
   * field added to PersonalCenter needs a line in both methods.
   */
  @Override public void reset(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvScore = null;
    target.tvIdentity = null;
    target.tvStatus = null;
    target.llInfo = null;
    target.llIdentity = null;
    target.llShare = null;
    target.llBind = null;
    target.llExchange = null;
    target.llHelp = null;
    target.llAbout = null;
    target.llLearn = null;
    target.llInvite = null;
    target.llMyAddress = null;
    target.cbNotice = null;
    target.llBank = null;
  }
}
