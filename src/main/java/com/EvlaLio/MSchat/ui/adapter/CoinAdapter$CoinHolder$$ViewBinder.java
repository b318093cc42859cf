/*
 * Binds the coin label and the price button of one coin row to the holder by id, and clears both
 * on unbind.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class CoinAdapter$CoinHolder$$ViewBinder<T extends CoinAdapter.CoinHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coin_text, "field 'coinText'");
    target.coinText = finder.castView(view, R.id.coin_text, "field 'coinText'");
    // The price view must be a Button in the layout. For any other widget type, castView makes the
    // bind fail.
    view = finder.findRequiredView(source, R.id.coin_price_button, "field 'coinPriceBtn'");
    target.coinPriceBtn = finder.castView(view, R.id.coin_price_button, "field 'coinPriceBtn'");
  }

  @Override public void unbind(T target) {
    target.coinText = null;
    target.coinPriceBtn = null;
  }
}
