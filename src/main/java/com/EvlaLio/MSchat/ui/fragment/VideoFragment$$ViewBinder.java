/*
 * Binds the video host fragment's tab strip and pager: video_tab_layout is cast to a TabLayout and
 * video_view_pager to MyViewPager, each looked up as a required view so a missing id fails with
 * the field's name; unbind sets both fields back to null.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.view.MyViewPager;

public class VideoFragment$$ViewBinder<T extends com.EvlaLio.MSchat.ui.fragment.VideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_tab_layout, "field 'videoTabLayout'");
    target.videoTabLayout = (TabLayout) finder.castView(view, R.id.video_tab_layout, "field 'videoTabLayout'");
    view = finder.findRequiredView(source, R.id.video_view_pager, "field 'videoViewPager'");
    target.videoViewPager = (MyViewPager) finder.castView(view, R.id.video_view_pager, "field 'videoViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.videoTabLayout = null;
    target.videoViewPager = null;
  }
}
