/*
 * Binds the nine views of the clan page layout to MyClanFragment's package-visible fields, and
 * clears them again. bind looks up each id in source through the Finder, checks that the view
 * exists and has the expected type, then stores it on the target. unbind sets the same fields back
 * to null, so the fragment keeps no view references once its views are gone.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class MyClanFragment$$ViewBinder<T extends MyClanFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws when the id is missing from source, and castView throws when
   * the view is not of the field's type. The quoted string only names the field in that error
   * message. Ids and fields pair up by name, except swip_refresh, which fills swipeRefreshLayout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swip_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.swip_refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.look_all_clan_btn, "field 'look_all_clan_btn'");
    target.look_all_clan_btn = finder.<AppCompatTextView>castView(view, R.id.look_all_clan_btn, "field 'look_all_clan_btn'");
    view = finder.findRequiredView(source, R.id.no_clan_layout, "field 'no_clan_layout'");
    target.no_clan_layout = finder.<LinearLayout>castView(view, R.id.no_clan_layout, "field 'no_clan_layout'");
    view = finder.findRequiredView(source, R.id.me_clan_recy, "field 'me_clan_recy'");
    target.me_clan_recy = finder.<RecyclerView>castView(view, R.id.me_clan_recy, "field 'me_clan_recy'");
    view = finder.findRequiredView(source, R.id.join_clan_btn, "field 'join_clan_btn'");
    target.join_clan_btn = finder.<AppCompatTextView>castView(view, R.id.join_clan_btn, "field 'join_clan_btn'");
    view = finder.findRequiredView(source, R.id.create_clan_btn, "field 'create_clan_btn'");
    target.create_clan_btn = finder.<AppCompatTextView>castView(view, R.id.create_clan_btn, "field 'create_clan_btn'");
    view = finder.findRequiredView(source, R.id.history_clan_recy, "field 'history_clan_recy'");
    target.history_clan_recy = finder.<RecyclerView>castView(view, R.id.history_clan_recy, "field 'history_clan_recy'");
    view = finder.findRequiredView(source, R.id.service_clan_recy, "field 'service_clan_recy'");
    target.service_clan_recy = finder.<RecyclerView>castView(view, R.id.service_clan_recy, "field 'service_clan_recy'");
    view = finder.findRequiredView(source, R.id.no_history_text, "field 'no_history_text'");
    target.no_history_text = finder.<AppCompatTextView>castView(view, R.id.no_history_text, "field 'no_history_text'");
  }

  /**
   * Clears exactly the fields that bind set, so a field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.look_all_clan_btn = null;
    target.no_clan_layout = null;
    target.me_clan_recy = null;
    target.join_clan_btn = null;
    target.create_clan_btn = null;
    target.history_clan_recy = null;
    target.service_clan_recy = null;
    target.no_history_text = null;
  }
}
