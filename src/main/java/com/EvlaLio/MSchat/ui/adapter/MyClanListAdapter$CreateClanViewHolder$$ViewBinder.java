/*
 * Binds the single create_btn_item view of the create-clan row to
 * CreateClanViewHolder.createBtnItem, failing if the row lacks it, and unbind clears that field.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class MyClanListAdapter$CreateClanViewHolder$$ViewBinder<T extends MyClanListAdapter.CreateClanViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.create_btn_item, "field 'createBtnItem'");
        target.createBtnItem = finder.castView(view, R.id.create_btn_item, "field 'createBtnItem'");
    }

    @Override
    public void unbind(T target) {
        target.createBtnItem = null;
    }
}
