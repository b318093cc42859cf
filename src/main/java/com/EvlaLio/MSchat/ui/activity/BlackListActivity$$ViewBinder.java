/*
 * Butter Knife binder that fills the four view fields of BlackListActivity from the inflated
 * layout. bind looks up each view by id with findRequiredView, whose last argument names the field
 * in the error raised when the view is missing, then casts it to the field's type.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class BlackListActivity$$ViewBinder<T extends BlackListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_list, "field 'menuList'");
    target.menuList = finder.castView(view, R.id.menu_list, "field 'menuList'");
    view = finder.findRequiredView(source, R.id.tv_title_bar, "field 'tv_title_bar'");
    target.tv_title_bar = finder.castView(view, R.id.tv_title_bar, "field 'tv_title_bar'");
    view = finder.findRequiredView(source, R.id.iv_back_title_bar, "field 'back'");
    target.back = finder.castView(view, R.id.iv_back_title_bar, "field 'back'");
    view = finder.findRequiredView(source, R.id.title_bar_right_tv, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_bar_right_tv, "field 'title_right'");
  }

  /**
   * Nulls the same four fields that bind set, so the activity no longer holds its views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.menuList = null;
    target.tv_title_bar = null;
    target.back = null;
    target.title_right = null;
  }
}
