/*
 * Connects the nine view fields of a SameCityFragment to views in its inflated layout, and clears
 * them again. bind looks up each view by resource id through the ButterKnife Finder and casts it
 * to the field's type. A missing required view makes the lookup fail, and the quoted field name
 * appears in the error. unbind nulls the same nine fields, so the fragment no longer refers to the
 * old views.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class SameCityFragment$$ViewBinder<T extends SameCityFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * One view variable is reused for every lookup. The string argument only names the field in
   * error messages. castView takes its target type from the field being assigned, so a layout view
   * of another class fails here rather than later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'rvSameCity'");
    target.rvSameCity = finder.castView(view, R.id.swipe_target, "field 'rvSameCity'");
    view = finder.findRequiredView(source, R.id.Bga_Refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.Bga_Refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.cityLoading, "field 'cityloading'");
    target.cityloading = finder.castView(view, R.id.cityLoading, "field 'cityloading'");
    view = finder.findRequiredView(source, R.id.fab_red_envelope, "field 'red_envelope'");
    target.red_envelope = finder.castView(view, R.id.fab_red_envelope, "field 'red_envelope'");
    view = finder.findRequiredView(source, R.id.all_layout, "field 'allLayout'");
    target.allLayout = finder.castView(view, R.id.all_layout, "field 'allLayout'");
    view = finder.findRequiredView(source, R.id.city_name, "field 'cityName'");
    target.cityName = finder.castView(view, R.id.city_name, "field 'cityName'");
    view = finder.findRequiredView(source, R.id.no_location_layout, "field 'noLocationLayout'");
    target.noLocationLayout = finder.castView(view, R.id.no_location_layout, "field 'noLocationLayout'");
    view = finder.findRequiredView(source, R.id.open_location_btn, "field 'openLocationBtn'");
    target.openLocationBtn = finder.castView(view, R.id.open_location_btn, "field 'openLocationBtn'");
    view = finder.findRequiredView(source, R.id.screen_type_layout, "field 'screen_type_layout'");
    target.screen_type_layout = finder.castView(view, R.id.screen_type_layout, "field 'screen_type_layout'");
  }

  /**
   * This must mirror bind field for field. A field that bind sets but unbind does not clear would
   * keep the old view hierarchy reachable after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.rvSameCity = null;
    target.mRefreshLayout = null;
    target.cityloading = null;
    target.red_envelope = null;
    target.allLayout = null;
    target.cityName = null;
    target.noLocationLayout = null;
    target.openLocationBtn = null;
    target.screen_type_layout = null;
  }
}
