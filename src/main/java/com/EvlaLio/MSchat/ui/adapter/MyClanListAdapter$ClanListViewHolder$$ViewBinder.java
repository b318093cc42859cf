/*
 * Binds the seven views of a clan row to ClanListViewHolder. bind finds each id in the row and
 * casts it into the holder's field, and unbind sets every one of those fields back to null so the
 * holder no longer refers to the views. A missing id, or a view of the wrong type, makes bind fail
 * with an error naming the field in quotes.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class MyClanListAdapter$ClanListViewHolder$$ViewBinder<T extends MyClanListAdapter.ClanListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_clan, "field 'myClan'");
        target.myClan = finder.castView(view, R.id.my_clan, "field 'myClan'");
        view = finder.findRequiredView(source, R.id.clan_list_src, "field 'clanListSrc'");
        target.clanListSrc = finder.castView(view, R.id.clan_list_src, "field 'clanListSrc'");
        view = finder.findRequiredView(source, R.id.clan_list_name, "field 'clanListName'");
        target.clanListName = finder.castView(view, R.id.clan_list_name, "field 'clanListName'");
        view = finder.findRequiredView(source, R.id.clan_list_num_limit, "field 'clanListNumLimit'");
        target.clanListNumLimit = finder.castView(view, R.id.clan_list_num_limit, "field 'clanListNumLimit'");
        view = finder.findRequiredView(source, R.id.clan_list_num_xie, "field 'clanListNumXie'");
        target.clanListNumXie = finder.castView(view, R.id.clan_list_num_xie, "field 'clanListNumXie'");
        view = finder.findRequiredView(source, R.id.clan_list_num, "field 'clanListNum'");
        target.clanListNum = finder.castView(view, R.id.clan_list_num, "field 'clanListNum'");
        view = finder.findRequiredView(source, R.id.is_review, "field 'isReview'");
        target.isReview = finder.castView(view, R.id.is_review, "field 'isReview'");
    }

    /**
     * Clears the fields in the same order bind set them; a later bind fills them again.
     */
    @Override
    public void unbind(T target) {
        target.myClan = null;
        target.clanListSrc = null;
        target.clanListName = null;
        target.clanListNumLimit = null;
        target.clanListNumXie = null;
        target.clanListNum = null;
        target.isReview = null;
    }
}
