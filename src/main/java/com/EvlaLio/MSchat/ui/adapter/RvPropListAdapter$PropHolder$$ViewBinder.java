/*
 * Binds the five views of a PropHolder from its item layout by id, and sets them back to null when
 * unbinding.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class RvPropListAdapter$PropHolder$$ViewBinder<T extends RvPropListAdapter.PropHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if the id is missing from the layout.
   * castView then casts the view to the type of the field and names the same field if the cast
   * fails.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_prop, "field 'item_prop'");
    target.item_prop = finder.castView(view, R.id.item_prop, "field 'item_prop'");
    view = finder.findRequiredView(source, R.id.prop_time, "field 'prop_time'");
    target.prop_time = finder.castView(view, R.id.prop_time, "field 'prop_time'");
    view = finder.findRequiredView(source, R.id.prop_img, "field 'prop_img'");
    target.prop_img = finder.castView(view, R.id.prop_img, "field 'prop_img'");
    view = finder.findRequiredView(source, R.id.prop_name, "field 'prop_name'");
    target.prop_name = finder.castView(view, R.id.prop_name, "field 'prop_name'");
    view = finder.findRequiredView(source, R.id.prop_price, "field 'prop_price'");
    target.prop_price = finder.castView(view, R.id.prop_price, "field 'prop_price'");
  }

  /**
   * Clears every bound field so the holder keeps no views after unbind.
   */
  @Override public void unbind(T target) {
    target.item_prop = null;
    target.prop_time = null;
    target.prop_img = null;
    target.prop_name = null;
    target.prop_price = null;
  }
}
