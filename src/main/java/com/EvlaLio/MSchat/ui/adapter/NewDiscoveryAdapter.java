/*
 * Shows discovery users in a RecyclerView, one row per bean with avatar, nickname and video price,
 * and reports taps to a caller-supplied listener. Each holder is inflated once from one layout,
 * has its views filled by ButterKnife, and is then rebound to the bean at each position. The list
 * can be replaced with setData or extended with addData, and both redraw every row.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.bean.NewDiscoveryBean;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.ui.view.round.RoundedImageView;
import com.EvlaLio.MSchat.utils.GlideUtils;

import java.util.List;

public class NewDiscoveryAdapter extends RecyclerView.Adapter<NewDiscoveryAdapter.NewDiscoveryViewHolder> {
    /**
     * getItemCount calls size on this list, so it must not be null whenever the RecyclerView asks
     * for a count.
     */
    private List<NewDiscoveryBean> list;
    private LayoutInflater inflater;
    private Context context;
    private OnLiveItemClickListener listener;

    public NewDiscoveryAdapter(Context context, List<NewDiscoveryBean> list, OnLiveItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<NewDiscoveryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list object already held, which is the one passed to the constructor or
     * setData, so whoever passed it sees the new items too.
     */
    public void addData(List<NewDiscoveryBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public NewDiscoveryAdapter.NewDiscoveryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_new_discover, parent, false);
        NewDiscoveryViewHolder holder = new NewDiscoveryViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final NewDiscoveryViewHolder holder, final int position) {
        // A null entry still takes a row but is not bound, so a recycled holder keeps whatever its
        // previous bean set on it.
        final NewDiscoveryBean bean = list.get(position);
        if (bean != null) {
            GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(bean.getAvatar()), holder.ivCover);
            holder.nickName.setText(bean.getNick_name());
            // The whole row and the call icon report to the same callback with the same position
            // and user id; only the clicked view argument tells the listener which one was tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, position, bean.getUser_id());
                    }
                }
            });
            holder.tvUserPrice.setText(bean.getVideo_pay());
            holder.ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, position, bean.getUser_id());
                    }
                }
            });


        }

    }

    public NewDiscoveryBean getItem(int postion) {
        // Returns null only when no list is held; an out-of-range position still throws from
        // list.get.
        return list != null ? list.get(postion) : null;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class NewDiscoveryViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView ivCover;
        AppCompatTextView nickName;
        AppCompatTextView tvCity;

        AppCompatTextView tvUserPrice;

        AppCompatImageView ivCall;

        public NewDiscoveryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Called from both click handlers set in onBindViewHolder.
     */
    public interface OnLiveItemClickListener {
        void onItemClick(View view, int position, String userId);
    }

}
