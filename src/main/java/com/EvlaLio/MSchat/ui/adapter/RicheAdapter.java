/*
 * Shows the riches leaderboard as a RecyclerView list whose position 0 is a header showing the top
 * three and whose other positions are ordinary ranked rows. setData stores the header entries
 * separately and inserts a placeholder bean at index 0 of the row list. getItemViewType finds that
 * placeholder, onCreateViewHolder inflates the matching layout, and onBindViewHolder sends the
 * holder to bindHeaderView or bindNormalView. Tapping an avatar or a row goes through
 * toPersonActivty, which opens a profile only when the bean has a non-empty id.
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
import com.EvlaLio.MSchat.domain.RichesBean;
import com.EvlaLio.MSchat.ui.activity.NewPersonActivity;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 富豪榜
 **/

public class RicheAdapter extends RecyclerView.Adapter {
    /**
     * The bean's getViewType is compared against these values, and onCreateViewHolder receives
     * them as the viewType.
     */
    private final int HEADER_LAYOUT = 1;//头部
    private final int NORMAL_LAYOUT = 0;//普通

    private Context context;
    private LayoutInflater inflater;
    private List<RichesBean> headerList;
    private List<RichesBean> richesBeanList;

    /**
     * A null list is replaced by an empty one so that getItemCount and addData never see null.
     * headerList starts empty, which makes bindHeaderView clear all three slots.
     */
    public RicheAdapter(Context context, List<RichesBean> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.richesBeanList = list;
        if (richesBeanList == null) {
            richesBeanList = new ArrayList<>();
        }
        headerList = new ArrayList<>();
    }

    /**
     * The given list is kept and changed in place: a RichesBean(HEADER_LAYOUT) is inserted at
     * index 0. For example, 7 rows become 8 items, with the header at position 0. The list must be
     * non-null and support add.
     */
    public void setData(List<RichesBean> headerList, List<RichesBean> list) {
        this.headerList = headerList;
        this.richesBeanList = list;
        richesBeanList.add(0, new RichesBean(HEADER_LAYOUT));
        notifyDataSetChanged();
    }

    /**
     * getCurrentNumTo100 is 100 minus the current size. If the list holds 96 items, that gives 4
     * and only list.get(0) is appended, so the list must then have at least one element. In every
     * other case the whole list is appended.
     */
    public void addData(List<RichesBean> list) {
        if (getCurrentNumTo100() == 4) {
            richesBeanList.add(list.get(0));
        } else {
            richesBeanList.addAll(list);
        }
        notifyDataSetChanged();
    }


    /**
     * A list of 10 items gives 90. A null list gives 0.
     */
    private int getCurrentNumTo100() {
        if (richesBeanList != null) {
            return 100 - richesBeanList.size();
        }
        return 0;
    }


    /**
     * A position is a header only when its bean's viewType equals HEADER_LAYOUT. Otherwise the
     * normal row layout is used.
     */
    @Override
    public int getItemViewType(int position) {
        if (richesBeanList.get(position).getViewType() == HEADER_LAYOUT) {
            return HEADER_LAYOUT;
        }
        return NORMAL_LAYOUT;
    }

    @Override
    public int getItemCount() {
        if (richesBeanList != null && richesBeanList.size() > 0) {
            return richesBeanList.size();
        }
        return 0;
    }

    /**
     * Both layouts are inflated with attachToRoot false, because RecyclerView attaches the item
     * views itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_LAYOUT) {
            View view = inflater.inflate(R.layout.riche_header_item, parent, false);
            return new RicheHeaderHolder(view);
        } else {
            View view = inflater.inflate(R.layout.rank_item, parent, false);
            return new RicheHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RicheHeaderHolder) {
            bindHeaderView((RicheHeaderHolder) holder);
        } else {
            bindNormalView((RicheHolder) holder, position);
        }
    }

    /**
     * Holders get recycled, so every bind reloads the identity gifs and first clears the slots
     * that have no entry.
     */
    private void bindHeaderView(RicheHeaderHolder holder) {
        GlideUtils.loadLocalGif(context, R.mipmap.riche_first_identity, holder.riche_first_image);
        GlideUtils.loadLocalGif(context, R.mipmap.riche_second_identity, holder.riche_second_image);
        GlideUtils.loadLocalGif(context, R.mipmap.riche_three_identity, holder.riche_three_image);

        // With two header entries, for example, the first and second slots are filled, three stays
        // null, and headerViewIsNull has already blanked the third slot.
        int size = headerList.size();
        headerViewIsNull(size, holder);
        RichesBean one = size > 0 ? headerList.get(0) : null;
        RichesBean two = size > 1 ? headerList.get(1) : null;
        RichesBean three = size > 2 ? headerList.get(2) : null;
        if (one != null) {
            holder.richeFirstName.setText(one.getNick_name());
            // The age is turned into a String because setText(int) would treat the number as a
            // resource id.
            holder.richeFirstAge.setText(one.getAge() + "");
            // Only the exact value "male" picks the male icon. A null, empty or any other gender
            // shows the female icon.
            if (!TextUtils.isEmpty(one.getGender()) && one.getGender().equals("male")) {
                holder.richeFirstGender.setImageResource(R.mipmap.rank_male);
            } else {
                holder.richeFirstGender.setImageResource(R.mipmap.rank_female);
            }
            GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(one.getAvatar()), holder.richeFirstImg);
        }
        if (two != null) {
            holder.richeSecondName.setText(two.getNick_name());
            holder.richeSecondAge.setText(two.getAge() + "");
            if (!TextUtils.isEmpty(two.getGender()) && two.getGender().equals("male")) {
                holder.richeSecondGender.setImageResource(R.mipmap.rank_male);
            } else {
                holder.richeSecondGender.setImageResource(R.mipmap.rank_female);
            }
            GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(two.getAvatar()), holder.richeSecondImg);
        }
        if (three != null) {
            holder.richeThreeName.setText(three.getNick_name());
            holder.richeThreeAge.setText(three.getAge() + "");
            if (!TextUtils.isEmpty(three.getGender()) && three.getGender().equals("male")) {
                holder.richeThreeGender.setImageResource(R.mipmap.rank_male);
            } else {
                holder.richeThreeGender.setImageResource(R.mipmap.rank_female);
            }
            GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(three.getAvatar()), holder.richeThreeImg);

        }

        // The anonymous listeners capture final copies. A null slot still gets a listener, but
        // toPersonActivty ignores a null bean.
        final RichesBean oneTemp = one;
        final RichesBean twoTemp = two;
        final RichesBean threeTemp = three;

        holder.richeFirstUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toPersonActivty(oneTemp);
            }
        });
        holder.richeSecondUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toPersonActivty(twoTemp);
            }
        });
        holder.richeThreeUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toPersonActivty(threeTemp);
            }
        });
    }

    public Object getItem(int position) {
        return richesBeanList.get(position);
    }

    /**
     * The position itself is the item id, so ids move with the position when items are inserted.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The position indexes the same list that holds the header placeholder. Normal rows therefore
     * begin at position 1 when setData has been used.
     */
    public void bindNormalView(RicheHolder holder, int position) {
        final RichesBean item = richesBeanList.get(position);
        Glide.with(context).load(LocalUrl.getPicUrl(item.getAvatar()))
                .into(holder.userImg);
        holder.userName.setText(item.getNick_name());
        holder.userAge.setText(item.getAge() + "");
        if (!TextUtils.isEmpty(item.getGender()) && item.getGender().equals("male")) {
            holder.userGender.setImageResource(R.mipmap.rank_male);
        } else {
            holder.userGender.setImageResource(R.mipmap.rank_female);
        }

        // The displayed rank is getRiche_range() + 1. A range of 9 gives rank 10 and shows the
        // identity badge, while a range of 10 gives rank 11 and hides it with GONE, so it takes no
        // space.
        if (item.getRiche_range() + 1 <= 10) {
            holder.userIdentity.setImageResource(R.mipmap.riche_normal_identity);
            holder.userIdentity.setVisibility(View.VISIBLE);
        } else {
            holder.userIdentity.setVisibility(View.GONE);
        }
        holder.rankText.setText((item.getRiche_range() + 1) + "");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toPersonActivty(item);
            }
        });
    }


    /**
     * The fields are package-private so that RicheAdapter$RicheHolder$$ViewBinder can assign them
     * when ButterKnife.bind runs in the constructor.
     */
    class RicheHolder extends RecyclerView.ViewHolder {
        CircleImageView userImg;
        TextView rankText;
        TextView userName;
        ImageView userGender;
        TextView userAge;
        ImageView userIdentity;

        public RicheHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The eighteen view fields are filled by RicheAdapter$RicheHeaderHolder$$ViewBinder during
     * ButterKnife.bind in the constructor.
     */
    class RicheHeaderHolder extends RecyclerView.ViewHolder {
        ImageView riche_first_image;
        ImageView riche_second_image;
        ImageView riche_three_image;
        LinearLayout richeFirstUser;
        CircleImageView richeFirstImg;
        ImageView richeFirstGender;
        TextView richeFirstName;
        TextView richeFirstAge;
        LinearLayout richeSecondUser;
        CircleImageView richeSecondImg;
        ImageView richeSecondGender;
        TextView richeSecondName;
        TextView richeSecondAge;
        LinearLayout richeThreeUser;
        CircleImageView richeThreeImg;
        ImageView richeThreeGender;
        TextView richeThreeName;
        TextView richeThreeAge;

        public RicheHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Given how many header entries exist, this blanks the avatar, name and age of each slot from
     * that count up to the third. Size 0 clears all three slots, 1 clears the second and third, 2
     * clears only the third, and 3 or more clears nothing.
     */
    private void headerViewIsNull(int size, RicheHeaderHolder holder) {
        switch (size) {
            case 0:
                holder.richeFirstImg.setImageBitmap(null);
                holder.richeFirstImg.setImageDrawable(null);
                holder.richeFirstName.setText("");
                holder.richeFirstAge.setText("");
                holder.richeSecondImg.setImageBitmap(null);
                holder.richeSecondImg.setImageDrawable(null);
                holder.richeSecondName.setText("");
                holder.richeSecondAge.setText("");
                holder.richeThreeImg.setImageBitmap(null);
                holder.richeThreeImg.setImageDrawable(null);
                holder.richeThreeName.setText("");
                holder.richeThreeAge.setText("");
                break;
            case 1:
                holder.richeSecondImg.setImageBitmap(null);
                holder.richeSecondImg.setImageDrawable(null);
                holder.richeSecondName.setText("");
                holder.richeSecondAge.setText("");
                holder.richeThreeImg.setImageBitmap(null);
                holder.richeThreeImg.setImageDrawable(null);
                holder.richeThreeName.setText("");
                holder.richeThreeAge.setText("");
                break;
            case 2:
                holder.richeThreeImg.setImageBitmap(null);
                holder.richeThreeImg.setImageDrawable(null);
                holder.richeThreeName.setText("");
                holder.richeThreeAge.setText("");
                break;
        }
    }


    /**
     * A null bean or an empty id returns without doing anything. Otherwise the id is passed to
     * NewPersonActivity.startThis using the adapter's context.
     */
    private void toPersonActivty(RichesBean item) {
        if (item == null || TextUtils.isEmpty(item.get_id())) {
            return;
        }
        NewPersonActivity.startThis(context, item.get_id());
    }


}
