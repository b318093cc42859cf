/*
 * Looks up the four views HotTopicFragment uses by resource id and stores them in its fields, then
 * clears those fields again on unbind.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;
import com.melnykov.fab.FloatingActionButton;

public class HotTopicFragment$$ViewBinder<T extends HotTopicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout instead of returning null, and
    // castView checks the view's type against the field, so every field is set once bind returns.
    view = finder.<View>findRequiredView(source, R.id.swipe_target, "field 'video_record_recy'");
    target.video_record_recy = finder.<RecyclerView>castView(view, R.id.swipe_target, "field 'video_record_recy'");
    view = finder.<View>findRequiredView(source, R.id.Bga_Refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.<BGARefreshLayout>castView(view, R.id.Bga_Refresh, "field 'mRefreshLayout'");
    view = finder.<View>findRequiredView(source, R.id.fab_video_topic, "field 'video_topic'");
    target.video_topic = finder.<FloatingActionButton>castView(view, R.id.fab_video_topic, "field 'video_topic'");
    view = finder.<View>findRequiredView(source, R.id.error_back, "field 'error_back'");
    target.error_back = finder.<RelativeLayout>castView(view, R.id.error_back, "field 'error_back'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's request callbacks detect these nulled fields by checking error_back for null.
    target.video_record_recy = null;
    target.mRefreshLayout = null;
    target.video_topic = null;
    target.error_back = null;
  }
}
