/*
 * Wires the nine annotated views of a hot-user row into a HotChatUserHolder. These are the cover,
 * avatar, gender, name and city views, plus the anchor frame with its image, label text and icon.
 * bind requires every id to be present in the source, and unbind nulls all nine fields.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class HotChatUserAdapter$HotChatUserHolder$$ViewBinder<T extends HotChatUserAdapter.HotChatUserHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found and then cast to the type of the holder field. The quoted field name
   * appears in the error when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_cover, "field 'userCover'");
    target.userCover = finder.castView(view, R.id.user_cover, "field 'userCover'");
    view = finder.findRequiredView(source, R.id.user_img, "field 'userImg'");
    target.userImg = finder.castView(view, R.id.user_img, "field 'userImg'");
    view = finder.findRequiredView(source, R.id.user_gender, "field 'userGender'");
    target.userGender = finder.castView(view, R.id.user_gender, "field 'userGender'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_city, "field 'userCity'");
    target.userCity = finder.castView(view, R.id.user_city, "field 'userCity'");
    view = finder.findRequiredView(source, R.id.anchor_img, "field 'anchorImg'");
    target.anchorImg = finder.castView(view, R.id.anchor_img, "field 'anchorImg'");
    // The fl_anchor id fills the field named anchor, not a field named after the id.
    view = finder.findRequiredView(source, R.id.fl_anchor, "field 'anchor'");
    target.anchor = finder.castView(view, R.id.fl_anchor, "field 'anchor'");
    view = finder.findRequiredView(source, R.id.anchor_guan, "field 'anchorguan'");
    target.anchorguan = finder.castView(view, R.id.anchor_guan, "field 'anchorguan'");
    view = finder.findRequiredView(source, R.id.anchor_tu, "field 'anchortu'");
    target.anchortu = finder.castView(view, R.id.anchor_tu, "field 'anchortu'");
  }

  /**
   * Drops every view reference so the unbound holder keeps none.
   */
  @Override public void unbind(T target) {
    target.userCover = null;
    target.userImg = null;
    target.userGender = null;
    target.userName = null;
    target.userCity = null;
    target.anchorImg = null;
    target.anchor = null;
    target.anchorguan = null;
    target.anchortu = null;
  }
}
