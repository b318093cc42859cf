/*
 * Shows a list of clans in a RecyclerView and reports taps by position to an optional listener.
 * setData can swap the list, and a null list simply yields no rows. Each bind sets the two badges'
 * visibility, loads the avatar when one exists, and writes the name, member count and limit into
 * the reused ViewHolder.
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
import com.EvlaLio.MSchat.domain.ClanListData;
import com.bumptech.glide.Glide;

import java.util.List;

public class ServiceClanListAdapter extends RecyclerView.Adapter<ServiceClanListAdapter.ClanListViewHolder> {


    private Context baseContext;
    private List<ClanListData.DataBean.ClansBean> clanList;
    /**
     * May stay null; taps are then ignored.
     */
    private clanListClick clanListClick;

    public void setClanListClick(ServiceClanListAdapter.clanListClick positionListClick) {
        clanListClick = positionListClick;
    }

    public ServiceClanListAdapter(Context baseContext, List<ClanListData.DataBean.ClansBean> clanList) {
        this.baseContext = baseContext;
        this.clanList = clanList;
    }

    public void setData(List<ClanListData.DataBean.ClansBean> clan_list) {
        this.clanList = clan_list;
        notifyDataSetChanged();
    }


    @Override
    public ClanListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(baseContext).inflate(R.layout.item_clanlist, parent, false);
        return new ClanListViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ClanListViewHolder holder, final int position) {
        ClanListData.DataBean.ClansBean clansBean = clanList.get(position);

        // Visibility is set in both branches because holders are reused across rows.
        if (clansBean.isMyclan()) {
            holder.myClan.setVisibility(View.VISIBLE);
        } else {
            holder.myClan.setVisibility(View.GONE);
        }

        /**
         * 审核标识  在图片显示之前显示
         */
        if (clansBean.is_review()) {
            // The review flag is inverted: the isReview icon is hidden when is_review() is true
            // and shown when it is false.
            holder.isReview.setVisibility(View.GONE);
        } else {
            holder.isReview.setVisibility(View.VISIBLE);
        }

        // The suffix is appended before the empty check, so a null avatar yields a string starting
        // with "null", but that string is only loaded when the avatar is non-empty. With no
        // avatar, the image view keeps whatever a recycled holder last showed.
        String s = clansBean.getAvatar() + "?imageView2/0/format/webp";
        if (!TextUtils.isEmpty(clansBean.getAvatar())) {
            Glide.with(baseContext).load(s).into(holder.clanListSrc);
        }
        holder.clanListName.setText(clansBean.getName());
        holder.clanListNum.setText(clansBean.getMembers_num() + "");
        holder.clanListNumLimit.setText(clansBean.getLimit() + "");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clanListClick != null) {
                    // Reports the position captured at bind time, not the holder's current adapter
                    // position.
                    clanListClick.onclick(position);
                }
            }
        });
    }

    public interface clanListClick {
        void onclick(int position);
    }

    @Override
    public int getItemCount() {

        if (clanList != null) {
            int size = clanList.size();
            return size;
        }
        return 0;
    }

    /**
     * Views of one clan row; they are non-private so its ViewBinder can assign them during
     * ButterKnife.bind.
     */
    class ClanListViewHolder extends RecyclerView.ViewHolder {
        ImageView myClan;
        ImageView clanListSrc;
        TextView clanListName;
        TextView clanListNum;
        TextView clanListNumLimit;
        TextView clanListNumXie;
        ImageView isReview;

        public ClanListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
