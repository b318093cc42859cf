/*
 * Supplies clan rows to an AdapterView, one hot_clan_item row per ClanListData.DataBean.ClansBean
 * entry. The entry list is held by reference. setData replaces it, and addData appends to it after
 * dropping incoming entries whose _id is already shown. Both then call notifyDataSetChanged, so
 * the view asks again for getCount and getView. getView reuses a row's HotClanHolder from its tag
 * and writes the review badge, picture, liveness icon and colour, name and description of the
 * entry at that position.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.ClanListData;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HotClanAdapter extends BaseAdapter {

    /**
     * Kept as the caller's list, not a copy. getCount calls size() on it, so it must be non-null
     * whenever rows are laid out.
     */
    private List<ClanListData.DataBean.ClansBean> hotClanList;

    private LayoutInflater inflater;

    private Context context;

    public HotClanAdapter(Context context, List<ClanListData.DataBean.ClansBean> hotClanList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.hotClanList = hotClanList;
    }

    public void setData(List<ClanListData.DataBean.ClansBean> hotClanList) {
        this.hotClanList = hotClanList;
        notifyDataSetChanged();
    }

    /**
     * Example: with current ids {a, b} and incoming {b, c}, remove drops b from the incoming list,
     * so the adapter ends with {a, b, c}. Repeats inside the incoming list itself are not removed.
     */
    public void addData(List<ClanListData.DataBean.ClansBean> list) {
        remove(list);
        hotClanList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Gathers each incoming entry whose _id equals that of any current entry and removes those
     * from the caller's list itself, not from hotClanList. Nothing is removed when either list is
     * null or empty. _id is compared with equals, so current entries need a non-null _id.
     */
    private void remove(List<ClanListData.DataBean.ClansBean> list) {
        List<ClanListData.DataBean.ClansBean> remove = new ArrayList<>();
        if (hotClanList != null && list != null && hotClanList.size() > 0 && list.size() > 0) {
            for (int i = 0; i < hotClanList.size(); i++) {
                for (int i1 = 0; i1 < list.size(); i1++) {
                    if (hotClanList.get(i).get_id().equals(list.get(i1).get_id())) {
                        remove.add(list.get(i1));
                        LogUtil.i("deteleClan", "删除了一个--》" + i);
                    }
                }
            }
            list.removeAll(remove);
        }
    }


    @Override
    public int getCount() {
        return hotClanList.size();
    }

    @Override
    public Object getItem(int i) {
        return hotClanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * With no row to reuse, one is inflated and its holder stored as the tag. Otherwise the tag's
     * holder is reused and rewritten for the new entry.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HotClanHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.hot_clan_item, viewGroup, false);
            holder = new HotClanHolder(view);
            view.setTag(holder);
        } else {
            holder = (HotClanHolder) view.getTag();
        }

        ClanListData.DataBean.ClansBean data = hotClanList.get(i);

        // The is_review view is shown only when is_review() is false.
        if (data.is_review()) {
            holder.isReview.setVisibility(View.GONE);
        } else {
            holder.isReview.setVisibility(View.VISIBLE);
        }

        // The local default image is set first. A non-empty avatar then has Glide load over it.
        // A load still pending for the row's previous clan is cancelled before that.
        Glide.with(context).clear(holder.clanListSrc);
        // -1 means no local default. The image is then cleared so a reused row does not keep
        // another clan's picture.
        if (data.getLocal_default_img() != -1) {  // 本地默认图片
            holder.clanListSrc.setImageResource(data.getLocal_default_img());
        } else {
            holder.clanListSrc.setImageDrawable(null);
        }

        if (!TextUtils.isEmpty(data.getAvatar())) {  // 网络图片
            GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(data.getAvatar()), holder.clanListSrc);
        }
        // 设置活跃度
        holder.enlivenText.setText(data.getLiveness_num());
        // Only the exact strings red, yellow and green choose an icon and text colour. Other
        // values and null leave both as the row had them.
        if (data.getLiveness_color() != null){
            if (data.getLiveness_color().equals("red")){
                holder.enlivenImg.setImageResource(R.mipmap.enliven_red_icon);
                holder.enlivenText.setTextColor(context.getResources().getColor(R.color.enliven_red_text));
            }else if (data.getLiveness_color().equals("yellow")){
                holder.enlivenImg.setImageResource(R.mipmap.enliven_yellow_icon);
                holder.enlivenText.setTextColor(context.getResources().getColor(R.color.enliven_yellow_text));
            }else if (data.getLiveness_color().equals("green")){
                holder.enlivenImg.setImageResource(R.mipmap.enliven_green_icon);
                holder.enlivenText.setTextColor(context.getResources().getColor(R.color.enliven_green_text));
            }
        }

        holder.clanListName.setText(data.getNick_name());
        holder.clanListDesc.setText(data.getClan_info());


        return view;
    }


    /**
     * Holds one row's views, looked up once by ButterKnife.bind when the holder is created, so
     * later getView calls skip the search.
     */
    class HotClanHolder {
        @Bind(R.id.my_clan)
        ImageView myClan;
        @Bind(R.id.clan_list_src)
        ImageView clanListSrc;
        @Bind(R.id.clan_list_name)
        TextView clanListName;
        @Bind(R.id.clan_list_desc)
        TextView clanListDesc;
        @Bind(R.id.is_review)
        ImageView isReview;
        @Bind(R.id.enliven_text)
        TextView enlivenText;
        @Bind(R.id.enliven_icon)
        ImageView enlivenImg;

        public HotClanHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
