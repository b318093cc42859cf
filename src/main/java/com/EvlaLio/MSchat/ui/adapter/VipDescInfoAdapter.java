/*
 * Shows a fixed list of three membership benefits in a RecyclerView, each as an icon next to a
 * text. The constructor fills two parallel lists of resource ids through initData.
 * onBindViewHolder reads both lists at the same position, so they must stay the same length.
 * getItemCount uses the size of the picture list.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

import java.util.ArrayList;
import java.util.List;

public class VipDescInfoAdapter extends RecyclerView.Adapter<VipDescInfoAdapter.VipDescHolder> {

    private LayoutInflater inflater;
    private List<Integer> picList;
    private List<Integer> textList;

    public VipDescInfoAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        // Must run in the constructor, because getItemCount and onBindViewHolder read the lists
        // without null checks.
        this.initData();


    }

    /**
     * Each add to picList is paired with an add to textList, so index i of both lists describes
     * the same benefit; adding only one half of a pair would shift every later row or make
     * onBindViewHolder throw.
     */
    private void initData() {
        picList = new ArrayList<>();
        textList = new ArrayList<>();
        picList.add(R.mipmap.ic_text_power);
        textList.add(R.string.member_power_3);
        picList.add(R.mipmap.ic_voice_power);
        textList.add(R.string.member_power_4);
        picList.add(R.mipmap.ic_img_power);
        textList.add(R.string.member_power_5);
    }

    @Override
    public VipDescHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = inflater.inflate(R.layout.item_vip_desc, parent,
                false);
        VipDescHolder viewHolder = new VipDescHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(VipDescHolder holder, final int position) {

        // Both values are resource ids, so setImageResource and setText(int) resolve them to a
        // drawable and a string.
        holder.descImg.setImageResource(picList.get(position));
        holder.descText.setText(textList.get(position));
    }

    @Override
    public int getItemCount() {

        return picList.size();
    }

    class VipDescHolder extends RecyclerView.ViewHolder {

        AppCompatImageView descImg;

        AppCompatTextView descText;

        public VipDescHolder(View view) {

            super(view);

            ButterKnife.bind(this, view);
        }
    }

}
