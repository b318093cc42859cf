/*
 * Binds the avatar and name views of one online-user grid cell into its ViewHolder, failing with
 * an error that names the field if an id is missing, and clears both references on unbind.
 */
package com.EvlaLio.MSchat.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class OnlinePeopleDialog$OnlineAdapter$ViewHolder$$ViewBinder<T extends com.EvlaLio.MSchat.ui.dialog.OnlinePeopleDialog.OnlineAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_img, "field 'userImg'");
    target.userImg = finder.castView(view, R.id.user_img, "field 'userImg'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
  }

  @Override
  public void unbind(T target) {
    target.userImg = null;
    target.userName = null;
  }
}
