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
 * 编辑资料：nickname and signature from InfoDetail, saved with POST_PROFILE_UPDATE. Result 1 makes
 * MeFragment reload the profile.
 */
public class ProfileActivity extends BaseActivity implements View.OnClickListener {

    private static final int PROFILE_SUCCESS = 1;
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
        if (nick.isEmpty()) {
            ToastUtil.showToast(R.string.acc_nick_empty);
            return;
        }
        if (SensitivewordFilter.isSensitive(nick) || SensitivewordFilter.isSensitive(desc) || Checkutil.checkPersonDesc(desc)) {
            ToastUtil.showToast(R.string.desc_violation);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("nick_name", nick);
        map.put("personal_desc", desc);
        RetrofitClient.getInstance().onPost(LocalUrl.POST_PROFILE_UPDATE, map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                JSONObject data = new JSONObject(response).optJSONObject("data");
                if (data != null) {
                    InfoDetail.fill(data);
                }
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
