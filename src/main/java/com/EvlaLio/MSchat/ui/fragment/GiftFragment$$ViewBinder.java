/*
 * Connects GiftFragment to its layout through ButterKnife: bind stores the gift_recycler view,
 * cast to RecyclerView, in the target's giftRecycler field.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class GiftFragment$$ViewBinder<T extends GiftFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.giftRecycler= (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.gift_recycler, "field 'giftRecycler'"), R.id.gift_recycler, "field 'giftRecycler'");
    }

    @Override
    public void unbind(T target) {
        // Setting the field back to null drops the fragment's reference to the old view hierarchy.
        target.giftRecycler = null;
    }
}
