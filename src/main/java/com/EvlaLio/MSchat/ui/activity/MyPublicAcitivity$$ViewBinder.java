/*
 * Binds the tab strip, custom pager, title text and back icon of a MyPublicAcitivity layout to its
 * fields. unbind sets those four fields back to null. Every lookup is required, so binding fails
 * if any of these views is missing or has another type.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.view.MyViewPager;

public class MyPublicAcitivity$$ViewBinder<T extends MyPublicAcitivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id publish_tab_layout fills a field named me_publish_tab_layout; the quoted text
    // names the field for error messages.
    view = finder.findRequiredView(source, R.id.publish_tab_layout, "field 'me_publish_tab_layout'");
    target.me_publish_tab_layout = (TabLayout) finder.castView(view, R.id.publish_tab_layout, "field 'me_publish_tab_layout'");
    view = finder.findRequiredView(source, R.id.publish_view_pager, "field 'vp'");
    target.vp = (MyViewPager) finder.castView(view, R.id.publish_view_pager, "field 'vp'");
    view = finder.findRequiredView(source, R.id.tv_title_bar, "field 'tv_title_bar'");
    target.tv_title_bar = (TextView) finder.castView(view, R.id.tv_title_bar, "field 'tv_title_bar'");
    // The shared title-bar back icon id is bound to the field back.
    view = finder.findRequiredView(source, R.id.iv_back_title_bar, "field 'back'");
    target.back = (ImageView) finder.castView(view, R.id.iv_back_title_bar, "field 'back'");
  }

  @Override
  public void unbind(T target) {
    target.me_publish_tab_layout = null;
    target.vp = null;
    target.tv_title_bar = null;
    target.back = null;
  }
}
