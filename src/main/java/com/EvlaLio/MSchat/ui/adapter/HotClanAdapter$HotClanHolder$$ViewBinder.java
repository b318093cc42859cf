/*
 * Wires the views of a hot_clan_item row into the fields of a HotClanAdapter.HotClanHolder as a
 * ButterKnife ViewBinder, and lets go of them again in unbind. The holder's constructor calls
 * ButterKnife.bind, which reaches bind here.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class HotClanAdapter$HotClanHolder$$ViewBinder<T extends HotClanAdapter.HotClanHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled by looking its id up in source and casting the view to the field's type.
   * A missing id makes the finder fail with the quoted field name. The id enliven_icon fills
   * enlivenImg, so renaming either side means changing this mapping too.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_clan, "field 'myClan'");
    target.myClan = finder.castView(view, R.id.my_clan, "field 'myClan'");
    view = finder.findRequiredView(source, R.id.clan_list_src, "field 'clanListSrc'");
    target.clanListSrc = finder.castView(view, R.id.clan_list_src, "field 'clanListSrc'");
    view = finder.findRequiredView(source, R.id.clan_list_name, "field 'clanListName'");
    target.clanListName = finder.castView(view, R.id.clan_list_name, "field 'clanListName'");
    view = finder.findRequiredView(source, R.id.clan_list_desc, "field 'clanListDesc'");
    target.clanListDesc = finder.castView(view, R.id.clan_list_desc, "field 'clanListDesc'");
    view = finder.findRequiredView(source, R.id.is_review, "field 'isReview'");
    target.isReview = finder.castView(view, R.id.is_review, "field 'isReview'");
    view = finder.findRequiredView(source, R.id.enliven_text, "field 'enlivenText'");
    target.enlivenText = finder.castView(view, R.id.enliven_text, "field 'enlivenText'");
    view = finder.findRequiredView(source, R.id.enliven_icon, "field 'enlivenImg'");
    target.enlivenImg = finder.castView(view, R.id.enliven_icon, "field 'enlivenImg'");
  }

  @Override public void unbind(T target) {
    target.myClan = null;
    target.clanListSrc = null;
    target.clanListName = null;
    target.clanListDesc = null;
    target.isReview = null;
    target.enlivenText = null;
    target.enlivenImg = null;
  }
}
