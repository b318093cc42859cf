/*
 * Feeds a RecyclerView with a popularity ranking: one header row showing up to three leading
 * users, followed by normal rank rows. setData keeps the header users in a separate list and
 * inserts a placeholder RankBean at index 0 of the body list. Position 0 then reports the header
 * view type, and each later position maps directly to a body entry. onCreateViewHolder and
 * onBindViewHolder dispatch on that type to bindHeaderView or bindNormalView. Taps in either kind
 * of row go through toPersonActivty, which opens a person screen by user id, and addData appends
 * further pages to the same list.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.RankBean;
import com.EvlaLio.MSchat.ui.activity.NewPersonActivity;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SentimentAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType; HEADER_LAYOUT is also the value given to the
     * placeholder RankBean that marks the header position.
     */
    private final int HEADER_LAYOUT = 1;
    private final int NORMAL_LAYOUT = 0;
    /**
     * Body rows, including the header placeholder once setData has run; the constructor
     * substitutes an empty list for null.
     */
    private List<RankBean> sentimentsBeanList;
    private LayoutInflater inflater;
    /**
     * Only the first three entries are shown in the header; it starts empty so bindHeaderView can
     * run before setData.
     */
    private List<RankBean> headerList;
    private Context context;

    /**
     * Until setData is called there is no header placeholder, so every entry of the given list is
     * shown according to its own view type.
     */
    public SentimentAdapter(Context context, List<RankBean> sentimentsBeanList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.sentimentsBeanList = sentimentsBeanList;
        if(sentimentsBeanList==null)
            this.sentimentsBeanList =new ArrayList<RankBean>();
        headerList = new ArrayList<>();
    }

    /**
     * Needs a non-null, modifiable body list, because the placeholder is inserted into that very
     * list object and shifts its entries down by one, so the caller's list changes too. For
     * example, a body of 20 users becomes 21 items with the header at position 0.
     */
    public void setData(List<RankBean> headerList, List<RankBean> sentimentsBeanList) {
        this.headerList = headerList;
        this.sentimentsBeanList = sentimentsBeanList;
        //添加header
        sentimentsBeanList.add(0, new RankBean(HEADER_LAYOUT));
        notifyDataSetChanged();
    }

    public void addData(List<RankBean> sentimentsBeanList) {
        // The count includes the header placeholder. With the header plus 95 users the size is 96
        // and the result is 4, so only the first entry of the new page is appended, and that page
        // must then hold at least one element. In every other case the whole page is appended.
        if (getCurrentNumTo100() == 4) {
            this.sentimentsBeanList.add(sentimentsBeanList.get(0));
        } else {
            this.sentimentsBeanList.addAll(sentimentsBeanList);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取距离100的数量
     * @return
     */
    private int getCurrentNumTo100() {
        // Returns how many items the list is short of 100; 100 or more entries give zero or a
        // negative number, and a null list gives 0.
        if (sentimentsBeanList != null) {
            return 100 - sentimentsBeanList.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The entry is read outside the try, so a position past the list still throws; only a
        // NullPointerException from the type check, such as one caused by a null entry, becomes
        // NORMAL_LAYOUT.
        RankBean sentimentsBean = sentimentsBeanList.get(position);
        try {
            if (sentimentsBean.getViewType() == HEADER_LAYOUT) {
                return HEADER_LAYOUT;
            } else {
                return NORMAL_LAYOUT;
            }
        } catch (NullPointerException e) {
            return NORMAL_LAYOUT;
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        if (sentimentsBeanList != null && sentimentsBeanList.size() > 0) {
            return sentimentsBeanList.size();
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_LAYOUT) {
            View view = inflater.inflate(R.layout.sentiment_header_item, parent, false);
            return new SentimentHeaderHolder(view);
        } else {
            View view = inflater.inflate(R.layout.rank_item, parent, false);
            return new SentimentHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than the view type; the two agree because
        // onCreateViewHolder chooses the holder class from the type.
        if (holder instanceof SentimentHeaderHolder) {
            bindHeaderView((SentimentHeaderHolder) holder);
        } else {
            bindNormalView((SentimentHolder) holder, position);
        }
    }

    /**
     * header页面的绑定
     *
     * @param holder
     */
    private void bindHeaderView(SentimentHeaderHolder holder) {
        //加载gif
        GlideUtils.loadLocalGif(context, R.mipmap.sentiment_king, holder.sentiment_first_image);
        GlideUtils.loadLocalGif(context, R.mipmap.sentiment_idol, holder.sentiment_second_image);
        GlideUtils.loadLocalGif(context, R.mipmap.sentiment_popman, holder.sentiment_three_image);

        // Holders are reused, so headerViewIsNull first blanks the slots this bind will not fill.
        // With a header list of two, only the third slot is cleared before the first two are
        // refilled below.
        int headerLength = headerList.size();
        headerViewIsNull(headerLength, holder);

        RankBean firstBean = null;
        // Each slot takes the header entry at its own index only when the list is long enough;
        // otherwise the slot's bean stays null.
        if (headerLength > 0) {
            firstBean = headerList.get(0);
        }
        RankBean secondBean = null;

        if (headerLength > 1) {
            secondBean = headerList.get(1);

        }

        RankBean threeBean = null;
        if (headerLength > 2) {
            threeBean = headerList.get(2);
        }


        if (firstBean != null) {
            holder.sentimentFirstName.setText(firstBean.getNick_name());
            holder.sentimentFirstAge.setText(firstBean.getAge() + "");

            // Any gender other than exactly "male", including null or empty, shows the female
            // icon; the isEmpty check keeps equals from being called on null.
            if (!(TextUtils.isEmpty(firstBean.getGender()) ) && firstBean.getGender().equals("male")){
                holder.sentimentFirstGender.setImageResource(R.mipmap.rank_male);
            } else {
                holder.sentimentFirstGender.setImageResource(R.mipmap.rank_female);
            }

            GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(firstBean.getAvatar()), holder.sentimentFirstImg);
        }
        if (secondBean != null) {
            holder.sentimentSecondName.setText(secondBean.getNick_name());
            holder.sentimentSecondAge.setText(secondBean.getAge() + "");

            if (!(TextUtils.isEmpty(secondBean.getGender()) ) && secondBean.getGender().equals("male")){
                holder.sentimentSecondGender.setImageResource(R.mipmap.rank_male);
            } else {
                holder.sentimentSecondGender.setImageResource(R.mipmap.rank_female);
            }

            GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(secondBean.getAvatar()), holder.sentimentSecondImg);
        }
        if (threeBean != null) {
            holder.sentimentThreeName.setText(threeBean.getNick_name());
            holder.sentimentThreeAge.setText(threeBean.getAge() + "");

            if (!(TextUtils.isEmpty(threeBean.getGender()) ) && threeBean.getGender().equals("male")){
                holder.sentimentThreeGender.setImageResource(R.mipmap.rank_male);
            } else {
                holder.sentimentThreeGender.setImageResource(R.mipmap.rank_female);
            }

            GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(threeBean.getAvatar()), holder.sentimentThreeImg);
        }
        // Listeners are set for all three slots even when a slot has no user; the captured bean is
        // then null and toPersonActivty ignores the tap. The final copies exist because anonymous
        // listeners can only capture effectively final locals.
        final RankBean finalFirstBean = firstBean;
        holder.sentimentFirstUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toPersonActivty(finalFirstBean);
            }
        });

        final RankBean finalSecondBean = secondBean;
        holder.sentimentSecondUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toPersonActivty(finalSecondBean);
            }
        });

        final RankBean finalThreeBean = threeBean;
        holder.sentimentThreeUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toPersonActivty(finalThreeBean);

            }
        });
    }


    /**
     * Returns the raw entry; after setData, position 0 returns the header placeholder rather than
     * a user.
     */
    public Object getItem(int position) {
        return sentimentsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a row's id changes whenever entries are inserted
        // before it.
        return position;
    }

    /**
     * body正文的绑定
     *
     * @param holder
     */
    public void bindNormalView(SentimentHolder holder, int position) {
        // Positions here include the header placeholder at 0, so the rank displayed comes from the
        // bean's own rank field, not from the position.
        final RankBean bean = sentimentsBeanList.get(position);
        // A NullPointerException anywhere in this block, for example from a null bean, stops
        // binding silently and leaves the remaining views with whatever a recycled holder last
        // showed.
        try {
            Glide.with(context).load(LocalUrl.getPicUrl(bean.getAvatar())).into(holder.userImg);
            holder.userName.setText(bean.getNick_name());
            holder.userAge.setText(bean.getAge() + "");

            if (!(TextUtils.isEmpty(bean.getGender()) ) && bean.getGender().equals("male")) {
                holder.userGender.setImageResource(R.mipmap.rank_male);
            } else {
                holder.userGender.setImageResource(R.mipmap.rank_female);
            }

            // Rank values are zero-based: rank 0 shows as 1 and rank 9 as 10, and both show the
            // identity badge, while rank 10 shows 11 with the badge hidden. Visibility is set in
            // both branches because holders are reused.
            if (bean.getRank() + 1 <= 10) {
                holder.userIdentity.setImageResource(R.mipmap.sentiment_xianrou);
                holder.userIdentity.setVisibility(View.VISIBLE);
            } else {
                holder.userIdentity.setVisibility(View.GONE);
            }
            holder.rankText.setText((bean.getRank() + 1) + "");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toPersonActivty(bean);
                }
            });
        } catch (NullPointerException e) {

        }
    }

    /***
     * 处理header的空值情况
     * @param headerLength
     * @param holder
     */
    private void headerViewIsNull(int headerLength, SentimentHeaderHolder holder) {
        // Clears the avatar, name and age of the slots from headerLength up to the third; a length
        // of 3 or more matches no case and clears nothing. Gender icons are left as they were, and
        // bindHeaderView resets the click listeners itself.
        switch (headerLength) {
            case 0:
                holder.sentimentFirstImg.setImageBitmap(null);
                holder.sentimentFirstImg.setImageDrawable(null);
                holder.sentimentFirstName.setText("");
                holder.sentimentFirstAge.setText("");

                holder.sentimentSecondImg.setImageBitmap(null);
                holder.sentimentSecondImg.setImageDrawable(null);
                holder.sentimentSecondName.setText("");
                holder.sentimentSecondAge.setText("");

                holder.sentimentThreeImg.setImageBitmap(null);
                holder.sentimentThreeImg.setImageDrawable(null);
                holder.sentimentThreeName.setText("");
                holder.sentimentThreeAge.setText("");
                break;
            case 1:
                holder.sentimentSecondImg.setImageBitmap(null);
                holder.sentimentSecondImg.setImageDrawable(null);
                holder.sentimentSecondName.setText("");
                holder.sentimentSecondAge.setText("");

                holder.sentimentThreeImg.setImageBitmap(null);
                holder.sentimentThreeImg.setImageDrawable(null);
                holder.sentimentThreeName.setText("");
                holder.sentimentThreeAge.setText("");
                break;
            case 2:
                holder.sentimentThreeImg.setImageBitmap(null);
                holder.sentimentThreeImg.setImageDrawable(null);
                holder.sentimentThreeName.setText("");
                holder.sentimentThreeAge.setText("");
                break;
        }
    }

    /**
     * 跳转人物详情
     */
    private void toPersonActivty(RankBean rankBean) {
        // empty header slots have no user behind them
        if (rankBean == null) {
            return;
        }
        // The user id is passed as a string together with this adapter's context.
        NewPersonActivity.startThis(context, "" + rankBean.getId());
    }

    /**
     * item内容的holder
     */
    class SentimentHolder extends RecyclerView.ViewHolder {

        /**
         * Views of one rank row, assigned by its ViewBinder during ButterKnife.bind in the
         * constructor; they are non-private so that binder can set them.
         */
        CircleImageView userImg;
        TextView rankText;
        TextView userName;
        ImageView userGender;
        TextView userAge;
        ImageView userIdentity;

        public SentimentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * header title的holder
     */
    class SentimentHeaderHolder extends RecyclerView.ViewHolder {

        /**
         * Views for the three header slots plus the three banner images; first, second and three
         * are the slots bindHeaderView fills from headerList indices 0, 1 and 2.
         */
        LinearLayout sentimentFirstUser;
        LinearLayout sentimentSecondUser;
        LinearLayout sentimentThreeUser;

        CircleImageView sentimentFirstImg;
        CircleImageView sentimentSecondImg;
        CircleImageView sentimentThreeImg;

        ImageView sentimentFirstGender;
        ImageView sentimentSecondGender;
        ImageView sentimentThreeGender;

        TextView sentimentFirstName;
        TextView sentimentSecondName;
        TextView sentimentThreeName;

        TextView sentimentFirstAge;
        TextView sentimentSecondAge;
        TextView sentimentThreeAge;

        ImageView sentiment_first_image;
        ImageView sentiment_second_image;
        ImageView sentiment_three_image;

        public SentimentHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
