/*
 * Fills the seven view fields of a ClanListViewHolder from the clan row layout and sets them back
 * to null on unbind. bind finds each id under source through the Finder and casts it to the field
 * type, failing with the quoted field description when an id is absent or the view is of another
 * type. It runs from the holder constructor through ButterKnife.bind.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ServiceClanListAdapter$ClanListViewHolder$$ViewBinder<T extends ServiceClanListAdapter.ClanListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_clan, "field 'myClan'");
    target.myClan = (ImageView) finder.castView(view, R.id.my_clan, "field 'myClan'");
    view = finder.findRequiredView(source, R.id.clan_list_src, "field 'clanListSrc'");
    target.clanListSrc = (ImageView) finder.castView(view, R.id.clan_list_src, "field 'clanListSrc'");
    view = finder.findRequiredView(source, R.id.clan_list_name, "field 'clanListName'");
    target.clanListName = (TextView) finder.castView(view, R.id.clan_list_name, "field 'clanListName'");
    view = finder.findRequiredView(source, R.id.clan_list_num_limit, "field 'clanListNumLimit'");
    target.clanListNumLimit = (TextView) finder.castView(view, R.id.clan_list_num_limit, "field 'clanListNumLimit'");
    // clanListNumXie is bound here, but ServiceClanListAdapter never writes to it, so its text
    // comes only from the layout.
    view = finder.findRequiredView(source, R.id.clan_list_num_xie, "field 'clanListNumXie'");
    target.clanListNumXie = (TextView) finder.castView(view, R.id.clan_list_num_xie, "field 'clanListNumXie'");
    view = finder.findRequiredView(source, R.id.clan_list_num, "field 'clanListNum'");
    target.clanListNum = (TextView) finder.castView(view, R.id.clan_list_num, "field 'clanListNum'");
    view = finder.findRequiredView(source, R.id.is_review, "field 'isReview'");
    target.isReview = (ImageView) finder.castView(view, R.id.is_review, "field 'isReview'");
  }

  /**
   * Clears the seven fields that bind set, in the same order.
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
