/*
 * Binds each bill record to an item_bill row in a BillViewHolder, reading the list passed in by
 * reference on every bind.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.domain.BillList;
import com.EvlaLio.MSchat.utils.TimeUtil;

import java.util.List;

/**
 * Rows of the coin bill (BillActivity), bound through BillViewHolder.
 */
public class BillAdapter extends RecyclerView.Adapter<BillViewHolder> {
    private final List<BillList.Bills> bills;

    public BillAdapter(List<BillList.Bills> bills) {
        this.bills = bills;
    }

    @Override
    public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BillViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill, parent, false));
    }

    @Override
    public void onBindViewHolder(BillViewHolder holder, int position) {
        BillList.Bills bill = bills.get(position);
        // Any type other than "income" is shown as an expense; e.g. sum 50 shows "+50" for type
        // "income" and "-50" for any other type.
        boolean income = "income".equals(bill.type);
        holder.tv_title.setText(income ? R.string.bill_income : R.string.bill_expend);
        holder.tv_amount.setText((income ? "+" : "-") + bill.sum);
        // The timestamp is formatted through TimeUtil.stamp2Date, while status is shown exactly as
        // received.
        holder.tv_time.setText(TimeUtil.stamp2Date(bill.create_time));
        holder.tv_right.setText(bill.status);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read without a check.
        return bills.size();
    }
}
