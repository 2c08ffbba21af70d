/*
 * Binds the layout views of ActivityeditWoodmoney to its annotated fields and later clears them.
 * ButterKnife calls inject with a Finder that looks each view up in the source (here the activity)
 * by resource id and assigns the result to the matching field on the target. reset later sets
 * those same fields back to null. The quoted text after each id only labels the field in error
 * messages.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class ActivityeditWoodmoney$$ViewInjector<T extends dev.sunshine.song.driver.ui.page.ActivityeditWoodmoney> implements ButterKnife.Injector<T> {

  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids makes
   * inject throw rather than leave a null field; the quoted field name is what that error reports.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_woodmoney_fee, "field 'ed_woodfee'");
    // castView converts the found View to the field's declared type, here EditText, and fails with
    // the same label if the layout holds a view of another type under that id.
    target.ed_woodfee = finder.castView(view, R.id.edit_woodmoney_fee, "field 'ed_woodfee'");
    view = finder.findRequiredView(source, R.id.paper_pic1, "field 'paperpic1'");
    target.paperpic1 = finder.castView(view, R.id.paper_pic1, "field 'paperpic1'");
    view = finder.findRequiredView(source, R.id.paper_pic2, "field 'paperpic2'");
    target.paperpic2 = finder.castView(view, R.id.paper_pic2, "field 'paperpic2'");
    view = finder.findRequiredView(source, R.id.btn_edit_woodmoney_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_edit_woodmoney_submit, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.grid_instalpics, "field 'instalpics'");
    target.instalpics = finder.castView(view, R.id.grid_instalpics, "field 'instalpics'");
    view = finder.findRequiredView(source, R.id.grid_woodmoneypics, "field 'grid_woodmoneypics'");
    target.grid_woodmoneypics = finder.castView(view, R.id.grid_woodmoneypics, "field 'grid_woodmoneypics'");
    view = finder.findRequiredView(source, R.id.grid_logisticsvoucherpics, "field 'grid_logisticsvoucherpics'");
    target.grid_logisticsvoucherpics = finder.castView(view, R.id.grid_logisticsvoucherpics, "field 'grid_logisticsvoucherpics'");
    view = finder.findRequiredView(source, R.id.edit_scrollview, "field 'mScrollview'");
    target.mScrollview = finder.castView(view, R.id.edit_scrollview, "field 'mScrollview'");
    view = finder.findRequiredView(source, R.id.tv_instalpics, "field 'tv_instalpics'");
    target.tv_instalpics = finder.castView(view, R.id.tv_instalpics, "field 'tv_instalpics'");
    view = finder.findRequiredView(source, R.id.editwoodmoney_layout, "field 'editwoodmoney_lv'");
    // This field and woodpic_lv are declared as plain View, so no cast is needed and the found
    // view is stored directly.
    target.editwoodmoney_lv = view;
    view = finder.findRequiredView(source, R.id.woodmoney_pic_layout, "field 'woodpic_lv'");
    target.woodpic_lv = view;
    view = finder.findRequiredView(source, R.id.tv_woodmoneypics, "field 'tv_woodmoney'");
    target.tv_woodmoney = finder.castView(view, R.id.tv_woodmoneypics, "field 'tv_woodmoney'");
    view = finder.findRequiredView(source, R.id.tv_logisticsvoucherpics, "field 'tv_logistics'");
    target.tv_logistics = finder.castView(view, R.id.tv_logisticsvoucherpics, "field 'tv_logistics'");
  }

  /**
   * Nulls exactly the fourteen fields that inject set, so the target no longer references those
   * views.
   */
  @Override public void reset(T target) {
    target.ed_woodfee = null;
    target.paperpic1 = null;
    target.paperpic2 = null;
    target.btn_submit = null;
    target.titleBar = null;
    target.instalpics = null;
    target.grid_woodmoneypics = null;
    target.grid_logisticsvoucherpics = null;
    target.mScrollview = null;
    target.tv_instalpics = null;
    target.editwoodmoney_lv = null;
    target.woodpic_lv = null;
    target.tv_woodmoney = null;
    target.tv_logistics = null;
  }
}
