/*
 * Holds the image, upload box and play icon of one album item so a RecyclerView adapter can reuse
 * them across positions.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

class AlbumViewHolder extends RecyclerView.ViewHolder {

    ImageView photoImage;
    RelativeLayout uploadPhoto;
    ImageView playToken;


    public AlbumViewHolder(View itemView) {
        super(itemView);
        // Fills the three fields at once, so they are set before the constructor returns.
        ButterKnife.bind(this, itemView);
    }

}
