/*
 * Connects the code input, the submit button and the title bar of the code-entry screen to the
 * views with matching layout ids. inject checks each view's presence and type with
 * findRequiredView and castView, naming the field in any error, and reset sets all three fields
 * back to null.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.TitleBar;
import dev.sunshine.song.driver.R;

public class ActivityBindInviter$$ViewInjector<T extends dev.sunshine.song.driver.ui.page.ActivityBindInviter> implements
    ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.edit_inviter, "field 'entercode'");
    target.entercode = (EditText) finder.castView(view, R.id.edit_inviter, "field 'entercode'");
    view = (View) finder.findRequiredView(source, R.id.bind_inviter, "field 'bind'");
    target.bind = (Button) finder.castView(view, R.id.bind_inviter, "field 'bind'");
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override public void reset(T target) {
    target.entercode = null;
    target.bind = null;
    target.titleBar = null;
  }
}
