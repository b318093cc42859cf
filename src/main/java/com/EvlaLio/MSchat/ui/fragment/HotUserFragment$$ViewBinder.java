/*
 * Binds HotUserFragment's refresh layout and user grid to their views by id, failing if either is
 * missing, and nulls both fields on unbind.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;

public class HotUserFragment$$ViewBinder<T extends HotUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This screen's refresh layout id is lowercase bga_refresh, unlike the Bga_Refresh id bound
    // for the topic screen.
    view = finder.<View>findRequiredView(source, R.id.bga_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.<BGARefreshLayout>castView(view, R.id.bga_refresh, "field 'refreshLayout'");
    view = finder.<View>findRequiredView(source, R.id.user_recy, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.user_recy, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
