/*
 * Binds the three views of one VIP price row to the holder's fields by resource id, and clears
 * them again on unbind.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class ChatVipPriceAdapter$ChatVipPriceHolder$$ViewBinder<T extends ChatVipPriceAdapter.ChatVipPriceHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted field description if the layout has no view
    // with that id. castView then casts the view to the field's declared type, so a layout that
    // uses another widget type for one of these ids fails here.
    view = finder.findRequiredView(source, R.id.tv_chat_day_item, "field 'tv_day'");
    target.tv_day = finder.castView(view, R.id.tv_chat_day_item, "field 'tv_day'");
    view = finder.findRequiredView(source, R.id.tv_chat_price_item, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_chat_price_item, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.ll_chat_price_item, "field 'll_price'");
    target.ll_price = finder.castView(view, R.id.ll_chat_price_item, "field 'll_price'");
  }

  @Override public void unbind(T target) {
    target.tv_day = null;
    target.tv_price = null;
    target.ll_price = null;
  }
}
