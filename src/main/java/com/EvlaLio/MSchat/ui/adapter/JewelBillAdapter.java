/*
 * Shows a list of jewel bills in a RecyclerView, one item_jewel_bill row per bill. The adapter
 * holds the list given to the constructor or to setData by reference, and addData appends to that
 * same list; each of these redraws every row through notifyDataSetChanged. onBindViewHolder turns
 * each bill into a title, a formatted creation time and a signed amount, plus a duration label
 * when the bill carries a positive duration.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.bean.JewelBillBean;
import com.EvlaLio.MSchat.utils.TimeUtil;

import java.util.List;

public class JewelBillAdapter extends RecyclerView.Adapter<JewelBillAdapter.JewelBillViewHolder> {

    private List<JewelBillBean.Bill> list;
    private Context context;
    private LayoutInflater inflater;

    public JewelBillAdapter(Context context, List<JewelBillBean.Bill> list){
        this.context=context;
        this.list = list;
        this.inflater = LayoutInflater.from(this.context);
    }

    public  void  setData(List<JewelBillBean.Bill> list){
       this.list = list;
       notifyDataSetChanged();
    }

    /**
     * Appends in place, so the list passed earlier to the constructor or setData also grows; that
     * list must be mutable and not null.
     */
    public  void addData(List<JewelBillBean.Bill> data){
        list.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public JewelBillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_jewel_bill,parent,false);
        return new JewelBillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JewelBillViewHolder holder, int position) {
        JewelBillBean.Bill bill=list.get(position);
        if(bill!=null){
            holder.tvTitle.setText(bill.getSub_type());
            holder.tvTime.setText(TimeUtil.stamp2Date(bill.getCreate_time()));
            // Only the exact type "income" gets a plus sign; any other type, for example one with
            // sum 20, shows "-20".
            if(bill.getType().equals("income")){
                holder.tvIncome.setText("+"+bill.getSum());
            }else{
                holder.tvIncome.setText("-"+bill.getSum());
            }
            // A duration of zero or less hides the label with INVISIBLE rather than GONE, so the
            // row keeps the label's space.
            if(bill.getDealSec()>0){
                holder.timeLong.setVisibility(View.VISIBLE);
                holder.timeLong.setText(""+ TimeUtil.minuet3Time(bill.getDealSec()));
            }else{
                holder.timeLong.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class JewelBillViewHolder extends RecyclerView.ViewHolder{

        AppCompatTextView tvTitle;
        AppCompatTextView timeLong;
        AppCompatTextView tvTime;
        AppCompatTextView tvIncome;

        public JewelBillViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
