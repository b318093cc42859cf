/*
 * Feeds a RecyclerView from a list of maps, one row per map, inflating item_chat_list and filling
 * its name, time and content text and a badge holding the new-message count. Click and long-click
 * on a row pass the holder's current layout position to an optional OnItemClickListener, which
 * only affects rows bound after it is set.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.myInterface.OnItemClickListener;
import com.EvlaLio.MSchat.ui.view.BadgeView;

import java.util.List;
import java.util.Map;

public class RvChatListAdapter extends RecyclerView.Adapter<ChatListViewHolder> {
   /**
    * Every map must hold "name", "time", "content" and "newMsgCount"; a missing key makes toString
    * throw NullPointerException during binding.
    */
   private List<Map> list;
   private Context mContext;
   private LayoutInflater inflater;
   private OnItemClickListener itemClickListener;

   public RvChatListAdapter(Context context, List<Map> list) {
      mContext = context;
      // The caller's list is kept by reference, so the caller must notify the adapter after
      // changing it.
      this.list = list;
      inflater = LayoutInflater.from(context);
   }

   public void setItemClickListener(OnItemClickListener itemClickListener) {
      this.itemClickListener = itemClickListener;
   }

   @Override
   public ChatListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View item = inflater.inflate(R.layout.item_chat_list, parent, false);
      ChatListViewHolder viewHolder = new ChatListViewHolder(item);
      return viewHolder;
   }

   @Override
   public void onBindViewHolder(final ChatListViewHolder holder, int position) {
      holder.tv_name_item_chat_list.setText(list.get(position).get("name").toString());
      holder.tv_time_item_chat_list.setText(list.get(position).get("time").toString());
      holder.tv_content_item_chat_list.setText(list.get(position).get("content").toString());


      // A BadgeView is built on each bind and attached to the head layout; the count is parsed
      // from the value's string form, so "3" shows 3 and "abc" throws NumberFormatException.
      BadgeView badgeView = new BadgeView(mContext);
      badgeView.setTargetView(holder.ll_head_item_chat_list);
      badgeView.setBadgeCount(Integer.parseInt(list.get(position).get("newMsgCount").toString()));

      // With no listener set, rows get no click handlers at all.
      if (itemClickListener != null) {
         holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The position is read when the click happens, not captured at bind time, so it
               // follows rows that moved since binding.
               int pos = holder.getLayoutPosition();
               itemClickListener.onItemClick(holder.itemView, pos);
            }
         });
         holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
               int pos = holder.getLayoutPosition();
               itemClickListener.onItemLongClick(holder.itemView, pos);
               // Returning true consumes the long press, so a plain click is not also delivered.
               return true;
            }
         });
      }

   }

   @Override
   public int getItemCount() {
      return list.size();
   }

}
