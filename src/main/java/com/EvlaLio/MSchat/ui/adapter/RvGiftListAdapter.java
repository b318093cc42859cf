/*
 * Adapts the child list of a parent Gift to a RecyclerView, showing each child's cover, cost and
 * charm and restyling the selected row. Selection is kept twice and both copies must agree: the
 * isSelect flag on each Gift and the selectedPos index. setData rebuilds the index from the flags,
 * setItemNoSelected clears both, and the row click handler moves both together. The host learns of
 * each new pick through the onGetGiftPosition callback given to the constructor.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.Gift;
import com.EvlaLio.MSchat.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift grid (cover, cost, charm) with single selection, the same as UTOGiftListAdapter over Gift.
 * A tap on another gift reports its position and marks it selected.
 */
public class RvGiftListAdapter extends RecyclerView.Adapter<RvGiftListAdapter.GiftListViewHolder> {
    private Context context;
    /**
     * Index of the highlighted row, or -1 for none; kept in step with the isSelect flags so a tap
     * can unflag the old row without scanning the list.
     */
    private int selectedPos = -1;
    private List<Gift> mList = new ArrayList<>();
    private onGetGiftPosition onGetGiftPosition;

    public RvGiftListAdapter(Context context, onGetGiftPosition onGetGiftPosition) {
        this.context = context;
        this.onGetGiftPosition = onGetGiftPosition;
    }

    /**
     * Clears every flag and the index together, then redraws the whole list so no row keeps the
     * highlight.
     */
    public void setItemNoSelected() {
        selectedPos = -1;
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).isSelect = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Takes the list from getGifts, or an empty one when that is null, then rebuilds selectedPos
     * from the flags: the last flagged child wins, so flags at 1 and 3 give 3, and no flags give
     * -1.
     */
    public void setData(Gift gift) {
        mList = gift.getGifts() == null ? new ArrayList<Gift>() : gift.getGifts();
        selectedPos = -1;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect)
                selectedPos = i;
        }
        notifyDataSetChanged();
    }

    @Override
    public GiftListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_uto_gift_list, parent, false);
        return new GiftListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GiftListViewHolder holder, final int position) {
        Gift gift = mList.get(position);
        GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(gift.getCover()), holder.giftImage);
        // Appending "" turns the value into a String, so setText shows it as text rather than
        // treating an int as a resource id.
        holder.giftGoldNum.setText(gift.getCost() + "");
        holder.giftCharmNum.setText(gift.getCharm() + "");
        // Both branches set all three styles because a recycled holder keeps whatever its previous
        // row left on it.
        if (gift.isSelect) {
            holder.giftImage.setBackgroundResource(R.mipmap.shade);
            holder.giftCharm.setTextColor(Color.rgb(223, 171, 15));
            holder.giftGold.setTextColor(Color.rgb(239, 132, 245));
        } else {
            holder.giftImage.setBackgroundColor(Color.TRANSPARENT);
            holder.giftCharm.setTextColor(Color.WHITE);
            holder.giftGold.setTextColor(Color.WHITE);
        }
        // A fresh listener is attached on each bind and captures this bind's position; tapping the
        // row that is already selected does nothing.
        holder.itemGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPos != position) {
                    // The old row is unflagged and redrawn first so only one highlight remains; -1
                    // is skipped because it names no row.
                    if (selectedPos != -1) {
                        mList.get(selectedPos).isSelect = false;
                        notifyItemChanged(selectedPos);
                    }
                    selectedPos = position;
                    // The callback runs before the new flag is set, so at that moment the host
                    // sees the position while that Gift's isSelect is still false.
                    onGetGiftPosition.onGiftPosition(position);
                    mList.get(selectedPos).isSelect = true;
                    notifyItemChanged(selectedPos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class GiftListViewHolder extends RecyclerView.ViewHolder {
        TextView giftGold;
        TextView giftCharm;
        ImageView giftImage;
        TextView giftGoldNum;
        TextView giftCharmNum;
        RelativeLayout itemGift;

        public GiftListViewHolder(View view) {
            super(view);
            giftImage = (ImageView) view.findViewById(R.id.gift_image);
            giftCharmNum = (TextView) view.findViewById(R.id.gift_charm_num);
            giftGoldNum = (TextView) view.findViewById(R.id.gift_gold_num);
            itemGift = (RelativeLayout) view.findViewById(R.id.item_gift);
            giftGold = (TextView) view.findViewById(R.id.gift_gold);
            giftCharm = (TextView) view.findViewById(R.id.gift_charm);
        }
    }

    public interface onGetGiftPosition {
        void onGiftPosition(int position);
    }
}
