/*
 * Backs a RecyclerView ranking list whose first row shows the top three users and whose later rows
 * each show one ranked user. setData stores the top three in headerList and inserts a bean built
 * from 1 at index 0 of richesBeanList to stand for the header row. getItemViewType sends a bean
 * whose view type is 1 to the header layout, and every other bean to a normal row.
 * onBindViewHolder dispatches on the holder class to bindHeaderView or bindNormalView. Both route
 * taps through toPersonActivty, which opens a profile only when the current user's level is at
 * least 10.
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
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.domain.RichesUTOBean;
import com.EvlaLio.MSchat.ui.activity.NewPersonActivity;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.EvlaLio.MSchat.utils.UIUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 土豪赛
 */
public class RicheUTOAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These codes are what getItemViewType returns and onCreateViewHolder compares against, so the
     * two values must stay distinct.
     */
    private final int HEADER_LAYOUT = 1;//头部布局
    private final int NORMAL_LAYOUT = 0;//正常布局

    private Context context;
    private LayoutInflater inflater;
    /**
     * Every adapter row, including the header bean at index 0 once setData has run.
     */
    private List<RichesUTOBean> richesBeanList;
    /**
     * The top three users, read only by bindHeaderView; entries past the third are ignored.
     */
    private List<RichesUTOBean> headerList;

    public RicheUTOAdapter(Context context, List<RichesUTOBean> richesBeanList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.richesBeanList = richesBeanList;

        // A null list becomes empty so getItemCount and getItemViewType have a list to read before
        // setData.
        if(this.richesBeanList == null){
            this.richesBeanList = new ArrayList<>();
        }

        // Starting empty means a header bound before setData shows three blank slots.
        headerList = new ArrayList<>();
    }

    //设置显示的数据，headerList表示前三条，richesBeanList表示从第四调开始到后面的数据
    public void setData(List<RichesUTOBean> headerList , List<RichesUTOBean>  richesBeanList){
        // Both lists are kept by reference. headerList must be non-null because bindHeaderView
        // reads its size, and richesBeanList must be non-null and accept add because the header
        // bean is inserted into it.
        this.headerList = headerList;
        this.richesBeanList = richesBeanList;
        this.richesBeanList.add(0,new RichesUTOBean(1));
        notifyDataSetChanged();
    }

    //添加数据，加载更多；距离100只差4条时只添加第一条
    public void  addData( List<RichesUTOBean>  richesBeanList){
        // Sizes include the header bean. With 96 rows the gap is 4, so only the first element of
        // the page is added and the list reaches 97. At any other gap the whole page is appended.
        // When the gap is 4, the page must hold at least one element because get(0) is called.
        if(getCurrentNumTo100() == 4){
            this.richesBeanList.add(richesBeanList.get(0));
        }else {
            this.richesBeanList.addAll(richesBeanList);
        }
        notifyDataSetChanged();
    }

    //距离100还有多少条数据
    private int getCurrentNumTo100(){
        if(richesBeanList != null){
            // Example: 60 rows give 40. The value goes to 0 at 100 rows and below 0 past that; a
            // null list also gives 0.
            return 100 - richesBeanList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        //viewType为1的条目显示为头部布局
        if(richesBeanList.get(position).getViewType() == 1){
            return HEADER_LAYOUT;
        }else {
            return NORMAL_LAYOUT;
        }
    }

    @Override
    public int getItemCount() {
        if (richesBeanList != null && richesBeanList.size() > 0) {
            return richesBeanList.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than HEADER_LAYOUT gets the normal row layout.
        if(viewType == HEADER_LAYOUT){
            View view = inflater.inflate(R.layout.riche_uto_header_item, parent, false);
            return new RicheHeaderHolder(view);

        }else {
            View view = inflater.inflate(R.layout.rank_item, parent, false);
            return new RicheHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Dispatch uses the holder's class, which onCreateViewHolder chose from the view type of
        // the same position.
        if(holder instanceof RicheHeaderHolder){
            RicheHeaderHolder riTO = (RicheHeaderHolder) holder;
            bindHeaderView(riTO);

        }else {
            RicheHolder riTO = (RicheHolder) holder;
            bindNormalView(riTO,position);
        }

    }

    private void bindHeaderView(RicheHeaderHolder holder) {
        //第一名头像框
        GlideUtils.loadLocalGif(context,R.mipmap.riche_uto_first_identity,holder.riche_uto_first_image);
        //第二名头像框
        GlideUtils.loadLocalGif(context,R.mipmap.riche_uto_second_identity,holder.riche_uto_second_image);
        //第三名头像框
        GlideUtils.loadLocalGif(context,R.mipmap.riche_uto_three_identity,holder.riche_uto_three_image);

        int headerSize = headerList.size();

        //设置前三名的图像信息
        headerViewIsNull(headerSize,holder);
        // Example: with two entries, the first two beans are set and the third is null, so the
        // third slot stays blank.
        RichesUTOBean richesUTOBean_01 = headerSize>0?headerList.get(0):null;
        RichesUTOBean richesUTOBean_02 = headerSize>1?headerList.get(1):null;
        RichesUTOBean richesUTOBean_03 = headerSize>2?headerList.get(2):null;

        if(richesUTOBean_01 != null){
            holder.richeFirstName.setText(richesUTOBean_01.getNick_name());
            // The age is concatenated into a String because setText with a bare int would be taken
            // as a string resource id.
            holder.richeFirstAge.setText(""+ richesUTOBean_01.getAge());
            // Only the exact value "male" gets the male icon; null, empty or any other value gets
            // the female icon.
            if(!TextUtils.isEmpty(richesUTOBean_01.getGender()) && richesUTOBean_01.getGender().equals("male")){
                holder.richeFirstGender.setImageResource(R.mipmap.rank_male);
            }else {
                holder.richeFirstGender.setImageResource(R.mipmap.rank_female);
            }
            String url_01 = LocalUrl.getPicUrl(richesUTOBean_01.getAvatar());
            GlideUtils.displayNetPic(context,url_01, holder.richeFirstImg);
        }
        if(richesUTOBean_02 != null){
            holder.richeSecondName.setText(richesUTOBean_02.getNick_name());
            holder.richeSecondAge.setText(""+ richesUTOBean_02.getAge());
            if(!TextUtils.isEmpty(richesUTOBean_02.getGender()) && richesUTOBean_02.getGender().equals("male")){
                holder.richeSecondGender.setImageResource(R.mipmap.rank_male);
            }else {
                holder.richeSecondGender.setImageResource(R.mipmap.rank_female);
            }
            String url_02 = LocalUrl.getPicUrl(richesUTOBean_02.getAvatar());
            GlideUtils.displayNetPic(context,url_02, holder.richeSecondImg);
        }
        if(richesUTOBean_03 != null){
            holder.richeThreeName.setText(richesUTOBean_03.getNick_name());
            holder.richeThreeAge.setText(""+ richesUTOBean_03.getAge());
            if(!TextUtils.isEmpty(richesUTOBean_03.getGender()) && richesUTOBean_03.getGender().equals("male")){
                holder.richeThreeGender.setImageResource(R.mipmap.rank_male);
            }else {
                holder.richeThreeGender.setImageResource(R.mipmap.rank_female);
            }
            String url_03 = LocalUrl.getPicUrl(richesUTOBean_03.getAvatar());
            GlideUtils.displayNetPic(context,url_03, holder.richeThreeImg);
        }

        // Listeners are attached even when a slot's bean is null. toPersonActivty then opens
        // nothing, but still shows its toast when the level check fails.
        holder.richeFirstUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPersonActivty(richesUTOBean_01);
            }
        });
        holder.richeSecondUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPersonActivty(richesUTOBean_02);
            }
        });
        holder.richeThreeUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPersonActivty(richesUTOBean_03);
            }
        });
    }

    public Object getItem(int position) {
        // Position 0 returns the header bean once setData has run, not a ranked user.
        return richesBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows shift.
        return position;
    }

    public void bindNormalView(RicheHolder holder, int position) {

        // Position indexes the same list getItemViewType read, so the header bean never reaches
        // this method.
        final RichesUTOBean item = richesBeanList.get(position);

        String img_url = LocalUrl.getPicUrl(item.getAvatar());
        Glide.with(context).load(img_url).into(holder.userImg);

        holder.userName.setText(item.getNick_name());
        holder.userAge.setText("" + item.getAge());

        if(!TextUtils.isEmpty(item.getGender()) && item.getGender().equals("male")){
            holder.userGender.setImageResource(R.mipmap.rank_male);
        }else {
            holder.userGender.setImageResource(R.mipmap.rank_female);
        }

        // The shown rank is distinction_range plus one. Example: 9 gives rank 10 and shows the
        // badge, while 10 gives rank 11 and hides it. Both branches set visibility because a
        // recycled row may carry the other state.
        if((item.getDistinction_range() + 1) <= 10){
            holder.userIdentity.setImageResource(R.mipmap.riche_uto_normal_identity);
            holder.userIdentity.setVisibility(View.VISIBLE);
        }else {
            holder.userIdentity.setVisibility(View.GONE);
        }
        //排名
        holder.rankText.setText(""+ (item.getDistinction_range()+ 1));

        //跳转界面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row's listener captures its own bean, so a recycled holder's earlier item
                // is replaced on rebind.
                toPersonActivty(item);
            }
        });
    }

    //如果不够三条数据将空缺显示空
    private void headerViewIsNull(int headerSize,RicheHeaderHolder holder){
        // Case 0 blanks all three slots, case 1 blanks the second and third, and case 2 blanks
        // only the third. Three or more entries clear nothing, since every slot is then filled.
        // Gender icons are not touched.
        switch (headerSize){
            case 0:
                // Both the bitmap and the drawable are cleared so no earlier avatar is left in the
                // view.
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

    //跳转界面
    private void toPersonActivty(RichesUTOBean richesUTOBean){
        // The level gate is checked first. Example: level 9 shows the toast even for a valid bean,
        // while level 10 with a null bean or an empty id does nothing at all.
        if(InfoDetail.user_level!= null && InfoDetail.user_level.getUser_level() >= 10){
            if(richesUTOBean != null && !TextUtils.isEmpty(richesUTOBean.get_id())){
                NewPersonActivity.startThis(context, richesUTOBean.get_id());
            }
        }else {
            ToastUtil.showToast(UIUtil.getString(R.string.user_send_image_text_10));
        }
    }

    //正常布局
    class RicheHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.user_img)
        CircleImageView userImg;
        @Bind(R.id.rank_text)
        TextView rankText;
        @Bind(R.id.user_name)
        TextView userName;
        @Bind(R.id.user_gender)
        ImageView userGender;
        @Bind(R.id.user_age)
        TextView userAge;
        @Bind(R.id.user_identity)
        ImageView userIdentity;

        public RicheHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //头部布局
    class RicheHeaderHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.riche_uto_first_image)
        ImageView riche_uto_first_image;
        @Bind(R.id.riche_uto_second_image)
        ImageView riche_uto_second_image;
        @Bind(R.id.riche_uto_three_image)
        ImageView riche_uto_three_image;

        @Bind(R.id.riche_uto_first_user)
        LinearLayout richeFirstUser;
        @Bind(R.id.riche_uto_first_img)
        CircleImageView richeFirstImg;
        @Bind(R.id.riche_uto_first_gender)
        ImageView richeFirstGender;
        @Bind(R.id.riche_uto_first_name)
        TextView richeFirstName;
        @Bind(R.id.riche_uto_first_age)
        TextView richeFirstAge;

        @Bind(R.id.riche_uto_second_user)
        LinearLayout richeSecondUser;
        @Bind(R.id.riche_uto_second_img)
        CircleImageView richeSecondImg;
        @Bind(R.id.riche_uto_second_gender)
        ImageView richeSecondGender;
        @Bind(R.id.riche_uto_second_name)
        TextView richeSecondName;
        @Bind(R.id.riche_uto_second_age)
        TextView richeSecondAge;

        @Bind(R.id.riche_uto_three_user)
        LinearLayout richeThreeUser;
        @Bind(R.id.riche_uto_three_img)
        CircleImageView richeThreeImg;
        @Bind(R.id.riche_uto_three_gender)
        ImageView richeThreeGender;
        @Bind(R.id.riche_uto_three_name)
        TextView richeThreeName;
        @Bind(R.id.riche_uto_three_age)
        TextView richeThreeAge;

        public RicheHeaderHolder(View view) {
            super(view);
            // Binding here, before the holder is returned, ensures bindHeaderView never sees an
            // unset field.
            ButterKnife.bind(this, view);
        }
    }
}
