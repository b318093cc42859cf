/*
 * Fills the four text views of a jewel bill row. When JewelBillViewHolder's constructor calls
 * ButterKnife.bind, bind looks up each id in the row view and assigns that view to the matching
 * holder field, and unbind clears those fields again.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class JewelBillAdapter$JewelBillViewHolder$$ViewBinder<T extends JewelBillAdapter.JewelBillViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the row layout, and castView fails
        // when the view's type does not fit the field; the quoted name only labels that error.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_time_long, "field 'timeLong'");
        target.timeLong = finder.castView(view, R.id.tv_time_long, "field 'timeLong'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'");
        target.tvIncome = finder.castView(view, R.id.tv_income, "field 'tvIncome'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.timeLong = null;
        target.tvTime = null;
        target.tvIncome = null;
    }
}
