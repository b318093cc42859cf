/*
 * Shows a list of VIP price options, each row pairing a duration text with a gold price, and
 * reports row taps to the OnItemClickListener given at construction. The list starts empty.
 * setData swaps in a new list and redraws every row, and getItem lets the listener turn the
 * reported position back into a VipPrice. Each holder gets its views from ButterKnife.bind, which
 * relies on the matching view binder.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.domain.VipPrice;
import com.EvlaLio.MSchat.myInterface.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ChatVipPriceAdapter extends RecyclerView.Adapter<ChatVipPriceAdapter.ChatVipPriceHolder>
{

    private Context mContext;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    private List<VipPrice> vipPriceList;

    public ChatVipPriceAdapter(Context context, OnItemClickListener listener){

        this.mContext = context;

        inflater = LayoutInflater.from(context);

        this.onItemClickListener = listener;

        // Because the list starts empty, getItemCount returns zero before setData is called
        // instead of failing on a null list.
        vipPriceList = new ArrayList<>();
    }

    public void setData(List<VipPrice>  vipPriceList ){

        // The caller's list is kept by reference, so later changes to it reach the screen only
        // after another notify call.
        this.vipPriceList = vipPriceList ;

        notifyDataSetChanged();
    }

    public VipPrice getItem(int position){
        return vipPriceList.get(position);
    }


    @Override
    public ChatVipPriceHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View view = inflater.inflate(R.layout.item_chat_vip_price,parent,false);

        return new ChatVipPriceHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChatVipPriceHolder holder, final int position) {

        final VipPrice vipPrice = vipPriceList.get(position);

        holder.tv_day.setText(vipPrice.getTime_des());
        mContext.getString(R.string.coin);

        holder.tv_price.setText(vipPrice.getGold());

        // A new listener is attached on every bind and reports the position captured at that bind.
        // A null listener makes taps do nothing.
        holder.ll_price.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (onItemClickListener != null) {

                    onItemClickListener.onItemClick(view,position);

                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return vipPriceList.size();
    }

    class ChatVipPriceHolder extends RecyclerView.ViewHolder{

        AppCompatTextView tv_day;

        AppCompatTextView tv_price;

        LinearLayout ll_price;

        public ChatVipPriceHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }
}
