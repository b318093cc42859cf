/*
 * Connects the tab bar, pager, title text and back icon of the video screen's layout to
 * MeVideoActivity's fields, and nulls them again on unbind.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class MeVideoActivity$$ViewBinder<T extends MeVideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description if an id is missing from the layout, and
   * castView converts each view to its field's type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_tab_layout, "field 'videoTabLayout'");
    target.videoTabLayout = finder.castView(view, R.id.video_tab_layout, "field 'videoTabLayout'");
    view = finder.findRequiredView(source, R.id.video_view_pager, "field 'videoViewPager'");
    target.videoViewPager = finder.castView(view, R.id.video_view_pager, "field 'videoViewPager'");
    view = finder.findRequiredView(source, R.id.tv_title_bar, "field 'tv_title_bar'");
    target.tv_title_bar = finder.castView(view, R.id.tv_title_bar, "field 'tv_title_bar'");
    view = finder.findRequiredView(source, R.id.iv_back_title_bar, "field 'back'");
    target.back = finder.castView(view, R.id.iv_back_title_bar, "field 'back'");
  }

  /**
   * Reached through ButterKnife.unbind in MeVideoActivity.onDestroy.
   */
  @Override public void unbind(T target) {
    target.videoTabLayout = null;
    target.videoViewPager = null;
    target.tv_title_bar = null;
    target.back = null;
  }
}
