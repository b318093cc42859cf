/*
 * Binds the list, the refresh layout and the floating action button of VideoTopicFragment's layout
 * to its fields. Each found view is cast to its field's type, and a missing id makes
 * findRequiredView fail with the quoted field name. unbind nulls all three fields;
 * VideoTopicFragment triggers it from onDestroyView.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class VideoTopicFragment$$ViewBinder<T extends com.EvlaLio.MSchat.ui.fragment.VideoTopicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'video_record_recy'");
    target.video_record_recy = finder.castView(view, R.id.swipe_target, "field 'video_record_recy'");
    view = finder.findRequiredView(source, R.id.Bga_Refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.Bga_Refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fab_video_topic, "field 'video_topic'");
    target.video_topic = finder.castView(view, R.id.fab_video_topic, "field 'video_topic'");
  }

  @Override public void unbind(T target) {
    target.video_record_recy = null;
    target.mRefreshLayout = null;
    target.video_topic = null;
  }
}
