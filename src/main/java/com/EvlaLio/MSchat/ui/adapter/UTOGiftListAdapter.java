/*
 * Shows the gifts of a UTOGift in a RecyclerView with single selection. The selection is held
 * twice: as selectedPos and as each gift's isSelect flag. Every path that changes one also updates
 * the other: a tap, setData and setItemNoSelected. Binding reads only the flags, so the flags
 * decide what is highlighted. Until setData runs, the list is empty and no rows are shown.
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
import com.EvlaLio.MSchat.domain.UTOGift;
import com.EvlaLio.MSchat.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class UTOGiftListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private int selectedPos = -1;
    private List<UTOGift> mList = new ArrayList<>();
    private onGetGiftPosition onGetGiftPosition;

    /**
     * The listener must be non-null, because the click handler calls it without a check.
     */
    public UTOGiftListAdapter(Context context, onGetGiftPosition onGetGiftPosition) {
        this.context = context;
        this.onGetGiftPosition = onGetGiftPosition;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect)
                selectedPos = i;
        }
    }

    public void setItemNoSelected(){
        selectedPos = -1;
        for (int i = 0; i < mList.size(); i++) {

            mList.get(i).isSelect = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_uto_gift_list, parent, false);
        return new GiftListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        String icon = LocalUrl.getPicUrl(mList.get(position).getCover());
        // Cost and charm are turned into strings with + "" because TextView.setText(int) would
        // treat the number as a resource id.
        GlideUtils.displayNetPic(context, icon, R.mipmap.test, ((GiftListViewHolder) holder).giftImage);
        ((GiftListViewHolder) holder).giftGoldNum.setText(mList.get(position).getCost() + "");
        ((GiftListViewHolder) holder).giftCharmNum.setText(mList.get(position).getCharm() + "");
        // Selected rows get the shade and tinted charm and gold labels. The else branch resets the
        // background and colours, so a recycled holder loses an earlier highlight.
        if (mList.get(position).isSelect) {
            ((GiftListViewHolder) holder).giftImage.setBackgroundResource(R.mipmap.shade);
            ((GiftListViewHolder) holder).giftCharm.setTextColor(Color.rgb(223, 171, 15));
            ((GiftListViewHolder) holder).giftGold.setTextColor(Color.rgb(239, 132, 245));
        } else {
            ((GiftListViewHolder) holder).giftImage.setBackgroundColor(Color.parseColor("#00000000"));
            ((GiftListViewHolder) holder).giftCharm.setTextColor(Color.rgb(255, 255, 255));
            ((GiftListViewHolder) holder).giftGold.setTextColor(Color.rgb(255, 255, 255));
        }
        ((GiftListViewHolder) holder).itemGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the selected row does nothing. Otherwise only two rows are refreshed:
                // the old one after its flag is cleared, and the new one after its flag is set.
                // Example: with selectedPos 1, tapping row 3 clears row 1 and rebinds it.
                // selectedPos becomes 3 and onGiftPosition(3) runs. Row 3 is then flagged and
                // rebinds.
                if (selectedPos != position) {
                    if (selectedPos != -1) {
                        mList.get(selectedPos).isSelect = false;
                        notifyItemChanged(selectedPos);
                    }
                    selectedPos = position;
                    // The listener runs before the new gift's isSelect is set. At this point it
                    // can read the index but not yet the flag.
                    onGetGiftPosition.onGiftPosition(position);
                    mList.get(selectedPos).isSelect = true;
                    notifyItemChanged(selectedPos);
                }
            }
        });
    }

    /**
     * Takes the gift list by reference and takes selectedPos from the new list's isSelect flags.
     * setItemNoSelected clears both the index and the flags.
     */
    public void setData(UTOGift utoGift) {
        mList = utoGift.getGifts();
        // The reset comes first so that a list with no flagged gift ends with no selection, rather
        // than an index left from the previous list. If several gifts are flagged, the loop keeps
        // the last one.
        selectedPos = -1;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect)
                selectedPos = i;
        }
        notifyDataSetChanged();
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
