/*
 * Butter Knife binding for RecomeShortVideoFragment. bind looks up four required views by id in
 * the source, casts each to its widget type and stores it in the fragment's package-private field.
 * unbind sets the same four fields back to null. findRequiredView fails when an id is absent, so
 * the layout must contain all four ids.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class RecomeShortVideoFragment$$ViewBinder<T extends RecomeShortVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_view, "field 'recyclerView'"), R.id.recy_view, "field 'recyclerView'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'"), R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.ivNoFollow = (AppCompatImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_no_follow, "field 'ivNoFollow'"), R.id.iv_no_follow, "field 'ivNoFollow'");
    target.tvNoFollow = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_no_follow, "field 'tvNoFollow'"), R.id.tv_no_follow, "field 'tvNoFollow'");
  }

  /**
   * Must name the same four fields that bind sets, so that views from a destroyed layout are not
   * kept by the fragment.
   */
  @Override public void unbind(final T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.ivNoFollow = null;
    target.tvNoFollow = null;
  }
}
