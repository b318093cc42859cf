/*
 * Binds nine views of the chat layout to ChatActivity's package-private fields and clears them
 * again. bind looks up each id through the finder and casts the view to the field's type. The
 * description string passed with each lookup is what ButterKnife reports if that id is missing
 * from the layout. unbind sets the same nine fields back to null, so the activity no longer holds
 * the views.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class ChatActivity$$ViewBinder<T extends com.EvlaLio.MSchat.ui.activity.ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_title_bar, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back_title_bar, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_name_title_bar, "field 'iv_title'");
    target.iv_title = finder.castView(view, R.id.tv_name_title_bar, "field 'iv_title'");
    view = finder.findRequiredView(source, R.id.pop_gift, "field 'pop_gift'");
    target.pop_gift = finder.castView(view, R.id.pop_gift, "field 'pop_gift'");
    view = finder.findRequiredView(source, R.id.pop_world_img, "field 'pop_world_img'");
    target.pop_world_img = finder.castView(view, R.id.pop_world_img, "field 'pop_world_img'");
    view = finder.findRequiredView(source, R.id.pop_world_info_text, "field 'popWorldInfoText'");
    target.popWorldInfoText = finder.castView(view, R.id.pop_world_info_text, "field 'popWorldInfoText'");
    view = finder.findRequiredView(source, R.id.tv_status_title_bar, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status_title_bar, "field 'tv_status'");
    // The id attach fills the AttachButton field attCall, which ChatActivity shows or hides
    // depending on the loaded user's video URL.
    view = finder.findRequiredView(source, R.id.attach, "field 'attCall'");
    target.attCall = finder.castView(view, R.id.attach, "field 'attCall'");
    view = finder.findRequiredView(source, R.id.fm_vip, "field 'fm_vip'");
    target.fm_vip = finder.castView(view, R.id.fm_vip, "field 'fm_vip'");
    view = finder.findRequiredView(source, R.id.fm_buy_vip, "field 'fm_buy'");
    target.fm_buy = finder.castView(view, R.id.fm_buy_vip, "field 'fm_buy'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind sets, so a field added to bind needs a matching null
    // here.
    target.iv_back = null;
    target.iv_title = null;
    target.pop_gift = null;
    target.pop_world_img = null;
    target.popWorldInfoText = null;
    target.tv_status = null;
    target.attCall = null;
    target.fm_vip = null;
    target.fm_buy = null;
  }
}
