/*
 * Wires the views of VideoNewFragment's layout into the fragment's package-private fields. For
 * each id, bind asks ButterKnife's Finder for the view in the given source, which fails with the
 * quoted field description when the view is absent, and then casts it to the field's type.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class VideoNewFragment$$ViewBinder<T extends com.EvlaLio.MSchat.ui.fragment.VideoNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'video_record_recy'");
    target.video_record_recy = finder.castView(view, R.id.swipe_target, "field 'video_record_recy'");
    view = finder.findRequiredView(source, R.id.Bga_Refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.Bga_Refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.error_back, "field 'error_back'");
    target.error_back = finder.castView(view, R.id.error_back, "field 'error_back'");
  }

  /**
   * Nulls the same three fields that bind set, so the fragment stops holding its old views.
   */
  @Override public void unbind(T target) {
    target.video_record_recy = null;
    target.mRefreshLayout = null;
    target.error_back = null;
  }
}
