/*
 * Shows the gifts of a single Gift_List as rows in a RecyclerView, each with a cover image loaded
 * from the network, a count and a name. The constructor wraps that one Gift_List in a list, and
 * every later read uses element 0 of it. The row count and the content of each row both come from
 * that object's present list. onCreateViewHolder inflates item_giftlist, and the holder looks up
 * its three views once so that onBindViewHolder only has to fill them.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.Gift_List;
import com.EvlaLio.MSchat.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到的礼物
 */
public class RvOnSelfGiftList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Holds only the Gift_List added by the constructor, and every read uses index 0.
     */
    private List<Gift_List> giftLists = new ArrayList<>();
    private Context context;

    public RvOnSelfGiftList(Context context, Gift_List gift_list) {
        this.context = context;
        giftLists.add(gift_list);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_giftlist,parent,false);
        return new OnselfViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // position indexes the present list of the single Gift_List. The count is joined with an
        // empty string because setText with an int would be read as a resource id.
        GlideUtils.displayNetPic(context, LocalUrl.getPicUrl(giftLists.get(0).getData().getPresent().get(position).getCover()),((OnselfViewHolder)holder).pic);
        ((OnselfViewHolder)holder).count.setText(giftLists.get(0).getData().getPresent().get(position).getCount()+"");
        ((OnselfViewHolder)holder).name.setText(giftLists.get(0).getData().getPresent().get(position).getName());
    }

    @Override
    public int getItemCount() {

        // The row count is the size of the present list, so bound positions never go past it.
        return giftLists.get(0).getData().getPresent().size();
    }


    /**
     * Finds the three views once, when the holder is created, so binding needs no lookups.
     */
    class OnselfViewHolder extends RecyclerView.ViewHolder {

        private ImageView pic;
        private TextView name;
        private TextView count;

        public OnselfViewHolder(View itemView) {
            super(itemView);

            pic = (ImageView) itemView.findViewById(R.id.gift_list_pic);
            name = (TextView) itemView.findViewById(R.id.gift_list_name);
            count = (TextView) itemView.findViewById(R.id.gift_list_count);
        }
    }
}
