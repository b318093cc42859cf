/*
 * Connects HelloGiftFragment to its layout through ButterKnife: bind stores the
 * world_gift_recycler view, cast to RecyclerView, in giftRecycler, and unbind sets that field back
 * to null.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class HelloGiftFragment$$ViewBinder<T extends HelloGiftFragment> implements ButterKnife.ViewBinder<T> {



    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.giftRecycler= (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.world_gift_recycler, "field 'giftRecycler'"), R.id.world_gift_recycler, "field 'giftRecycler'");

    }

    @Override
    public void unbind(T target) {
        target.giftRecycler = null;
    }
}
