/*
 * Binds MyVideoFragment's list to id swipe_target and its refresh container to Bga_Refresh, and
 * nulls both in unbind. Either lookup throws when the id is missing or the view has a different
 * type.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;

public class MyVideoFragment$$ViewBinder<T extends MyVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'video_record_recy'");
    target.video_record_recy = finder.<RecyclerView>castView(view, R.id.swipe_target, "field 'video_record_recy'");
    view = finder.findRequiredView(source, R.id.Bga_Refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.<BGARefreshLayout>castView(view, R.id.Bga_Refresh, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.video_record_recy = null;
    target.mRefreshLayout = null;
  }
}
