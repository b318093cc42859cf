/*
 * Holds the views of one invite row; its constructor calls ButterKnife.bind, which fills the five
 * fields through MyInviteListHolder$$ViewBinder, so they can be read right after construction.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.ui.view.CircleImageView;

class MyInviteListHolder extends RecyclerView.ViewHolder {
    CircleImageView iv_head;
    TextView tv_name;
    TextView tv_time;
    TextView tv_status;
    Button btn_enter_chat;
    public MyInviteListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
