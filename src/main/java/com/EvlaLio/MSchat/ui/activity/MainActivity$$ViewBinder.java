package com.EvlaLio.MSchat.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.view.DragPointView;
import com.EvlaLio.MSchat.ui.view.MyViewPager;

/**
 * Binds MainActivity's view fields by resource id. findRequiredView requires each id to exist in
 * activity_main, so removing a view from the layout breaks binding. tab_img_discorver is bound
 * from tab_img_discover, and the red-packet fields come from the rush_red_* ids.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drag_point, "field 'drag_point'");
    target.drag_point = (DragPointView) finder.castView(view, R.id.drag_point, "field 'drag_point'");
    view = finder.findRequiredView(source, R.id.vp_main, "field 'vp_main'");
    target.vp_main = (MyViewPager) finder.castView(view, R.id.vp_main, "field 'vp_main'");
    view = finder.findRequiredView(source, R.id.seal_discover, "field 'seal_discover'");
    target.seal_discover = (RelativeLayout) finder.castView(view, R.id.seal_discover, "field 'seal_discover'");
    view = finder.findRequiredView(source, R.id.seal_video, "field 'seal_video'");
    target.seal_video = (RelativeLayout) finder.castView(view, R.id.seal_video, "field 'seal_video'");
    view = finder.findRequiredView(source, R.id.seal_chat, "field 'seal_chat'");
    target.seal_chat = (RelativeLayout) finder.castView(view, R.id.seal_chat, "field 'seal_chat'");
    view = finder.findRequiredView(source, R.id.seal_me, "field 'seal_me'");
    target.seal_me = (RelativeLayout) finder.castView(view, R.id.seal_me, "field 'seal_me'");
    view = finder.findRequiredView(source, R.id.tab_img_video, "field 'tab_img_video'");
    target.tab_img_video = (ImageView) finder.castView(view, R.id.tab_img_video, "field 'tab_img_video'");
    view = finder.findRequiredView(source, R.id.tab_img_discover, "field 'tab_img_discorver'");
    target.tab_img_discorver = (ImageView) finder.castView(view, R.id.tab_img_discover, "field 'tab_img_discorver'");
    view = finder.findRequiredView(source, R.id.tab_img_chat, "field 'tab_img_chat'");
    target.tab_img_chat = (ImageView) finder.castView(view, R.id.tab_img_chat, "field 'tab_img_chat'");
    view = finder.findRequiredView(source, R.id.tab_img_me, "field 'tab_img_me'");
    target.tab_img_me = (ImageView) finder.castView(view, R.id.tab_img_me, "field 'tab_img_me'");
    view = finder.findRequiredView(source, R.id.rush_red_back, "field 'red_back'");
    target.red_back = (RelativeLayout) finder.castView(view, R.id.rush_red_back, "field 'red_back'");
    view = finder.findRequiredView(source, R.id.rush_red_dete, "field 'red_dete'");
    target.red_dete = (RelativeLayout) finder.castView(view, R.id.rush_red_dete, "field 'red_dete'");
    view = finder.findRequiredView(source, R.id.rush_red_envelope, "field 'red_envelope'");
    target.red_envelope = (ImageView) finder.castView(view, R.id.rush_red_envelope, "field 'red_envelope'");
    view = finder.findRequiredView(source, R.id.bt_test, "field 'bt_test'");
    target.bt_test = (Button) finder.castView(view, R.id.bt_test, "field 'bt_test'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound field so the activity keeps no view references after unbinding; the list
    // must match the fields set in bind.
    target.drag_point = null;
    target.vp_main = null;
    target.seal_discover = null;
    target.seal_video = null;
    target.seal_chat = null;
    target.seal_me = null;
    target.tab_img_video = null;
    target.tab_img_discorver = null;
    target.tab_img_chat = null;
    target.tab_img_me = null;
    target.red_back = null;
    target.red_dete = null;
    target.red_envelope = null;
    target.bt_test = null;
  }
}
