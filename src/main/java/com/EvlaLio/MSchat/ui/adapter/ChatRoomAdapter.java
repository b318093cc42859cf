/*
 * Shows chat room users as avatar items in a RecyclerView, each inflated from chat_room_item and
 * bound with ButterKnife. Taps and long presses are passed to the OnItemClickListener supplied at
 * construction, together with the item's position. setData swaps the list, and addData appends to
 * the current one.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.ChatRoomUser;
import com.EvlaLio.MSchat.myInterface.OnItemClickListener;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.utils.GlideUtils;

import java.util.List;

/**
 * 聊天室
 */
public class ChatRoomAdapter extends RecyclerView.Adapter<ChatRoomAdapter.ChatRoomViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<ChatRoomUser.DataBean.UsersBean> users;
    private OnItemClickListener onItemClickListener;

    public ChatRoomAdapter(Context context, List<ChatRoomUser.DataBean.UsersBean> users, OnItemClickListener onItemClickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Keeps the caller's list itself rather than a copy, so outside changes to it appear on
        // the next refresh.
        this.users = users;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference; later addData calls append to this new list.
     */
    public void setData(List<ChatRoomUser.DataBean.UsersBean> users) {
        this.users = users;
        this.notifyDataSetChanged();
    }

    /**
     * A null or empty batch is ignored without a refresh; otherwise the batch is appended in place
     * to the list currently held.
     */
    public void addData(List<ChatRoomUser.DataBean.UsersBean> users) {
        if (users != null && users.size() > 0) {
            this.users.addAll(users);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public ChatRoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.chat_room_item, parent, false);
        ChatRoomViewHolder myViewHolder = new ChatRoomViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(ChatRoomViewHolder holder, final int index) {
        // The position is captured as final, so the click handlers report the position at bind
        // time.
        final ChatRoomUser.DataBean.UsersBean user = users.get(index);
        // The avatar value is turned into a full picture URL by LocalUrl before loading.
        GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(user.getAvatar()), holder.userImg);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemClickListener.onItemClick(v, index);
            }
        });
        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickListener.onItemLongClick(v, index);
                //长按点击事件会冲突，
                // 当为True的时候后面的点击事件无效
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }

    class ChatRoomViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.user_img)
        CircleImageView userImg;
        @Bind(R.id.root_view)
        View rootView;

        public ChatRoomViewHolder(View view) {
            super(view);
            // Fills the @Bind fields from the item view; this runs once per created holder.
            ButterKnife.bind(this, view);
        }

    }
}
