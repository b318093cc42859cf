/*
 * Lists clans in a RecyclerView; each row shows a clan's avatar, name, member count, member limit
 * and a review marker. The list is held by reference and replaced by setData, which redraws every
 * row. Row clicks go to an optional clanListClick callback with the row position.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.domain.ClanListData;
import com.bumptech.glide.Glide;

import java.util.List;

public class HistoryClanListAdapter extends RecyclerView.Adapter<HistoryClanListAdapter.ClanListViewHolder> {

    private Context baseContext;

    private List<ClanListData.DataBean.ClansBean> clanList;
    private clanListClick clanListClick;

    public HistoryClanListAdapter(Context context, List<ClanListData.DataBean.ClansBean> clanList) {

        this.baseContext = context;
        this.clanList = clanList;
    }

    public void setClanListClick(HistoryClanListAdapter.clanListClick clanListClick) {
        this.clanListClick = clanListClick;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later changes to that list
     * show after the next notify.
     */
    public void setData(List<ClanListData.DataBean.ClansBean> clanList) {
        this.clanList = clanList;

        notifyDataSetChanged();
    }


    @Override
    public ClanListViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View inflate = LayoutInflater.from(baseContext).inflate(R.layout.item_clanlist, parent, false);

        return new ClanListViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(final ClanListViewHolder holder, final int position) {

        ClanListData.DataBean.ClansBean clansBean = clanList.get(position);

        // A reviewed clan hides the is_review marker and any other clan shows it. Both branches
        // set visibility because holders are recycled and keep their last state.
        if(clansBean.is_review()){
            holder.isReview.setVisibility(View.GONE);
        }else{
            holder.isReview.setVisibility(View.VISIBLE);
        }
        String avatar = clansBean.getAvatar();
        // A non-empty avatar URL gets the ?imageView2/0/format/webp suffix appended. An empty or
        // null one clears any image a recycled holder still shows.
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(baseContext)
                    .load(avatar + "?imageView2/0/format/webp").into(holder.clanListSrc);
        } else {
            Glide.with(baseContext).clear(holder.clanListSrc);
        }

        holder.clanListName.setText(clansBean.getName());

        // Counts are concatenated with an empty string so setText gets text, not an int that it
        // would read as a resource id.
        holder.clanListNum.setText(clansBean.getMembers_num() + "");

        holder.clanListNumLimit.setText(clansBean.getLimit() + "");

        // Uses the position captured at bind time; clicks do nothing while no listener is set.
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
        // A null list, as before any setData, counts as empty.
        return clanList != null ? clanList.size() : 0;
    }

    class ClanListViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.my_clan)
        ImageView myClan;
        @Bind(R.id.clan_list_src)
        ImageView clanListSrc;
        @Bind(R.id.clan_list_name)
        TextView clanListName;
        @Bind(R.id.clan_list_num_limit)
        TextView clanListNumLimit;
        @Bind(R.id.clan_list_num_xie)
        TextView clanListNumXie;
        @Bind(R.id.clan_list_num)
        TextView clanListNum;
        @Bind(R.id.is_review)
        ImageView isReview;

        public ClanListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface clanListClick {

        void onclick(int pos);
    }
}
