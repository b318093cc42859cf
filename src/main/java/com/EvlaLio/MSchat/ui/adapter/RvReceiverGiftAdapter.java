/*
 * Shows the gifts received, taken from gift_receive of the first UserDetail in the given list, as
 * item_giftlist rows with a cover image from the network, a count and a name. Only element 0 of
 * the list is ever read. Both getItemCount and onBindViewHolder read that same gift_receive list,
 * so its size bounds every position that gets bound.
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
import com.EvlaLio.MSchat.domain.UserDetail;
import com.EvlaLio.MSchat.utils.GlideUtils;

import java.util.List;

/**
 * 收到的礼物
 */
public class RvReceiverGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must contain at least one UserDetail, because only index 0 is used.
     */
    private List<UserDetail> userDetails;

    private Context context;

    public RvReceiverGiftAdapter(Context context, List<UserDetail> userDetails) {
        this.context = context;
        this.userDetails = userDetails;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_giftlist,parent,false);
        return new ReceiverGiftViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // position indexes gift_receive of the first UserDetail. The count is joined with an empty
        // string so setText gets text rather than a resource id.
        GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(userDetails.get(0).gift_receive.get(position).getCover()),((ReceiverGiftViewHolder)holder).pic);
        ((ReceiverGiftViewHolder)holder).count.setText(userDetails.get(0).gift_receive.get(position).getCount()+"");
        ((ReceiverGiftViewHolder)holder).name.setText(userDetails.get(0).gift_receive.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // The row count equals the number of received gifts in the first UserDetail.
        return userDetails.get(0).gift_receive.size();
    }


    /**
     * Finds its three views once, when it is created.
     */
    class ReceiverGiftViewHolder extends RecyclerView.ViewHolder {
        private ImageView pic;
        private TextView name;
        private TextView count;

        public ReceiverGiftViewHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.gift_list_pic);
            name = (TextView) itemView.findViewById(R.id.gift_list_name);
            count = (TextView) itemView.findViewById(R.id.gift_list_count);
        }
    }
}
