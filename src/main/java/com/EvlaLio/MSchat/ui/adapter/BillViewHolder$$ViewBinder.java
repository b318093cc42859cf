/*
 * Binds the seven child views of a bill list item onto a BillViewHolder's fields. They are a time,
 * title and amount text, a progress bar, and three status texts labelled middle1, middle2 and
 * right. unbind sets every field back to null.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class BillViewHolder$$ViewBinder<T extends com.EvlaLio.MSchat.ui.adapter.BillViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Binding runs in declaration order. A missing id throws at its own step, which leaves the
        // fields set before it in place and the later ones unset. The quoted description names the
        // field in the error.
        view = finder.findRequiredView(source, R.id.tv_time_bill_item, "field 'tv_time'");
        target.tv_time = (TextView) finder.castView(view, R.id.tv_time_bill_item, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.tv_title_bill_item, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title_bill_item, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_amount_bill_item, "field 'tv_amount'");
        target.tv_amount = (TextView) finder.castView(view, R.id.tv_amount_bill_item, "field 'tv_amount'");
        // The only field that is not a TextView, so castView fails here if that id holds another
        // widget type.
        view = finder.findRequiredView(source, R.id.pb_bill_item, "field 'progressBar'");
        target.progressBar = (ProgressBar) finder.castView(view, R.id.pb_bill_item, "field 'progressBar'");
        // The three status texts are looked up by separate ids, so the layout must define all
        // three even when an item shows fewer.
        view = finder.findRequiredView(source, R.id.tv_middle1_status_bill_item, "field 'tv_middle1'");
        target.tv_middle1 = (TextView) finder.castView(view, R.id.tv_middle1_status_bill_item, "field 'tv_middle1'");
        view = finder.findRequiredView(source, R.id.tv_middle2_status_bill_item, "field 'tv_middle2'");
        target.tv_middle2 = (TextView) finder.castView(view, R.id.tv_middle2_status_bill_item, "field 'tv_middle2'");
        view = finder.findRequiredView(source, R.id.tv_right_status_bill_item, "field 'tv_right'");
        target.tv_right = (TextView) finder.castView(view, R.id.tv_right_status_bill_item, "field 'tv_right'");
    }

    @Override
    public void unbind(T target) {
        // Drops every reference so a holder that is kept after unbinding does not keep its views
        // reachable.
        target.tv_time = null;
        target.tv_title = null;
        target.tv_amount = null;
        target.progressBar = null;
        target.tv_middle1 = null;
        target.tv_middle2 = null;
        target.tv_right = null;
    }
}
