/*
 * Wires GiftViewHolder's two views: bind finds each required view by id in the source, failing
 * with the quoted field name if it is absent, and casts it into the field; unbind nulls both.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class GiftViewHolder$$ViewBinder<T extends GiftViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_gift_item, "field 'image'");
    target.image = finder.castView(view, R.id.iv_gift_item, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_gold_gift_item, "field 'gold'");
    target.gold = finder.castView(view, R.id.tv_gold_gift_item, "field 'gold'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.gold = null;
  }
}
