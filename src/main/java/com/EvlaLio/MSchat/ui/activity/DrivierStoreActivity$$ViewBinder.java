/*
 * Binds the four views that DrivierStoreActivity uses. bind finds each required view id in source,
 * casts it, and assigns it to iv_back, tv_title, tabLayout or viewPager; unbind sets all four
 * fields back to null. The layout must contain iv_back_title_bar, tv_title_bar, tab_layout and
 * view_pager, otherwise bind fails because each lookup is required.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class DrivierStoreActivity$$ViewBinder<T extends DrivierStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_title_bar, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back_title_bar, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title_bar, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title_bar, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_title = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
