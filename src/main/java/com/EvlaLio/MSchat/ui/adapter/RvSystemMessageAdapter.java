/*
 * Shows system notices in a RecyclerView. Each row is inflated from item_system_message and gets
 * the notice's title, its content and its creation time as text from TimeUtil.stamp2Date. The list
 * is held as passed to the constructor. A tap on a row is passed on as its position to an optional
 * listener set through setOnItemClickListener.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.domain.SystemMessageList;
import com.EvlaLio.MSchat.utils.TimeUtil;

import java.util.List;

public class RvSystemMessageAdapter extends RecyclerView.Adapter<SystemMessageHolder> {

    /**
     * Read by getItemCount and by each bind. It is the caller's own list, so a change to it shows
     * only after a notify call on this adapter.
     */
    private List<SystemMessageList.notice> noticeList;

    private Context mContext;
    private LayoutInflater inflater;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RvSystemMessageAdapter(Context mContext, List<SystemMessageList.notice> noticeList) {
        this.mContext = mContext;
        this.noticeList=noticeList;
        this.inflater = LayoutInflater.from(mContext);
    }


    @Override
    public SystemMessageHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_system_message, viewGroup, false);
        SystemMessageHolder holder = new SystemMessageHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SystemMessageHolder viewHolder, final int position) {
        viewHolder.tv_name.setText(noticeList.get(position).title);
        viewHolder.tv_content.setText(noticeList.get(position).content);
        viewHolder.tv_time.setText(TimeUtil.stamp2Date(noticeList.get(position).create_time));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so taps made before setOnItemClickListener is called
                // are ignored.
                if (onItemClickListener!=null){
                    onItemClickListener.onClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return noticeList.size();
    }
    /**
     * Receives the position that was captured when the tapped row was bound.
     */
    public interface OnItemClickListener{
        void onClick(int position);

    }
}
