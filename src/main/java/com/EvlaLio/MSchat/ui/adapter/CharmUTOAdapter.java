/*
 * Feeds a RecyclerView with a popularity ranking: position 0 is a header showing the top three
 * users, and every later position is one ranked user row. setData stores the top three in
 * headerList and inserts a marker bean at the front of the rank list, built with HEADER_LAYOUT as
 * its view type. getItemViewType reads that marker, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder dispatches to bindHeaderView or bindNormalView by holder class.
 * addData appends further pages to the same list. Tapping a header slot or a row goes through
 * toPersonActivty, which opens a profile only if the current user's level allows it.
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
import com.EvlaLio.MSchat.domain.CharmsUTOBean;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.ui.activity.NewPersonActivity;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.EvlaLio.MSchat.utils.UIUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CharmUTOAdapter extends RecyclerView.Adapter {
    /**
     * Beans shown in the header; only its first three entries are read.
     */
    private List<CharmsUTOBean> headerList;
    /**
     * Backs every adapter position, including the header marker at index 0 once setData has run.
     */
    private List<CharmsUTOBean> charmsBeanList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * HEADER_LAYOUT matches the view type a marker bean is built with and the value 1 that
     * getItemViewType returns for it.
     */
    private final int HEADER_LAYOUT = 1;
    private final int NORMAL_LAYOUT = 0;

    /**
     * A null list is replaced by an empty one so that getItemCount and addData work before any
     * data arrives.
     */
    public CharmUTOAdapter(Context context, List<CharmsUTOBean> charmsBeanList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.charmsBeanList = charmsBeanList;
        if (null == charmsBeanList) {
            this.charmsBeanList = new ArrayList<>();
        }
        headerList = new ArrayList<>();
    }

    /**
     * Keeps the caller's lists themselves and inserts the header marker at index 0 of rankList,
     * shifting it by one. For example, a rank list of 20 users becomes 21 items, with the first
     * ranked user at position 1.
     */
    public void setData(List<CharmsUTOBean> topThree, List<CharmsUTOBean> rankList) {
        headerList = topThree;
        charmsBeanList = rankList;
        charmsBeanList.add(0, new CharmsUTOBean(HEADER_LAYOUT));
        notifyDataSetChanged();
    }

    /**
     * Appends another page. When exactly 96 items are held, getCurrentNumTo100 returns 4 and only
     * the page's first bean is added (96 + 1 = 97). At any other size the whole page is appended.
     */
    public void addData(List<CharmsUTOBean> bean) {
        if (getCurrentNumTo100() == 4) {
            charmsBeanList.add(bean.get(0));
        } else {
            charmsBeanList.addAll(bean);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts how many items short of 100 the list is, header marker included. For example, 30
     * items gives 70 and 101 gives -1; a null list yields 0.
     */
    private int getCurrentNumTo100() {
        if (charmsBeanList != null) {
            return 100 - charmsBeanList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A bean whose viewType is 1 is the header marker; every other value, not only 0, maps to
        // the normal row type.
        return charmsBeanList.get(position).getViewType() == 1 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero items, so nothing is bound until data exists.
        if (charmsBeanList != null && charmsBeanList.size() > 0) {
            return charmsBeanList.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header rows use charm_uto_header_item and every other type falls back to rank_item; both
        // holders bind their views in their constructors.
        if (viewType == HEADER_LAYOUT) {
            View itemView = inflater.inflate(R.layout.charm_uto_header_item, parent, false);
            CharmHeaderHolder charmHeaderHolder = new CharmHeaderHolder(itemView);
            return charmHeaderHolder;
        } else {
            View itemView = inflater.inflate(R.layout.rank_item, parent, false);
            CharmHolder charmHolder = new CharmHolder(itemView);
            return charmHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch uses the holder's class rather than the view type, which agrees because
        // onCreateViewHolder pairs each type with exactly one holder class.
        if (holder instanceof CharmHeaderHolder) {
            CharmHeaderHolder charmHeaderHolder = (CharmHeaderHolder) holder;
            bindHeaderView(charmHeaderHolder);
        } else {
            CharmHolder charmHolder = (CharmHolder) holder;
            bindNormalView(charmHolder, position);
        }
    }

    /**
     * Holds the header views; its ViewBinder fills the fields when the constructor calls
     * ButterKnife.bind, so they are set before any data binding.
     */
    class CharmHeaderHolder extends RecyclerView.ViewHolder {
        ImageView charm_uto_first_image;
        ImageView charm_uto_second_image;
        ImageView charm_uto_three_image;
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

        public CharmHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Holds one ranked row's views, filled the same way through its own ViewBinder.
     */
    class CharmHolder extends RecyclerView.ViewHolder {

        CircleImageView userImg;
        TextView rankText;
        TextView userName;
        ImageView userGender;
        TextView userAge;
        ImageView userIdentity;

        public CharmHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Binds the header from headerList regardless of position. The three badge GIFs are loaded on
     * every bind, slots without a user are cleared first, and each present user gets a name, age,
     * gender icon and avatar.
     */
    private void bindHeaderView(CharmHeaderHolder charmHeaderHolder) {
        GlideUtils.loadLocalGif(context , R.mipmap.charm_uto_first_identity , charmHeaderHolder.charm_uto_first_image);
        GlideUtils.loadLocalGif(context , R.mipmap.charm_uto_second_identity , charmHeaderHolder.charm_uto_second_image);
        GlideUtils.loadLocalGif(context , R.mipmap.charm_uto_three_identity , charmHeaderHolder.charm_uto_three_image);

        CharmsUTOBean firstUser = null;
        CharmsUTOBean secondUser = null;
        CharmsUTOBean threeUser = null;

           int topThreeSize = headerList.size();

        // Clearing runs before filling because a recycled holder may still show users from an
        // earlier list. For example, with two users only the third slot is blanked, and the first
        // two are overwritten below.
        headerViewIsNull(topThreeSize,charmHeaderHolder);

           if (topThreeSize > 0)
               firstUser = headerList.get(0);
           if (topThreeSize > 1)
               secondUser = headerList.get(1);
           if (topThreeSize > 2)
               threeUser = headerList.get(2);

           if (firstUser != null) {
               charmHeaderHolder.charmFirstName.setText(firstUser.getNick_name());
               charmHeaderHolder.charmFirstAge.setText(firstUser.getAge() + "");
               // Only the exact string male picks the male icon; a null, empty or any other gender
               // shows the female icon.
               if (!TextUtils.isEmpty(firstUser.getGender()) && firstUser.getGender().equals("male"))
               charmHeaderHolder.charmFirstGender.setImageResource(R.mipmap.rank_male);
               else
               charmHeaderHolder.charmFirstGender.setImageResource(R.mipmap.rank_female);

               GlideUtils.displayNetPic(context , LocalUrl.getPicUrl(firstUser.getAvatar()) ,
                       charmHeaderHolder.charmFirstImg);
           }

           if (secondUser != null) {
               charmHeaderHolder.charmSecondName.setText(secondUser.getNick_name());
               charmHeaderHolder.charmSecondAge.setText(secondUser.getAge() + "");
               if (!TextUtils.isEmpty(secondUser.getGender()) && secondUser.getGender().equals("male"))
               charmHeaderHolder.charmSecondGender.setImageResource(R.mipmap.rank_male);
               else
               charmHeaderHolder.charmSecondGender.setImageResource(R.mipmap.rank_female);

               GlideUtils.displayNetPic(context , LocalUrl.getPicUrl(secondUser.getAvatar()) ,
                       charmHeaderHolder.charmSecondImg);
           }

           if (threeUser != null) {
               charmHeaderHolder.charmThreeName.setText(threeUser.getNick_name());
               charmHeaderHolder.charmThreeAge.setText(threeUser.getAge() + "");
               if (!TextUtils.isEmpty(threeUser.getGender()) && threeUser.getGender().equals("male"))
               charmHeaderHolder.charmThreeGender.setImageResource(R.mipmap.rank_male);
               else
               charmHeaderHolder.charmThreeGender.setImageResource(R.mipmap.rank_female);

               GlideUtils.displayNetPic(context , LocalUrl.getPicUrl(threeUser.getAvatar()) ,
                       charmHeaderHolder.charmThreeImg);
           }

           // Listeners are set on all three containers even when a slot is empty; the captured
           // bean is then null, and toPersonActivty starts no activity for it.
           final CharmsUTOBean temp1 = firstUser;
           charmHeaderHolder.charmFirstUser.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   toPersonActivty(temp1);
               }
           });

           final CharmsUTOBean temp2 = secondUser;
           charmHeaderHolder.charmSecondUser.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   toPersonActivty(temp2);
               }
           });

           final CharmsUTOBean temp3 = threeUser;
           charmHeaderHolder.charmThreeUser.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   toPersonActivty(temp3);
               }
           });
    }

    /**
     * Blanks the slots at and beyond topThreeSize: 0 clears all three, 1 clears the second and
     * third, and 2 clears only the third. Three or more matches no case and clears nothing.
     */
    private void headerViewIsNull(int topThreeSize , CharmHeaderHolder charmHeaderHolder) {

        switch (topThreeSize) {
            case 0:
                // The image is cleared both as a bitmap and as a drawable so that whatever was set
                // on the view is removed.
                charmHeaderHolder.charmFirstImg.setImageBitmap(null);
                charmHeaderHolder.charmFirstImg.setImageDrawable(null);

                charmHeaderHolder.charmFirstName.setText("");
                charmHeaderHolder.charmFirstAge.setText("");

                charmHeaderHolder.charmSecondImg.setImageBitmap(null);
                charmHeaderHolder.charmSecondImg.setImageDrawable(null);

                charmHeaderHolder.charmSecondName.setText("");
                charmHeaderHolder.charmSecondAge.setText("");

                charmHeaderHolder.charmThreeImg.setImageBitmap(null);
                charmHeaderHolder.charmThreeImg.setImageDrawable(null);

                charmHeaderHolder.charmThreeName.setText("");
                charmHeaderHolder.charmThreeAge.setText("");

                break;
            case 1:
                charmHeaderHolder.charmSecondImg.setImageBitmap(null);
                charmHeaderHolder.charmSecondImg.setImageDrawable(null);

                charmHeaderHolder.charmSecondName.setText("");
                charmHeaderHolder.charmSecondAge.setText("");

                charmHeaderHolder.charmThreeImg.setImageBitmap(null);
                charmHeaderHolder.charmThreeImg.setImageDrawable(null);

                charmHeaderHolder.charmThreeName.setText("");
                charmHeaderHolder.charmThreeAge.setText("");

                break;
            case 2:
                charmHeaderHolder.charmThreeImg.setImageBitmap(null);
                charmHeaderHolder.charmThreeImg.setImageDrawable(null);

                charmHeaderHolder.charmThreeName.setText("");
                charmHeaderHolder.charmThreeAge.setText("");

                break;
        }
    }

    /**
     * Returns the bean at a raw adapter position, so position 0 is the header marker after
     * setData.
     */
    public Object getItem(int position) {
        return charmsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an item's id changes whenever items shift.
        return position;
    }

    /**
     * Fills one ranked row from the bean at position. Rows are recycled, so every view is set on
     * each call rather than only when a value is present.
     */
    public void bindNormalView(CharmHolder charmHolder, int position) {
        final CharmsUTOBean charmsBean = charmsBeanList.get(position);

        Glide.with(context).load(LocalUrl.getPicUrl(charmsBean.getAvatar())).into(charmHolder.userImg);

        charmHolder.userName.setText(charmsBean.getNick_name());
        charmHolder.userAge.setText(charmsBean.getAge() + "");

        if (!TextUtils.isEmpty(charmsBean.getGender()) && charmsBean.getGender().equals("male")) {
            charmHolder.userGender.setImageResource(R.mipmap.rank_male);
        } else {
            charmHolder.userGender.setImageResource(R.mipmap.rank_female);
        }

        // popularity_range counts from zero: a range of 0 shows rank 1, and ranges 0 through 9
        // (ranks 1 to 10) show the badge. A range of 10 shows rank 11 and hides the badge with
        // GONE so its space collapses. Visibility is set in both branches because a recycled
        // holder may carry the other state.
        if ((charmsBean.getPopularity_range() + 1) <= 10) {
            charmHolder.userIdentity.setImageResource(R.mipmap.charm_uto_normal_identity);
            charmHolder.userIdentity.setVisibility(View.VISIBLE);
        } else {
            charmHolder.userIdentity.setVisibility(View.GONE);
        }

        charmHolder.rankText.setText((charmsBean.getPopularity_range() + 1) + "");

        // Each bind replaces the previous listener, so a recycled row always opens the bean it
        // currently shows.
        charmHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toPersonActivty(charmsBean);
            }
        });
    }

    /**
     * Opening a profile needs a loaded user level of at least 10. If so, a non-null bean with a
     * non-empty id starts NewPersonActivity with that id, while a null bean or an empty id does
     * nothing. A missing or lower level shows a toast instead, even for an empty header slot.
     */
    private void toPersonActivty(CharmsUTOBean charmsBean) {
        if (InfoDetail.user_level != null && InfoDetail.user_level.getUser_level() >= 10){
            if (charmsBean != null && !TextUtils.isEmpty(charmsBean.get_id())) {
                NewPersonActivity.startThis(context, charmsBean.get_id());
            }
        } else {
            ToastUtil.showToast(UIUtil.getString(R.string.user_send_image_text_10));
        }
    }
}
