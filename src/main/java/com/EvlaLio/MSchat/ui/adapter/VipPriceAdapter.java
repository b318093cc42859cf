/*
 * Feeds a RecyclerView with one row per VipPrice, inflating item_vip_price for each holder and
 * filling in the price, the duration, an optional description and an optional discounted price.
 * The list starts empty and is replaced as a whole by setData, which then redraws every row.
 * Tapping a row's buy button reports that row's position to the OnItemClickListener passed at
 * construction. Callers can map the position back to its VipPrice through getItem.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.domain.VipPrice;
import com.EvlaLio.MSchat.myInterface.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class VipPriceAdapter extends RecyclerView.Adapter<VipPriceAdapter.VipPriceHolder> {
    /**
     * Kept by reference and swapped out by setData; getItemCount, getItem and onBindViewHolder all
     * read this same list.
     */
    private List<VipPrice> vipPriceList;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    private Context mContext;
    public VipPriceAdapter(Context mContext,OnItemClickListener onItemClickListener){
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.onItemClickListener = onItemClickListener;
        this.vipPriceList = new ArrayList<>();
    }
    /**
     * The list must not be null, because getItemCount calls size on it at the next layout pass.
     */
    public void setData(List<VipPrice> vipPriceList){
        this.vipPriceList = vipPriceList;
        notifyDataSetChanged();
    }
    /**
     * Meant for positions reported by the buy button; a position outside the list throws from
     * List.get.
     */
    public VipPrice getItem(int pos){
        return vipPriceList.get(pos);
    }
    @Override
    public VipPriceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_vip_price,parent,false);
        return new VipPriceHolder(view);
    }

    @Override
    public void onBindViewHolder(VipPriceHolder holder, final int position) {
        VipPrice vipPrice = vipPriceList.get(position);
        holder.vipPriceTv.setText(vipPrice.getGold());
        holder.vipDaytv.setText(vipPrice.getTime_des());
        // Hidden texts use INVISIBLE rather than GONE, so the view keeps its space and rows with
        // and without a description stay the same shape.
        if(!TextUtils.isEmpty(vipPrice.getDes())){
            holder.discountDesc.setVisibility(View.VISIBLE);
            holder.discountDesc.setText(vipPrice.getDes());
        }else {
            holder.discountDesc.setVisibility(View.INVISIBLE);
        }
        // Both branches set visibility explicitly because a recycled holder may still show state
        // from the row it displayed before.
        if(!TextUtils.isEmpty(vipPrice.getDiscount())){
            // The discount value fills the format placeholder in the vip_discount_price string
            // resource.
            String discountStr = String.format(mContext.getString(R.string.vip_discount_price),vipPrice.getDiscount());
            holder.vipDiscountTv.setText(discountStr);
            holder.vipDiscountTv.setVisibility(View.VISIBLE);
        }else {
            holder.vipDiscountTv.setVisibility(View.INVISIBLE);
        }

        // The click listener is set again on every bind, so the captured position matches the row
        // the holder now shows.
        holder.buyVipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null)
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return vipPriceList.size();
    }

    /**
     * The five fields are filled through the generated binder when the constructor calls
     * ButterKnife.bind, so they are set as soon as the holder exists.
     */
    class VipPriceHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.discount_desc)
        AppCompatTextView discountDesc;
        @Bind(R.id.vip_price_tv)
        AppCompatTextView vipPriceTv;
        @Bind(R.id.vip_discount_price)
        AppCompatTextView vipDiscountTv;
        @Bind(R.id.vip_day_tv)
        AppCompatTextView vipDaytv;
        @Bind(R.id.buy_vip)
        Button buyVipBtn;

        public VipPriceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
