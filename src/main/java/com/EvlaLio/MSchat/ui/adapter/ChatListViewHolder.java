/*
 * Looks up the four row views once when the holder is made, so RvChatListAdapter can fill the
 * public fields at bind time without repeated findViewById calls.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;

/**
 * RvChatListAdapter 的一行（item_chat_list）：名字、时间、内容，头像区放未读角标。
 */
public class ChatListViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_name_item_chat_list;
    public TextView tv_time_item_chat_list;
    public TextView tv_content_item_chat_list;
    /**
     * Held as a plain View rather than a specific widget, so the adapter can place content in the
     * head area without a cast.
     */
    public View ll_head_item_chat_list;

    public ChatListViewHolder(View itemView) {
        super(itemView);
        tv_name_item_chat_list = (TextView) itemView.findViewById(R.id.tv_name_item_chat_list);
        tv_time_item_chat_list = (TextView) itemView.findViewById(R.id.tv_time_item_chat_list);
        tv_content_item_chat_list = (TextView) itemView.findViewById(R.id.tv_content_item_chat_list);
        ll_head_item_chat_list = itemView.findViewById(R.id.ll_head_item_chat_list);
    }
}
