/*
 * Binds SeachOrder's search button, its start and end time text views and its keyword field to
 * their layout ids, and nulls them in reset. Each view goes through findRequiredView and then
 * castView, so a missing id fails with the field name, and a view of the wrong type fails at the
 * cast.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class SeachOrder$$ViewInjector<T extends SeachOrder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The field names must match SeachOrder's @InjectView fields exactly, because they are
        // assigned directly on the target.
        view = finder.findRequiredView(source, R.id.seach_btn, "field 'seachBtn'");
        target.seachBtn = finder.castView(view, R.id.seach_btn, "field 'seachBtn'");
        view = finder.findRequiredView(source, R.id.tv_starttime, "field 'tv_starttime'");
        target.tv_starttime = finder.castView(view, R.id.tv_starttime, "field 'tv_starttime'");
        view = finder.findRequiredView(source, R.id.tv_endtime, "field 'tv_endtime'");
        target.tv_endtime = finder.castView(view, R.id.tv_endtime, "field 'tv_endtime'");
        view = finder.findRequiredView(source, R.id.seach_et, "field 'seachEt'");
        target.seachEt = finder.castView(view, R.id.seach_et, "field 'seachEt'");
    }

    /**
     * Clears the same four fields that inject set.
     */
    @Override public void reset(T target) {
        target.seachBtn = null;
        target.tv_starttime = null;
        target.tv_endtime = null;
        target.seachEt = null;
    }
}
