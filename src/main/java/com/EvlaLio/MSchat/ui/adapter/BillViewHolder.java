/*
 * Holds the views of one bill row so a RecyclerView adapter can refill them without repeated
 * lookups.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

class BillViewHolder extends RecyclerView.ViewHolder {
    TextView tv_time;
    TextView tv_title;
    TextView tv_amount;
    ProgressBar progressBar;
    TextView tv_middle1;
    TextView tv_middle2;
    TextView tv_right;


    public BillViewHolder(View itemView) {
        super(itemView);
        // Every field is assigned here or the bind throws, so a constructed holder has no null
        // view fields.
        ButterKnife.bind(this, itemView);
    }

}
