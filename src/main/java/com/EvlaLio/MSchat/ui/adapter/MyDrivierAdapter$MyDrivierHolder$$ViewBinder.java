/*
 * Binds the eight views of a MyDrivierAdapter row to MyDrivierHolder. bind looks up each id in the
 * row and casts it into the matching field, failing with the quoted field name when an id is
 * missing or its view has another type. unbind sets all eight fields back to null.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class MyDrivierAdapter$MyDrivierHolder$$ViewBinder<T extends MyDrivierAdapter.MyDrivierHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The item_view id fills cardView, so castView fails unless that view in my_drivier_item
        // is a CardView.
        view = finder.findRequiredView(source, R.id.item_view, "field 'cardView'");
        target.cardView = finder.castView(view, R.id.item_view, "field 'cardView'");
        view = finder.findRequiredView(source, R.id.drivier_time, "field 'drivierTime'");
        target.drivierTime = finder.castView(view, R.id.drivier_time, "field 'drivierTime'");
        view = finder.findRequiredView(source, R.id.drivier_img, "field 'driverImg'");
        target.driverImg = finder.castView(view, R.id.drivier_img, "field 'driverImg'");
        view = finder.findRequiredView(source, R.id.is_drivier, "field 'isdrivier'");
        target.isdrivier = finder.castView(view, R.id.is_drivier, "field 'isdrivier'");
        view = finder.findRequiredView(source, R.id.drivier_name, "field 'drivierName'");
        target.drivierName = finder.castView(view, R.id.drivier_name, "field 'drivierName'");
        view = finder.findRequiredView(source, R.id.uto_identity, "field 'utoIdentity'");
        target.utoIdentity = finder.castView(view, R.id.uto_identity, "field 'utoIdentity'");
        view = finder.findRequiredView(source, R.id.drivier_buy, "field 'drivierBuy'");
        target.drivierBuy = finder.castView(view, R.id.drivier_buy, "field 'drivierBuy'");
        view = finder.findRequiredView(source, R.id.outfit_btn, "field 'outFitBtn'");
        target.outFitBtn = finder.castView(view, R.id.outfit_btn, "field 'outFitBtn'");
    }

    @Override
    public void unbind(T target) {
        target.cardView = null;
        target.drivierTime = null;
        target.driverImg = null;
        target.isdrivier = null;
        target.drivierName = null;
        target.utoIdentity = null;
        target.drivierBuy = null;
        target.outFitBtn = null;
    }
}
