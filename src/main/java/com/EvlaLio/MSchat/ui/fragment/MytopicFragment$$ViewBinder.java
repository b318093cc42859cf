/*
 * Binds the fragment's topic recycler view and swipe-refresh layout from the given source by id,
 * and findRequiredView fails with the field name in its message if either view is missing. Unbind
 * nulls both fields so the fragment stops holding the views.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class MytopicFragment$$ViewBinder<T extends MytopicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myTopic_recy, "field 'myTopicRecy'");
    target.myTopicRecy = finder.castView(view, R.id.myTopic_recy, "field 'myTopicRecy'");
    view = finder.findRequiredView(source, R.id.srl_topic, "field 'srl_topic'");
    target.srl_topic = finder.castView(view, R.id.srl_topic, "field 'srl_topic'");
  }

  @Override
  public void unbind(T target) {
    target.myTopicRecy = null;
    target.srl_topic = null;
  }
}
