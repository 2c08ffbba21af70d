/*
 * Binds the nine view fields of GoodsRecommend to views from its layout and clears them again,
 * following ButterKnife's injector contract. inject fetches each id with findRequiredView, which
 * fails with the quoted field description when the id is missing. castView then converts the view
 * to the field's declared type. reset sets every field back to null so the activity no longer
 * holds references to the views.
 */
package dev.sunshine.song.driver.ui.page;

import android.view.View;

import butterknife.ButterKnife;

import dev.sunshine.song.driver.R;

public class GoodsRecommend$$ViewInjector<T extends GoodsRecommend> implements ButterKnife.Injector<T> {
  /**
   * Runs from ButterKnife.inject(this) in GoodsRecommend.onCreate, after setContentView, so source
   * is the activity and every id must exist in the goods_recommend layout.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.goods_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.goods_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.goods_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.goods_remark_address, "field 'etRemarkAddress'");
    target.etRemarkAddress = finder.castView(view, R.id.goods_remark_address, "field 'etRemarkAddress'");
    view = finder.findRequiredView(source, R.id.goods_company_name, "field 'etCompanyName'");
    target.etCompanyName = finder.castView(view, R.id.goods_company_name, "field 'etCompanyName'");
    view = finder.findRequiredView(source, R.id.goods_contact_name, "field 'etContactName'");
    target.etContactName = finder.castView(view, R.id.goods_contact_name, "field 'etContactName'");
    view = finder.findRequiredView(source, R.id.goods_contact_phone, "field 'etContactPhone'");
    target.etContactPhone = finder.castView(view, R.id.goods_contact_phone, "field 'etContactPhone'");
    view = finder.findRequiredView(source, R.id.goods_lng, "field 'etLng'");
    target.etLng = finder.castView(view, R.id.goods_lng, "field 'etLng'");
    view = finder.findRequiredView(source, R.id.goods_lat, "field 'etLat'");
    target.etLat = finder.castView(view, R.id.goods_lat, "field 'etLat'");
    view = finder.findRequiredView(source, R.id.goods_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.goods_submit, "field 'btnSubmit'");
  }

  /**
   * Only nulls the fields; the click listeners attached in initView stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.etAddress = null;
    target.ivIcon = null;
    target.etRemarkAddress = null;
    target.etCompanyName = null;
    target.etContactName = null;
    target.etContactPhone = null;
    target.etLng = null;
    target.etLat = null;
    target.btnSubmit = null;
  }
}
