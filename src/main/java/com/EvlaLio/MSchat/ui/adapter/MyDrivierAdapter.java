/*
 * Shows a list of MyDrivier items in my_drivier_item rows. Each row has an expiry date, name,
 * image, an in-use badge and an outfit button whose label depends on whether the item is in use.
 * The list is held by reference: setData replaces it and addData appends to it, each followed by a
 * full redraw. Two buttons per row report back through the optional DrivierClickCallback with the
 * row's position, leaving the outfit and buy actions to the caller.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.MyDrivier;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.TimeUtil;
import com.EvlaLio.MSchat.utils.UIUtil;

import java.util.List;

public class MyDrivierAdapter extends RecyclerView.Adapter<MyDrivierAdapter.MyDrivierHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<MyDrivier> drivierList;
    private DrivierClickCallback drivierClickCallback;


    public MyDrivierAdapter(Context context, List<MyDrivier> list){
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.drivierList = list;
    }

    public void setData(List<MyDrivier> list){
        this.drivierList = list;
        notifyDataSetChanged();
    }


    /**
     * Appends in place to the list held, which must not be null and must accept additions.
     */
    public void addData(List<MyDrivier> data){
        this.drivierList.addAll(data);
        notifyDataSetChanged();
    }


    public void setDrivierClickCallback(DrivierClickCallback drivierClickCallback){
        this.drivierClickCallback = drivierClickCallback;
    }

    @Override
    public int getItemCount() {
        return drivierList.size();
    }

    public MyDrivier getItem(int position){
        return drivierList.get(position);
    }

    /**
     * Delegates to the base adapter, which without stable ids returns RecyclerView.NO_ID.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public MyDrivierHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.my_drivier_item, parent, false);
        return new MyDrivierHolder(view);
    }

    @Override
    public void onBindViewHolder(MyDrivierHolder holder, final int position) {
        MyDrivier drivier = drivierList.get(position);
        // The expiry stamp is formatted by TimeUtil.stampToDate and followed by the expire string
        // resource.
        holder.drivierTime.setText(TimeUtil.stampToDate(drivier.getExpire_time())+ UIUtil.getString(R.string.expire));
        holder.drivierName.setText(drivier.getName());
        // An item in use shows the badge and the now_outfit label; otherwise the badge is GONE and
        // the button reads outfit.
        if (drivier.isIs_drive()) {
            holder.isdrivier.setVisibility(View.VISIBLE);
            holder.outFitBtn.setText(R.string.now_outfit);
        }
        else {
            holder.outFitBtn.setText(R.string.outfit);
            holder.isdrivier.setVisibility(View.GONE);
        }
        // Only type "3" shows the utoIdentity label; any other value, for example "1", hides it.
        if (drivier.getType().equals("3")){
            holder.utoIdentity.setVisibility(View.VISIBLE);
        }else {
            holder.utoIdentity.setVisibility(View.GONE);
        }
        // LocalUrl.getPicUrl builds the address from the stored image value before GlideUtils
        // loads it into driverImg.
        GlideUtils.displayNetPic(context , LocalUrl.getPicUrl(drivier.getImage()),holder.driverImg);
        // Both listeners capture the bind-time position, so the callback can look the item up with
        // getItem.
        holder.outFitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drivierClickCallback!=null){
                    drivierClickCallback.onItemClick(position);
                }
            }
        });
        holder.drivierBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drivierClickCallback!=null){
                    drivierClickCallback.onBuyDrivier(position);
                }
            }
        });

    }

    public interface DrivierClickCallback{
        void onItemClick(int position);
        void onBuyDrivier(int position);
    }


    class MyDrivierHolder extends RecyclerView.ViewHolder{
        CardView cardView;
        TextView drivierTime;
        ImageView driverImg;
        ImageView isdrivier;
        TextView drivierName;
        TextView utoIdentity;
        TextView drivierBuy;
        TextView outFitBtn;

        public MyDrivierHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
