/*
 * Binds the hot-video fragment's list, refresh layout and floating record button by id, reusing
 * the attention fragment's swipe_target and Bga_Refresh ids plus fab_record_video. Each lookup is
 * required and fails naming the field when the id is missing, and unbind nulls all three fields.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;
import com.melnykov.fab.FloatingActionButton;

public class VideoHotFragment$$ViewBinder<T extends com.EvlaLio.MSchat.ui.fragment.VideoHotFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'video_record_recy'");
    target.video_record_recy = (RecyclerView) finder.castView(view, R.id.swipe_target, "field 'video_record_recy'");
    view = finder.findRequiredView(source, R.id.Bga_Refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.Bga_Refresh, "field 'mRefreshLayout'");
    // The cast succeeds only if the layout declares the melnykov FloatingActionButton at this id.
    view = finder.findRequiredView(source, R.id.fab_record_video, "field 'record_video'");
    target.record_video = (FloatingActionButton) finder.castView(view, R.id.fab_record_video, "field 'record_video'");
  }

  @Override
  public void unbind(T target) {
    target.video_record_recy = null;
    target.mRefreshLayout = null;
    target.record_video = null;
  }
}
