/*
 * Binds the three text views of a system message row by resource id into the holder's fields, and
 * nulls them on unbind. A missing id or a wrong view type makes bind fail, naming the field.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class SystemMessageHolder$$ViewBinder<T extends SystemMessageHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so the row layout must contain all three ids.
        view = (View) finder.findRequiredView(source, R.id.tv_name_system_message_item, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name_system_message_item, "field 'tv_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_content_system_message_item, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.tv_content_system_message_item, "field 'tv_content'");
        view = (View) finder.findRequiredView(source, R.id.tv_time_system_message_item, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time_system_message_item, "field 'tv_time'");
    }

    @Override
    public void unbind(T target) {
        target.tv_name = null;
        target.tv_content = null;
        target.tv_time = null;
    }
}
