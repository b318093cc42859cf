/*
 * Looks up the view with id gift_recycler in the bound source, casts it into the fragment's
 * giftRecycler field, and unbind sets that field back to null.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class UTOGiftFragment$$ViewBinder<T extends UTOGiftFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gift_recycler, "field 'giftRecycler'");
    target.giftRecycler = finder.castView(view, R.id.gift_recycler, "field 'giftRecycler'");
  }

  @Override public void unbind(T target) {
    target.giftRecycler = null;
  }
}
