/*
 * Gold-coin bill list loaded page by page. The first page loads on start, and each time scrolling
 * stops with the last row visible, the next page is requested and appended. page counts the pages
 * already received and is sent as the request's page number, starting at 0. loading blocks a
 * second request while one is in flight. An empty reply after the first page ends paging with a
 * "no more" toast; on the first page it just leaves the list empty.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.domain.BillList;
import com.EvlaLio.MSchat.engine.myCenter.BillRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.adapter.BillAdapter;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 金币账单：按页加载，滑到底部加载下一页
 */
public class BillActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * The adapter wraps this same list, so addAll followed by notifyDataSetChanged is all a
     * refresh needs.
     */
    private final List<BillList.Bills> bills = new ArrayList<>();
    private final BillAdapter adapter = new BillAdapter(bills);
    /**
     * The next page number to request. It advances only when a non-empty page arrives, so a failed
     * or empty request is retried with the same number.
     */
    private int page = 0;
    private boolean loading;

    @Override
    protected int getRootView() {
        return R.layout.activity_bill;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title_bar)).setText(R.string.bill_title);
        recyclerView = (RecyclerView) findViewById(R.id.rv_bill);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        requestBill();
    }

    private void requestBill() {
        // Set before the request so a scroll event arriving in the meantime cannot start a
        // duplicate; both callbacks clear it.
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        new BillRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String result) {
                loading = false;
                BillList list = GsonUtil.parse(result, BillList.class, "data");
                // After pages 0 and 1, a request with page=2 that returns no bills shows the toast
                // and leaves page at 2. Each later scroll to the bottom then asks for page 2
                // again.
                if (list == null || list.bills == null || list.bills.isEmpty()) {
                    if (page > 0) ToastUtil.showToast(R.string.nomore);
                    return;
                }
                page++;
                bills.addAll(list.bills);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String code, String msg) {
                loading = false;
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    protected void setListener() {
        findViewById(R.id.iv_back_title_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Fires only when scrolling comes to rest, no request is pending and the last
                // visible row is the last item. With 20 rows, position 19 + 1 == 20 triggers a
                // load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    requestBill();
                }
            }
        });
    }
}
