/*
 * Connects a SentimentFragment's view fields to the views in its inflated layout, and detaches
 * them again. bind looks up each of the eight views by resource id in the given source and casts
 * it to the field's type. unbind sets the same eight fields back to null, so bind must run before
 * the fragment reads any of them.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;

public class SentimentFragment$$ViewBinder<T extends SentimentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView fails, naming the quoted field,
        // when an id is absent from the layout. castView fails when the view is not of the field's
        // type, so a layout mismatch shows up at bind time.
        View view;
        view = finder.findRequiredView(source, R.id.bga_refresh, "field 'bgaRefreshLayout'");
        target.bgaRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.bga_refresh, "field 'bgaRefreshLayout'");
        view = finder.findRequiredView(source, R.id.week, "field 'week'");
        target.week = (TextView) finder.castView(view, R.id.week, "field 'week'");
        view = finder.findRequiredView(source, R.id.ranking_open_popu, "field 'rankingOpenPopu'");
        target.rankingOpenPopu = (LinearLayout) finder.castView(view, R.id.ranking_open_popu, "field 'rankingOpenPopu'");
        view = finder.findRequiredView(source, R.id.my_rank, "field 'myRank'");
        target.myRank = (TextView) finder.castView(view, R.id.my_rank, "field 'myRank'");
        view = finder.findRequiredView(source, R.id.my_price, "field 'myPrice'");
        target.myPrice = (TextView) finder.castView(view, R.id.my_price, "field 'myPrice'");
        view = finder.findRequiredView(source, R.id.recylcer_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recylcer_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
        target.distance = (TextView) finder.castView(view, R.id.distance, "field 'distance'");
        view = finder.findRequiredView(source, R.id.distance_charm_price, "field 'distanceCharPrice'");
        target.distanceCharPrice = (TextView) finder.castView(view, R.id.distance_charm_price, "field 'distanceCharPrice'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so the fragment holds no reference to the old view
        // hierarchy.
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
