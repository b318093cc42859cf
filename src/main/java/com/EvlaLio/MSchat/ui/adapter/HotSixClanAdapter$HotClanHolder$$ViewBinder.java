/*
 * Connects the seven views of a hot_clan_item row to a HotSixClanAdapter.HotClanHolder through
 * ButterKnife. They are bound when the holder's constructor calls ButterKnife.bind and released in
 * unbind.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class HotSixClanAdapter$HotClanHolder$$ViewBinder<T extends HotSixClanAdapter.HotClanHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a view id absent from source makes the finder fail with the quoted
   * field name rather than leave the field null. Each found view is cast to the type declared on
   * the holder field, with enlivenImg taking the id enliven_icon.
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

  /**
   * Nulls each bound field so the holder no longer references the row's views.
   */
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
