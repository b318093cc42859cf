/*
 * Lists users in a RecyclerView, one item_same_city row per user, showing avatar, nickname, age,
 * last login text, a description, a level badge and a gender badge. The constructor calls
 * SensitivewordFilter.main with the context before any row is bound, and onBindViewHolder later
 * asks the filter about each description. Tapping a row opens NewPersonActivity for that user's
 * id.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.UserList;
import com.EvlaLio.MSchat.ui.activity.NewPersonActivity;
import com.EvlaLio.MSchat.ui.view.RoundImageView;
import com.EvlaLio.MSchat.utils.Checkutil;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.SensitivewordFilter;

import java.util.List;

public class FreeAdapter extends RecyclerView.Adapter<FreeAdapter.FreeViewHolder> {
    private List<UserList.users> mDatas;
    private Context baseContext;
    private LayoutInflater mInflater;
    public FreeAdapter(Context context, List<UserList.users> mDatas) {
        this.baseContext = context;
        SensitivewordFilter.main(context);
        this.mDatas = mDatas;
        this.mInflater = LayoutInflater.from(context);
    }
    /**
     * setData swaps in the caller's list while addData appends to whichever list is held; both
     * then redraw the whole list.
     */
    public void setData(List<UserList.users> posts) {
        this.mDatas = posts;
        notifyDataSetChanged();
    }
    public void addData(List<UserList.users> posts) {
        mDatas.addAll(posts);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    @Override
    public void onBindViewHolder(final FreeViewHolder holder, int position) {
        UserList.users user = mDatas.get(position);
        final UserList.users finalUser = user;
        GlideUtils.displayNetPic(baseContext, LocalUrl.getPicUrl(user.avatar), holder.userImg);
        holder.userName.setText(user.nick_name);
        holder.userAge.setText(user.age);
        holder.loginTime.setText(user.last_login_time_str);
        // The description is trimmed before testing, so a whitespace-only one shows no_desc; one
        // that fails the sensitive word check or Checkutil.checkPersonDesc shows desc_violation,
        // and otherwise the untrimmed text is shown.
        if (TextUtils.isEmpty(user.personal_desc.trim())){
            holder.userDesc.setText(R.string.no_desc);
        }else {
            if (SensitivewordFilter.isSensitive(user.personal_desc.trim())|| Checkutil.checkPersonDesc(user.personal_desc.trim())){
                holder.userDesc.setText(R.string.desc_violation);
            }else {
                holder.userDesc.setText(user.personal_desc);
            }
        }
        // Thresholds are exclusive lower bounds: 51 and up gets level_50_up, 41 to 50 level_40_up,
        // and so on down to 10 or below, including zero and negatives, which gets level_10_down.
        // Example: level 40 is not above 40, so it falls to level_30_up.
        int level=user.level;
        holder.myLevelText.setText(level+"");
        // 等级图标设置
        if(level > 50){
            holder.myLevelText.setBackgroundResource(R.mipmap.level_50_up);
        }else if(level > 40){
            holder.myLevelText.setBackgroundResource(R.mipmap.level_40_up);
        }else if(level > 30){
            holder.myLevelText.setBackgroundResource(R.mipmap.level_30_up);
        }else if(level > 20){
            holder.myLevelText.setBackgroundResource(R.mipmap.level_20_up);
        }else if(level > 10){
            holder.myLevelText.setBackgroundResource(R.mipmap.level_10_up);
        }else{
            holder.myLevelText.setBackgroundResource(R.mipmap.level_10_down);
        }
        // Only the exact lowercase "male" and "female" set a gendered badge. Other values clear its
        // background and icon.
        switch (user.gender) {
            // 男
            case "male":
                holder.userAgeGenderLayout.setBackgroundResource(R.drawable.samecity_user_boy_bg);
                holder.userGender.setImageResource(R.mipmap.same_city_boy);
                break;
            // 女
            case "female":
                holder.userAgeGenderLayout.setBackgroundResource(R.drawable.samecity_user_girl_bg);
                holder.userGender.setImageResource(R.mipmap.same_city_girl);
                break;
            default:
                // Both resets matter because rows are recycled: without them a row reused from a
                // male or female user would keep the old badge.
                holder.userAgeGenderLayout.setBackgroundResource(0);
                holder.userGender.setImageDrawable(null);
                break;
        }
        // finalUser pins this row's user for the listener; a new listener on each bind means a
        // recycled row opens the user it now shows.
        holder.item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user with a null or empty _id does nothing when tapped.
                if (!TextUtils.isEmpty(finalUser._id)) {
                    NewPersonActivity.startThis(baseContext, finalUser._id);
                }
            }
        });
    }
    @Override
    public FreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_same_city, parent, false);
        return new FreeViewHolder(view);
    }
    class FreeViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_view)
        RelativeLayout item_view;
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
        public FreeViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through FreeAdapter$FreeViewHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }
}
