/*
 * Binds the five views of an invite row to MyInviteListHolder: the head image, name, time, status
 * text and enter-chat button. bind finds each id in the row and casts it to the field's type,
 * failing with the quoted field name if the id is missing or the type differs. unbind sets all
 * five fields back to null.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class MyInviteListHolder$$ViewBinder<T extends MyInviteListHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_head_my_invite_item, "field 'iv_head'");
        target.iv_head = finder.castView(view, R.id.iv_head_my_invite_item, "field 'iv_head'");
        view = finder.findRequiredView(source, R.id.tv_name_item_my_invite, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name_item_my_invite, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_time_item_my_invite, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time_item_my_invite, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.tv_status_item_my_invite, "field 'tv_status'");
        target.tv_status = finder.castView(view, R.id.tv_status_item_my_invite, "field 'tv_status'");
        view = finder.findRequiredView(source, R.id.btn_enter_chat_item_my_invite, "field 'btn_enter_chat'");
        target.btn_enter_chat = finder.castView(view, R.id.btn_enter_chat_item_my_invite, "field 'btn_enter_chat'");
    }

    @Override
    public void unbind(T target) {
        target.iv_head = null;
        target.tv_name = null;
        target.tv_time = null;
        target.tv_status = null;
        target.btn_enter_chat = null;
    }
}
