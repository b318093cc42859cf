/*
 * Wires RicheFragment's eight views for Butter Knife. bind looks each one up by resource id in
 * source with findRequiredView, which fails when the view is absent, then casts it into the
 * matching target field; the description string names that field for the error. unbind sets all
 * eight fields back to null so the fragment no longer holds the views.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;

public class RicheFragment$$ViewBinder<T extends RicheFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bga_refresh, "field 'bgaRefreshLayout'");
        target.bgaRefreshLayout = finder.castView(view, R.id.bga_refresh, "field 'bgaRefreshLayout'");
        view = finder.findRequiredView(source, R.id.week, "field 'week'");
        target.week = finder.castView(view, R.id.week, "field 'week'");
        view = finder.findRequiredView(source, R.id.ranking_open_popu, "field 'rankingOpenPopu'");
        target.rankingOpenPopu = finder.castView(view, R.id.ranking_open_popu, "field 'rankingOpenPopu'");
        view = finder.findRequiredView(source, R.id.my_rank, "field 'myRank'");
        target.myRank = finder.castView(view, R.id.my_rank, "field 'myRank'");
        view = finder.findRequiredView(source, R.id.my_price, "field 'myPrice'");
        target.myPrice = finder.castView(view, R.id.my_price, "field 'myPrice'");
        // The resource id is spelled recylcer_view and must match the layout's id exactly, even
        // though the field is named recyclerView.
        view = finder.findRequiredView(source, R.id.recylcer_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recylcer_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
        target.distance = finder.castView(view, R.id.distance, "field 'distance'");
        view = finder.findRequiredView(source, R.id.distance_charm_price, "field 'distanceCharPrice'");
        target.distanceCharPrice = finder.castView(view, R.id.distance_charm_price, "field 'distanceCharPrice'");
    }

    @Override
    public void unbind(T target) {
        target.bgaRefreshLayout = null;
        target.week = null;
        target.rankingOpenPopu = null;
        target.myRank = null;
        target.myPrice = null;
        target.recyclerView = null;
        target.distance = null;
        target.distanceCharPrice = null;
    }
}
