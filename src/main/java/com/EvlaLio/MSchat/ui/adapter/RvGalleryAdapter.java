/*
 * Binds a list of ShortVideo items to gallery cells. Each real item shows its network thumbnail
 * and a play marker, and a cover marker when is_video_cover is set. When type is 0 and there are
 * fewer than 8 items, one extra position past the list is bound as an upload slot. A click on any
 * cell, the upload slot included, passes the cell's current drawable and its position to the
 * listener registered with setOnItemSelectedListener.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.bean.ShortVideo;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.myInterface.OnItemSelectedListener;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The Common Gallery Adapter
 */
public class RvGalleryAdapter extends RecyclerView.Adapter<GalleryViewHolder> {

    private LayoutInflater inflater;
    private Context mContext;
    private List<ShortVideo> albums;
    private OnItemSelectedListener onItemSelectedListener;
    private int type;//type为0时，少于8个条目会多出一个上传位

    public RvGalleryAdapter(Context context, List<ShortVideo> data, int type) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.albums = data;
        // A null list becomes an empty one so the size calls in binding and counting cannot fail.
        if (data == null) {
            albums = new ArrayList<>();
        }
        this.type = type;
    }

    /**
     * No null check happens here; getItemCount replaces a null list with an empty one the next
     * time it is called. Every row is rebound after the swap.
     */
    public void setData(List<ShortVideo> data){
        albums = data;
        notifyDataSetChanged();
    }

    public List<ShortVideo> getAlbums() {
        return albums;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_gallery, parent, false);
        GalleryViewHolder vhItem = new GalleryViewHolder(view);
        return vhItem;
    }

    @Override
    public void onBindViewHolder(final GalleryViewHolder holder, final int position) {
        // Only the extra upload slot reaches this branch: with 3 items and type 0 the count is 4,
        // so position 3 is the upload cell.
        if(position >= albums.size()){
            LogUtil.i("onBindViewHolder--","--position---"+position);
            holder.cover_item.setVisibility(View.GONE);
            holder.playToken.setVisibility(View.INVISIBLE);
            holder.upload.setVisibility(View.VISIBLE);
            holder.tvUpload.setVisibility(View.VISIBLE);
        }else{
            LogUtil.i("onBindViewHolder--","--position---aaa---"+position);
            // Holders are recycled between the upload slot and real items, so both branches set
            // every view's visibility explicitly.
            holder.upload.setVisibility(View.GONE);
            holder.tvUpload.setVisibility(View.GONE);
            if (albums.get(position).is_video_cover){
                holder.cover_item.setVisibility(View.VISIBLE);
            }else{
                holder.cover_item.setVisibility(View.GONE);
            }
            holder.playToken.setVisibility(View.VISIBLE);
            GlideUtils.displayNetPic(mContext, LocalUrl.getVideoPicUrl(albums.get(position).resourceId), holder.image);
        }
        // The click listener is attached only if one was registered before this cell was bound.
        // The position is captured at bind time, so the upload slot reports albums.size().
        if (onItemSelectedListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Drawable drawable = holder.image.getDrawable();
                    onItemSelectedListener.onSelected(drawable, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Repeats the constructor's null guard for lists passed in through setData.
        if (albums == null) {
            albums = new ArrayList<>();
        }
        if(type == 0) {
            // With type 0, 7 items give a count of 8 (7 items plus the slot). 8 or more items give
            // no slot.
            if(albums.size() < 8){
                return albums.size() + 1;
            }else{
                return albums.size();
            }
        }else{
            return albums.size();
        }
    }
}
