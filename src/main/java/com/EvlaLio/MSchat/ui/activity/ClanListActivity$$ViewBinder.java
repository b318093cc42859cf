/*
 * Binds the clan list screen's grid, refresh layout, title text and back icon to
 * ClanListActivity's fields, and clears all four in unbind.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class ClanListActivity$$ViewBinder<T extends com.EvlaLio.MSchat.ui.activity.ClanListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The id clan_recy fills a field named video_record_recy, and clan_Refresh fills
    // mRefreshLayout; the two names are linked only here.
    target.video_record_recy = finder.castView((View) finder.findRequiredView(source, R.id.clan_recy, "field 'video_record_recy'"), R.id.clan_recy, "field 'video_record_recy'");
    target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.clan_Refresh, "field 'mRefreshLayout'"), R.id.clan_Refresh, "field 'mRefreshLayout'");
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_bar, "field 'title'"), R.id.tv_title_bar, "field 'title'");
    target.iv_back = finder.castView((View) finder.findRequiredView(source, R.id.iv_back_title_bar, "field 'iv_back'"), R.id.iv_back_title_bar, "field 'iv_back'");
  }

  @Override public void unbind(T target) {
    target.video_record_recy = null;
    target.mRefreshLayout = null;
    target.title = null;
    target.iv_back = null;
  }
}
