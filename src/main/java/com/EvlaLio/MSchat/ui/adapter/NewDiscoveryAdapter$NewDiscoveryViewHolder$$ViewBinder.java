/*
 * Fills the five view fields of a discovery row holder from its item layout and clears them again;
 * ButterKnife.bind in the holder's constructor finds this binder by its class name.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import com.EvlaLio.MSchat.R;

public class NewDiscoveryAdapter$NewDiscoveryViewHolder$$ViewBinder<T extends NewDiscoveryAdapter.NewDiscoveryViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the layout lacks the id, naming the field from the quoted
        // text; castView then casts the found view to the field's declared type.
        target.ivCover = finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'"), R.id.iv_cover, "field 'ivCover'");
        target.nickName = finder.castView((View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'nickName'"), R.id.tv_nick_name, "field 'nickName'");
        target.tvCity = finder.castView((View) finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'"), R.id.tv_city, "field 'tvCity'");
        target.tvUserPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_price, "field 'tvUserPrice'"), R.id.tv_user_price, "field 'tvUserPrice'");
        target.ivCall = finder.castView((View) finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'"), R.id.iv_call, "field 'ivCall'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the holder's references to the row views.
        target.ivCover = null;
        target.nickName = null;
        target.tvCity = null;
        target.tvUserPrice = null;
        target.ivCall = null;
    }
}
