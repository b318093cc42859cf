/*
 * Shows two lists of gifts, received and sent, on one screen. initData constructs GiftReceive and
 * GiftListSend, each with its own GiftCallback that is bound to one RecyclerView. Each callback
 * parses its reply into a Gift_List and sets an adapter on its own list only. So the two replies
 * can come back in either order without affecting each other.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.domain.Gift_List;
import com.EvlaLio.MSchat.engine.gift.GiftListSend;
import com.EvlaLio.MSchat.engine.gift.GiftReceive;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.adapter.RvOnSelfGiftList;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

/**
 * 我的礼物：gifts I received (GiftReceive) and sent (GiftListSend), each a Gift_List shown by
 * RvOnSelfGiftList.
 */
public class GiftActivity extends BaseActivity {

    RecyclerView rv_received;
    RecyclerView rv_sent;

    @Override
    protected int getRootView() {
        return R.layout.activity_gift;
    }

    @Override
    protected void init() {
        rv_received = (RecyclerView) findViewById(R.id.acc_received_rv);
        rv_sent = (RecyclerView) findViewById(R.id.acc_sent_rv);
        rv_received.setLayoutManager(new LinearLayoutManager(this));
        rv_sent.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        new GiftReceive(new GiftCallback(rv_received));
        new GiftListSend(new GiftCallback(rv_sent));
    }

    @Override
    protected void setListener() {
        findViewById(R.id.iv_back_title_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Ties one reply to one list, so a single parsing path serves both requests.
     */
    private class GiftCallback extends RetrofitCallback {
        private final RecyclerView list;

        GiftCallback(RecyclerView list) {
            this.list = list;
        }

        @Override
        public void onSuccess(String code, String response) {
            Gift_List gifts = GsonUtil.parse(response, Gift_List.class);
            // A reply without data or present sets no adapter, so that list stays empty and no
            // message is shown.
            if (gifts != null && gifts.getData() != null && gifts.getData().getPresent() != null) {
                list.setAdapter(new RvOnSelfGiftList(GiftActivity.this, gifts));
            }
        }

        @Override
        public void onFail(String code, String message) {
            // A failure shows a toast and does not affect the other list.
            ToastUtil.showToast(message);
        }
    }
}
