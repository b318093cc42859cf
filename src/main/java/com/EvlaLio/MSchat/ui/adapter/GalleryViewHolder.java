/*
 * Holds the five views of one gallery row, filled by ButterKnife.bind when the holder is built;
 * the class is package-private, so only code in this package can create it.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

class GalleryViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.iv_gallery_item)
    ImageView image;
    @Bind(R.id.iv_play_gallery)
    ImageView playToken;
    @Bind(R.id.iv_gallery_upload)
    ImageView upload;
    @Bind(R.id.tv_upload)
    AppCompatTextView tvUpload;
    @Bind(R.id.iv_cover_item)
    ImageView cover_item;
    public GalleryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
