/*
 * Binds the five views of one VIP price row into a VipPriceHolder by resource id, and clears them
 * again on unbind. Each lookup uses findRequiredView, so the row layout must contain every id for
 * the bind to succeed.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class VipPriceAdapter$VipPriceHolder$$ViewBinder<T extends VipPriceAdapter.VipPriceHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup is followed by a cast into the holder
    // field of the matching type.
    View view;
    view = finder.findRequiredView(source, R.id.discount_desc, "field 'discountDesc'");
    target.discountDesc = finder.castView(view, R.id.discount_desc, "field 'discountDesc'");
    view = finder.findRequiredView(source, R.id.vip_price_tv, "field 'vipPriceTv'");
    target.vipPriceTv = finder.castView(view, R.id.vip_price_tv, "field 'vipPriceTv'");
    view = finder.findRequiredView(source, R.id.vip_discount_price, "field 'vipDiscountTv'");
    target.vipDiscountTv = finder.castView(view, R.id.vip_discount_price, "field 'vipDiscountTv'");
    view = finder.findRequiredView(source, R.id.vip_day_tv, "field 'vipDaytv'");
    target.vipDaytv = finder.castView(view, R.id.vip_day_tv, "field 'vipDaytv'");
    view = finder.findRequiredView(source, R.id.buy_vip, "field 'buyVipBtn'");
    target.buyVipBtn = finder.castView(view, R.id.buy_vip, "field 'buyVipBtn'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields after unbind drops the holder's references to the row views.
    target.discountDesc = null;
    target.vipPriceTv = null;
    target.vipDiscountTv = null;
    target.vipDaytv = null;
    target.buyVipBtn = null;
  }
}
