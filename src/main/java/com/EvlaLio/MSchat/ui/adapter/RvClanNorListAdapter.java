/*
 * Lists the members of a clan, one row per entry of list.getClan().getMembers(), with nickname,
 * avatar loaded through GlideUtils, gender icon, age and last login time. A gold row appears only
 * on the row whose user id matches InfoDetail._id. Tapping an avatar opens NewPersonActivity for
 * that member. Holder fields are filled by the generated ButterKnife binder.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.domain.ClanDetailList;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.ui.activity.NewPersonActivity;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.utils.GlideUtils;

public class RvClanNorListAdapter extends RecyclerView.Adapter<RvClanNorListAdapter.clanListHolder> {

   private Context context;
   /**
    * A single DataBean; both the row count and each row's data are read from its clan's member
    * list, so getClan() and getMembers() must be non-null.
    */
   private ClanDetailList.DataBean list;

   public RvClanNorListAdapter(Context context, ClanDetailList.DataBean list) {
      this.context = context;
      this.list = list;
   }

   @Override
   public clanListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new clanListHolder(LayoutInflater.from(context).inflate(R.layout.item_clan_norpre_list, parent, false));
   }

   @Override
   public void onBindViewHolder(clanListHolder holder, int position) {
      final ClanDetailList.DataBean.ClanBean.MembersBean members = list.getClan().getMembers().get(position);
      holder.itemClanlistName.setText(members.getNick_name());
      GlideUtils.displayNetPic(context, members.getAvatar(), holder.itemClanlistAvatar);
      // Only the exact string "male" gets the boy icon; any other value, including "Male", gets
      // the girl icon, and a null gender throws.
      if (members.getGender().equals("male")) {
         holder.itemClanlsitGender.setImageResource(R.mipmap.gender_boy);
      } else {
         holder.itemClanlsitGender.setImageResource(R.mipmap.gender_girl);
      }
      // Appending "" turns the age into a String; passing an int to setText would instead be
      // looked up as a string resource id.
      holder.itemClanlsitAge.setText(members.getAge() + "");
      holder.itemClanlistTime.setText(members.getLast_login_time());
      // Gold balance is only shown on the current user's own row
      if (members.getUser_id().equals(InfoDetail._id)){
         holder.clanlistGold.setVisibility(View.VISIBLE);
         holder.clanlist_gold_num.setText(members.getBill());
      } else {
         // Hiding explicitly matters because holders are recycled: a holder reused from the
         // current user's row would otherwise keep showing gold.
         holder.clanlistGold.setVisibility(View.GONE);
      }

      // members is final, so the handler opens the member bound at this time; each rebind replaces
      // the handler.
      holder.itemClanlistAvatar.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            NewPersonActivity.startThis(context,members.getUser_id());
         }
      });
   }

   @Override
   public int getItemCount() {
      return list.getClan().getMembers().size();
   }


   /**
    * Fields are package-private so the generated binder in the same package can assign them.
    */
   class clanListHolder extends RecyclerView.ViewHolder {

      CircleImageView itemClanlistAvatar;
      TextView itemClanlistName;
      LinearLayout clanlistGold;
      ImageView itemClanlsitGender;
      TextView itemClanlsitAge;
      TextView itemClanlistTime;
      LinearLayout itemClanlist;
      TextView clanlist_gold_num;

      public clanListHolder(View itemView) {
         super(itemView);
         // Looks up the generated binder for this holder and fills every field from itemView.
         ButterKnife.bind(this, itemView);
      }
   }


}
