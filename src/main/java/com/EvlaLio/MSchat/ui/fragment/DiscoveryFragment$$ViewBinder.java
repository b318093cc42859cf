/*
 * Assigns DiscoveryFragment's tab bar, pager and two title-bar icons from the inflated layout
 * through ButterKnife's Finder, and clears them again on unbind. findRequiredView fails with the
 * quoted field description when an id is absent from the layout. castView uses that same
 * description if the view has the wrong type.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.view.MyViewPager;

public class DiscoveryFragment$$ViewBinder<T extends DiscoveryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = (MyViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.iv_system_message_title_bar, "field 'systm_message'");
        target.systm_message = (ImageView) finder.castView(view, R.id.iv_system_message_title_bar, "field 'systm_message'");
        view = finder.findRequiredView(source, R.id.iv_ranking_list_title_bar, "field 'ranking_list_title'");
        target.ranking_list_title = (ImageView) finder.castView(view, R.id.iv_ranking_list_title_bar, "field 'ranking_list_title'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the four fields drops the fragment's references to the views once they are
        // unbound.
        target.tabLayout = null;
        target.viewPager = null;
        target.systm_message = null;
        target.ranking_list_title = null;
    }
}
