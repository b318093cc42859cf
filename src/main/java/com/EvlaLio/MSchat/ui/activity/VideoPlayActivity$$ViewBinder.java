/*
 * Connects VideoPlayActivity to its layout. bind looks up the required view with id
 * videoplay_view_pager in source, casts it to VerticalViewPager and stores it in the target's
 * field, and unbind sets that field back to null.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class VideoPlayActivity$$ViewBinder<T extends com.EvlaLio.MSchat.ui.activity.VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoplay_view_pager, "field 'videoplayViewPager'");
    target.videoplayViewPager = (VerticalViewPager) finder.castView(view, R.id.videoplay_view_pager, "field 'videoplayViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.videoplayViewPager = null;
  }
}
