/*
 * Wires the fragment's two views for Butter Knife: bind looks up the pull-to-refresh layout and
 * the user list by resource id in source, failing if either is absent, and casts each into the
 * target's field; unbind clears both fields so the fragment no longer holds the views.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;

public class RecommedDiscoveryFragment$$ViewBinder<T extends RecommedDiscoveryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bga_refresh, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.bga_refresh, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.user_recy, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.user_recy, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
