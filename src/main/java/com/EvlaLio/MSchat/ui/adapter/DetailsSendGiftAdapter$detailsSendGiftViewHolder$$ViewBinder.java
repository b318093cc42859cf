/*
 * Finds the cover image and count text in a sent-gift row and stores them in the holder's two
 * fields, then clears them on unbind. It uses the same two ids as the received-gift row.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class DetailsSendGiftAdapter$detailsSendGiftViewHolder$$ViewBinder<T extends DetailsSendGiftAdapter.detailsSendGiftViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must exist in the inflated layout, or binding fails with an error naming the quoted
    // field.
    view = finder.findRequiredView(source, R.id.item_details_gift, "field 'itemDetailsGift'");
    target.itemDetailsGift = finder.castView(view, R.id.item_details_gift, "field 'itemDetailsGift'");
    view = finder.findRequiredView(source, R.id.item_details_count, "field 'itemDetailsCount'");
    target.itemDetailsCount = finder.castView(view, R.id.item_details_count, "field 'itemDetailsCount'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the holder's references to its row views after unbinding.
    target.itemDetailsGift = null;
    target.itemDetailsCount = null;
  }
}
