/*
 * Edits the current user's profile, which is kept in the static InfoDetail. initData copies the
 * stored values into the form, and submit checks the text and posts every field in one map. On
 * success the reply's data is copied back into InfoDetail, then result 1 is returned and the
 * screen closes. DATA_KEYS and DATA_IDS are parallel arrays, and the values array in initData
 * follows the same order, so the key, view and stored value at one index belong together.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;
import com.EvlaLio.MSchat.utils.Checkutil;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.SensitivewordFilter;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑资料：nickname, signature and the data-tab fields (height, weight, job, date way, request,
 * expertise, chat) from InfoDetail, saved with POST_PROFILE_UPDATE. Result 1 makes MeFragment reload
 * the profile.
 */
public class ProfileActivity extends BaseActivity implements View.OnClickListener {

    private static final int PROFILE_SUCCESS = 1;
    /**
     * Index i pairs a posted key with an input view, e.g. index 3 pairs "date_way" with
     * acc_date_way_et; adding a field means adding it at the same index here, in DATA_IDS and in
     * the values array in initData.
     */
    private static final String[] DATA_KEYS = {"height", "weight", "job", "date_way", "request", "expertise", "chat"};
    private static final int[] DATA_IDS = {R.id.acc_height_et, R.id.acc_weight_et, R.id.acc_job_et, R.id.acc_date_way_et,
            R.id.acc_request_et, R.id.acc_expertise_et, R.id.acc_chat_et};
    EditText et_nick;
    EditText et_desc;

    @Override
    protected int getRootView() {
        return R.layout.activity_profile;
    }

    @Override
    protected void init() {
        et_nick = (EditText) findViewById(R.id.acc_nick_et);
        et_desc = (EditText) findViewById(R.id.acc_desc_et);
    }

    @Override
    protected void initData() {
        GlideUtils.displayNetPic(this, LocalUrl.getPicUrl(InfoDetail.avatar), (ImageView) findViewById(R.id.acc_avatar_iv));
        et_nick.setText(InfoDetail.nick_name);
        et_desc.setText(InfoDetail.personal_desc);
        String[] values = {InfoDetail.height, InfoDetail.weight, InfoDetail.job, InfoDetail.date_way, InfoDetail.request,
                InfoDetail.expertise, InfoDetail.chat};
        // The loop runs over DATA_IDS.length, so values must be at least that long.
        for (int i = 0; i < DATA_IDS.length; i++) {
            ((EditText) findViewById(DATA_IDS[i])).setText(values[i]);
        }
    }

    @Override
    protected void setListener() {
        findViewById(R.id.iv_back_title_bar).setOnClickListener(this);
        findViewById(R.id.acc_submit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_title_bar) {
            finish();
            return;
        }
        String nick = et_nick.getText().toString().trim();
        String desc = et_desc.getText().toString().trim();
        // Only the nickname is required; an empty signature is allowed.
        if (nick.isEmpty()) {
            ToastUtil.showToast(R.string.acc_nick_empty);
            return;
        }
        // The signature must pass both the word filter and Checkutil.checkPersonDesc; a true
        // result from either one stops the save.
        if (SensitivewordFilter.isSensitive(nick) || SensitivewordFilter.isSensitive(desc) || Checkutil.checkPersonDesc(desc)) {
            ToastUtil.showToast(R.string.desc_violation);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("nick_name", nick);
        map.put("personal_desc", desc);
        // The first flagged field stops the whole save with nothing sent; empty fields are still
        // sent as "", so clearing a field posts an empty value.
        for (int i = 0; i < DATA_IDS.length; i++) {
            String value = ((EditText) findViewById(DATA_IDS[i])).getText().toString().trim();
            if (SensitivewordFilter.isSensitive(value)) {
                ToastUtil.showToast(R.string.desc_violation);
                return;
            }
            map.put(DATA_KEYS[i], value);
        }
        RetrofitClient.getInstance().onPost(LocalUrl.POST_PROFILE_UPDATE, map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                JSONObject data = new JSONObject(response).optJSONObject("data");
                // If the reply has no data object, InfoDetail keeps its old values, but result 1
                // is still returned.
                if (data != null) {
                    InfoDetail.fill(data);
                }
                // The result is set before finish so the calling screen receives it.
                setResult(PROFILE_SUCCESS);
                finish();
            }

            @Override
            public void onFail(String code, String message) {
                ToastUtil.showToast(message);
            }
        });
    }
}
