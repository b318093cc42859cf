/*
 * Offers two ways to buy VIP on one page. The coin button opens ChatVipDialog, whose callback sets
 * RESULT_VIP and closes the page. The pay button calls payDialog.getChatgeBill(), and the dialog
 * reports the chosen package back through onItem. onItem stores gold and vipPurchase and loads the
 * channel dialog, whose toPayItem callback uses those stored values to start either a Google
 * purchase through MainActivity or a PayPal page in the browser. initData first refreshes the
 * signed balance in BaseApp, and after a PayPal visit onResume reloads user info and sets the VIP
 * result.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.Coin;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.engine.media.BalanceRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.utils.SignUtils;
import com.EvlaLio.MSchat.ui.adapter.VipDescInfoAdapter;
import com.EvlaLio.MSchat.ui.dialog.ChargeChanngeDialog;
import com.EvlaLio.MSchat.ui.dialog.ChatVipDialog;
import com.EvlaLio.MSchat.ui.dialog.NewChatVipDialog;
import com.EvlaLio.MSchat.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开通VIP：金币购买（ChatVipDialog，按服务器的VIP价格），或者 Google / PayPal 付费
 * （NewChatVipDialog 给出价格，ChargeChanngeDialog 选择渠道）。开通后返回结果码 4。
 */
public class VipActivity extends BaseActivity implements View.OnClickListener,
        NewChatVipDialog.OnPositiveAlterListener, ChargeChanngeDialog.toPayItemLintener {
    /**
     * Result code handed to the caller when VIP may have been opened, either by the coin dialog or
     * by a PayPal visit.
     */
    private static final int RESULT_VIP = 4;
    private NewChatVipDialog payDialog;
    private ChargeChanngeDialog channelDialog;
    /**
     * Written by onItem and read by toPayItem, so a channel choice always uses the last package
     * picked; both stay null until onItem delivers them.
     */
    private String gold, vipPurchase;
    /** PayPal 页面打开过，回来时刷新用户信息 */
    private boolean isrefule;

    @Override
    protected int getRootView() {
        return R.layout.activity_vip;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title_bar)).setText(R.string.vip_title);
        RecyclerView desc = (RecyclerView) findViewById(R.id.rv_vip_desc);
        desc.setLayoutManager(new LinearLayoutManager(this));
        desc.setAdapter(new VipDescInfoAdapter(this));
        // Both dialogs are created once and reused; this activity is their listener and receives
        // onItem and toPayItem.
        payDialog = new NewChatVipDialog(this, this);
        channelDialog = new ChargeChanngeDialog(this, this);
    }

    /** ChatVipDialog checks the gold count kept in BaseApp, so the signed balance is read first. */
    @Override
    protected void initData() {
        new BalanceRequest(null, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) throws JSONException {
                JSONObject data = new JSONObject(json).getJSONObject("data");
                String balance = data.optString("balance");
                // The balance is stored only when SignUtils accepts it against the withdraw
                // balance and signature; a rejected reply leaves BaseApp's count as it was.
                if (SignUtils.signBalance(balance, data.optString("withdraw_balance"), data.optString("sign"))) {
                    BaseApp.setGoldCount(balance);
                }
            }

            // A failed request is silent; the coin dialog then works with whatever count BaseApp
            // already held.
            @Override
            public void onFail(String code, String msg) {
            }
        });
    }

    @Override
    protected void setListener() {
        findViewById(R.id.iv_back_title_bar).setOnClickListener(this);
        findViewById(R.id.tv_vip_coin).setOnClickListener(this);
        findViewById(R.id.tv_vip_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_bar:
                finish();
                break;
            case R.id.tv_vip_coin:
                new ChatVipDialog(this, true, new ChatVipDialog.OnPositiveAlterListener() {
                    @Override
                    public void onCanle() {
                        setResult(RESULT_VIP);
                        finish();
                    }
                }).show();
                break;
            case R.id.tv_vip_pay:
                payDialog.getChatgeBill();
                break;
        }
    }

    @Override
    public void onItem(String gold, String vipPurchase, String doler) {
        // The price dialog closes first; the fields are overwritten even when a value is null, but
        // the channel dialog is loaded only when both values are present.
        payDialog.dismiss();
        this.gold = gold;
        this.vipPurchase = vipPurchase;
        if (gold != null && vipPurchase != null) {
            // Wraps the package as a Coin for the channel dialog; e.g. gold "400" gives the id
            // "coin400" and the integer 400, so gold must be a decimal integer string.
            channelDialog.setCoin(new Coin("coin" + gold, getString(R.string.gold_400), doler, Integer.parseInt(gold), "1"));
        }
    }

    @Override
    public void toPayItem(String payType) {
        channelDialog.dismiss();
        // Each channel also needs its own stored value; an unknown type or an empty value means
        // the tap only closes the channel dialog.
        if ("google".equals(payType) && !TextUtils.isEmpty(vipPurchase)) {
            // Google Play 购买走主页面的支付流程
            if (MainActivity.mainActivity != null) {
                MainActivity.mainActivity.startPay(vipPurchase, gold);
            } else {
                ToastUtil.showToast(R.string.pay_failer);
            }
        } else if ("paypal".equals(payType) && !TextUtils.isEmpty(gold)) {
            // The PayPal page opens outside the app; the flag set next makes onResume refresh the
            // user once the user comes back.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LocalUrl.getPaySsionlUrl(InfoDetail._id, gold))));
            isrefule = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first so each PayPal visit triggers exactly one user-info reload and one VIP
        // result.
        if (isrefule) {
            isrefule = false;
            baseApp.getUserInfo(false, null);
            setResult(RESULT_VIP);
        }
    }
}
