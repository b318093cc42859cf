/*
 * Connects the views of a ClanActivity layout to the activity's fields and disconnects them again.
 * bind looks up each view by its resource id in the given source, casts it to the type of the
 * receiving field, and stores it on the target. unbind sets the same set of fields back to null.
 * The two methods have to list the same fields: a field added only to bind is never cleared, and a
 * field added only to unbind is never filled.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.view.CircleImageView;

/**
 * Implements Butter Knife's ViewBinder for ClanActivity or any subtype of it. It writes the
 * target's fields directly, so those fields cannot be private in ClanActivity and must stay
 * reachable from this package.
 */
public class ClanActivity$$ViewBinder<T extends ClanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so nothing here is optional. If the layout lacks
   * any of these ids, binding throws, and the quoted field description appears in the message.
   * castView takes its result type from the field being assigned, so a view of the wrong class
   * also fails here rather than later. The single local variable view is reused for every pair of
   * calls.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines binds one field: find the view by id, then cast and assign it. The
    // description string names the Java field, which does not always match the id.
    view = finder.findRequiredView(source, R.id.clan_nor_list, "field 'clanNorList'");
    target.clanNorList = finder.castView(view, R.id.clan_nor_list, "field 'clanNorList'");
    view = finder.findRequiredView(source, R.id.clan_apply_text, "field 'clan_apply_text'");
    target.clan_apply_text = finder.castView(view, R.id.clan_apply_text, "field 'clan_apply_text'");
    // The id clan_apply_list fills the field clan_apply_listRecy. ClanActivity shows and hides
    // this list together with clan_apply_text.
    view = finder.findRequiredView(source, R.id.clan_apply_list, "field 'clan_apply_listRecy'");
    target.clan_apply_listRecy = finder.castView(view, R.id.clan_apply_list, "field 'clan_apply_listRecy'");
    // title, back and title_helper come from title-bar ids rather than clan ids. ClanActivity sets
    // their text, visibility and click handlers in initTitle.
    view = finder.findRequiredView(source, R.id.tv_title_bar, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title_bar, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_back_title_bar, "field 'back'");
    target.back = finder.castView(view, R.id.iv_back_title_bar, "field 'back'");
    // clan_default_elder_1/2 and clan_default_1/2 are separate views. ClanActivity shows or hides
    // each pair together, depending on how many deputy chiefs the clan has.
    view = finder.findRequiredView(source, R.id.clan_default_elder_1, "field 'clan_default_elder_1'");
    target.clan_default_elder_1 = finder.castView(view, R.id.clan_default_elder_1, "field 'clan_default_elder_1'");
    view = finder.findRequiredView(source, R.id.clan_default_elder_2, "field 'clan_default_elder_2'");
    target.clan_default_elder_2 = finder.castView(view, R.id.clan_default_elder_2, "field 'clan_default_elder_2'");
    view = finder.findRequiredView(source, R.id.clan_default_1, "field 'clan_default_1'");
    target.clan_default_1 = finder.castView(view, R.id.clan_default_1, "field 'clan_default_1'");
    view = finder.findRequiredView(source, R.id.clan_default_2, "field 'clan_default_2'");
    target.clan_default_2 = finder.castView(view, R.id.clan_default_2, "field 'clan_default_2'");
    // The avatar ids and field names are spelled differently: clan_default_1_avatar fills
    // clanDefault_1_avatar, and clan_default_elder_2_avatat fills clandefault_2_avatar. Renaming
    // either side means changing the layout id, this pair of lines and the matching unbind line
    // together.
    view = finder.findRequiredView(source, R.id.clan_default_1_avatar, "field 'clanDefault_1_avatar'");
    target.clanDefault_1_avatar = finder.castView(view, R.id.clan_default_1_avatar, "field 'clanDefault_1_avatar'");
    view = finder.findRequiredView(source, R.id.clan_default_elder_2_avatat, "field 'clandefault_2_avatar'");
    target.clandefault_2_avatar = finder.castView(view, R.id.clan_default_elder_2_avatat, "field 'clandefault_2_avatar'");
    view = finder.findRequiredView(source, R.id.clan_elder_avatar, "field 'elder_avatar'");
    target.elder_avatar = finder.castView(view, R.id.clan_elder_avatar, "field 'elder_avatar'");
    view = finder.findRequiredView(source, R.id.clan_elder, "field 'clan_elder'");
    target.clan_elder = finder.castView(view, R.id.clan_elder, "field 'clan_elder'");
    view = finder.findRequiredView(source, R.id.clan_default_elder_1_name, "field 'default_1_name'");
    target.default_1_name = finder.castView(view, R.id.clan_default_elder_1_name, "field 'default_1_name'");
    view = finder.findRequiredView(source, R.id.clan_default_elder_2_name, "field 'default_2_name'");
    target.default_2_name = finder.castView(view, R.id.clan_default_elder_2_name, "field 'default_2_name'");
    view = finder.findRequiredView(source, R.id.clan_elder_name, "field 'elder_name'");
    target.elder_name = finder.castView(view, R.id.clan_elder_name, "field 'elder_name'");
    view = finder.findRequiredView(source, R.id.clan_default_elder_1_age, "field 'default_1_age'");
    target.default_1_age = finder.castView(view, R.id.clan_default_elder_1_age, "field 'default_1_age'");
    view = finder.findRequiredView(source, R.id.clan_default_elder_2_age, "field 'default_2_age'");
    target.default_2_age = finder.castView(view, R.id.clan_default_elder_2_age, "field 'default_2_age'");
    view = finder.findRequiredView(source, R.id.clan_default_1_time, "field 'default_1_time'");
    target.default_1_time = finder.castView(view, R.id.clan_default_1_time, "field 'default_1_time'");
    view = finder.findRequiredView(source, R.id.clan_default_2_time, "field 'default_2_time'");
    target.default_2_time = finder.castView(view, R.id.clan_default_2_time, "field 'default_2_time'");
    view = finder.findRequiredView(source, R.id.clan_default_elder_1_gender, "field 'default_1_gender'");
    target.default_1_gender = finder.castView(view, R.id.clan_default_elder_1_gender, "field 'default_1_gender'");
    view = finder.findRequiredView(source, R.id.clan_default_elder_2_gender, "field 'default_2_gender'");
    target.default_2_gender = finder.castView(view, R.id.clan_default_elder_2_gender, "field 'default_2_gender'");
    view = finder.findRequiredView(source, R.id.clan_elder_age, "field 'clan_elder_age'");
    target.clan_elder_age = finder.castView(view, R.id.clan_elder_age, "field 'clan_elder_age'");
    view = finder.findRequiredView(source, R.id.clan_elder_gender, "field 'clan_elder_gender'");
    target.clan_elder_gender = finder.castView(view, R.id.clan_elder_gender, "field 'clan_elder_gender'");
    view = finder.findRequiredView(source, R.id.clan_elder_time, "field 'clan_elder_time'");
    target.clan_elder_time = finder.castView(view, R.id.clan_elder_time, "field 'clan_elder_time'");
    // The manager, time and gold rows for the chief and the two deputy slots are bound from here
    // on. initTop chooses between a time row and a gold row for each slot.
    view = finder.findRequiredView(source, R.id.clan_manager_1, "field 'clan_manager_1'");
    target.clan_manager_1 = finder.castView(view, R.id.clan_manager_1, "field 'clan_manager_1'");
    view = finder.findRequiredView(source, R.id.clan_manager_2, "field 'clan_manager_2'");
    target.clan_manager_2 = finder.castView(view, R.id.clan_manager_2, "field 'clan_manager_2'");
    view = finder.findRequiredView(source, R.id.clan_time, "field 'clan_time'");
    target.clan_time = finder.castView(view, R.id.clan_time, "field 'clan_time'");
    view = finder.findRequiredView(source, R.id.clan_time_1, "field 'clan_time_1'");
    target.clan_time_1 = finder.castView(view, R.id.clan_time_1, "field 'clan_time_1'");
    view = finder.findRequiredView(source, R.id.clan_time_2, "field 'clan_time_2'");
    target.clan_time_2 = finder.castView(view, R.id.clan_time_2, "field 'clan_time_2'");
    view = finder.findRequiredView(source, R.id.clan_gold, "field 'clan_gold'");
    target.clan_gold = finder.castView(view, R.id.clan_gold, "field 'clan_gold'");
    view = finder.findRequiredView(source, R.id.clan_gold_1, "field 'clan_gold_1'");
    target.clan_gold_1 = finder.castView(view, R.id.clan_gold_1, "field 'clan_gold_1'");
    view = finder.findRequiredView(source, R.id.clan_gold_2, "field 'clan_gold_2'");
    target.clan_gold_2 = finder.castView(view, R.id.clan_gold_2, "field 'clan_gold_2'");
    view = finder.findRequiredView(source, R.id.clan_gold_num, "field 'clan_gold_num'");
    target.clan_gold_num = finder.castView(view, R.id.clan_gold_num, "field 'clan_gold_num'");
    view = finder.findRequiredView(source, R.id.clan_gold_num_1, "field 'clan_gold_num_1'");
    target.clan_gold_num_1 = finder.castView(view, R.id.clan_gold_num_1, "field 'clan_gold_num_1'");
    view = finder.findRequiredView(source, R.id.clan_gold_num_2, "field 'clan_gold_num_2'");
    target.clan_gold_num_2 = finder.castView(view, R.id.clan_gold_num_2, "field 'clan_gold_num_2'");
    view = finder.findRequiredView(source, R.id.clan_num, "field 'clan_num'");
    target.clan_num = finder.castView(view, R.id.clan_num, "field 'clan_num'");
    // The demote and kick controls are RelativeLayouts. castView only requires the found view to
    // be a RelativeLayout, and ClanActivity registers itself as their click listener by field.
    view = finder.findRequiredView(source, R.id.clan_Demote_1, "field 'demote_1'");
    target.demote_1 = finder.castView(view, R.id.clan_Demote_1, "field 'demote_1'");
    view = finder.findRequiredView(source, R.id.clan_kictout_1, "field 'kictout_1'");
    target.kictout_1 = finder.castView(view, R.id.clan_kictout_1, "field 'kictout_1'");
    view = finder.findRequiredView(source, R.id.clan_Demote_2, "field 'demote_2'");
    target.demote_2 = finder.castView(view, R.id.clan_Demote_2, "field 'demote_2'");
    view = finder.findRequiredView(source, R.id.clan_kictout_2, "field 'kictout_2'");
    target.kictout_2 = finder.castView(view, R.id.clan_kictout_2, "field 'kictout_2'");
    view = finder.findRequiredView(source, R.id.applyClan, "field 'applyClan'");
    target.applyClan = finder.castView(view, R.id.applyClan, "field 'applyClan'");
    view = finder.findRequiredView(source, R.id.invite_friend, "field 'invite_friend'");
    target.invite_friend = finder.castView(view, R.id.invite_friend, "field 'invite_friend'");
    view = finder.findRequiredView(source, R.id.apply_clan_text, "field 'apply_clan_text'");
    target.apply_clan_text = finder.castView(view, R.id.apply_clan_text, "field 'apply_clan_text'");
    view = finder.findRequiredView(source, R.id.clan_bg_introduce, "field 'clan_bg_introduce'");
    target.clan_bg_introduce = finder.castView(view, R.id.clan_bg_introduce, "field 'clan_bg_introduce'");
    view = finder.findRequiredView(source, R.id.clan_bg_name, "field 'clan_bg_name'");
    target.clan_bg_name = finder.castView(view, R.id.clan_bg_name, "field 'clan_bg_name'");
    view = finder.findRequiredView(source, R.id.clan_bg_avatar, "field 'clan_bg_avatar'");
    target.clan_bg_avatar = finder.castView(view, R.id.clan_bg_avatar, "field 'clan_bg_avatar'");
    // The help icon is the last field bound. ClanActivity makes it visible and gives it a click
    // handler that opens a help page.
    view = finder.findRequiredView(source, R.id.iv_help_title_bar, "field 'title_helper'");
    target.title_helper = finder.castView(view, R.id.iv_help_title_bar, "field 'title_helper'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity no longer references the
   * view tree. Any ClanActivity code that runs after this and touches one of these fields sees
   * null.
   */
  @Override public void unbind(T target) {
    target.clanNorList = null;
    target.clan_apply_text = null;
    target.clan_apply_listRecy = null;
    target.title = null;
    target.back = null;
    target.clan_default_elder_1 = null;
    target.clan_default_elder_2 = null;
    target.clan_default_1 = null;
    target.clan_default_2 = null;
    target.clanDefault_1_avatar = null;
    target.clandefault_2_avatar = null;
    target.elder_avatar = null;
    target.clan_elder = null;
    target.default_1_name = null;
    target.default_2_name = null;
    target.elder_name = null;
    target.default_1_age = null;
    target.default_2_age = null;
    target.default_1_time = null;
    target.default_2_time = null;
    target.default_1_gender = null;
    target.default_2_gender = null;
    target.clan_elder_age = null;
    target.clan_elder_gender = null;
    target.clan_elder_time = null;
    target.clan_manager_1 = null;
    target.clan_manager_2 = null;
    target.clan_time = null;
    target.clan_time_1 = null;
    target.clan_time_2 = null;
    target.clan_gold = null;
    target.clan_gold_1 = null;
    target.clan_gold_2 = null;
    target.clan_gold_num = null;
    target.clan_gold_num_1 = null;
    target.clan_gold_num_2 = null;
    target.clan_num = null;
    target.demote_1 = null;
    target.kictout_1 = null;
    target.demote_2 = null;
    target.kictout_2 = null;
    target.applyClan = null;
    target.invite_friend = null;
    target.apply_clan_text = null;
    target.clan_bg_introduce = null;
    target.clan_bg_name = null;
    target.clan_bg_avatar = null;
    target.title_helper = null;
  }
}
