/*
 * Binds the five views of a GalleryViewHolder from the source view into the fields image,
 * playToken, upload, tvUpload and cover_item, each cast to the type its field declares; unbind
 * sets all five back to null.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class GalleryViewHolder$$ViewBinder<T extends GalleryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_gallery_item, "field 'image'");
    target.image = finder.castView(view, R.id.iv_gallery_item, "field 'image'");
    view = finder.findRequiredView(source, R.id.iv_play_gallery, "field 'playToken'");
    target.playToken = finder.castView(view, R.id.iv_play_gallery, "field 'playToken'");
    view = finder.findRequiredView(source, R.id.iv_gallery_upload, "field 'upload'");
    target.upload = finder.castView(view, R.id.iv_gallery_upload, "field 'upload'");
    // tvUpload is declared as AppCompatTextView, so the view with id tv_upload must be that type
    // or a subclass, or castView throws.
    view = finder.findRequiredView(source, R.id.tv_upload, "field 'tvUpload'");
    target.tvUpload = finder.castView(view, R.id.tv_upload, "field 'tvUpload'");
    view = finder.findRequiredView(source, R.id.iv_cover_item, "field 'cover_item'");
    target.cover_item = finder.castView(view, R.id.iv_cover_item, "field 'cover_item'");
  }

  @Override
  public void unbind(T target) {
    target.image = null;
    target.playToken = null;
    target.upload = null;
    target.tvUpload = null;
    target.cover_item = null;
  }
}
