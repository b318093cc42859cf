/*
 * Copies view references out of the ChatRoomActivity layout into the activity's fields, and clears
 * them again. bind looks up each id in source, fails if the view is absent, casts the view to the
 * field's type and stores it. unbind sets the same fields back to null in the same order. bind
 * must run after the layout is in place on source. The fields are null before bind and after
 * unbind, so activity code that touches them outside that window gets a NullPointerException.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class ChatRoomActivity$$ViewBinder<T extends com.EvlaLio.MSchat.ui.activity.ChatRoomActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each line pairs a layout id with a field. findRequiredView throws if source holds no view with
   * that id, and castView throws if the view cannot be cast to the field's declared type; in both
   * errors the quoted string names the field. Adding a field means adding a line here and a
   * matching null assignment in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rootView = finder.castView((View) finder.findRequiredView(source, R.id.root_view, "field 'rootView'"), R.id.root_view, "field 'rootView'");
    target.activityBack = finder.castView((View) finder.findRequiredView(source, R.id.activity_back, "field 'activityBack'"), R.id.activity_back, "field 'activityBack'");
    target.familyMember = finder.castView((View) finder.findRequiredView(source, R.id.family_member, "field 'familyMember'"), R.id.family_member, "field 'familyMember'");
    target.familyName = finder.castView((View) finder.findRequiredView(source, R.id.family_name, "field 'familyName'"), R.id.family_name, "field 'familyName'");
    target.onlineNum = finder.castView((View) finder.findRequiredView(source, R.id.online_num, "field 'onlineNum'"), R.id.online_num, "field 'onlineNum'");
    // Each of the four mic slots binds three views: the slot view, its image and its state image.
    // A slot added to the layout needs all three fields bound here and cleared in unbind.
    target.firstMic = finder.castView((View) finder.findRequiredView(source, R.id.first_mic, "field 'firstMic'"), R.id.first_mic, "field 'firstMic'");
    target.firstMicImg = finder.castView((View) finder.findRequiredView(source, R.id.first_mic_img, "field 'firstMicImg'"), R.id.first_mic_img, "field 'firstMicImg'");
    // The id here is first_mic_state while the field is firstMicStateImg. Only this line links the
    // id to the field, so renaming either side means editing both the id arguments and the quoted
    // name.
    target.firstMicStateImg = finder.castView((View) finder.findRequiredView(source, R.id.first_mic_state, "field 'firstMicStateImg'"), R.id.first_mic_state, "field 'firstMicStateImg'");
    target.secondMic = finder.castView((View) finder.findRequiredView(source, R.id.second_mic, "field 'secondMic'"), R.id.second_mic, "field 'secondMic'");
    target.secondMicImg = finder.castView((View) finder.findRequiredView(source, R.id.second_mic_img, "field 'secondMicImg'"), R.id.second_mic_img, "field 'secondMicImg'");
    target.secondMicStateImg = finder.castView((View) finder.findRequiredView(source, R.id.second_mic_state, "field 'secondMicStateImg'"), R.id.second_mic_state, "field 'secondMicStateImg'");
    // The field is spelled threetMic while its id is three_mic, and fourtMic below follows the
    // same spelling. Activity code must use these exact field names.
    target.threetMic = finder.castView((View) finder.findRequiredView(source, R.id.three_mic, "field 'threetMic'"), R.id.three_mic, "field 'threetMic'");
    target.threeMicImg = finder.castView((View) finder.findRequiredView(source, R.id.three_mic_img, "field 'threeMicImg'"), R.id.three_mic_img, "field 'threeMicImg'");
    target.threeMicStateImg = finder.castView((View) finder.findRequiredView(source, R.id.three_mic_state, "field 'threeMicStateImg'"), R.id.three_mic_state, "field 'threeMicStateImg'");
    target.fourtMic = finder.castView((View) finder.findRequiredView(source, R.id.four_mic, "field 'fourtMic'"), R.id.four_mic, "field 'fourtMic'");
    target.fourMicImg = finder.castView((View) finder.findRequiredView(source, R.id.four_mic_img, "field 'fourMicImg'"), R.id.four_mic_img, "field 'fourMicImg'");
    target.fourMicStateImg = finder.castView((View) finder.findRequiredView(source, R.id.four_mic_state, "field 'fourMicStateImg'"), R.id.four_mic_state, "field 'fourMicStateImg'");
    target.chatMemberRecyc = finder.castView((View) finder.findRequiredView(source, R.id.chat_member_recyc, "field 'chatMemberRecyc'"), R.id.chat_member_recyc, "field 'chatMemberRecyc'");
    target.marqueeView = finder.castView((View) finder.findRequiredView(source, R.id.marquee_view, "field 'marqueeView'"), R.id.marquee_view, "field 'marqueeView'");
    target.animation_giftMessage = finder.castView((View) finder.findRequiredView(source, R.id.animation_giftMessage, "field 'animation_giftMessage'"), R.id.animation_giftMessage, "field 'animation_giftMessage'");
    target.chat_listView = finder.castView((View) finder.findRequiredView(source, R.id.chat_listview, "field 'chat_listView'"), R.id.chat_listview, "field 'chat_listView'");
    target.input_panel = finder.castView((View) finder.findRequiredView(source, R.id.input_panel, "field 'input_panel'"), R.id.input_panel, "field 'input_panel'");
    target.chat_panel = finder.castView((View) finder.findRequiredView(source, R.id.chat_panel, "field 'chat_panel'"), R.id.chat_panel, "field 'chat_panel'");
    // Unlike the other lines there is no castView, so chat_back is stored as a plain View and no
    // check is made beyond the View cast.
    target.chat_back = (View) finder.findRequiredView(source, R.id.chat_back, "field 'chat_back'");
    // The id chatroom_join_room fills the field join_room_msg, so searching for the id will not
    // find the field by name.
    target.join_room_msg = finder.castView((View) finder.findRequiredView(source, R.id.chatroom_join_room, "field 'join_room_msg'"), R.id.chatroom_join_room, "field 'join_room_msg'");
    target.precious_drivier_view = finder.castView((View) finder.findRequiredView(source, R.id.precious_drivier_view, "field 'precious_drivier_view'"), R.id.precious_drivier_view, "field 'precious_drivier_view'");
    // The four background animation views are bound by number, animation_user_bg_1 through
    // animation_user_bg_4, and each index keeps its own id.
    target.user_bg_ani_1 = finder.castView((View) finder.findRequiredView(source, R.id.animation_user_bg_1, "field 'user_bg_ani_1'"), R.id.animation_user_bg_1, "field 'user_bg_ani_1'");
    target.user_bg_ani_2 = finder.castView((View) finder.findRequiredView(source, R.id.animation_user_bg_2, "field 'user_bg_ani_2'"), R.id.animation_user_bg_2, "field 'user_bg_ani_2'");
    target.user_bg_ani_3 = finder.castView((View) finder.findRequiredView(source, R.id.animation_user_bg_3, "field 'user_bg_ani_3'"), R.id.animation_user_bg_3, "field 'user_bg_ani_3'");
    target.user_bg_ani_4 = finder.castView((View) finder.findRequiredView(source, R.id.animation_user_bg_4, "field 'user_bg_ani_4'"), R.id.animation_user_bg_4, "field 'user_bg_ani_4'");
    target.broadcast_info_src = finder.castView((View) finder.findRequiredView(source, R.id.broadcast_info_src, "field 'broadcast_info_src'"), R.id.broadcast_info_src, "field 'broadcast_info_src'");
    target.animation_wodMessage = finder.castView((View) finder.findRequiredView(source, R.id.animation_wodMessage, "field 'animation_wodMessage'"), R.id.animation_wodMessage, "field 'animation_wodMessage'");
    target.chat_voice = finder.castView((View) finder.findRequiredView(source, R.id.chatroom_voice, "field 'chat_voice'"), R.id.chatroom_voice, "field 'chat_voice'");
    target.chat_mic = finder.castView((View) finder.findRequiredView(source, R.id.chatroom_mic, "field 'chat_mic'"), R.id.chatroom_mic, "field 'chat_mic'");
    target.commonBtn = finder.castView((View) finder.findRequiredView(source, R.id.common_btn, "field 'commonBtn'"), R.id.common_btn, "field 'commonBtn'");
    target.callClanMember = finder.castView((View) finder.findRequiredView(source, R.id.call_clan_member, "field 'callClanMember'"), R.id.call_clan_member, "field 'callClanMember'");
    target.precious_gift_view = finder.castView((View) finder.findRequiredView(source, R.id.precious_gift_view, "field 'precious_gift_view'"), R.id.precious_gift_view, "field 'precious_gift_view'");
    target.World_gift_view = finder.castView((View) finder.findRequiredView(source, R.id.World_gift_view, "field 'World_gift_view'"), R.id.World_gift_view, "field 'World_gift_view'");
    target.small_gift_view = finder.castView((View) finder.findRequiredView(source, R.id.small_gift_view, "field 'small_gift_view'"), R.id.small_gift_view, "field 'small_gift_view'");
    // The id drivier_view fills drivierIntoView, which is a different view from
    // precious_drivier_view above.
    target.drivierIntoView = finder.castView((View) finder.findRequiredView(source, R.id.drivier_view, "field 'drivierIntoView'"), R.id.drivier_view, "field 'drivierIntoView'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no references to views that are gone.
   * Any later access through these fields sees null.
   */
  @Override public void unbind(T target) {
    target.rootView = null;
    target.activityBack = null;
    target.familyMember = null;
    target.familyName = null;
    target.onlineNum = null;
    target.firstMic = null;
    target.firstMicImg = null;
    target.firstMicStateImg = null;
    target.secondMic = null;
    target.secondMicImg = null;
    target.secondMicStateImg = null;
    target.threetMic = null;
    target.threeMicImg = null;
    target.threeMicStateImg = null;
    target.fourtMic = null;
    target.fourMicImg = null;
    target.fourMicStateImg = null;
    target.chatMemberRecyc = null;
    target.marqueeView = null;
    target.animation_giftMessage = null;
    target.chat_listView = null;
    target.input_panel = null;
    target.chat_panel = null;
    target.chat_back = null;
    target.join_room_msg = null;
    target.precious_drivier_view = null;
    target.user_bg_ani_1 = null;
    target.user_bg_ani_2 = null;
    target.user_bg_ani_3 = null;
    target.user_bg_ani_4 = null;
    target.broadcast_info_src = null;
    target.animation_wodMessage = null;
    target.chat_voice = null;
    target.chat_mic = null;
    target.commonBtn = null;
    target.callClanMember = null;
    target.precious_gift_view = null;
    target.World_gift_view = null;
    target.small_gift_view = null;
    target.drivierIntoView = null;
  }
}
