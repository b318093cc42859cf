/*
 * Shows UTOCar items in a RecyclerView with two row kinds: an item named exactly "more" gets the
 * drivier_more_item text row, and every other item gets a drivier_store_uto_item row with valid
 * time, name, price, image and a buy button. getItemViewType chooses the kind, onCreateViewHolder
 * inflates it and onBindViewHolder fills only full rows. Buy taps reach the registered
 * DrivierClickCallback as the row position.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.UTOCar;
import com.EvlaLio.MSchat.utils.GlideUtils;

import java.util.List;

public class DrivierStoreUtoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<UTOCar> drivierList;
    private DrivierClickCallback drivierClickCallback;
    /**
     * Distinct view type ids; any type other than nomal_type is inflated as a text row.
     */
    private int nomal_type=0X1;
    private int special_type=0X2;
    public DrivierStoreUtoAdapter(Context ct, List<UTOCar> lists){
        context = ct;
        inflater = LayoutInflater.from(context);
        this.drivierList = lists;
    }
    /**
     * Keeps the caller's list itself rather than a copy, so addData and removeData later change
     * that same list.
     */
    public void setData(List<UTOCar> drivierList){
        this.drivierList = drivierList;
        notifyDataSetChanged();
    }
    public void addData(List<UTOCar> drivierList){
        this.drivierList.addAll(drivierList);
        notifyDataSetChanged();
    }
    /**
     * Ignores -1 and a null or empty list; it sends no notify, so the RecyclerView shows the
     * removal only once the caller notifies it.
     */
    public void removeData(int position){
        if (drivierList!=null&&drivierList.size()>0&&position!=-1){
            drivierList.remove(position);
        }
    }
    public void setDrivierClickCallback(DrivierClickCallback drivierClickCallback) {
        this.drivierClickCallback = drivierClickCallback;
    }
    @Override
    public int getItemCount() {
        return drivierList.size();
    }
    /**
     * Null for a null or empty list; otherwise List.get, which still throws for a position outside
     * the list.
     */
    public UTOCar getItem(int position){
        if (drivierList!=null&&drivierList.size()>0){
            return drivierList.get(position);
        }else {
            return null;
        }
    }
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
    @Override
    public int getItemViewType(int position) {
        // The name test is case-sensitive: "more" gives special_type, while "More", any other name
        // or a null item gives nomal_type.
        if (getItem(position)!=null){
            if (getItem(position).getName().equals("more")){
                return special_type;
            }else {
                return nomal_type;
            }
        }else {
            return nomal_type;
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == nomal_type) {
            View view = inflater.inflate(R.layout.drivier_store_uto_item, parent, false);
            return new DrivierHolder(view);
        } else {
            View view = inflater.inflate(R.layout.drivier_more_item, parent, false);
            return new TextHolder(view);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // TextHolder rows keep their inflated layout as is; only full rows are filled.
        if (viewHolder instanceof DrivierHolder) {
            final UTOCar utoCar = drivierList.get(position);
            ((DrivierHolder) viewHolder).drivierTime.setText(utoCar.getValid_time());
            ((DrivierHolder) viewHolder).drivierName.setText(utoCar.getName());
            ((DrivierHolder) viewHolder).drivierPrice.setText(utoCar.getPrice()+"");
            // The image value goes through LocalUrl.getPicUrl to form the address GlideUtils loads
            // into driverImg.
            GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(utoCar.getImage()), ((DrivierHolder) viewHolder).driverImg);
            ((DrivierHolder) viewHolder).drivierBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is replaced on every bind, so a recycled row reports the
                    // position it was last bound at; with no callback set a tap does nothing.
                    if (drivierClickCallback!=null){
                        drivierClickCallback.onBuyDrivier(position);
                    }
                }
            });
        }
    }
    class TextHolder extends RecyclerView.ViewHolder{
        public TextHolder(View itemView) {
            super(itemView);
        }
    }
    class DrivierHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.validity_time)
        TextView drivierTime;
        @Bind(R.id.drivier_img)
        ImageView driverImg;
        @Bind(R.id.drivier_name)
        TextView drivierName;
        @Bind(R.id.drivier_price)
        TextView drivierPrice;
        @Bind(R.id.drivier_buy)
        TextView drivierBuy;
        public DrivierHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through DrivierStoreUtoAdapter$DrivierHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }
    public interface DrivierClickCallback{
        void onBuyDrivier(int position);
    }
}
