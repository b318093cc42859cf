/*
 * Binding fills avatar, name, gender icon, age and signature from one users entry, then installs
 * fresh click and long-press handlers on the row. These handlers read the holder's current adapter
 * position when the tap happens, not the position that was bound. Both listeners are optional and
 * are looked up at tap time, so they can be set before or after rows are bound. getItemCount
 * treats a null list as empty.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.UserList;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.utils.GlideUtils;

import java.util.List;

/**
 * Rows of followed/following users (avatar, name, gender, age, signature) in the item_blacklist
 * row layout. Keeps the caller's list by reference; a tap and a long press report the position.
 */
public class RvFriendsAdapter extends RecyclerView.Adapter<RvFriendsAdapter.FriendHolder> {

    private Context context;
    private List<UserList.users> list;
    private OnItemClickListener onItemClickListener;
    private OnLongClickListener onLongClickListener;

    public RvFriendsAdapter(Context context, List<UserList.users> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The row handler reads this field when tapped, so setting it after rows are bound still takes
     * effect.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnLongClickListener(OnLongClickListener listener) {
        onLongClickListener = listener;
    }

    @Override
    public FriendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FriendHolder(LayoutInflater.from(context).inflate(R.layout.item_blacklist, parent, false));
    }

    @Override
    public void onBindViewHolder(final FriendHolder holder, int position) {
        UserList.users user = list.get(position);
        GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(user.avatar), holder.avatar);
        holder.name.setText(user.nick_name);
        // Only the exact string "male" gets the boy icon; any other value, null included, shows
        // the girl icon.
        holder.gender.setImageResource("male".equals(user.gender) ? R.mipmap.gender_boy : R.mipmap.gender_girl);
        holder.age.setText(user.age);
        holder.signature.setText(user.personal_desc);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time so inserts or removals since binding don't
                    // shift the reported row; it can be RecyclerView.NO_POSITION (-1) while the
                    // row is being removed.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(holder.getAdapterPosition());
                }
                // Returning true consumes the long press even with no listener set, so no click
                // follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the five row views from the item_blacklist layout once per holder, using that
     * layout's own ids.
     */
    static class FriendHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView name;
        ImageView gender;
        TextView age;
        TextView signature;

        FriendHolder(View view) {
            super(view);
            avatar = (CircleImageView) view.findViewById(R.id.blacklist_item_avatar);
            name = (TextView) view.findViewById(R.id.blacklist_item_name);
            gender = (ImageView) view.findViewById(R.id.blacklist_item_gender);
            age = (TextView) view.findViewById(R.id.blacklist_item_age);
            signature = (TextView) view.findViewById(R.id.blacklist_item_signature);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Receives the adapter position of the long-pressed row.
     */
    public interface OnLongClickListener {
        void onLongClick(int position);
    }
}
