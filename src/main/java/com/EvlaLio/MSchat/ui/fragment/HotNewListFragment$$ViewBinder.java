/*
 * Wires the views of HotNewListFragment's layout into its fields for ButterKnife. bind looks up
 * each view by resource id in the given source, casts it to the field's declared type and stores
 * it directly in the fragment's package-visible field. unbind sets the same fifteen fields back to
 * null. bind must run before the fragment touches any of these fields. After unbind, the
 * fragment's null checks on swipeRefreshLayout, indicatorView, bannerPager and homeWorldMsgView
 * keep late network and message callbacks away from the views.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.view.ChildGridView;
import com.EvlaLio.MSchat.ui.view.ChildViewPager;
import com.EvlaLio.MSchat.ui.view.HomeWorldMsgView;
import com.EvlaLio.MSchat.ui.view.IndicatorView;
import com.EvlaLio.MSchat.ui.view.MyScrollView1;

public class HotNewListFragment$$ViewBinder<T extends HotNewListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds one required view and then casts it. findRequiredView throws, naming
   * the quoted field text, when the id is not found in source, so a layout lacking any of these
   * ids cannot be bound. castView takes its type from the field being assigned, so a view of
   * another class fails here rather than at first use.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only the field assignments keep the views.
    View view;
    view = finder.findRequiredView(source, R.id.swipe_fresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_fresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.bga_refresh, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bga_refresh, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.vp_banner, "field 'bannerPager'");
    target.bannerPager = finder.castView(view, R.id.vp_banner, "field 'bannerPager'");
    view = finder.findRequiredView(source, R.id.id_indicator, "field 'indicatorView'");
    target.indicatorView = finder.castView(view, R.id.id_indicator, "field 'indicatorView'");
    view = finder.findRequiredView(source, R.id.home_world_tips, "field 'homeWorldMsgView'");
    target.homeWorldMsgView = finder.castView(view, R.id.home_world_tips, "field 'homeWorldMsgView'");
    view = finder.findRequiredView(source, R.id.look_all_clan_btn, "field 'lookClanBtn'");
    target.lookClanBtn = finder.castView(view, R.id.look_all_clan_btn, "field 'lookClanBtn'");
    view = finder.findRequiredView(source, R.id.hot_six_chat_recy, "field 'hot_six_chat_recy'");
    target.hot_six_chat_recy = finder.castView(view, R.id.hot_six_chat_recy, "field 'hot_six_chat_recy'");
    view = finder.findRequiredView(source, R.id.hot_chat_recy, "field 'hot_chat_recy'");
    target.hot_chat_recy = finder.castView(view, R.id.hot_chat_recy, "field 'hot_chat_recy'");
    view = finder.findRequiredView(source, R.id.hot_user_recy, "field 'hot_user_recy'");
    target.hot_user_recy = finder.castView(view, R.id.hot_user_recy, "field 'hot_user_recy'");
    view = finder.findRequiredView(source, R.id.my_want_hot, "field 'my_want_hot'");
    target.my_want_hot = finder.castView(view, R.id.my_want_hot, "field 'my_want_hot'");
    view = finder.findRequiredView(source, R.id.want_hot_layout, "field 'want_hot_layout'");
    target.want_hot_layout = finder.castView(view, R.id.want_hot_layout, "field 'want_hot_layout'");
    view = finder.findRequiredView(source, R.id.hot_dialog_cancel, "field 'hot_dialog_cancel'");
    target.hot_dialog_cancel = finder.castView(view, R.id.hot_dialog_cancel, "field 'hot_dialog_cancel'");
    view = finder.findRequiredView(source, R.id.create_clan_btn, "field 'create_clan_btn'");
    target.create_clan_btn = finder.castView(view, R.id.create_clan_btn, "field 'create_clan_btn'");
    view = finder.findRequiredView(source, R.id.video_chat_rela, "field 'video_chat_rela'");
    target.video_chat_rela = finder.castView(view, R.id.video_chat_rela, "field 'video_chat_rela'");
  }

  /**
   * Drops the fragment's references to its views. Nothing here removes the listeners that were set
   * on those views.
   */
  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.bgaRefreshLayout = null;
    target.scrollView = null;
    target.bannerPager = null;
    target.indicatorView = null;
    target.homeWorldMsgView = null;
    target.lookClanBtn = null;
    target.hot_six_chat_recy = null;
    target.hot_chat_recy = null;
    target.hot_user_recy = null;
    target.my_want_hot = null;
    target.want_hot_layout = null;
    target.hot_dialog_cancel = null;
    target.create_clan_btn = null;
    target.video_chat_rela = null;
  }
}
