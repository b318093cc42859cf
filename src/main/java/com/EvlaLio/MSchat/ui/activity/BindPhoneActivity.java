package com.EvlaLio.MSchat.ui.activity;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;

/**
 * 绑定手机：the reset form (phone, code, password), sent to POST_BIND_PHONE.
 */
public class BindPhoneActivity extends FindPasswordActivity {

    @Override
    protected void initData() {
        titleTv.setText(R.string.acc_bind_phone);
    }

    @Override
    protected String submitUrl() {
        return LocalUrl.POST_BIND_PHONE;
    }
}
