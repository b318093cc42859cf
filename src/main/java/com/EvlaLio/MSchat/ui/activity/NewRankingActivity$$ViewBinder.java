package com.EvlaLio.MSchat.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

/**
 * Binds the title bar views, tabs and pager by id. Each id must exist in activity_new_rank, or
 * binding fails.
 */
public class NewRankingActivity$$ViewBinder<T extends NewRankingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_bar, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.tv_title_bar, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_back_title_bar, "field 'goBack'");
    target.goBack = (ImageView) finder.castView(view, R.id.iv_back_title_bar, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.iv_help_title_bar, "field 'rankDetails'");
    target.rankDetails = (ImageView) finder.castView(view, R.id.iv_help_title_bar, "field 'rankDetails'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.rank_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.rank_viewpager, "field 'viewPager'");
  }

  /**
   * Clears every bound view field when the activity is unbound.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.goBack = null;
    target.rankDetails = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
