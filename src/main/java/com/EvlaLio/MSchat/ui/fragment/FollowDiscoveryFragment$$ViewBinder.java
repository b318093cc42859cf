/*
 * Looks up FollowDiscoveryFragment's refresh layout, grid, and empty-state image and text by id
 * and assigns them to its fields, then nulls the same fields on unbind. findRequiredView fails
 * with the quoted field description when an id is missing. castView reports that description if
 * the view has the wrong type.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;

public class FollowDiscoveryFragment$$ViewBinder<T extends FollowDiscoveryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bga_refresh, "field 'refreshLayout'");
    target.refreshLayout = (BGARefreshLayout) finder.castView(view, R.id.bga_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.user_recy, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.user_recy, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_not_follow, "field 'ivNot'");
    target.ivNot = (AppCompatImageView) finder.castView(view, R.id.iv_not_follow, "field 'ivNot'");
    view = finder.findRequiredView(source, R.id.tv_not_follow, "field 'tvNot'");
    target.tvNot = (AppCompatTextView) finder.castView(view, R.id.tv_not_follow, "field 'tvNot'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the unbound views.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.ivNot = null;
    target.tvNot = null;
  }
}
