/*
 * Binds the four views of the follow short-video layout onto FollowShortVideoFragment's fields and
 * clears them again. bind finds each view by id with findRequiredView and then casts it to the
 * field's type. The quoted field name is passed along for ButterKnife's error messages. unbind
 * sets the same four fields back to null.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class FollowShortVideoFragment$$ViewBinder<T extends FollowShortVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recy_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_no_follow, "field 'ivNoFollow'");
    target.ivNoFollow = (AppCompatImageView) finder.castView(view, R.id.iv_no_follow, "field 'ivNoFollow'");
    view = finder.findRequiredView(source, R.id.tv_no_follow, "field 'tvNoFollow'");
    target.tvNoFollow = (AppCompatTextView) finder.castView(view, R.id.tv_no_follow, "field 'tvNoFollow'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.ivNoFollow = null;
    target.tvNoFollow = null;
  }
}
