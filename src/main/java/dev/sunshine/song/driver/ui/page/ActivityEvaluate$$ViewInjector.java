/*
 * Butter Knife view binding for ActivityEvaluate: inject looks up each annotated view in the
 * source (an Activity or View, depending on the Finder) and stores it in the matching
 * package-visible field of the target. reset nulls those same fields. ButterKnife.inject(this) in
 * onCreate runs inject after setContentView, so every later use of these fields in
 * ActivityEvaluate depends on the layout already holding each id listed here.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ActivityEvaluate$$ViewInjector<T extends ActivityEvaluate> implements ButterKnife.Injector<T> {
  /**
   * Each field is bound in two steps. findRequiredView fails at once if the id is absent, and the
   * quoted field description is used in its error message. castView then casts the view to the
   * field's declared type, so a layout whose element type does not match the field fails here
   * rather than at first use.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The fee and phone text views filled from the launch extras in onCreate.
    view = finder.findRequiredView(source, R.id.tv_feeall, "field 'mTvfeeall'");
    target.mTvfeeall = finder.castView(view, R.id.tv_feeall, "field 'mTvfeeall'");
    view = finder.findRequiredView(source, R.id.tv_userphone, "field 'mUserphone'");
    target.mUserphone = finder.castView(view, R.id.tv_userphone, "field 'mUserphone'");
    view = finder.findRequiredView(source, R.id.img_userpic, "field 'mUserPic'");
    target.mUserPic = finder.castView(view, R.id.img_userpic, "field 'mUserPic'");
    view = finder.findRequiredView(source, R.id.evaluate_content, "field 'mEvaluate'");
    target.mEvaluate = finder.castView(view, R.id.evaluate_content, "field 'mEvaluate'");
    // The submit button; its click listener is attached in onCreate only after this binding
    // completes.
    view = finder.findRequiredView(source, R.id.evaluate_submit, "field 'ev_submit'");
    target.ev_submit = finder.castView(view, R.id.evaluate_submit, "field 'ev_submit'");
    // Binding all twenty rating boxes here is what lets onCreate add them to starBoxes without null
    // checks. The row arithmetic in onCheckedChanged assumes all twenty are present.
    view = finder.findRequiredView(source, R.id.checkbox11, "field 'checkBox11'");
    // The boxes are numbered by row (first digit) and star (second digit). onCreate adds them to
    // starBoxes in this same row-major order, which the index arithmetic depends on.
    target.checkBox11 = finder.castView(view, R.id.checkbox11, "field 'checkBox11'");
    view = finder.findRequiredView(source, R.id.checkbox12, "field 'checkBox12'");
    target.checkBox12 = finder.castView(view, R.id.checkbox12, "field 'checkBox12'");
    view = finder.findRequiredView(source, R.id.checkbox13, "field 'checkBox13'");
    target.checkBox13 = finder.castView(view, R.id.checkbox13, "field 'checkBox13'");
    view = finder.findRequiredView(source, R.id.checkbox14, "field 'checkBox14'");
    target.checkBox14 = finder.castView(view, R.id.checkbox14, "field 'checkBox14'");
    view = finder.findRequiredView(source, R.id.checkbox15, "field 'checkBox15'");
    target.checkBox15 = finder.castView(view, R.id.checkbox15, "field 'checkBox15'");
    view = finder.findRequiredView(source, R.id.checkbox21, "field 'checkBox21'");
    target.checkBox21 = finder.castView(view, R.id.checkbox21, "field 'checkBox21'");
    view = finder.findRequiredView(source, R.id.checkbox22, "field 'checkBox22'");
    target.checkBox22 = finder.castView(view, R.id.checkbox22, "field 'checkBox22'");
    view = finder.findRequiredView(source, R.id.checkbox23, "field 'checkBox23'");
    target.checkBox23 = finder.castView(view, R.id.checkbox23, "field 'checkBox23'");
    view = finder.findRequiredView(source, R.id.checkbox24, "field 'checkBox24'");
    target.checkBox24 = finder.castView(view, R.id.checkbox24, "field 'checkBox24'");
    view = finder.findRequiredView(source, R.id.checkbox25, "field 'checkBox25'");
    target.checkBox25 = finder.castView(view, R.id.checkbox25, "field 'checkBox25'");
    view = finder.findRequiredView(source, R.id.checkbox31, "field 'checkBox31'");
    target.checkBox31 = finder.castView(view, R.id.checkbox31, "field 'checkBox31'");
    view = finder.findRequiredView(source, R.id.checkbox32, "field 'checkBox32'");
    target.checkBox32 = finder.castView(view, R.id.checkbox32, "field 'checkBox32'");
    view = finder.findRequiredView(source, R.id.checkbox33, "field 'checkBox33'");
    target.checkBox33 = finder.castView(view, R.id.checkbox33, "field 'checkBox33'");
    view = finder.findRequiredView(source, R.id.checkbox34, "field 'checkBox34'");
    target.checkBox34 = finder.castView(view, R.id.checkbox34, "field 'checkBox34'");
    view = finder.findRequiredView(source, R.id.checkbox35, "field 'checkBox35'");
    target.checkBox35 = finder.castView(view, R.id.checkbox35, "field 'checkBox35'");
    // Fourth row, whose position in starBoxes (indices 15 to 19) makes onCheckedChanged write
    // mer_overallrate.
    view = finder.findRequiredView(source, R.id.checkbox41, "field 'checkBox41'");
    target.checkBox41 = finder.castView(view, R.id.checkbox41, "field 'checkBox41'");
    view = finder.findRequiredView(source, R.id.checkbox42, "field 'checkBox42'");
    target.checkBox42 = finder.castView(view, R.id.checkbox42, "field 'checkBox42'");
    view = finder.findRequiredView(source, R.id.checkbox43, "field 'checkBox43'");
    target.checkBox43 = finder.castView(view, R.id.checkbox43, "field 'checkBox43'");
    view = finder.findRequiredView(source, R.id.checkbox44, "field 'checkBox44'");
    target.checkBox44 = finder.castView(view, R.id.checkbox44, "field 'checkBox44'");
    view = finder.findRequiredView(source, R.id.checkbox45, "field 'checkBox45'");
    target.checkBox45 = finder.castView(view, R.id.checkbox45, "field 'checkBox45'");
    // Share button, bound last; onCreate attaches a listener to it that opens the share dialog.
    view = finder.findRequiredView(source, R.id.evaluate_share, "field 'btShare'");
    target.btShare = finder.castView(view, R.id.evaluate_share, "field 'btShare'");
  }

  /**
   * Clears every field that inject set, one for one. A field added to inject without a matching
   * line here would keep its view after reset.
   */
  @Override public void reset(T target) {
    target.mTvfeeall = null;
    target.mUserphone = null;
    target.mUserPic = null;
    target.mEvaluate = null;
    target.ev_submit = null;
    target.checkBox11 = null;
    target.checkBox12 = null;
    target.checkBox13 = null;
    target.checkBox14 = null;
    target.checkBox15 = null;
    target.checkBox21 = null;
    target.checkBox22 = null;
    target.checkBox23 = null;
    target.checkBox24 = null;
    target.checkBox25 = null;
    target.checkBox31 = null;
    target.checkBox32 = null;
    target.checkBox33 = null;
    target.checkBox34 = null;
    target.checkBox35 = null;
    target.checkBox41 = null;
    target.checkBox42 = null;
    target.checkBox43 = null;
    target.checkBox44 = null;
    target.checkBox45 = null;
    target.btShare = null;
  }
}
