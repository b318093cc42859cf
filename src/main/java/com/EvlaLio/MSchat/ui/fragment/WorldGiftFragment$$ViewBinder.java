/*
 * Binds the gift grid's RecyclerView into WorldGiftFragment.giftRecycler, failing with the quoted
 * field name when the view is absent; unbind sets the field back to null.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class WorldGiftFragment$$ViewBinder<T extends com.EvlaLio.MSchat.ui.fragment.WorldGiftFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.world_gift_recycler, "field 'giftRecycler'");
    target.giftRecycler = finder.castView(view, R.id.world_gift_recycler, "field 'giftRecycler'");
  }

  @Override public void unbind(T target) {
    target.giftRecycler = null;
  }
}
