/*
 * Lists clan members like the plain member list, but each row also has agree and unagree buttons
 * whose taps go to a clanPreListener with the member's user id, the clan id and the row position.
 * The viewer's role, list.getPosition(), decides whether the agree button and the member's gold
 * are shown. Avatar taps open NewPersonActivity for that member. setClanPreListener must be called
 * before a button is tapped, because the handlers call the listener directly.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

public class RvClanPreAdapter extends RecyclerView.Adapter<RvClanPreAdapter.clanPreListHolder> {

   private Context context;
   /**
    * Row count and row data come from list.getClan().getMembers(); getPosition() on the same
    * object gives the viewer's role.
    */
   private ClanDetailList.DataBean list;
   /**
    * Receives promote and kick requests; the adapter only forwards them and changes no data
    * itself.
    */
   private clanPreListener listener;

   public void setClanPreListener(clanPreListener listener) {
      this.listener = listener;
   }

   public RvClanPreAdapter(Context context, ClanDetailList.DataBean list) {
      this.context = context;
      this.list = list;
   }

   @Override
   public clanPreListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new clanPreListHolder(LayoutInflater.from(context).inflate(R.layout.item_clan_pre_list, parent, false));
   }

   @Override
   public void onBindViewHolder(clanPreListHolder holder, final int position) {

      final ClanDetailList.DataBean.ClanBean.MembersBean members = list.getClan().getMembers().get(position);
      holder.itemClanlistName.setText(members.getNick_name());
      GlideUtils.displayNetPic(context, members.getAvatar(), holder.itemClanlistAvatar);
      // Only the exact string "male" selects the boy icon; a null gender throws.
      if (members.getGender().equals("male")) {
         holder.itemClanlsitGender.setImageResource(R.mipmap.gender_boy);
      } else {
         holder.itemClanlsitGender.setImageResource(R.mipmap.gender_girl);
      }
      // Appending "" makes the age a String, so setText shows it rather than treating the int as a
      // resource id.
      holder.itemClanlsitAge.setText(members.getAge() + "");
      holder.itemClanlistTime.setText(members.getLast_login_time());

      // Only the clan chief may promote members and see their gold
      if (list.getPosition().equals("chief")){
         holder.itemCalnAgree.setVisibility(View.VISIBLE);
         holder.clanlist_gold.setVisibility(View.VISIBLE);
         holder.gold_num.setText(members.getBill());
      }
      else {
         holder.itemCalnAgree.setVisibility(View.GONE);
      }
      // The handler is attached even when the button is GONE; a GONE view receives no taps, so
      // only the chief can trigger promotion.
      holder.itemCalnAgree.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The clan id is the same for every row, taken from the clan rather than from the
            // member.
            listener.promotion(members.getUser_id(), list.getClan().get_id(), position);
         }
      });
      // The unagree button is wired on every row whatever the viewer's role.
      holder.itemClanlistBtUnagree.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            listener.kictUser(members.getUser_id(), list.getClan().get_id(), position);
         }
      });
      // members is final, so the profile opened is the member bound when this handler was set.
      holder.itemClanlistAvatar.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            NewPersonActivity.startThis(context, members.getUser_id());
         }
      });
   }


   @Override
   public int getItemCount() {
      return list.getClan().getMembers().size();
   }


   /**
    * Fields are package-private so the generated binder in this package can assign them.
    */
   class clanPreListHolder extends RecyclerView.ViewHolder {

      CircleImageView itemClanlistAvatar;
      TextView itemClanlistName;
      ImageView itemClanlsitGender;
      TextView itemClanlsitAge;
      TextView itemClanlistTime;
      RelativeLayout itemClanlistBtUnagree;
      RelativeLayout itemCalnAgree;
      LinearLayout itemClanlist;
      LinearLayout clanlist_gold;
      TextView gold_num;

      public clanPreListHolder(View itemView) {
         super(itemView);
         // Runs the generated binder, which fills all ten fields from itemView.
         ButterKnife.bind(this, itemView);
      }
   }

   /**
    * Implemented by the screen that owns the adapter; pos is the row's bound position, so the
    * caller can find the row after acting on the request.
    */
   public interface clanPreListener {
      void promotion(String userId, String clanId, int pos);

      void kictUser(String userId, String clanId, int pos);
   }

}
