/*
 * Finds the preview image, the topic text and the clickable row container in a topic video row. It
 * stores them in the holder's three fields and clears them on unbind.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class DetailsVideoAdapter$DetailsVideoViewHolder$$ViewBinder<T extends DetailsVideoAdapter.DetailsVideoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.details_hot_src, "field 'detailsHotSrc'");
    target.detailsHotSrc = finder.castView(view, R.id.details_hot_src, "field 'detailsHotSrc'");
    view = finder.findRequiredView(source, R.id.details_video_topic, "field 'detailsVideoTopic'");
    target.detailsVideoTopic = finder.castView(view, R.id.details_video_topic, "field 'detailsVideoTopic'");
    // The container view is cast to RelativeLayout, the holder's field type, so the id must belong
    // to that kind of view in the layout.
    view = finder.findRequiredView(source, R.id.details_video, "field 'details_video'");
    target.details_video = finder.castView(view, R.id.details_video, "field 'details_video'");
  }

  @Override public void unbind(T target) {
    // Clearing all three fields drops the holder's references to the row views.
    target.detailsHotSrc = null;
    target.detailsVideoTopic = null;
    target.details_video = null;
  }
}
