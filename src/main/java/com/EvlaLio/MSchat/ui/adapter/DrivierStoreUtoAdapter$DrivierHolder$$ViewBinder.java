/*
 * Wires the five views of a DrivierStoreUtoAdapter.DrivierHolder: bind finds each id in the source
 * view and casts it to its field's type, and unbind sets the same fields back to null.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class DrivierStoreUtoAdapter$DrivierHolder$$ViewBinder<T extends DrivierStoreUtoAdapter.DrivierHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These are the same ids the DrivierStoreAdapter holder uses, so drivier_store_uto_item must
    // contain all five or the required lookup throws.
    view = finder.findRequiredView(source, R.id.validity_time, "field 'drivierTime'");
    target.drivierTime = finder.castView(view, R.id.validity_time, "field 'drivierTime'");
    view = finder.findRequiredView(source, R.id.drivier_img, "field 'driverImg'");
    target.driverImg = finder.castView(view, R.id.drivier_img, "field 'driverImg'");
    view = finder.findRequiredView(source, R.id.drivier_name, "field 'drivierName'");
    target.drivierName = finder.castView(view, R.id.drivier_name, "field 'drivierName'");
    view = finder.findRequiredView(source, R.id.drivier_price, "field 'drivierPrice'");
    target.drivierPrice = finder.castView(view, R.id.drivier_price, "field 'drivierPrice'");
    view = finder.findRequiredView(source, R.id.drivier_buy, "field 'drivierBuy'");
    target.drivierBuy = finder.castView(view, R.id.drivier_buy, "field 'drivierBuy'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order bind set them.
    target.drivierTime = null;
    target.driverImg = null;
    target.drivierName = null;
    target.drivierPrice = null;
    target.drivierBuy = null;
  }
}
