/*
 * Binds the six widgets of one message row to a MessageAdapter.ViewHolder, and reset clears them
 * again. inject looks up each view id in the given source and casts it to the type of its field.
 * findRequiredView fails when an id is missing from the source, and the quoted text names the
 * field in that error. inject must run before any holder field is read.
 */
package dev.sunshine.song.driver.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class MessageAdapter$ViewHolder$$ViewInjector<T extends MessageAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is followed at once by its cast, so the single local view is reused for all six
   * fields.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_msg_read, "field 'itemRead'");
    target.itemRead = finder.castView(view, R.id.item_msg_read, "field 'itemRead'");
    view = finder.findRequiredView(source, R.id.item_msg_delete, "field 'itemDelete'");
    target.itemDelete = finder.castView(view, R.id.item_msg_delete, "field 'itemDelete'");
    view = finder.findRequiredView(source, R.id.item_msg_title, "field 'itemMsgTitle'");
    target.itemMsgTitle = finder.castView(view, R.id.item_msg_title, "field 'itemMsgTitle'");
    view = finder.findRequiredView(source, R.id.item_msg_is_read, "field 'itemMsgIsRead'");
    target.itemMsgIsRead = finder.castView(view, R.id.item_msg_is_read, "field 'itemMsgIsRead'");
    view = finder.findRequiredView(source, R.id.item_msg_time, "field 'itemMsgTime'");
    target.itemMsgTime = finder.castView(view, R.id.item_msg_time, "field 'itemMsgTime'");
    view = finder.findRequiredView(source, R.id.item_msg_content, "field 'itemMsgContent'");
    target.itemMsgContent = finder.castView(view, R.id.item_msg_content, "field 'itemMsgContent'");
  }

  /**
   * Clearing every field drops the holder's references to the row widgets.
   */
  @Override public void reset(T target) {
    target.itemRead = null;
    target.itemDelete = null;
    target.itemMsgTitle = null;
    target.itemMsgIsRead = null;
    target.itemMsgTime = null;
    target.itemMsgContent = null;
  }
}
