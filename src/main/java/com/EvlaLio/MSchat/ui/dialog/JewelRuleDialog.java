/*
 * Shows a dialog of fixed size that lists JewelBillBean rule items as text rows. The constructor
 * builds the view and an adapter with an empty list, so the dialog exists before any data does.
 * setData swaps in the bean's list and shows the dialog. Within this class, that is the only call
 * to show. The inner adapter writes each item's text into a holder whose tvTitle field ButterKnife
 * fills through the generated ViewBinder.
 */
package com.EvlaLio.MSchat.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.bean.JewelBillBean;
import com.EvlaLio.MSchat.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝石使用的详情规则
 */
public class JewelRuleDialog extends Dialog {
    private Context mContext;
    private RecyclerView recyclerView;
    private JewelRuleAdapter adapter;

    public JewelRuleDialog(Context context) {
        super(context, R.style.CustomDialog);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        final View view = View.inflate(context, R.layout.dialog_jewel_rule, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle);
        // The size is fixed at 275 by 300 dp, converted to pixels by UIUtil.dip2px, and does not
        // depend on the screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtil.dip2px(275), UIUtil.dip2px(300));
        //初始化数据
        initRecycle();
        super.setContentView(view, layoutParams);
    }

    private void initRecycle() {
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(llm);

        // Starting with an empty list keeps getItemCount at zero until setData supplies real rows.
        adapter = new JewelRuleAdapter(mContext, new ArrayList<JewelBillBean.RusltItem>());
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置数据显示
     */
    public void setData(JewelBillBean bean) {
        // A null bean keeps the current rows and leaves the dialog hidden.
        if (bean != null) {
            adapter.setData(bean.getList());
            show();
        }
    }

    private int getScreenWidth() {
        return ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
    }

    class JewelRuleAdapter extends RecyclerView.Adapter<JewelRuleAdapter.JewelRuleViewHolder> {
        private LayoutInflater inflater;
        private List<JewelBillBean.RusltItem> list;
        private Context context;

        public JewelRuleAdapter(Context context, List<JewelBillBean.RusltItem> list) {
            this.context = context;
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Stores the given list reference without copying it and redraws every row.
         */
        public void setData(List<JewelBillBean.RusltItem> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public JewelRuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = inflater.inflate(R.layout.item_rule_jewel, parent, false);
            JewelRuleViewHolder viewHolder = new JewelRuleViewHolder(inflate);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(JewelRuleViewHolder holder, int position) {
            JewelBillBean.RusltItem item = list.get(position);
            // A null entry is skipped, so a recycled holder keeps the text it showed before.
            if (item != null) {
                holder.tvTitle.setText(item.getItem());
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class JewelRuleViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_title)
            AppCompatTextView tvTitle;

            public JewelRuleViewHolder(View itemView) {
                super(itemView);
                // Fills tvTitle through the generated ViewBinder, so the field is set before
                // onBindViewHolder uses it.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
