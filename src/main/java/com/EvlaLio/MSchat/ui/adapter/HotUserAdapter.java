/*
 * Supplies hot_user_item cards to an AdapterView from a list of HotUserInfo entries. setData
 * replaces the held list and addData appends to it, both followed by notifyDataSetChanged. getView
 * reuses a card's HotUserHolder from its tag and fills pictures, name, age, anchor badge and city.
 * Tapping the favourite icon flips is_favorite on the entry and refreshes the cards. It also
 * reports the new state with the entry's _id to the callback given to setHotUserClickCallback,
 * when one is set.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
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
import com.EvlaLio.MSchat.domain.HotUserInfo;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.utils.GlideUtils;

import java.util.List;

public class HotUserAdapter extends BaseAdapter {

    private List<HotUserInfo> hotUserInfos;

    private LayoutInflater inflater;

    private Context context;

    /**
     * May stay null, in which case a favourite tap only updates the entry and the cards.
     */
    private HotUserClickCallback hotUserClickCallback;

    public HotUserAdapter(Context context, List<HotUserInfo> hotUserInfos) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.hotUserInfos = hotUserInfos;
    }

    public void setHotUserClickCallback(HotUserClickCallback hotUserClickCallback) {
        this.hotUserClickCallback = hotUserClickCallback;
    }

    public void setData(List<HotUserInfo> hotUserInfos) {
        this.hotUserInfos = hotUserInfos;
        notifyDataSetChanged();
    }

    public void addData(List<HotUserInfo> list) {
        hotUserInfos.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Only an even number of rows is reported, so with an odd count the last entry is not
        // shown. Example: 5 entries give 4, and 0 give 0.
        if (hotUserInfos.size() % 2 == 0) {
            return hotUserInfos.size();
        } else {
            return hotUserInfos.size() - 1;
        }
    }

    @Override
    public Object getItem(int i) {
        return hotUserInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        HotUserHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.hot_user_item, viewGroup, false);
            holder = new HotUserHolder(view);
            view.setTag(holder);
        } else {
            holder = (HotUserHolder) view.getTag();
        }

        HotUserInfo info = hotUserInfos.get(i);

        // -1 means no local default, and the image view is then not touched before the network
        // load below.
        if (info.getLocal_dafault_avatar() != -1) {
            holder.ivHeadPic.setImageResource(info.getLocal_dafault_avatar());
        }

        if (info.getLocal_default_img() != -1) {
            holder.ivShow.setImageResource(info.getLocal_default_img());
        }

        // The cover and the avatar each load only for a non-empty value, drawn over any default
        // set above.
        if (!TextUtils.isEmpty(info.getCover_img())) {
            GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(info.getCover_img()), holder.ivShow);
        }

        if (!TextUtils.isEmpty(info.getAvatar())) {
            GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(info.getAvatar()), holder.ivHeadPic);
        }

        holder.tvName.setText(info.getNick_name());
        holder.tvAge.setText(info.getAge());
        if (info.is_anchor()){
            holder.anchorImg.setVisibility(View.VISIBLE);
        }else {
            holder.anchorImg.setVisibility(View.GONE);
        }
        // The city is split on spaces and the second part is shown. Example: "A B" shows "B". A
        // single part shows R.string.mars, and an empty city clears the text.
        if (!TextUtils.isEmpty(info.getCity())) {
            String[] s = info.getCity().split(" ");
            if (s.length < 2) {
                holder.tvCity.setText(R.string.mars);
            } else {
                holder.tvCity.setText(s[1]);
            }
        } else {
            holder.tvCity.setText("");
        }
        // Boolean.parseBoolean gives true only for "true" in any letter case. null or any other
        // text counts as not a favourite.
        final boolean isLike = Boolean.parseBoolean(info.getIs_favorite());

        holder.ivFavorite.setSelected(isLike);

        // Binding sets a fresh listener each time, so a reused card acts on its current entry.
        // isLike is fixed at bind time; the click stores its opposite, and notifyDataSetChanged
        // rebinds the card from that new value.
        holder.ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                info.setIs_favorite(Boolean.toString(!isLike));
                notifyDataSetChanged();
                if (hotUserClickCallback != null) {
                    hotUserClickCallback.onItemLike(!isLike, info.get_id());
                }
            }
        });

        return view;
    }

    /**
     * Holds one card's views, found once by ButterKnife.bind when the holder is created.
     */
    class HotUserHolder {
        @Bind(R.id.item_view)
        CardView item_view;
        @Bind(R.id.iv_show)
        AppCompatImageView ivShow;
        @Bind(R.id.iv_head_pic)
        CircleImageView ivHeadPic;
        @Bind(R.id.tv_city)
        TextView tvCity;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_age)
        TextView tvAge;
        @Bind(R.id.iv_gender_label)
        ImageView ivGender;
        @Bind(R.id.iv_favorite)
        ImageView ivFavorite;
        @Bind(R.id.anchor_img)
        ImageView anchorImg;

        public HotUserHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * isLike carries the state after the tap, the opposite of what was shown before it, and _id
     * names the entry.
     */
    public interface HotUserClickCallback {
        void onItemLike(boolean isLike, String _id);
    }
}
