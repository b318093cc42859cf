/*
 * Wires the attention fragment's views into its fields: the view with id swipe_target becomes the
 * RecyclerView video_record_recy and Bga_Refresh becomes the refresh layout. findRequiredView
 * reports an error naming the field when an id is absent, and unbind clears both fields so the
 * views can be released.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;

public class VideoAttentionFragment$$ViewBinder<T extends com.EvlaLio.MSchat.ui.fragment.VideoAttentionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'video_record_recy'");
    target.video_record_recy = (RecyclerView) finder.castView(view, R.id.swipe_target, "field 'video_record_recy'");
    view = finder.findRequiredView(source, R.id.Bga_Refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.Bga_Refresh, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.video_record_recy = null;
    target.mRefreshLayout = null;
  }
}
