/*
 * Shows the gifts of a shared GiftList as a grid: each cell has a cover image, a cost label and a
 * highlighted background when the gift's isSelected flag is set. A click calls select() on the
 * gift at giftList.currentGift, then stores the clicked cell's layout position as the new
 * currentGift. It calls select() on the clicked gift, reports the click to the listener and
 * rebinds every cell so the backgrounds follow the flags. giftList.currentGift must hold a valid
 * index before the first click.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.GiftList;
import com.EvlaLio.MSchat.myInterface.OnItemSelectedListener;
import com.EvlaLio.MSchat.utils.GlideUtils;

/**
 * The GridView Adapter Show in GiftFragment
 */
public class RvGiftGridAdapter extends RecyclerView.Adapter<GiftViewHolder> {

    private LayoutInflater inflater;
    private Context mContext;
    private GiftList giftList;
    private OnItemSelectedListener onItemSelectedListener;

    /**
     * The GiftList is kept by reference, and selection changes are written back into it.
     */
    public RvGiftGridAdapter(Context context, GiftList giftList) {
        mContext = context;
        this.giftList = giftList;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_gift, parent, false);
        GiftViewHolder vhItem = new GiftViewHolder(view);
        return vhItem;
    }

    @Override
    public void onBindViewHolder(final GiftViewHolder holder, final int position) {
        GlideUtils.displayNetPic(mContext, LocalUrl.getPicUrl(giftList.gifts.get(position).cover), holder.image);
        //选中的礼物显示选中背景
        holder.image.setBackgroundResource(giftList.gifts.get(position).isSelected ? R.drawable.shape_gift_item : 0);
        // The cost is followed directly by the localized coin string.
        holder.gold.setText(giftList.gifts.get(position).cost + mContext.getString(R.string.coin));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消上个带有选中的背景
                giftList.gifts.get(giftList.currentGift).select();
                // Highlights the tapped cell right away; the full refresh below redraws the rest.
                holder.image.setBackgroundResource(R.drawable.shape_gift_item);
                //更新当前选中的位置
                giftList.currentGift = holder.getLayoutPosition();
                giftList.gifts.get(position).select();

                //下面是点击事件
                Drawable drawable = holder.image.getDrawable();
                // The listener is called without a null check, so setOnItemSelectedListener must
                // be called before any gift is tapped.
                onItemSelectedListener.onSelected(drawable, position);
                // Rebinds all cells so that every background again matches its gift's isSelected
                // flag.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The grid has one cell for each gift; giftList and its gifts list must not be null.
        return giftList.gifts.size();
    }
}
