/*
 * Wires the eight views of a CharmFragment layout into its fields by looking each one up by
 * resource id in the given source and casting it to the field's type, then clears the same fields
 * on unbind. bind must run after the layout exists, and unbind drops the view references so the
 * fragment no longer holds them.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class CharmFragment$$ViewBinder<T extends CharmFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent, so every id
   * listed here must exist in the layout the target inflates.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  /**
   * Sets every bound field back to null, so none of them may be touched again until bind runs.
   */
  @Override public void unbind(T target) {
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
