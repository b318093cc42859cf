/*
 * Binds the share-preview screen's two image fields, sharePreview and preview_down, to their
 * layout views by resource id, and ButterKnife reports an error if either is absent; unbind clears
 * both so the screen no longer holds the views.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class SharePreviewActivity$$ViewBinder<T extends com.EvlaLio.MSchat.ui.activity.SharePreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_preview, "field 'sharePreview'");
    target.sharePreview = (ImageView) finder.castView(view, R.id.share_preview, "field 'sharePreview'");
    view = finder.findRequiredView(source, R.id.preview_down, "field 'preview_down'");
    target.preview_down = (ImageView) finder.castView(view, R.id.preview_down, "field 'preview_down'");
  }

  @Override public void unbind(T target) {
    target.sharePreview = null;
    target.preview_down = null;
  }
}
