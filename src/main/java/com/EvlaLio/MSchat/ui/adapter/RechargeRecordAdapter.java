/*
 * Lists recharge records in a RecyclerView. Each row shows the user's avatar, name, recharge time
 * and sum, and tapping the user area opens that user's profile page. setData replaces the whole
 * list and redraws all rows. Holders are inflated from one layout, and ButterKnife fills their
 * views.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.AgencyRecharge;
import com.EvlaLio.MSchat.ui.activity.NewPersonActivity;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.TimeUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class RechargeRecordAdapter extends RecyclerView.Adapter<RechargeRecordAdapter.RechargeRecordHolder> {

    private Context context;
    /**
     * Must not be null, since getItemCount calls size on it directly.
     */
    private List<AgencyRecharge.DataBean.ListBean> list;
    private LayoutInflater inflater;

    public RechargeRecordAdapter(Context context, List<AgencyRecharge.DataBean.ListBean> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void setData(List<AgencyRecharge.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RechargeRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recharge_record_item, parent, false);
        RechargeRecordHolder holder = new RechargeRecordHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RechargeRecordHolder holder, int position) {
        final AgencyRecharge.DataBean.ListBean item = list.get(position);
        Glide.with(context).load(LocalUrl.getPicUrl(item.getAvatar())).into(holder.user_img);
        // The time field must be a decimal number string, or parseLong throws and the row fails to
        // bind; the result is shown as month/day hour:minute, for example 03/07 14:05.
        String time = TimeUtil.stampToDate((Long.parseLong(item.getTime())),"MM/dd HH:mm");
        LogUtil.i("RechargeRecordAdapter","RechargeRecordAdapter time =" + time);
        holder.recharge_time.setText(time);
        holder.user_name.setText(item.getNick_name());
        holder.recharge_num.setText(item.getSum());
        // Each bind sets a new listener that replaces the one from the holder's previous row, so a
        // tap always uses the item captured here.
        holder.user_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A record whose user id is null or empty does nothing on tap, since
                // TextUtils.isEmpty is true for both.
                if (!TextUtils.isEmpty(item.getUser_id())) {
                    NewPersonActivity.startThis(context, item.getUser_id());
                }


            }
        });
    }


    class RechargeRecordHolder extends RecyclerView.ViewHolder {
        TextView recharge_time;
        CircleImageView user_img;
        TextView user_name;
        TextView recharge_num;
        LinearLayout user_layout;

        public RechargeRecordHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
