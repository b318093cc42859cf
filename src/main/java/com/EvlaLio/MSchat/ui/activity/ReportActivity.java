/*
 * Lists report reasons from a string-array resource and, when one is tapped, sends a report
 * request with that reason and whichever id extras the launching intent carries. init loads both
 * the list view and the reasons array, and initData binds them through a plain ArrayAdapter. The
 * item listener indexes the same array, so a row position maps straight to its reason text. On
 * success the server's msg is toasted and the page closes; on failure the message is toasted and
 * the page stays open for another choice.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.engine.invite.ReportRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 举报：选择原因后提交。extras video_id（VideoPlayActivity）或 user_id（PersonActivity）。
 */
public class ReportActivity extends BaseActivity {

    private ListView lvReason;
    /**
     * The same array backs the adapter and the click lookup, so row n in the list is always
     * reasons[n].
     */
    private String[] reasons;

    @Override
    protected int getRootView() {
        return R.layout.activity_report;
    }

    @Override
    protected void init() {
        lvReason = (ListView) findViewById(R.id.lv_report_reason);
        reasons = getResources().getStringArray(R.array.profile_report_reasons);
    }

    @Override
    protected void initData() {
        lvReason.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, reasons));
    }

    @Override
    protected void setListener() {
        findViewById(R.id.iv_back_title_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lvReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                report(reasons[position]);
            }
        });
    }

    /**
     * Missing extras are skipped, not sent as null; e.g. when launched with only video_id=42,
     * params become {video_id=42, reason=<tapped text>}.
     */
    private void report(String reason) {
        Map<String, String> params = new HashMap<>();
        putExtra(params, "user_id");
        putExtra(params, "video_id");
        params.put("reason", reason);
        new ReportRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) throws JSONException {
                ToastUtil.showToast(new JSONObject(json).optString("msg"));
                finish();
            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Copies one string extra into params only when it is present, so a key absent from the intent
     * never appears in the request.
     */
    private void putExtra(Map<String, String> params, String key) {
        String value = getIntent().getStringExtra(key);
        if (value != null) {
            params.put(key, value);
        }
    }
}
