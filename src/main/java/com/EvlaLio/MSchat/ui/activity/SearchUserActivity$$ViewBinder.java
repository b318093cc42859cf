/*
 * Binds the activity's seven view fields to their layout views, as a ButterKnife view binder, and
 * clears them again. bind looks up each id in the given source and casts the view to the field's
 * type. unbind sets the same seven fields back to null, so it belongs after bind, once the views
 * are no longer used.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class SearchUserActivity$$ViewBinder<T extends SearchUserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from source, and the quoted field name is
        // only used in that error message. castView then fails if the view's class does not match
        // the field's type.
        view = finder.findRequiredView(source, R.id.search_btn, "field 'search_btn'");
        target.search_btn = finder.castView(view, R.id.search_btn, "field 'search_btn'");
        view = finder.findRequiredView(source, R.id.search_edit, "field 'search_edit'");
        target.search_edit = finder.castView(view, R.id.search_edit, "field 'search_edit'");
        view = finder.findRequiredView(source, R.id.local_search_layout, "field 'local_search_layout'");
        target.local_search_layout = finder.castView(view, R.id.local_search_layout, "field 'local_search_layout'");
        view = finder.findRequiredView(source, R.id.net_search_layout, "field 'net_search_layout'");
        target.net_search_layout = finder.castView(view, R.id.net_search_layout, "field 'net_search_layout'");
        view = finder.findRequiredView(source, R.id.local_search_recy, "field 'local_search_recy'");
        target.local_search_recy = finder.castView(view, R.id.local_search_recy, "field 'local_search_recy'");
        view = finder.findRequiredView(source, R.id.clear_search, "field 'clear_search'");
        target.clear_search = finder.castView(view, R.id.clear_search, "field 'clear_search'");
        view = finder.findRequiredView(source, R.id.mishi_id, "field 'mishi_id'");
        target.mishi_id = finder.castView(view, R.id.mishi_id, "field 'mishi_id'");
    }

    @Override
    public void unbind(T target) {
        // After this the fields stay null until bind runs again, so no view is held past the
        // layout's life.
        target.search_btn = null;
        target.search_edit = null;
        target.local_search_layout = null;
        target.net_search_layout = null;
        target.local_search_recy = null;
        target.clear_search = null;
        target.mishi_id = null;
    }
}
