/*
 * Loads system notices from the server into a list that the RecyclerView adapter holds by
 * reference. Each response clears and refills that same list and then notifies the adapter, so the
 * view always reflects the latest reply. init builds the adapter, which setListener needs in order
 * to attach the item handler. That handler reads the notice at the tapped position and opens the
 * help web page only when the notice has a url.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.domain.SystemMessageList;
import com.EvlaLio.MSchat.engine.myCenter.SysMessageRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.adapter.RvSystemMessageAdapter;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表；带链接的消息点击后打开网页
 */
public class SystemMessageActivity extends BaseActivity {
    private RecyclerView recyclerView;
    /**
     * Final and shared with RvSystemMessageAdapter; replacing the list instead of changing its
     * contents would leave the adapter showing the old one.
     */
    private final List<SystemMessageList.notice> notices = new ArrayList<>();
    private RvSystemMessageAdapter adapter;

    @Override
    protected int getRootView() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title_bar)).setText(R.string.system_message);
        recyclerView = (RecyclerView) findViewById(R.id.rv_system_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RvSystemMessageAdapter(this, notices);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        new SysMessageRequest(new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String result) {
                // Parses the "data" member of the reply; a null result or a missing notice array
                // leaves the list empty after the clear below.
                SystemMessageList list = GsonUtil.parse(result, SystemMessageList.class, "data");
                // Cleared first so a repeated load does not append duplicates.
                notices.clear();
                if (list != null && list.notice != null) notices.addAll(list.notice);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String code, String msg) {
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
        adapter.setOnItemClickListener(new RvSystemMessageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                SystemMessageList.notice notice = notices.get(position);
                // A notice with a null or empty url does nothing when tapped.
                if (!TextUtils.isEmpty(notice.url)) {
                    UserHelpeActivity.startThis(baseContext, notice.title, notice.url);
                }
            }
        });
    }
}
