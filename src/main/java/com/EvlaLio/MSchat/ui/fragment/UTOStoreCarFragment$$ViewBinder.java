/*
 * Fills UTOStoreCarFragment's single RecyclerView field from the layout in bind, failing if the ID
 * is missing, and sets it back to null in unbind.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class UTOStoreCarFragment$$ViewBinder<T extends UTOStoreCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drivier_store_recy, "field 'drivierRecy'");
    target.drivierRecy = finder.castView(view, R.id.drivier_store_recy, "field 'drivierRecy'");
  }

  @Override
  public void unbind(T target) {
    target.drivierRecy = null;
  }
}
