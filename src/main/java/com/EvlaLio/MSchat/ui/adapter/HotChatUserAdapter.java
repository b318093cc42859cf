/*
 * Feeds a grid of hot users headed by an auto-scrolling banner. setData puts a placeholder entry
 * with id banner at index 0, and getItemViewType turns that id into view type 2; type 2 selects
 * the banner layout, a two-span cell and banner binding, and every other entry is type 1, a user
 * cell. Banner pages come from setBannerData, which keeps only banners running now, and a tap on a
 * page opens BannerActivity through onItemClick. Taps on user cells go to the external listener
 * with the adapter position, which counts the placeholder.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.BannerList;
import com.EvlaLio.MSchat.domain.HotUserInfo;
import com.EvlaLio.MSchat.ui.activity.BannerActivity;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.utils.ClickManagerUtil;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

public class HotChatUserAdapter extends RecyclerView.Adapter implements OnItemClickListener {

    private Context mContext;
    private LayoutInflater inflater;
    private List<HotUserInfo> list;
    private com.EvlaLio.MSchat.myInterface.OnItemClickListener onItemClickListener;
    /**
     * Stays null until setBannerData is called; the banner cell shows no pages while it is null or
     * empty.
     */
    private List<BannerList> bannerList;

    public HotChatUserAdapter(Context context, List<HotUserInfo> list, com.EvlaLio.MSchat.myInterface.OnItemClickListener onItemClickListener) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every entry needs a non-null id because equals is called on it. Only an id exactly equal
        // to banner gives type 2.
        String id = list.get(position).get_id();
        if (id.equals("banner")) {
            return 2;
        }
        return 1;
    }

    public void setData(List<HotUserInfo> list) {
        // Clears the adapter's own list, so that list must be mutable. The incoming entries are
        // added after the placeholder; for example, three users give four items with the banner at
        // 0.
        this.list.clear();
        HotUserInfo listBean = new HotUserInfo();
        listBean.set_id("banner");
        this.list.add(0, listBean);
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<HotUserInfo> list) {
        // Appends without a new placeholder, so paging keeps a single banner at position 0.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setBannerData(List<BannerList> bannerList, boolean mIsRefreshing) {
        if (bannerList != null && bannerList.size() > 0) {
            // Walks backward so that removing index i never shifts an entry that has not been
            // checked yet.
            for (int i = bannerList.size() - 1; i >= 0; i--) {
                // Times are parsed as milliseconds and compared with now, and only banners with
                // begin < now < end survive. For example, begin 1000 and end 5000 stays at now
                // 3000 but goes at now 5000. Unparseable times throw NumberFormatException out of
                // this method.
                if (Long.parseLong(bannerList.get(i).getEnd_time()) <= System.
                        currentTimeMillis() || Long.parseLong(bannerList.get(i).getBegin_time()) >= System.
                        currentTimeMillis()) {
                    bannerList.remove(i);
                }
            }
        }
        // The caller's list is filtered in place and kept by reference. Nothing is redrawn here,
        // so the banner changes at its next bind.
        this.bannerList = bannerList;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The banner takes two spans and each user takes one, so with two columns the banner
            // fills a whole row.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) != 2 ? 1 : 2;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_banner_header, parent, false);
            return new HotBannerHolder(view);
        }
        View view = inflater.inflate(R.layout.item_hot_user, parent, false);
        return new HotChatUserHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HotBannerHolder) {
            // With no banner data the cell is left empty. Pages are reset on every bind, and this
            // adapter is set as the page click handler, so taps reach onItemClick.
            if (bannerList != null && bannerList.size() > 0) {
                ((HotBannerHolder) holder).convenientBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public BannerImageHolder createHolder(View itemView) {
                        return new BannerImageHolder(itemView, mContext);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_banner;
                    }
                }, bannerList).setPageIndicator(new int[]{R.mipmap.page_indicator_unselect, R.mipmap.page_indicator_select}).setOnItemClickListener(this);
                // Starts 3000 ms rotation only when the banner is not already turning, so
                // rebinding does not restart it.
                if (!((HotBannerHolder) holder).convenientBanner.isTurning()) {
                    ((HotBannerHolder) holder).convenientBanner.startTurning(3000);
                }
            }
            // Returning here keeps the banner cell out of the user binding below, which would read
            // the placeholder as a user.
            return;
        }
        HotUserInfo hotUserInfo = list.get(position);
        // LocalUrl.getPicUrl turns the cover and avatar names into full URLs before loading.
        GlideUtils.displayNetPic(mContext, LocalUrl.getPicUrl(hotUserInfo.getCover_img()), ((HotChatUserHolder) holder).userCover);
        GlideUtils.displayNetPic(mContext, LocalUrl.getPicUrl(hotUserInfo.getAvatar()), ((HotChatUserHolder) holder).userImg);
        ((HotChatUserHolder) holder).userName.setText(hotUserInfo.getNick_name());
        // A non-empty tag shows the anchor frame, tints its icon with the tag's colour and shows
        // the tag text. A null user_tag or a null colour lands in the catch and hides the frame,
        // as an empty tag does. Every branch sets visibility because holders are recycled.
        try {
            if (!TextUtils.isEmpty(hotUserInfo.getUser_tag().getTag())){
                ((HotChatUserHolder) holder).anchor.setVisibility(View.VISIBLE);
                ((HotChatUserHolder) holder).anchortu.setColorFilter(Color.parseColor(hotUserInfo.getUser_tag().getColor()));
                ((HotChatUserHolder) holder).anchorguan.setText(hotUserInfo.getUser_tag().getTag());
            } else {
                ((HotChatUserHolder) holder).anchor.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            ((HotChatUserHolder) holder).anchor.setVisibility(View.GONE);
        }


        // The city is split on spaces and the second word is shown, e.g. "A B" shows "B". A single
        // word or an empty city shows R.string.mars.
        if (!TextUtils.isEmpty(hotUserInfo.getCity())) {
            String[] split = hotUserInfo.getCity().split(" ");
            if (split.length < 2) {
                ((HotChatUserHolder) holder).userCity.setText(R.string.mars);
            } else {
                ((HotChatUserHolder) holder).userCity.setText(split[1]);
            }
        } else {
            ((HotChatUserHolder) holder).userCity.setText(R.string.mars);
        }
        ((HotChatUserHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time and includes the banner placeholder, so
                // users start at index 1 after setData.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onItemClick(int postion) {
        // postion indexes bannerList, the filtered banner pages, not the adapter list.
        BannerList bannerItem = bannerList.get(postion);
        if (bannerItem != null) {
            // Goes on only when ClickManagerUtil.isFastClick() returns true.
            if (ClickManagerUtil.isFastClick()) {
                // The thumbnail is resolved to a full URL before it is passed as the thumbnail
                // extra; the other extras copy banner fields under fixed keys.
                String picUrl = LocalUrl.getPicUrl(bannerItem.getThumbnail());
                //点击广告图：
                Intent intent = new Intent(mContext, BannerActivity.class);
                intent.putExtra("id", bannerItem.getId());
                LogUtil.i("tag", "rvHotListAdapter--url--->" + bannerItem.getAction_url());
                intent.putExtra("url", bannerItem.getAction_url());
                intent.putExtra("title", bannerItem.getTitle());
                intent.putExtra("content", bannerItem.getContent());
                intent.putExtra("share_url", bannerItem.getShare_url());
                intent.putExtra("thumbnail", picUrl);
                ActivityCompat.startActivity(mContext, intent, null);
            }
        }
    }

    class HotBannerHolder extends RecyclerView.ViewHolder {
        ConvenientBanner<BannerList> convenientBanner;

        public HotBannerHolder(View itemView) {
            super(itemView);
            convenientBanner = (ConvenientBanner) itemView.findViewById(R.id.convenient_banner);
        }
    }

    class HotChatUserHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.user_cover)
        AppCompatImageView userCover;
        @Bind(R.id.user_img)
        CircleImageView userImg;
        @Bind(R.id.user_gender)
        AppCompatImageView userGender;
        @Bind(R.id.user_name)
        AppCompatTextView userName;
        @Bind(R.id.user_city)
        AppCompatTextView userCity;
        @Bind(R.id.anchor_img)
        AppCompatImageView anchorImg;
        @Bind(R.id.fl_anchor)
        FrameLayout anchor;
        @Bind(R.id.anchor_guan)
        AppCompatTextView anchorguan;
        @Bind(R.id.anchor_tu)
        AppCompatImageView anchortu;

        public HotChatUserHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Positions follow the adapter, so after setData position 0 is the placeholder, not a user.
     */
    public HotUserInfo getItem(int position) {
        return list.get(position);
    }
}
