/*
 * Binds the RecyclerView free_recy and the BGARefreshLayout bga_refresh onto FreeFragment's
 * freeRecy and mRefreshLayout. Each view is found with findRequiredView and cast to the field's
 * type. unbind sets both fields back to null.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;

public class FreeFragment$$ViewBinder<T extends FreeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.free_recy, "field 'freeRecy'");
    target.freeRecy = (RecyclerView) finder.castView(view, R.id.free_recy, "field 'freeRecy'");
    view = finder.findRequiredView(source, R.id.bga_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.bga_refresh, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.freeRecy = null;
    target.mRefreshLayout = null;
  }
}
