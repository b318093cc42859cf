/*
 * Supplies clan rows to an AdapterView from a list of ClanListData.DataBean.ClansBean entries,
 * each shown in a hot_clan_item row. setData swaps the list and addData appends to it without
 * checking for repeats, each followed by notifyDataSetChanged. getView takes the HotClanHolder
 * stored in a reused row's tag, or inflates a row and stores a new one. It then fills the review
 * badge, picture, liveness icon and colour, name and description.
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
import com.bumptech.glide.Glide;

import java.util.List;

public class HotSixClanAdapter extends BaseAdapter {

    /**
     * The caller's list, held by reference. addData grows it in place, and getCount needs it
     * non-null.
     */
    private List<ClanListData.DataBean.ClansBean> hotClanList;

    private LayoutInflater inflater;

    private Context context;

    public HotSixClanAdapter(Context context, List<ClanListData.DataBean.ClansBean> hotClanList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.hotClanList = hotClanList;
    }

    public void setData(List<ClanListData.DataBean.ClansBean> hotClanList) {
        this.hotClanList = hotClanList;
        notifyDataSetChanged();
    }
    public void addData(List<ClanListData.DataBean.ClansBean> list) {
        hotClanList.addAll(list);
        notifyDataSetChanged();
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
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The row is rewritten field by field because a reused view still shows the entry it had
        // before.
        HotClanHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.hot_clan_item, viewGroup, false);
            holder = new HotClanHolder(view);
            view.setTag(holder);
        } else {
            holder = (HotClanHolder) view.getTag();
        }

        ClanListData.DataBean.ClansBean data = hotClanList.get(i);

        // A true is_review() hides the is_review view, and false shows it.
        if (data.is_review()) {
            holder.isReview.setVisibility(View.GONE);
        } else {
            holder.isReview.setVisibility(View.VISIBLE);
        }

        // The default drawable goes on first; a non-empty avatar is then loaded over it by Glide.
        // A load still pending for the row's previous clan is cancelled before that.
        Glide.with(context).clear(holder.clanListSrc);
        // -1 stands for no local default. The picture is then cleared so a reused row shows none
        // of its previous clan.
        if (data.getLocal_default_img() != -1) {  // 本地默认图片
            holder.clanListSrc.setImageResource(data.getLocal_default_img());
        } else {
            holder.clanListSrc.setImageDrawable(null);
        }

        // The avatar passes through LocalUrl.getPicUrl, and Glide draws the result over the
        // default set just above.
        if (!TextUtils.isEmpty(data.getAvatar())) {  // 网络图片
            GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(data.getAvatar()), holder.clanListSrc);
        }
        // 设置活跃度
        holder.enlivenText.setText(data.getLiveness_num());
        // Colours other than exactly red, yellow or green, and null, leave the icon and text
        // colour as the reused row had them.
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
     * Keeps one row's views, looked up once by ButterKnife.bind when the holder is created, so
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
