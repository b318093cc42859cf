/*
 * Shows a fixed menu of five coin packages and marks the one whose price button was last tapped.
 * The packages are built once in the constructor and the list never changes. A tap restyles the
 * tapped button as selected and asks every other row to rebind, which resets it to the unselected
 * style. It then passes the position to the OnItemClickListener. getItem by position or by SKU
 * lets the caller map a tap or a SKU back to its Coin.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.domain.Coin;
import com.EvlaLio.MSchat.myInterface.OnItemClickListener;
import com.EvlaLio.MSchat.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class CoinAdapter extends RecyclerView.Adapter<CoinAdapter.CoinHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<Coin> coinList;
    private OnItemClickListener onItemClickListener;

    public CoinAdapter(Context mContext, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.onItemClickListener = onItemClickListener;
        coinList = new ArrayList<>();
        initData();
    }

    private void initData() {
        // The order these packages are added fixes each one's position, which is what the click
        // listener reports and what getItem(int) expects.
        Coin coinItem1 = new Coin("coin400", UIUtil.getString(R.string.gold_400), "$0.99", 400, "1");
        Coin coinItem2 = new Coin("coin2400", UIUtil.getString(R.string.gold_2400), "$5.99", 2400, "6");
        Coin coinItem3 = new Coin("coin3600", UIUtil.getString(R.string.gold_3600), "$8.99", 3600, "9");
        Coin coinItem4 = new Coin("coin19600", UIUtil.getString(R.string.gold_19600), "$48.99", 19600, "49");
        Coin coinItem5 = new Coin("coin39600", UIUtil.getString(R.string.gold_39600), "$98.99", 39600, "99");

        coinList.add(coinItem1);
        coinList.add(coinItem2);
        coinList.add(coinItem3);
        coinList.add(coinItem4);
        coinList.add(coinItem5);
    }

    /**
     * The tapped row is styled directly rather than notified, while each other row is notified so
     * onBindViewHolder redraws it unselected. Notifying the tapped row too would undo its selected
     * look. With five rows and position 2, rows 0, 1, 3 and 4 are rebound.
     */
    private void setButton(CoinHolder holder, int position) {
        holder.coinPriceBtn.setBackgroundResource(R.drawable.coin_sel_btn_bg);
        holder.coinPriceBtn.setTextColor(mContext.getResources().getColor(R.color.myWhite));

        for(int i=0; i<getItemCount(); i++) {
            if(i != position)
                notifyItemChanged(i);
        }
    }

    public Coin getItem(int position){
        return coinList.get(position);
    }
    public Coin getItem(String sku){

        Coin coin = null;

        // A linear search over the five entries returns the first Coin whose SKU equals sku. It
        // returns null when none matches, so callers must check for null.
        for(int i = 0; i < coinList.size(); i++){

            coin = coinList.get(i);

            if(coin.getCoinSku().equals(sku))
                return coin;
        }

        return null;
    }

    @Override
    public CoinHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.item_coin, parent, false);
        return new CoinHolder(view);
    }

    @Override
    public void onBindViewHolder(final CoinHolder holder, final int position) {
        Coin coinItem = coinList.get(position);

        holder.coinText.setText(coinItem.getCoin());
        holder.coinPriceBtn.setText(coinItem.getCoinDisplayPrice());
        // Every bind starts from the unselected style, so a selected look lasts only until that
        // row is rebound.
        holder.coinPriceBtn.setBackgroundResource(R.drawable.coin_unsel_btn_bg);
        holder.coinPriceBtn.setTextColor(mContext.getResources().getColor(R.color.themePink));

        holder.coinPriceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setButton(holder, position);

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return coinList.size();
    }

    class CoinHolder extends RecyclerView.ViewHolder {
        AppCompatTextView coinText;
        Button coinPriceBtn;

        public CoinHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
