/*
 * Lists StoreDrivier items and tracks one selected row. An item named "more" gets the special view
 * type and a plain TextHolder row from item_prop_more_list. Every other item gets a PropHolder
 * that shows its validity time, name, price and image. Clicking an unselected prop row stores its
 * position in selPos, tells the PropItemClick listener and redraws every row, so only the selected
 * row shows the shade background. setItemNoSelected clears the selection, setData replaces the
 * list and addData appends to it.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.StoreDrivier;
import com.EvlaLio.MSchat.utils.GlideUtils;

import java.util.List;

public class RvPropListAdapter extends RecyclerView.Adapter {

    /**
     * These view type values come from getItemViewType and are compared in onCreateViewHolder.
     */
    private int nomal_type = 1;
    private int special_type = 2;

    private List<StoreDrivier> drivierList;
    private Context context;
    private PropItemClick propItemClick;
    private LayoutInflater inflater;
    /**
     * The position of the selected row, or -1 when none is selected. Only the row at this position
     * gets the shade background.
     */
    private int selPos = -1;


    public RvPropListAdapter(Context context, List<StoreDrivier> drivierList, PropItemClick propItemClick) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.drivierList = drivierList;
        this.propItemClick = propItemClick;
    }

    @Override
    public int getItemCount() {
        return drivierList.size();
    }

    public void setItemNoSelected() {
        selPos = -1;
        notifyDataSetChanged();
    }

    /**
     * Returns null only for a null or empty list. Otherwise position must be within range.
     */
    public StoreDrivier getItem(int position) {
        if (drivierList!=null && drivierList.size()>0)
        {
            return drivierList.get(position);
        }else {
            return null;
        }
    }

    public void setData(List<StoreDrivier> data) {
        this.drivierList = data;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the list given to the constructor or to setData, so that list must
     * accept additions.
     */
    public void addData(List<StoreDrivier> data) {
        drivierList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {

        // A null item, which occurs only for a null or empty list, falls back to the normal type.
        if (getItem(position)!=null)
        {
            if (getItem(position).getName().equals("more")) {
                return special_type;//没有更多
            } else {
                return nomal_type;//正常道具
            }
        }else {
            return nomal_type;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than 1 gets the "more" layout and a TextHolder.
        if (viewType == nomal_type) {
            View inflate = inflater.inflate(R.layout.item_prop_list, parent, false);
            return new PropHolder(inflate);
        } else {
            View inflate = inflater.inflate(R.layout.item_prop_more_list, parent, false);
            return new TextHolder(inflate);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // TextHolder rows have nothing to bind.
        if (holder instanceof PropHolder){

            StoreDrivier dat = drivierList.get(position);
            ((PropHolder) holder).prop_time.setText(dat.getValid_time());
            ((PropHolder) holder).prop_name.setText(dat.getName());
            ((PropHolder) holder).prop_price.setText(dat.getPrice() + "");

            // Rows are recycled, so both branches are needed. Without the else, a reused view
            // would keep the shade from an earlier selected row.
            if (selPos == position) {
                ((PropHolder) holder).prop_img.setBackgroundResource(R.mipmap.shade);
            } else {
                ((PropHolder) holder).prop_img.setBackgroundColor(Color.parseColor("#00000000"));
            }

            String url = LocalUrl.getPicUrl(dat.getImage());
            GlideUtils.displayNetPic(context,url,((PropHolder) holder).prop_img);

            ((PropHolder) holder).item_prop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the already selected row, or clicking with no listener set, changes
                    // nothing. Example: with selPos 2, clicking row 5 sets selPos to 5, passes 5
                    // to the listener, and the full redraw removes the shade from row 2.
                    if (propItemClick != null && selPos != position) {
                        selPos = position;
                        propItemClick.onItemClick(position);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Its ButterKnife fields are filled in the constructor.
     */
    class PropHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_prop)
        RelativeLayout item_prop;
        @Bind(R.id.prop_time)
        TextView prop_time;
        @Bind(R.id.prop_img)
        ImageView prop_img;
        @Bind(R.id.prop_name)
        TextView prop_name;
        @Bind(R.id.prop_price)
        TextView prop_price;

        public PropHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder for the "more" row. Nothing is bound into it.
     */
    class TextHolder extends RecyclerView.ViewHolder {
        public TextHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Receives the position of a row that has just become selected.
     */
    public interface PropItemClick {
        void onItemClick(int position);
    }

}
