/*
 * Binds the six view fields of PublishTopicActivity to views looked up by resource id, and sets
 * them back to null on unbind. ButterKnife calls bind with a finder and a source to search. Each
 * view is found first and then cast to the field's declared type, so a missing id or a view of the
 * wrong type fails at bind time, and the message carries the quoted field name.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class PublishTopicActivity$$ViewBinder<T extends PublishTopicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The three title-bar ids map onto abolish, publish and title_bar; every other id has the same
   * name as its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_abolish_title_bar, "field 'abolish'");
    target.abolish = finder.castView(view, R.id.tv_abolish_title_bar, "field 'abolish'");
    view = finder.findRequiredView(source, R.id.tv_publish_title_bar, "field 'publish'");
    target.publish = finder.castView(view, R.id.tv_publish_title_bar, "field 'publish'");
    view = finder.findRequiredView(source, R.id.tv_title_bar, "field 'title_bar'");
    target.title_bar = finder.castView(view, R.id.tv_title_bar, "field 'title_bar'");
    view = finder.findRequiredView(source, R.id.publish_topic_ed, "field 'publish_topic_ed'");
    target.publish_topic_ed = finder.castView(view, R.id.publish_topic_ed, "field 'publish_topic_ed'");
    view = finder.findRequiredView(source, R.id.publish_topic_tv, "field 'publish_topic_tv'");
    target.publish_topic_tv = finder.castView(view, R.id.publish_topic_tv, "field 'publish_topic_tv'");
    view = finder.findRequiredView(source, R.id.publish_house_rela, "field 'publish_house_rela'");
    target.publish_house_rela = finder.castView(view, R.id.publish_house_rela, "field 'publish_house_rela'");
  }

  /**
   * Nulls every bound field so the activity no longer holds references to its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.abolish = null;
    target.publish = null;
    target.title_bar = null;
    target.publish_topic_ed = null;
    target.publish_topic_tv = null;
    target.publish_house_rela = null;
  }
}
