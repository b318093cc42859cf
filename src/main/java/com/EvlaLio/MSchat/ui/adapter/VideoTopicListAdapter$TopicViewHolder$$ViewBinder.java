/*
 * Binds the seven views of a VideoTopicListAdapter row to its holder, and clears them again. bind
 * fetches each view by id from source through the Finder and casts it to the field's declared
 * type, and unbind sets the same seven fields to null. ButterKnife.bind in TopicViewHolder finds
 * this class by its name.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class VideoTopicListAdapter$TopicViewHolder$$ViewBinder<T extends VideoTopicListAdapter.TopicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topic_item_avatar, "field 'topicItemAvatar'");
    target.topicItemAvatar = finder.castView(view, R.id.topic_item_avatar, "field 'topicItemAvatar'");
    view = finder.findRequiredView(source, R.id.topic_item_name, "field 'topicItemName'");
    target.topicItemName = finder.castView(view, R.id.topic_item_name, "field 'topicItemName'");
    view = finder.findRequiredView(source, R.id.topic_item_num, "field 'topicItemNum'");
    target.topicItemNum = finder.castView(view, R.id.topic_item_num, "field 'topicItemNum'");
    view = finder.findRequiredView(source, R.id.topic_item_video, "field 'topicItemVideo'");
    target.topicItemVideo = finder.castView(view, R.id.topic_item_video, "field 'topicItemVideo'");
    // Two similar ids go to different fields: video_topic_item goes to the layout field
    // topic_item, which carries the click listener, and topic_item goes to the text field
    // topicItem.
    view = finder.findRequiredView(source, R.id.video_topic_item, "field 'topic_item'");
    target.topic_item = finder.castView(view, R.id.video_topic_item, "field 'topic_item'");
    view = finder.findRequiredView(source, R.id.topic_item, "field 'topicItem'");
    target.topicItem = finder.castView(view, R.id.topic_item, "field 'topicItem'");
    view = finder.findRequiredView(source, R.id.anchor_img, "field 'anchorImg'");
    target.anchorImg = finder.castView(view, R.id.anchor_img, "field 'anchorImg'");
  }

  @Override
  public void unbind(T target) {
    target.topicItemAvatar = null;
    target.topicItemName = null;
    target.topicItemNum = null;
    target.topicItemVideo = null;
    target.topic_item = null;
    target.topicItem = null;
    target.anchorImg = null;
  }
}
