/*
 * Binds a PropHolder's five view fields to children of its item layout by id, and clears them
 * again on unbind, so holder code can use item_prop, prop_time, prop_img, prop_name and prop_price
 * right after ButterKnife.bind.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class UTOCarListAdapter$PropHolder$$ViewBinder<T extends UTOCarListAdapter.PropHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and then cast to the field's type. ButterKnife throws with
   * the quoted field name if an id is absent or has another type, so the layout must contain all
   * five.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_prop, "field 'item_prop'");
    target.item_prop = (RelativeLayout) finder.castView(view, R.id.item_prop, "field 'item_prop'");
    view = finder.findRequiredView(source, R.id.prop_time, "field 'prop_time'");
    target.prop_time = (TextView) finder.castView(view, R.id.prop_time, "field 'prop_time'");
    view = finder.findRequiredView(source, R.id.prop_img, "field 'prop_img'");
    target.prop_img = (ImageView) finder.castView(view, R.id.prop_img, "field 'prop_img'");
    view = finder.findRequiredView(source, R.id.prop_name, "field 'prop_name'");
    target.prop_name = (TextView) finder.castView(view, R.id.prop_name, "field 'prop_name'");
    view = finder.findRequiredView(source, R.id.prop_price, "field 'prop_price'");
    target.prop_price = (TextView) finder.castView(view, R.id.prop_price, "field 'prop_price'");
  }

  @Override public void unbind(T target) {
    target.item_prop = null;
    target.prop_time = null;
    target.prop_img = null;
    target.prop_name = null;
    target.prop_price = null;
  }
}
