/*
 * Turns a list of users into RecyclerView rows inflated from scene_item. Each row shows an avatar
 * and a cover loaded through GlideUtils, plus nickname, age, city, an anchor badge and a favorite
 * toggle. The toggle changes the user object in place, redraws the list and reports the new state
 * to OnLikeListener. A tap on the row goes to the shared OnItemClickListener. setData replaces the
 * whole backing list and refreshes every row.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.UserList;
import com.EvlaLio.MSchat.myInterface.OnItemClickListener;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.utils.GlideUtils;

import java.util.List;

public class SceneAdapter extends RecyclerView.Adapter<SceneAdapter.SceneHolder> {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Read by getItemCount and by each bind, and replaced as a whole by setData.
     */
    private List<UserList.users> mDatas;
    private OnItemClickListener onItemClickListener;
    private OnLikeListener onLikeListener;

    public SceneAdapter(Context context, List<UserList.users> mDatas) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
    }

    public void setData(List<UserList.users> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final SceneHolder holder, final int position) {
        final UserList.users user = mDatas.get(position);
        GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(user.avatar), holder.ivHeadPic);
        GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(user.cover_img), holder.ivShow);
        holder.tvName.setText(user.nick_name);
        holder.tvAge.setText(user.age);
        if (user.is_anchor) {
            holder.anchorImg.setVisibility(View.VISIBLE);
        } else {
            holder.anchorImg.setVisibility(View.GONE);
        }
        // city holds space-separated parts with the city name second. "Guangdong Shenzhen" splits
        // into two parts and shows "Shenzhen". A single word, or an empty string, yields one part
        // and shows the fixed fallback label.
        String[] ss = user.city.split(" ");
        if (ss.length < 2) {
            holder.tvCity.setText("火星");
        } else {
            holder.tvCity.setText(ss[1]);
        }
        // is_favorite is a string. parseBoolean gives true only for "true" in any letter case, and
        // false for anything else, including null.
        final boolean isLike= Boolean.parseBoolean(user.is_favorite);
        holder.ivFavorite.setSelected(isLike);

        holder.ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the flipped value back as "true" or "false" so the next bind reads it.
                // notifyDataSetChanged then rebinds the rows, which refreshes the selected state,
                // before the listener hears of the change.
                user.is_favorite = Boolean.toString(!isLike);
                notifyDataSetChanged();
                if (onLikeListener != null)
                    onLikeListener.onLike(position, !isLike);

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the clicked view and the position that was captured at bind time.
                onItemClickListener.onItemClick(v, position);
            }
        });

    }

    @Override
    public SceneHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.scene_item, parent, false);
        return new SceneHolder(view);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The fields are package-visible so the ViewBinder can assign them. ButterKnife.bind fills
     * them when the holder is created.
     */
    class SceneHolder extends RecyclerView.ViewHolder {
        CircleImageView ivHeadPic;
        ImageView ivShow, ivGender, ivFavorite,anchorImg;
        TextView tvCity, tvName, tvAge;

        public SceneHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Called after the local toggle, with the row position and the favorite state the row now has.
     */
    public interface OnLikeListener {
        void onLike(int position, boolean isLike);
    }
}
