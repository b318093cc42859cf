/*
 * Shows a user's received gifts, taken from userDetail.gift_receive, one row per entry. Each row
 * shows the gift's cover image and its count. setData swaps in a new UserDetail and redraws the
 * rows. userDetail must not be null when the RecyclerView asks for the count, since getItemCount
 * reads it directly.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.UserDetail;
import com.EvlaLio.MSchat.utils.GlideUtils;

import java.util.ArrayList;

public class DetailsGiftAdapter extends RecyclerView.Adapter<DetailsGiftAdapter.detailsGiftViewHolder> {

    private UserDetail userDetail;
    private Context baseContext;

    public DetailsGiftAdapter(Context baseContext,UserDetail userDetail) {
        this.baseContext = baseContext;
        this.userDetail = userDetail;
    }

    /**
     * The list is read again on each bind, so changes show only after this or another notify call.
     */
    public void setData(UserDetail userDetail) {
        this.userDetail = userDetail;
        this.notifyDataSetChanged();
    }

    @Override
    public detailsGiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(baseContext).inflate(R.layout.item_details_gift, parent, false);
        return new detailsGiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(detailsGiftViewHolder holder, int position) {
        // The cover path becomes a full URL through LocalUrl.getPicUrl and is loaded by
        // GlideUtils.
        GlideUtils.displayNetPic(baseContext, LocalUrl.getPicUrl(userDetail.gift_receive.get(position).getCover()),holder.itemDetailsGift);
        // A count of 3, for example, shows as "X3".
        holder.itemDetailsCount.setText("X" + userDetail.gift_receive.get(position).getCount());
    }

    @Override
    public int getItemCount() {
        // A null gift_receive is replaced on the shared UserDetail by an empty list, so the count
        // is 0 and no rows bind.
        if (userDetail.gift_receive == null) {
            userDetail.gift_receive = new ArrayList<>();
        }
        return userDetail.gift_receive.size();
    }

    class detailsGiftViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_details_gift)
        ImageView itemDetailsGift;
        @Bind(R.id.item_details_count)
        TextView itemDetailsCount;

        public detailsGiftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
