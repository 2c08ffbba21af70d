/*
 * Binds the comment-list screen's views to its fields and clears them again. inject looks up each
 * of the eleven views by resource id in the given source, casts it to the field's widget type and
 * stores it on the target. reset sets the same eleven fields back to null. inject must run before
 * the target touches any of these fields, and they must not be used again after reset until inject
 * runs once more.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.song.driver.R;

public class ActivityCommitList$$ViewInjector<T extends ActivityCommitList> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails when the id is not in the source, and castView fails when the view is
     * not of the field's type; in both cases the quoted description names the field in the error.
     * Each field is set as soon as it is found, so a failure part way through leaves the earlier
     * fields set.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.comment_iv_head, "field 'headIv'");
        target.headIv = (ImageView) finder.castView(view, R.id.comment_iv_head, "field 'headIv'");
        view = (View) finder.findRequiredView(source, R.id.comment_tv_name, "field 'commentNameTv'");
        target.commentNameTv = (TextView) finder.castView(view, R.id.comment_tv_name, "field 'commentNameTv'");
        view = (View) finder.findRequiredView(source, R.id.comment_tv_count, "field 'commentCountTv'");
        target.commentCountTv = (TextView) finder.castView(view, R.id.comment_tv_count, "field 'commentCountTv'");
        view = (View) finder.findRequiredView(source, R.id.comment_ratingbar, "field 'commentRbar'");
        target.commentRbar = (RatingBar) finder.castView(view, R.id.comment_ratingbar, "field 'commentRbar'");
        view = (View) finder.findRequiredView(source, R.id.comment_fen, "field 'fenTv'");
        target.fenTv = (TextView) finder.castView(view, R.id.comment_fen, "field 'fenTv'");
        view = (View) finder.findRequiredView(source, R.id.public_listview, "field 'mListView'");
        target.mListView = (LoadMoreListView) finder.castView(view, R.id.public_listview, "field 'mListView'");
        view = (View) finder.findRequiredView(source, R.id.requst_tv_data, "field 'noDataTv'");
        target.noDataTv = (TextView) finder.castView(view, R.id.requst_tv_data, "field 'noDataTv'");
        view = (View) finder.findRequiredView(source, R.id.comment_rg, "field 'commentRg'");
        target.commentRg = (RadioGroup) finder.castView(view, R.id.comment_rg, "field 'commentRg'");
        view = (View) finder.findRequiredView(source, R.id.comment_rab_all, "field 'allRab'");
        target.allRab = (RadioButton) finder.castView(view, R.id.comment_rab_all, "field 'allRab'");
        view = (View) finder.findRequiredView(source, R.id.comment_rab_good, "field 'goodRab'");
        target.goodRab = (RadioButton) finder.castView(view, R.id.comment_rab_good, "field 'goodRab'");
        view = (View) finder.findRequiredView(source, R.id.comment_rab_negative, "field 'negativeRab'");
        target.negativeRab = (RadioButton) finder.castView(view, R.id.comment_rab_negative, "field 'negativeRab'");
    }

    /**
     * Clears the same fields that inject sets, so the two lists must be changed together.
     */
    @Override public void reset(T target) {
        target.headIv = null;
        target.commentNameTv = null;
        target.commentCountTv = null;
        target.commentRbar = null;
        target.fenTv = null;
        target.mListView = null;
        target.noDataTv = null;
        target.commentRg = null;
        target.allRab = null;
        target.goodRab = null;
        target.negativeRab = null;
    }
}
