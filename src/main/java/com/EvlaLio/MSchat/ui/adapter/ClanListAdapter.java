/*
 * Shows a list of clans from a ClanList, each row with its logo, name, member count and member
 * limit. Rows also carry markers for the user's own clan and for clans not yet reviewed. setData
 * replaces the whole ClanList and redraws all rows. A tap on a row passes its position to the
 * clanListClick callback, so the caller can look the clan up in its own data.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.domain.ClanList;
import com.EvlaLio.MSchat.domain.ClanListData;
import com.bumptech.glide.Glide;

public class ClanListAdapter extends RecyclerView.Adapter<ClanListAdapter.ClanListViewHolder> {
    private Context baseContext;
    private ClanList clanList;
    private clanListClick clanListClick;

    public ClanListAdapter(Context baseContext, ClanList clanList, clanListClick clanListClick) {
        this.baseContext = baseContext;
        this.clanList = clanList;
        this.clanListClick = clanListClick;
    }


    public void setData(ClanList clan) {
        clanList = clan;
        notifyDataSetChanged();
    }

    @Override
    public ClanListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(baseContext).inflate(R.layout.item_clanlist, parent, false);
        return new ClanListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClanListViewHolder holder, final int position) {
        // Rows are read from the getClanList field of ClanList. getItemCount null-checks that
        // field, so binding only runs for positions inside the list.
        ClanListData.DataBean.ClansBean bean = clanList.getClanList.get(position);
        /**
         * 是自己的公会，显示图标
         */
        if (bean.isMyclan()) {
            // Both branches set the visibility, because a recycled holder may still carry the
            // state of the clan it showed before.
            holder.myClan.setVisibility(View.VISIBLE);
        } else {
            holder.myClan.setVisibility(View.GONE);
        }

        /**
         * 是否审核通过
         */
        if (bean.is_review()) {
            // The marker is the reverse of the flag: it is hidden once the clan is reviewed and
            // shown while it is not.
            holder.isReview.setVisibility(View.GONE);
        } else {
            holder.isReview.setVisibility(View.VISIBLE);
        }

        /**
         * 加载图标
         */
        String logoUrl = bean.getAvatar() + "?imageView2/0/format/webp";

        if (!TextUtils.isEmpty(bean.getAvatar())) {
            Glide.with(baseContext).load(logoUrl).into(holder.clanListSrc);
        } else {
            // Clearing stops any earlier load into this recycled view, so a clan without an avatar
            // does not show another clan's logo.
            Glide.with(baseContext).clear(holder.clanListSrc);
        }
        /**
         * 加载名字
         */
        holder.clanListName.setText(bean.getName());
        /**
         * 加载人数
         */
        holder.clanListNum.setText(bean.getMembers_num() + "");
        holder.clanListNumLimit.setText(bean.getLimit() + "");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clanListClick != null) {
                    clanListClick.onclick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return clanList.getClanList == null ? 0 : clanList.getClanList.size();
    }

    class ClanListViewHolder extends RecyclerView.ViewHolder {
        ImageView myClan;
        ImageView clanListSrc;
        TextView clanListName;
        TextView clanListNumLimit;
        TextView clanListNumXie;
        TextView clanListNum;
        ImageView isReview;

        public ClanListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface clanListClick {
        void onclick(int i);
    }

}
