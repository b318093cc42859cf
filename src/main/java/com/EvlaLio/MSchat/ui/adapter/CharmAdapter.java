/*
 * Feeds a RecyclerView with a charm ranking: one header row showing the top three users, followed
 * by ordinary rank rows. setData puts a placeholder bean at index 0 of the row list, and
 * getItemViewType uses that bean's view type to choose the header layout. bindHeaderView reads the
 * separate headerList, while bindNormalView reads the row at its position. Each filled slot and
 * each row opens the person page for its user's id. addData appends further pages of rows and
 * limits the list near one hundred entries.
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
import com.EvlaLio.MSchat.domain.CharmsBean;
import com.EvlaLio.MSchat.ui.activity.NewPersonActivity;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CharmAdapter extends RecyclerView.Adapter {

    /**
     * These values are compared with CharmsBean.getViewType(), so the placeholder created with
     * HEADER_LAYOUT is the only bean that yields a header row.
     */
    private final int HEADER_LAYOUT = 1;
    private final int NORMAL_LAYOUT = 0;

    private Context context;
    private LayoutInflater inflater;
    /**
     * charmsBeanList holds every row, including the header placeholder. headerList holds at most
     * the three beans that the header shows.
     */
    private List<CharmsBean> charmsBeanList, headerList;

    /**
     * A null list becomes an empty list. headerList starts empty, so the header binds with all
     * three slots cleared until setData supplies real data.
     */
    public CharmAdapter(Context context, List<CharmsBean> charmsBeanList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.charmsBeanList = charmsBeanList;
        if (this.charmsBeanList == null) {
            this.charmsBeanList = new ArrayList<>();
        }
        this.headerList = new ArrayList<>();
    }

    /**
     * The caller's list is kept and changed in place, so it must be modifiable. headerBeanList
     * must not be null, because bindHeaderView calls size() on it. Every call inserts a new
     * placeholder at index 0 of the list it is given.
     */
    public void setData(List<CharmsBean> headerBeanList, List<CharmsBean> charmsBeanList) {
        this.headerList = headerBeanList;
        this.charmsBeanList = charmsBeanList;
        this.charmsBeanList.add(0, new CharmsBean(HEADER_LAYOUT));
        notifyDataSetChanged();
    }

    public void addData(List<CharmsBean> newPersonBeanList) {
        // Worked example: with 96 rows, counting the placeholder, 100 - 96 = 4, so only the first
        // new bean is added and the size becomes 97. At any other size, such as 95 or 97, the
        // whole page is appended.
        if (getCurrentNumTo100() == 4) {    //距100条还差4条时只添加第1条
            charmsBeanList.add(newPersonBeanList.get(0));
        } else {
            charmsBeanList.addAll(newPersonBeanList);
        }
        notifyDataSetChanged();
    }

    private int getCurrentNumTo100() {  //列表不为空时返回100减去当前条目数，否则0
        // Sizes above 100 give a negative value, for example 120 gives -20, and these never match
        // the check in addData.
        return charmsBeanList != null ? 100 - charmsBeanList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        CharmsBean tag = charmsBeanList.get(position);

        // Only the bean's own view type decides the layout, so header placement depends on where
        // setData put the placeholder.
        if (tag.getViewType() == HEADER_LAYOUT) {
            return HEADER_LAYOUT;
        } else {
            return NORMAL_LAYOUT;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list and the list size otherwise. The header placeholder
        // is counted as one item.
        return charmsBeanList != null && charmsBeanList.size() > 0 ? charmsBeanList.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_LAYOUT) {
            View view = inflater.inflate(R.layout.charm_header_item, parent, false);
            return new CharmHeaderHolder(view);
        } else {
            View view = inflater.inflate(R.layout.rank_item, parent, false);
            return new CharmHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row's type is chosen by the class of the holder, which onCreateViewHolder picked
        // from the view type, not by the position.
        if (holder instanceof CharmHeaderHolder) {
            bindHeaderView((CharmHeaderHolder) holder);

        } else {
            bindNormalView((CharmHolder) holder, position);
        }
    }

    private void bindHeaderView(final CharmHeaderHolder holder) {
        GlideUtils.loadLocalGif(context, R.mipmap.charm_first_identity, holder.charm_first_image);  //加载前三名的动态图
        GlideUtils.loadLocalGif(context, R.mipmap.charm_second_identity, holder.charm_second_image);
        GlideUtils.loadLocalGif(context, R.mipmap.charm_three_identity, holder.charm_three_image);

        // Slots beyond the size of headerList keep no data. For example, size 1 fills only the
        // first slot and clears the second and third.
        int size = headerList.size();
        // A recycled header can still show older users, so empty slots are blanked before the
        // filled ones are set.
        headerViewIsNull(size, holder); //根据不同长度，清空对应头部的数据

        CharmsBean firstCharm = null;
        CharmsBean secondCharm = null;
        CharmsBean threeCharm = null;

        if (size > 0) {
            firstCharm = headerList.get(0);
        }

        if (size > 1) {
            secondCharm = headerList.get(1);
        }

        if (size > 2) {
            threeCharm = headerList.get(2);
        }

        if (firstCharm != null) {
            holder.charmFirstName.setText(firstCharm.getNick_name());
            // Concatenating with an empty string turns the age into text before it is passed to
            // setText.
            holder.charmFirstAge.setText("" + firstCharm.getAge());
            // Any gender other than exactly "male", including null or an empty string, shows the
            // female icon.
            if (!TextUtils.isEmpty(firstCharm.getGender()) && firstCharm.getGender().equals("male")) {
                holder.charmFirstGender.setImageResource(R.mipmap.rank_male);
            } else {
                holder.charmFirstGender.setImageResource(R.mipmap.rank_female);
            }
            GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(firstCharm.getAvatar()), holder.charmFirstImg);
        }

        if (secondCharm != null) {
            holder.charmSecondName.setText(secondCharm.getNick_name());
            holder.charmSecondAge.setText("" + secondCharm.getAge());
            if (!TextUtils.isEmpty(secondCharm.getGender()) && secondCharm.getGender().equals("male")) {
                holder.charmSecondGender.setImageResource(R.mipmap.rank_male);
            } else {
                holder.charmSecondGender.setImageResource(R.mipmap.rank_female);
            }
            GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(secondCharm.getAvatar()), holder.charmSecondImg);
        }

        if (threeCharm != null) {
            holder.charmThreeName.setText(threeCharm.getNick_name());
            holder.charmThreeAge.setText("" + threeCharm.getAge());
            if (!TextUtils.isEmpty(threeCharm.getGender()) && threeCharm.getGender().equals("male")) {
                holder.charmThreeGender.setImageResource(R.mipmap.rank_male);
            } else {
                holder.charmThreeGender.setImageResource(R.mipmap.rank_female);
            }
            GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(threeCharm.getAvatar()), holder.charmThreeImg);
        }

        // Listeners are set for all three slots even when a slot is null; toPersonActivty ignores
        // the null bean, so tapping an empty slot does nothing.
        final CharmsBean finalFirstCharm = firstCharm;  //匿名内部类，引用的变量必须为final
        holder.charmFirstUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPersonActivty(finalFirstCharm);
            }
        });
    
        final CharmsBean finalSecondCharm = secondCharm;  //匿名内部类，引用的变量必须为final
        holder.charmSecondUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPersonActivty(finalSecondCharm);
            }
        });
    
        final CharmsBean finalThreeCharm = threeCharm;  //匿名内部类，引用的变量必须为final
        holder.charmThreeUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPersonActivty(finalThreeCharm);
            }
        });
    }
    
    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow rows as they move rather than staying with
        // users.
        return position;
    }
    
    public Object getItem(int position) {
        return charmsBeanList.get(position);
    }

    /**
     * Unlike the header, the avatar here is loaded through Glide directly rather than through
     * GlideUtils.
     */
    public void bindNormalView(CharmHolder holder, int position) {  //获取当前item对象
        final CharmsBean charmsBean = charmsBeanList.get(position);

        Glide.with(context)
                .load(LocalUrl.getPicUrl(charmsBean.getAvatar()))
                .into(holder.userImg);

        holder.userName.setText(charmsBean.getNick_name());
        holder.userAge.setText("" + charmsBean.getAge());

        if (!TextUtils.isEmpty(charmsBean.getGender()) && charmsBean.getGender().equals("male")) {
            holder.userGender.setImageResource(R.mipmap.rank_male);
        } else {
            holder.userGender.setImageResource(R.mipmap.rank_female);
        }

        /**
         * 排名前10的用户显示标识
         */
        if (charmsBean.getCharm_range() + 1 <= 10) {
            holder.userIdentity.setImageResource(R.mipmap.charm_normal_identity);
            holder.userIdentity.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the badge from the layout, so a recycled row does not keep a badge from
            // an earlier user.
            holder.userIdentity.setVisibility(View.GONE);
        }

        // The number shown is the zero-based range plus one, so range 0 appears as "1".
        holder.rankText.setText("" + (charmsBean.getCharm_range() + 1));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPersonActivty(charmsBean);
            }
        });
    }

    /**
     * The fields are package-private so that CharmAdapter$CharmHeaderHolder$$ViewBinder can assign
     * them during ButterKnife.bind.
     */
    class CharmHeaderHolder extends RecyclerView.ViewHolder {
        LinearLayout charmFirstUser;
        CircleImageView charmFirstImg;
        ImageView charmFirstGender;
        TextView charmFirstName;
        TextView charmFirstAge;
        LinearLayout charmSecondUser;
        CircleImageView charmSecondImg;
        ImageView charmSecondGender;
        TextView charmSecondName;
        TextView charmSecondAge;
        LinearLayout charmThreeUser;
        CircleImageView charmThreeImg;
        ImageView charmThreeGender;
        TextView charmThreeName;
        TextView charmThreeAge;
        ImageView charm_first_image;
        ImageView charm_second_image;
        ImageView charm_three_image;

        public CharmHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class CharmHolder extends RecyclerView.ViewHolder {
        CircleImageView userImg;
        TextView rankText;
        TextView userName;
        ImageView userGender;
        TextView userAge;
        ImageView userIdentity;

        public CharmHolder(View itemView) {
            super(itemView);
            //绑定每个view视图的控件
            ButterKnife.bind(this, itemView);
        }
    }

    private void headerViewIsNull(int size, CharmHeaderHolder holder) { //通过不同条目个数，清空对应的重用视图
        // The cases deliberately fall through: size 0 clears all three slots, size 1 clears the
        // second and third, and size 2 clears only the third. Size 3 or more matches no case and
        // clears nothing. Gender icons are not reset here.
        switch (size) {
            case 0:
                // Both the bitmap and the drawable are set to null, so the avatar is blank
                // whichever way the earlier image was set.
                holder.charmFirstImg.setImageBitmap(null);
                holder.charmFirstImg.setImageDrawable(null);
                holder.charmFirstName.setText("");
                holder.charmFirstAge.setText("");
            case 1:
                holder.charmSecondImg.setImageBitmap(null);
                holder.charmSecondImg.setImageDrawable(null);
                holder.charmSecondName.setText("");
                holder.charmSecondAge.setText("");
            case 2:
                holder.charmThreeImg.setImageBitmap(null);
                holder.charmThreeImg.setImageDrawable(null);
                holder.charmThreeName.setText("");
                holder.charmThreeAge.setText("");
        }
    }

    private void toPersonActivty(CharmsBean charmsBean) {
        //判断不为空，进入个人页
        if (charmsBean != null && !TextUtils.isEmpty(charmsBean.get_id())) {
            NewPersonActivity.startThis(context, charmsBean.get_id());
        }
    }
}
