/*
 * Copies the ranking fragment's views out of its inflated layout into the fragment's package-level
 * fields, and clears them again. bind looks up each ID with findRequiredView, which fails with the
 * quoted field name when the ID is absent, and then casts the view to the field's declared type.
 * unbind sets the same eight fields back to null, so the fragment holds no views once its layout
 * is gone.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class UTORicheFragment$$ViewBinder<T extends UTORicheFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bga_refresh, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bga_refresh, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.week, "field 'week'");
    target.week = finder.castView(view, R.id.week, "field 'week'");
    view = finder.findRequiredView(source, R.id.ranking_open_popu, "field 'rankingOpenPopu'");
    target.rankingOpenPopu = finder.castView(view, R.id.ranking_open_popu, "field 'rankingOpenPopu'");
    view = finder.findRequiredView(source, R.id.my_rank, "field 'myRank'");
    target.myRank = finder.castView(view, R.id.my_rank, "field 'myRank'");
    view = finder.findRequiredView(source, R.id.my_price, "field 'myPrice'");
    target.myPrice = finder.castView(view, R.id.my_price, "field 'myPrice'");
    view = finder.findRequiredView(source, R.id.recylcer_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recylcer_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.distance_charm_price, "field 'distanceCharPrice'");
    target.distanceCharPrice = finder.castView(view, R.id.distance_charm_price, "field 'distanceCharPrice'");
  }

  @Override
  public void unbind(T target) {
    target.bgaRefreshLayout = null;
    target.week = null;
    target.rankingOpenPopu = null;
    target.myRank = null;
    target.myPrice = null;
    target.recyclerView = null;
    target.distance = null;
    target.distanceCharPrice = null;
  }
}
