/*
 * Shows the user's clans in a RecyclerView with two kinds of row: an ordinary clan row and a
 * create-clan row, chosen per item by getItemViewType. onCreateViewHolder inflates the layout for
 * that kind. onBindViewHolder either fills a clan row with avatar, name, member count and limit,
 * or wires the create button. Both kinds report clicks through the optional clanListClick
 * callback, so the screen holding the adapter handles opening a clan or creating one.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.domain.ClanListData;
import com.bumptech.glide.Glide;

import java.util.List;

public class MyClanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes compared in onCreateViewHolder; any type other than CREATE_TYPE gets the
     * ordinary clan row.
     */
    private final int NORMAL_TYPE = 1;
    private final int CREATE_TYPE = 2;

    private Context baseContext;
    private List<ClanListData.DataBean.ClansBean> clanList;
    private MyClanListAdapter.clanListClick clanListClick;
    public void setClanListClick(MyClanListAdapter.clanListClick clanListClick) {
        this.clanListClick = clanListClick;
    }

    public MyClanListAdapter(Context baseContext, List<ClanListData.DataBean.ClansBean> clanList) {
        this.baseContext = baseContext;
        this.clanList = clanList;
    }

    public void setData(List<ClanListData.DataBean.ClansBean> data){
        this.clanList = data;
        notifyDataSetChanged();
    }

    /**
     * Returns null when the list is null or empty; with a non-empty list, an out-of-range position
     * still throws.
     */
    public ClanListData.DataBean.ClansBean getItem(int position){
        if (clanList!=null&&clanList.size()>0)
        return clanList.get(position);
        else return null;
    }

    @Override
    public int getItemViewType(int position) {
        // An item whose _id equals "create" in any case, for example "Create", is shown as the
        // create row (type 2); every other item, and the null case, gets type 1.
        if (getItem(position)!=null)
        return getItem(position).get_id().equalsIgnoreCase("create")?CREATE_TYPE:NORMAL_TYPE;
        else return NORMAL_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType ==CREATE_TYPE) {
            View view = LayoutInflater.from(baseContext).inflate(R.layout.item_clanlist_create, parent, false);
            viewHolder = new CreateClanViewHolder(view);
        }else{
            View view = LayoutInflater.from(baseContext).inflate(R.layout.item_clanlist, parent, false);
            viewHolder = new ClanListViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ClanListData.DataBean.ClansBean clan = clanList.get(position);
        if (holder instanceof ClanListViewHolder) {
            // A reviewed clan hides the isReview marker; an unreviewed one shows it.
            if (clan.is_review()){
                ((ClanListViewHolder)holder).isReview.setVisibility(View.GONE);
            }else{
                ((ClanListViewHolder)holder).isReview.setVisibility(View.VISIBLE);
            }
            // The suffix is appended to the avatar address before loading; when the avatar is
            // empty, no Glide load starts at all.
            String url = clan.getAvatar() + "?imageView2/0/format/webp";
            if (!TextUtils.isEmpty(clan.getAvatar())) {
                Glide.with(baseContext).load(url).into(((ClanListViewHolder)holder).clanListSrc);
            }
            ((ClanListViewHolder)holder).clanListName.setText(clan.getName());
            ((ClanListViewHolder)holder).clanListNum.setText(clan.getMembers_num()+"");
            ((ClanListViewHolder)holder).clanListNumLimit.setText(""+clan.getLimit());
            // Captures the bind-time position and passes it to onclick, so the callback can fetch
            // the clan with getItem.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clanListClick!=null) {
                        clanListClick.onclick(position);
                    }
                }
            });
        }else if(holder instanceof CreateClanViewHolder){
            ((CreateClanViewHolder)holder).createBtnItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clanListClick!=null) {
                        clanListClick.onCreateClan();
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        if (clanList!=null){
            return clanList.size();
        }else {
            return 0;
        }
    }

    /**
     * Implemented by the screen: onclick receives a clan row's position, and onCreateClan is
     * called from the create row's button.
     */
    public interface clanListClick{
        void onclick(int pos);
        void onCreateClan();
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

    class CreateClanViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout createBtnItem;
        public CreateClanViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
