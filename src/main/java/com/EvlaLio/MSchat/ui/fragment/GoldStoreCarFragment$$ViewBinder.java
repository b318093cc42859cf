/*
 * Connects GoldStoreCarFragment to its layout through ButterKnife: bind stores the
 * drivier_store_recy view, cast to RecyclerView, in drivierRecy, and unbind sets that field back
 * to null.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class GoldStoreCarFragment$$ViewBinder<T extends GoldStoreCarFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.drivierRecy = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.drivier_store_recy, "field 'drivierRecy'"),R.id.drivier_store_recy,"field 'drivierRecy'");
    }

    @Override
    public void unbind(T target) {
        target.drivierRecy = null;
    }
}
