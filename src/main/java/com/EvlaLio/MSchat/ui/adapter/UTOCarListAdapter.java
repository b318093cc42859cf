/*
 * Shows a list of UTOCar items in a RecyclerView and tracks one shaded row. Items named "more" get
 * a second layout, and nothing is bound into it. Every other item shows its valid time, name,
 * price with the coin text and a network image. Tapping an unshaded row stores its position in
 * selPos, reports it through PropItemClick and redraws every row so the shade moves.
 * setItemNoSelected clears the selection. The list is held by reference, so setData swaps it and
 * addData appends to the caller's list object.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.UTOCar;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.UIUtil;

import java.util.List;

public class UTOCarListAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;

    private List<UTOCar> utoCarList;
    private PropItemClick propItemClick;

    public interface PropItemClick {
        void onItemClick(int position);
    }

    /**
     * These are the values getItemViewType returns. onCreateViewHolder treats any type other than
     * nomal_type as the "more" row.
     */
    private int nomal_type = 1;
    private int special_type = 2;

    public UTOCarListAdapter(Context context, List<UTOCar> utoCarList, PropItemClick propItemClick) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.utoCarList = utoCarList;
        this.propItemClick = propItemClick;
    }

    @Override
    public int getItemCount() {
        return utoCarList.size();
    }

    /**
     * Holds the shaded adapter position, or -1 for none. setData and addData leave it unchanged,
     * so after setData the same index in the new list stays shaded.
     */
    private int selPos = -1;

    public void setItemNoSelected(){
         selPos = -1;
        notifyDataSetChanged();
    }

    /**
     * Returns null only when the list is null or empty. Otherwise a position outside the list
     * fails in List.get.
     */
    public UTOCar getItem(int position) {
        if (utoCarList != null && utoCarList.size() > 0) {
            return utoCarList.get(position);
        }
        return null;
    }

    public void setData(List<UTOCar> list) {
        this.utoCarList = list;
        notifyDataSetChanged();
    }

    public void addData(List<UTOCar> list) {
        this.utoCarList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position) != null && getItem(position).getName().equals("more")) {
            return special_type;
        } else {
            return nomal_type;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == nomal_type) {
            View view = inflater.inflate(R.layout.item_uto_prop_list, parent, false);
            return new PropHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_prop_more_list, parent, false);
            return new TextHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof PropHolder) {
            final PropHolder vh = (PropHolder) viewHolder;
            final UTOCar utoCar = utoCarList.get(position);
            vh.prop_time.setText(utoCar.getValid_time());
            vh.prop_name.setText(utoCar.getName());
            // The price is joined directly to the uto_coin text. For example, a price of 30 shows
            // as "30" followed by that string.
            vh.prop_price.setText(utoCar.getPrice() + UIUtil.getString(R.string.uto_coin));
            // Both branches set the background because holders are recycled. Without the else, a
            // reused holder would keep the shade of the row it last showed.
            if (selPos == position) {
                vh.prop_img.setBackgroundResource(R.mipmap.shade);
            } else {
                vh.prop_img.setBackgroundColor(Color.parseColor("#00000000"));
            }

            GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(utoCar.getImage()), vh.prop_img);
            vh.item_prop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the row that is already shaded, and any tap while no listener is
                    // set, change nothing. Example: with selPos 2, tapping row 5 sets selPos to 5
                    // and runs onItemClick(5). The full refresh then takes the shade off row 2.
                    if(propItemClick!=null&&selPos!=position){
                        selPos = position;
                        propItemClick.onItemClick(position);
                        notifyDataSetChanged();
                    }
                }
            });
        }

    }

    class PropHolder extends RecyclerView.ViewHolder {
        RelativeLayout item_prop;
        TextView prop_time;
        ImageView prop_img;
        TextView prop_name;
        TextView prop_price;

        public PropHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class TextHolder extends RecyclerView.ViewHolder {
        public TextHolder(View view) {
            super(view);
        }
    }
}
