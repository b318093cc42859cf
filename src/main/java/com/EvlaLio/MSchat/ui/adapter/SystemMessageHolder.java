/*
 * Holds the name, content and time text views of a system message row, filled by ButterKnife from
 * the item view when the holder is constructed.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

class SystemMessageHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.tv_name_system_message_item)
    TextView tv_name;
    @Bind(R.id.tv_content_system_message_item)
    TextView tv_content;
    @Bind(R.id.tv_time_system_message_item)
    TextView tv_time;

    public SystemMessageHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
