/*
 * Lists the pending join requests of a clan, drawing each row from the apply list inside the
 * ClanDetailList data given at construction. Each row shows the applicant's name, avatar, gender
 * icon and age. The agree and decline buttons pass the applicant's user id to the
 * clanApplyListener set through setClanApplyListener, and tapping the avatar opens that user's
 * profile screen. There is no setter for new data.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.domain.ClanDetailList;
import com.EvlaLio.MSchat.ui.activity.NewPersonActivity;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.utils.GlideUtils;

public class ClanApplyAdapter extends RecyclerView.Adapter<ClanApplyAdapter.clanApplyListHolder> {
    private Context context;
    private ClanDetailList.DataBean list;
    private  clanApplyListener listener  ;

    public void setClanApplyListener(clanApplyListener listener){
        this.listener =listener ;
    }
    public ClanApplyAdapter(Context context, ClanDetailList.DataBean list) {
        this.context = context;
        this.list = list;


    }


    @Override
    public clanApplyListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new clanApplyListHolder(LayoutInflater.from(context).inflate(R.layout.item_clan_apply_list, parent, false));
    }

    @Override
    public void onBindViewHolder(clanApplyListHolder holder, int position) {



        // Rows are read from list.getClan().getApply() on every bind, the same path getItemCount
        // uses, so both agree on the row count.
        final ClanDetailList.DataBean.ClanBean.ApplyBean  applyBean=  list.getClan().getApply().get(position);

        holder.itemClanapplyName.setText(applyBean.getNick_name());
        Log.i("tag", "申请加入的人--->"+applyBean.getAvatar());
        GlideUtils.displayNetPic(context,applyBean.getAvatar(),holder.itemClanapplyAvatar);
        // Only the exact string "male" picks the boy icon. Any other value, including the same
        // word in another case, shows the girl icon.
        if (applyBean.getGender().equals("male"))
            holder.itemClanapplyGender.setImageResource(R.mipmap.gender_boy);
        else  holder.itemClanapplyGender.setImageResource(R.mipmap.gender_girl);
          // Appending an empty string turns the age into text, so setText shows it as characters
          // rather than treating it as a resource id.
          holder.itemClanapplyAge.setText(applyBean.getAge()+"");

        // The listener field is read when a button is tapped, not when the row is bound, so
        // setClanApplyListener must be called before the user can tap.
        holder.itemClanapplyBtAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.agree(applyBean.getUser_id());
            }
        });

        holder.itemClanapplyBtUnagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.unagree(applyBean.getUser_id());
            }
        });

        /**
         * 点击头像进入人员信息界面
         */
        holder.itemClanapplyAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                NewPersonActivity.startThis(context, applyBean.getUser_id());
            }
        });

    }

    @Override
    public int getItemCount() {
        return  list.getClan().getApply().size();
    }




    class clanApplyListHolder extends RecyclerView.ViewHolder {
        CircleImageView itemClanapplyAvatar;
        TextView itemClanapplyName;
        ImageView itemClanapplyGender;
        TextView itemClanapplyAge;
        RelativeLayout itemClanapplyBtAgree;
        RelativeLayout itemClanapplyBtUnagree;
        LinearLayout itemClanapply;

        public clanApplyListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public interface  clanApplyListener{

        void agree(String id);
        void unagree(String id);
    }

}
