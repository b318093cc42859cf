/*
 * Lets the signed-in user turn video calls on or off and set a price per minute. It first loads
 * the user's own detail, keyed by InfoDetail._id, to fill the switch and price field. On submit it
 * copies both values into the standard field and posts them with AnswerStatusRequest. A successful
 * save shows the server's msg and closes the screen. Any failure only shows a toast and keeps the
 * form open, so the user can try again with the same input.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.domain.ChargeStandard;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.domain.UserDetail;
import com.EvlaLio.MSchat.engine.invite.UserDetailRequest;
import com.EvlaLio.MSchat.engine.myCenter.AnswerStatusRequest;
import com.EvlaLio.MSchat.myInterface.OnUserDetailCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收费标准：my video-call switch and price per minute, read from my own user detail and saved with
 * AnswerStatusRequest (the ChargeStandard fields).
 */
public class ChargeStandardActivity extends BaseActivity implements View.OnClickListener {

    CheckBox cb_enable;
    EditText et_price;
    /**
     * Holds the values of the latest submit; each tap on submit overwrites both fields before the
     * request is built.
     */
    private final ChargeStandard standard = new ChargeStandard();

    @Override
    protected int getRootView() {
        return R.layout.activity_charge_standard;
    }

    @Override
    protected void init() {
        cb_enable = (CheckBox) findViewById(R.id.acc_video_enable_cb);
        et_price = (EditText) findViewById(R.id.acc_video_pay_et);
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", InfoDetail._id);
        new UserDetailRequest(map, new OnUserDetailCallback() {
            @Override
            public void onUserDetail(UserDetail detail) {
                // Boolean.parseBoolean is true only for "true" in any letter case, so null, "1" or
                // "yes" all leave the switch unchecked.
                cb_enable.setChecked(Boolean.parseBoolean(detail.video_enable));
                et_price.setText(detail.video_pay);
            }

            @Override
            public void onError(String code, String message) {
                ToastUtil.showToast(message);
            }
        });
    }

    @Override
    protected void setListener() {
        findViewById(R.id.iv_back_title_bar).setOnClickListener(this);
        findViewById(R.id.acc_submit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only back and submit have this listener, so any view that is not back is treated as
        // submit.
        if (v.getId() == R.id.iv_back_title_bar) {
            finish();
            return;
        }
        // Trimming makes a price of only spaces count as empty; beyond emptiness nothing is
        // checked, and any other text is sent as typed.
        standard.video_pay = et_price.getText().toString().trim();
        // The switch is sent as the text "true" or "false".
        standard.video_enable = String.valueOf(cb_enable.isChecked());
        if (standard.video_pay.isEmpty()) {
            ToastUtil.showToast(R.string.acc_price_empty);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("video_pay", standard.video_pay);
        map.put("video_enable", standard.video_enable);
        new AnswerStatusRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                // If the reply has no msg, optString gives an empty string and the toast is blank,
                // but the screen still closes.
                ToastUtil.showToast(new JSONObject(response).optString("msg"));
                finish();
            }

            @Override
            public void onFail(String code, String message) {
                ToastUtil.showToast(message);
            }
        });
    }
}
