/*
 * Looks up the single button view of the trailing vehicle-list row and stores it in the holder's
 * giveBtn, then clears it on unbind.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class DetailsDrivierAdapter$GiveHolder$$ViewBinder<T extends DetailsDrivierAdapter.GiveHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id must be in the button row layout or binding fails at holder creation.
    view = finder.findRequiredView(source, R.id.buy_or_give, "field 'giveBtn'");
    target.giveBtn = finder.castView(view, R.id.buy_or_give, "field 'giveBtn'");
  }

  @Override public void unbind(T target) {
    target.giveBtn = null;
  }
}
