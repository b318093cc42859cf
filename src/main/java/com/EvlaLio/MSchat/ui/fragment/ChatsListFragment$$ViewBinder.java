/*
 * Butter Knife view binder that connects five views from the chats list layout to a
 * ChatsListFragment and later releases them. bind looks up each view by resource id and then casts
 * it to the type of the matching field. unbind nulls those same fields so the fragment stops
 * holding the views.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class ChatsListFragment$$ViewBinder<T extends ChatsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted field name
    // appears in that error message.
    view = finder.findRequiredView(source, R.id.delete_news, "field 'delete_news'");
    target.delete_news = finder.castView(view, R.id.delete_news, "field 'delete_news'");
    view = finder.findRequiredView(source, R.id.iv_system_top_friend_title_bar, "field 'friend_title_bar'");
    target.friend_title_bar = finder.castView(view, R.id.iv_system_top_friend_title_bar, "field 'friend_title_bar'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'search_layout'");
    target.search_layout = finder.castView(view, R.id.search_layout, "field 'search_layout'");
    view = finder.findRequiredView(source, R.id.fab_group_send, "field 'fabSend'");
    target.fabSend = finder.castView(view, R.id.fab_group_send, "field 'fabSend'");
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
    target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind assigns must be cleared here, or the fragment keeps references to
    // views that are gone.
    target.delete_news = null;
    target.friend_title_bar = null;
    target.search_layout = null;
    target.fabSend = null;
    target.ivCall = null;
  }
}
