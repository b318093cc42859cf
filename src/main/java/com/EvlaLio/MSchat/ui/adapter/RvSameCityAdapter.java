/*
 * Binds rows of nearby users (UserList.users) on top of BaseRecyclerAdapter, which supplies
 * mHeaderView, mFooterView and the bind hooks overridden here. Each user row shows an avatar,
 * nickname, age, last login time, a personal description checked for sensitive words, a level
 * badge whose background depends on the level range, and an age block coloured by gender. The
 * constructor calls SensitivewordFilter.main with the context before any row can be bound, so that
 * step has run before bindItemData calls isSensitive.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseRecyclerAdapter;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.UserList;
import com.EvlaLio.MSchat.ui.view.RoundImageView;
import com.EvlaLio.MSchat.utils.Checkutil;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.SensitivewordFilter;

import java.util.List;

/**
 * 同城
 */
public class RvSameCityAdapter extends BaseRecyclerAdapter<UserList.users,RvSameCityAdapter.SameCityViewHolder> {

    private LayoutInflater mInflater;
    private Context baseContext;
    private View headerView = null;

    private boolean isFirstInitBanner = true;
    private int headerCurPos;//头部广告栏当前位置

    public RvSameCityAdapter(Context context, List<UserList.users> data) {
        super(context, data);
        baseContext = context;
        // Runs once per adapter, before any bindItemData call uses the filter.
        SensitivewordFilter.main(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void bindItemData(SameCityViewHolder holder, UserList.users item, int position) {

            String url = LocalUrl.getPicUrl(item.avatar);
            GlideUtils.displayNetPic(baseContext,url,holder.userImg);
            holder.userName.setText(item.nick_name);
            holder.userAge.setText(item.age);
            holder.loginTime.setText(item.last_login_time_str);

            //敏感词 个性过滤
            if (TextUtils.isEmpty(item.personal_desc.trim())){
                // A description that is only whitespace counts as empty after trim and shows
                // no_desc.
                holder.userDesc.setText(R.string.no_desc);
            }else {
                // The checks use the trimmed text, but a description that passes is shown
                // untrimmed. If either the sensitive-word filter or Checkutil.checkPersonDesc
                // returns true, the description is replaced with desc_violation.
                if (SensitivewordFilter.isSensitive(item.personal_desc.trim()) || Checkutil.checkPersonDesc(item.personal_desc.trim())){
                    holder. userDesc.setText(R.string.desc_violation);
                }else {
                    holder.userDesc.setText(item.personal_desc);
                }
            }

            int level = item.level;
            holder.myLevelText.setText(level + "");
            // Each threshold is an exclusive lower bound, checked from the highest down. Level 51
            // gets level_50_up, level 50 gets level_40_up, and level 10 or below, including 0,
            // gets level_10_down.
            if (level > 50) {
                holder.myLevelText.setBackgroundResource(R.mipmap.level_50_up);
            } else if (level > 40) {
                holder.myLevelText.setBackgroundResource(R.mipmap.level_40_up);
            } else if (level > 30) {
                holder.myLevelText.setBackgroundResource(R.mipmap.level_30_up);
            } else if (level > 20) {
                holder.myLevelText.setBackgroundResource(R.mipmap.level_20_up);
            } else if (level > 10) {
                holder.myLevelText.setBackgroundResource(R.mipmap.level_10_up);
            } else {
                holder.myLevelText.setBackgroundResource(R.mipmap.level_10_down);
            }

            // Only "male" and "female" set a gendered background and icon; any other value clears
            // both.
            switch (item.gender) {
                case "male":
                    holder.userAgeGenderLayout.setBackgroundResource(R.drawable.samecity_user_boy_bg);
                    holder.userGender.setImageResource(R.mipmap.same_city_boy);
                    break;
                case "female":
                    holder.userAgeGenderLayout.setBackgroundResource(R.drawable.samecity_user_girl_bg);
                    holder.userGender.setImageResource(R.mipmap.same_city_girl);
                    break;
                default:
                    // Holders are recycled, so both the background and the icon must be reset.
                    // Otherwise a row reused from a male or female user would keep that look.
                    holder.userAgeGenderLayout.setBackgroundResource(0);
                    holder.userGender.setImageDrawable(null);
                    break;
            }
    }

    @Override
    public SameCityViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View types 0 and 1 stand for the header and footer only when those views are set. Every
        // other type inflates item_same_city. Header and footer are also wrapped in
        // SameCityViewHolder.
        if (mHeaderView != null && i == 0) {
            return new SameCityViewHolder(mHeaderView);
        }
        if (mFooterView != null && i == 1) {
            return new SameCityViewHolder(mFooterView);
        }
        View layout = mInflater.inflate(R.layout.item_same_city, viewGroup, false);
        SameCityViewHolder holder = new SameCityViewHolder(layout);
        return holder;
    }


    /**
     * Header and footer rows have no data to bind here.
     */
    @Override
    protected void bindHeaderData(SameCityViewHolder holder) {
    }


    @Override
    protected void bindFooterData(SameCityViewHolder holder) {
    }


    /**
     * Its ButterKnife fields are bound in the constructor unless itemView is headerView.
     */
    class SameCityViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.user_img)
        RoundImageView userImg;
        @Bind(R.id.user_name)
        TextView userName;
        @Bind(R.id.user_desc)
        TextView userDesc;
        @Bind(R.id.login_time)
        TextView loginTime;
        @Bind(R.id.user_age_gender_layout)
        LinearLayout userAgeGenderLayout;
        @Bind(R.id.user_gender)
        ImageView userGender;
        @Bind(R.id.user_age)
        TextView userAge;
        @Bind(R.id.my_level_text)
        TextView myLevelText;

        public SameCityViewHolder(View itemView) {
            super(itemView);

            // For the view held in headerView, returning here skips ButterKnife binding and leaves
            // all fields null.
            if (itemView == headerView) {
                return;
            }
            ButterKnife.bind(this, itemView);
        }
    }
}
