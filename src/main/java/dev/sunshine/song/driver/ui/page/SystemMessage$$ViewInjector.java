/*
 * Binds the two views SystemMessage uses, the empty-state layout and the message list, by looking
 * each up in the source by id and casting it to its field's type; reset clears both fields so the
 * target no longer holds the views.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.song.driver.R;

public class SystemMessage$$ViewInjector<T extends dev.sunshine.song.driver.ui.page.SystemMessage>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without this id fails with the quoted field name in the
    // message.
    view = finder.findRequiredView(source, R.id.msg_ll_nodata, "field 'msgLlNodata'");
    target.msgLlNodata = finder.<LinearLayout>castView(view, R.id.msg_ll_nodata, "field 'msgLlNodata'");
    view = finder.findRequiredView(source, R.id.mesg_list, "field 'mesgList'");
    target.mesgList = finder.<LoadMoreListView>castView(view, R.id.mesg_list, "field 'mesgList'");
  }

  @Override public void reset(T target) {
    target.msgLlNodata = null;
    target.mesgList = null;
  }
}
