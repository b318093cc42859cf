/*
 * Holds the image and gold text views of one gift item in a RecyclerView list.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

class GiftViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.iv_gift_item)
    ImageView image;
    @Bind(R.id.tv_gold_gift_item)
    TextView gold;
    public GiftViewHolder(View itemView) {
        super(itemView);
        // Fills image and gold through the matching ViewBinder.
        ButterKnife.bind(this,itemView);
    }
}
