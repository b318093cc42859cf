/*
 * Binds the root_view and user_img views from a source onto a ChatRoomViewHolder's fields, and
 * unbind clears both fields again so the holder stops referencing them.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.view.CircleImageView;

public class ChatRoomAdapter$ChatRoomViewHolder$$ViewBinder<T extends ChatRoomAdapter.ChatRoomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.user_img, "field 'userImg'");
    target.userImg = finder.castView(view, R.id.user_img, "field 'userImg'");
  }

  @Override public void unbind(T target) {
    target.rootView = null;
    target.userImg = null;
  }
}
