/*
 * Butter Knife view binder for ClanFragment that attaches its clan grid, refresh layout, title-bar
 * more icon and title text. bind finds each required view by id and casts it to its field. unbind
 * sets the same four fields back to null.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class ClanFragment$$ViewBinder<T extends ClanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field video_record_recy is bound to the clan_recy view, so the field name and the layout
    // id differ.
    view = finder.findRequiredView(source, R.id.clan_recy, "field 'video_record_recy'");
    target.video_record_recy = finder.castView(view, R.id.clan_recy, "field 'video_record_recy'");
    view = finder.findRequiredView(source, R.id.clan_Refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.clan_Refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_more_title_bar, "field 'clan_more'");
    target.clan_more = finder.castView(view, R.id.iv_more_title_bar, "field 'clan_more'");
    view = finder.findRequiredView(source, R.id.tv_title_bar, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title_bar, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    // Must null the same fields that bind sets.
    target.video_record_recy = null;
    target.mRefreshLayout = null;
    target.clan_more = null;
    target.title = null;
  }
}
