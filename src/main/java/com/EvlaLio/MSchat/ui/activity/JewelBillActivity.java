/*
 * Shows a paged list of jewel bills with pull-to-refresh and load-more, plus four income totals
 * above the list. initData sets up the title bar, the refresh layout and the RecyclerView adapter,
 * then asks JewelBillImpl for page 0 with this activity as the callback. Refresh and load-more
 * both change the shared page counter before requesting. The success and failure callbacks read
 * that same counter to decide whether to replace or append rows, or to roll the page back. The
 * last successful response is kept in mBean so the help icon can pass it to the rule dialog.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.bean.JewelBillBean;
import com.EvlaLio.MSchat.callback.jewel.JewelBillCallback;
import com.EvlaLio.MSchat.model.impl.JewelBillImpl;
import com.EvlaLio.MSchat.ui.adapter.JewelBillAdapter;
import com.EvlaLio.MSchat.ui.dialog.JewelRuleDialog;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.ArrayList;

public class JewelBillActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, JewelBillCallback {

    RelativeLayout titleBar;
    ImageView ivBack;
    TextView tv_title;
    ImageView ivHelp;
    BGARefreshLayout refreshLayout;
    RecyclerView rv_bill;
    AppCompatTextView todayJewel;
    AppCompatTextView weekJewel;
    AppCompatTextView lastJewel;
    AppCompatTextView lastWeekJewel;
    JewelBillImpl jewelBill;
    JewelBillAdapter adapter;
    /**
     * Index of the most recently requested page. It starts at 0, is reset by refresh, advanced by
     * load-more and rolled back on failure.
     */
    private int page = 0;
    /**
     * Last successful response. It stays null until the first request succeeds.
     */
    JewelBillBean mBean;
    JewelRuleDialog dialog;

    @Override
    protected int getRootView() {
        return R.layout.activity_jewel_bill;
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                supportFinishAfterTransition();
            }
        });
        ivHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a response has arrived, since the dialog is given its
                // data from mBean.
                if (mBean != null) {
                    dialog.setData(mBean);
                }
            }
        });
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {
        jewelBill = new JewelBillImpl();
        // The title bar is made transparent and the back and help icons are tinted white over it.
        titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        ivBack.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.jewel_bill);
        ivBack.setColorFilter(Color.WHITE);
        ivHelp.setVisibility(View.VISIBLE);
        ivHelp.setColorFilter(Color.WHITE);

        refreshLayout.setDelegate(this);
        // The second argument enables the load-more footer, whose text is set a few lines below.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder.setRefreshingText(getString(R.string.update_loading));
        refreshViewHolder.setReleaseRefreshText(getString(R.string.release_updates));
        refreshViewHolder.setPullDownRefreshText(getString(R.string.down_refresh));
        refreshViewHolder.setLoadingMoreText(getString(R.string.update_loading));
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setPullDownRefreshEnable(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_bill.setLayoutManager(manager);
        adapter = new JewelBillAdapter(this,new ArrayList<>());
        rv_bill.setAdapter(adapter);
        rv_bill.setNestedScrollingEnabled(true);
        // Starts loading page 0. The result arrives in getBillJewelListSuccess or
        // getBillJewelListFail.
        jewelBill.getJewelBill(page,this);
        dialog = new JewelRuleDialog(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh always starts over from page 0, so the success callback will replace the list
        // rather than append to it.
        page = 0;
        jewelBill.getJewelBill(page,this);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page is advanced before the request, and getBillJewelListFail undoes this if the
        // request fails. Returning true tells the layout that loading more has started.
        page ++;
        jewelBill.getJewelBill(page,this);
        return true;
    }

    @Override
    public void getBillJewelListSuccess(JewelBillBean bean) {
        mBean = bean;
        // The four totals are overwritten on every success, including load-more pages.
        todayJewel.setText(bean.getIncome().getToday());
        weekJewel.setText(bean.getIncome().getThisweek());
        lastJewel.setText(bean.getIncome().getYestoday());
        lastWeekJewel.setText(bean.getIncome().getLastweek());
        // page still holds the value set for the request that produced this response. For example,
        // 0 after a refresh replaces the rows, while 2 after a second load-more appends them.
        if (page == 0) {
            adapter.setData(bean.getBills());
        } else {
            adapter.addData(bean.getBills());
        }
        // Both end calls run because the callback cannot tell whether a refresh or a load-more
        // started the request. The null check covers callbacks arriving after the views were
        // unbound.
        if (refreshLayout != null) {
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
        }

    }

    @Override
    public void getBillJewelListFail(String code, String errMsg) {
        // Rolls back the load-more increment so the next attempt asks for the same page. If page 2
        // fails, page returns to 1 and the next load-more requests 2 again; page 0 is left as it
        // is.
        if (page > 0) {
            page--;
        }
        ToastUtil.showToast(errMsg);
        if (refreshLayout != null) {
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
        }

    }

}
