/*
 * Binds the nine views of a hot_user_item card to the fields of a HotUserAdapter.HotUserHolder
 * through ButterKnife. bind runs when the holder's constructor calls ButterKnife.bind, and unbind
 * releases the references.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class HotUserAdapter$HotUserHolder$$ViewBinder<T extends HotUserAdapter.HotUserHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source as a required view, so a missing one fails with the quoted
   * field name. The view is then cast to the holder field's declared type, such as CardView for
   * item_view or CircleImageView for ivHeadPic. The id iv_gender_label fills the field ivGender,
   * so renaming either side means changing this mapping too.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_view, "field 'item_view'");
    target.item_view = finder.castView(view, R.id.item_view, "field 'item_view'");
    view = finder.findRequiredView(source, R.id.iv_show, "field 'ivShow'");
    target.ivShow = finder.castView(view, R.id.iv_show, "field 'ivShow'");
    view = finder.findRequiredView(source, R.id.iv_head_pic, "field 'ivHeadPic'");
    target.ivHeadPic = finder.castView(view, R.id.iv_head_pic, "field 'ivHeadPic'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.iv_gender_label, "field 'ivGender'");
    target.ivGender = finder.castView(view, R.id.iv_gender_label, "field 'ivGender'");
    view = finder.findRequiredView(source, R.id.iv_favorite, "field 'ivFavorite'");
    target.ivFavorite = finder.castView(view, R.id.iv_favorite, "field 'ivFavorite'");
    view = finder.findRequiredView(source, R.id.anchor_img, "field 'anchorImg'");
    target.anchorImg = finder.castView(view, R.id.anchor_img, "field 'anchorImg'");
  }

  /**
   * Clears all nine fields so the holder stops holding the card's views.
   */
  @Override public void unbind(T target) {
    target.item_view = null;
    target.ivShow = null;
    target.ivHeadPic = null;
    target.tvCity = null;
    target.tvName = null;
    target.tvAge = null;
    target.ivGender = null;
    target.ivFavorite = null;
    target.anchorImg = null;
  }
}
