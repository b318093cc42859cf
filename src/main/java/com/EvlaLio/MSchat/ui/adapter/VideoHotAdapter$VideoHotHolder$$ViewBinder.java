/*
 * Attaches the views of a VideoHotAdapter row to the holder's fields, and detaches them again. It
 * uses the same item_video_hot ids and the same eight fields as the attention adapter's binder.
 * bind resolves each id in source through the Finder and casts the view to the declared field
 * type, and unbind sets each field to null. ButterKnife.bind finds this class from the holder only
 * if its name stays VideoHotAdapter$VideoHotHolder$$ViewBinder.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class VideoHotAdapter$VideoHotHolder$$ViewBinder<T extends VideoHotAdapter.VideoHotHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // If an id is missing from the inflated row, or a view has the wrong class, findRequiredView
    // or castView throws with the quoted field name; this happens while the holder is being
    // constructed.
    View view;
    view = finder.findRequiredView(source, R.id.video_hot_src, "field 'videoHotSrc'");
    target.videoHotSrc = finder.castView(view, R.id.video_hot_src, "field 'videoHotSrc'");
    view = finder.findRequiredView(source, R.id.video_hot_topic, "field 'videoHotTopic'");
    target.videoHotTopic = finder.castView(view, R.id.video_hot_topic, "field 'videoHotTopic'");
    view = finder.findRequiredView(source, R.id.video_hot_avatar, "field 'videoHotAvatar'");
    target.videoHotAvatar = finder.castView(view, R.id.video_hot_avatar, "field 'videoHotAvatar'");
    view = finder.findRequiredView(source, R.id.video_hot_name, "field 'videoHotName'");
    target.videoHotName = finder.castView(view, R.id.video_hot_name, "field 'videoHotName'");
    view = finder.findRequiredView(source, R.id.video_hot_attention, "field 'videoHotAttention'");
    target.videoHotAttention = finder.castView(view, R.id.video_hot_attention, "field 'videoHotAttention'");
    view = finder.findRequiredView(source, R.id.video_hot_Favor_count, "field 'videoHotFavorCount'");
    target.videoHotFavorCount = finder.castView(view, R.id.video_hot_Favor_count, "field 'videoHotFavorCount'");
    view = finder.findRequiredView(source, R.id.video_hot_back, "field 'videoHotBack'");
    target.videoHotBack = finder.castView(view, R.id.video_hot_back, "field 'videoHotBack'");
    view = finder.findRequiredView(source, R.id.anchor_img, "field 'anchorImg'");
    target.anchorImg = finder.castView(view, R.id.anchor_img, "field 'anchorImg'");
  }

  @Override
  public void unbind(T target) {
    // Sets each field that bind assigned back to null; the two lists have to stay in step when
    // fields change.
    target.videoHotSrc = null;
    target.videoHotTopic = null;
    target.videoHotAvatar = null;
    target.videoHotName = null;
    target.videoHotAttention = null;
    target.videoHotFavorCount = null;
    target.videoHotBack = null;
    target.anchorImg = null;
  }
}
