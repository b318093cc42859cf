/*
 * Fills the five view fields of a recharge record holder from its row layout, each looked up by
 * its id, and clears them on unbind; ButterKnife.bind in the holder constructor finds this binder
 * by its class name.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import com.EvlaLio.MSchat.R;

public class RechargeRecordAdapter$RechargeRecordHolder$$ViewBinder<T extends RechargeRecordAdapter.RechargeRecordHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // If the layout lacks an id, findRequiredView throws and names the field from the quoted
        // text; castView casts the found view to the field's type, such as TextView or
        // CircleImageView.
        target.recharge_time = finder.castView((View) finder.findRequiredView(source, R.id.recharge_time, "field 'recharge_time'"), R.id.recharge_time, "field 'recharge_time'");
        target.user_img = finder.castView((View) finder.findRequiredView(source, R.id.user_img, "field 'user_img'"), R.id.user_img, "field 'user_img'");
        target.user_name = finder.castView((View) finder.findRequiredView(source, R.id.user_name, "field 'user_name'"), R.id.user_name, "field 'user_name'");
        target.recharge_num = finder.castView((View) finder.findRequiredView(source, R.id.recharge_num, "field 'recharge_num'"), R.id.recharge_num, "field 'recharge_num'");
        target.user_layout = finder.castView((View) finder.findRequiredView(source, R.id.user_layout, "field 'user_layout'"), R.id.user_layout, "field 'user_layout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field releases the holder's references to the row views.
        target.recharge_time = null;
        target.user_img = null;
        target.user_name = null;
        target.recharge_num = null;
        target.user_layout = null;
    }
}
