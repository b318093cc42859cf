/*
 * Shows a VIP offer dialog with an auto-rotating banner of three images, a price label, an open
 * button and a close icon. Constructing the dialog does not show it. getChatgeBill asks the
 * ChargeImpl for the VIP bill with this dialog as its callback. Either getChargeVipSuccess or
 * getChargeVipFail then stores the gold, purchase and dollar strings and calls show(). Tapping the
 * open button hands those stored strings to the OnPositiveAlterListener, so the listener receives
 * whatever the last callback set.
 */
package com.EvlaLio.MSchat.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.callback.charge.ChargeVipCallback;
import com.EvlaLio.MSchat.model.ChargeIml;
import com.EvlaLio.MSchat.model.impl.ChargeImpl;
import com.EvlaLio.MSchat.ui.view.NewVipHolderView;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class NewChatVipDialog extends Dialog implements ChargeVipCallback {
    @Bind(R.id.convenient_chat)
    ConvenientBanner convenientBanner;
    @Bind(R.id.tv_month)
    AppCompatTextView tvMonth;
    @Bind(R.id.tv_open_vip)
    AppCompatTextView tvOpenvip;
    @Bind(R.id.close)
    AppCompatImageView close;
    @Bind(R.id.tv_coin)
    AppCompatTextView tvCoin;
    private Context context;
    private OnPositiveAlterListener listener;
    /**
     * Source of the VIP bill; getChatgeBill passes this dialog to it, so the answer arrives
     * through the ChargeVipCallback methods below.
     */
    ChargeIml chargeIml;

    public NewChatVipDialog(Context context, OnPositiveAlterListener listener) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.listener = listener;
        chargeIml = new ChargeImpl();
        initView(context);
    }

    private void initView(Context context) {
        // Banner pages in display order; each entry is a drawable id handed to NewVipHolderView
        // through the creator below.
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.ic_vip_wuxianzhi);
        list.add(R.mipmap.ic_vip_baoguang);
        list.add(R.mipmap.ic_vip_tuijianyouzhi);
        View view = View.inflate(context, R.layout.dialog_new_vip, null);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding must come before setContentView and the calls below, since convenientBanner,
        // tvOpenvip and close stay null until the binder fills them from this view.
        ButterKnife.bind(this, view);
        super.setContentView(view, layoutParams);
        convenientBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public NewVipHolderView createHolder(View itemView) {
                        return new NewVipHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_new_vip_banner;
                    }
                }, list)
                .setPageIndicator(new int[]{R.mipmap.ic_vip_qiehuan, R.mipmap.ic_vip_qiehuan_s});
        // Rotation starts with a 3000 ms interval only if the banner is not already turning, so it
        // is never started twice.
        if (convenientBanner.isTurning() == false) {
            convenientBanner.startTurning(3000);
        }
        tvOpenvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The price gets a leading dollar sign, e.g. doler "0.99" arrives as "$0.99"; gold
                // and vipPurchase are passed as stored.
                if (listener != null)
                    listener.onItem(gold, vipPurchase, "$" + doler);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    public void getChatgeBill() {
        chargeIml.getVipBillPurchase(this);
    }

    /**
     * Filled by the charge callbacks below and read by the open-button click handler.
     */
    private String gold, vipPurchase, doler;

    @Override
    public void getChargeVipSuccess(String gold, String vipPurchase, String doler) {
        // Only the success path updates the coin label; the fail path keeps whatever text the
        // label already has.
        tvCoin.setText("$" + doler);
        this.gold = gold;
        this.vipPurchase = vipPurchase;
        this.doler = doler;
        NewChatVipDialog.this.show();
    }

    @Override
    public void getChargeVipFail(String code, String msg) {
        ToastUtil.showToast(msg);
        // After a failed request the error message is shown as a toast. Fixed fallback values then
        // let the dialog still open and the open button still pass a price.
        gold = "399";
        vipPurchase = "$0.99";
        doler = "0.99";
        NewChatVipDialog.this.show();
    }

    public interface OnPositiveAlterListener {
        void onItem(String gold, String vipPurchase, String doler);
    }
}
