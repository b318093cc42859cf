/*
 * Shows a VIP purchase dialog with a rotating banner of five local images above a list of price
 * options loaded from the server into ChatVipPriceAdapter. The constructor builds everything
 * through initView, and row taps come back through onItemClick. Tapping a row closes this dialog
 * and opens a confirmation dialog. Confirming compares the option's gold price with BaseApp's gold
 * count, then either sends a ToVipRequest or opens ChargeActivity. A successful purchase sets
 * InfoDetail.is_vip and calls the listener's onCanle.
 */
package com.EvlaLio.MSchat.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.domain.VipPrice;
import com.EvlaLio.MSchat.engine.myCenter.PayVipInfoRequest;
import com.EvlaLio.MSchat.engine.myCenter.ToVipRequest;
import com.EvlaLio.MSchat.myInterface.OnItemClickListener;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.ChargeActivity;
import com.EvlaLio.MSchat.ui.adapter.ChatVipPriceAdapter;
import com.EvlaLio.MSchat.ui.view.LocalImageHolderView;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatVipDialog extends Dialog implements View.OnClickListener, OnItemClickListener {
    /**
     * Kept as an Activity because requestToVip starts ChargeActivity from it, and it is the
     * context for the confirmation and progress dialogs.
     */
    private Activity mContext;
    private ImageView iv_on;
    private RelativeLayout rl_on;
    private RecyclerView vip_chat_recy;
    private ChatVipPriceAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * Called only from a successful ToVipRequest reply in requestToVip.
     */
    private OnPositiveAlterListener listener;
    /**
     * Drawable ids for the banner pages; initData fills the list before setPages receives it.
     */
    private ArrayList<Integer> localImages = new ArrayList<>();
    private ConvenientBanner convenientBanner;

    public ChatVipDialog(Activity context, boolean flag, OnPositiveAlterListener listener) {
        super(context, R.style.CustomDialog);
        mContext = context;
        this.listener = listener;
        initView();
    }

    public interface OnPositiveAlterListener {
        void onCanle();
    }

    private void initView() {
        final View view = View.inflate(mContext, R.layout.dialog_chatvip_layout, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The size comes from the display, so a 1080 by 1920 px screen gives an 880 by 1280 px
        // dialog.
        layoutParams.width = getScreenWidth() - 200;
        layoutParams.height = getScreenHeight() - 640;
        convenientBanner = (ConvenientBanner) view.findViewById(R.id.convenient_chat);
        iv_on = (ImageView) view.findViewById(R.id.iv_on);
        rl_on = (RelativeLayout) view.findViewById(R.id.rl_on);
        rl_on.setOnClickListener(this);

        vip_chat_recy = (RecyclerView) view.findViewById(R.id.vip_chat_recy);

        // Must run before setPages so that the banner receives all five images.
        initData();

        convenientBanner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder(View itemView) {
                        return new LocalImageHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_chat_banner;
                    }
                }, localImages)
                .setPageIndicator(new int[]{R.mipmap.chat_indicator_unselect, R.mipmap.chat_indicator_select});
        // startTurning(3000) rotates pages every 3000 ms; the check avoids restarting a banner
        // that is already turning.
        if (!convenientBanner.isTurning()) {
            convenientBanner.startTurning(3000);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        vip_chat_recy.setLayoutManager(layoutManager);

        // Passing this as the item listener sends row taps back to onItemClick.
        adapter = new ChatVipPriceAdapter(mContext, this);
        vip_chat_recy.setAdapter(adapter);
        vip_chat_recy.setNestedScrollingEnabled(true);
        vip_chat_recy.setFocusable(false);

        // The adapter is already attached at this point, so onSuccess can fill it whenever the
        // reply arrives.
        queryVipPayInfo();
        super.setContentView(view, layoutParams);
    }

    private void initData() {
        localImages.add(R.mipmap.chat_image_one);
        localImages.add(R.mipmap.chat_image_two);
        localImages.add(R.mipmap.chat_image_three);
        localImages.add(R.mipmap.chat_image_four);
        localImages.add(R.mipmap.chat_image_five);
    }

    private int getScreenWidth() {
        return ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
    }

    private int getScreenHeight() {
        return ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getHeight();
    }

    @Override
    public void onClick(View v) {
        // Rotation is stopped along with the dismiss so the banner does not keep turning while
        // hidden.
        if (v.getId() == R.id.rl_on) {
            dismiss();
            convenientBanner.stopTurning();
        }
    }

    /**
     * 查询vip购买价格 信息
     */
    private void queryVipPayInfo() {
        PayVipInfoRequest infoRequest = new PayVipInfoRequest(null, new RetrofitCallback() {
            @Override
            public void onFail(String code, String msg) {
            }

            @Override
            public void onSuccess(String code, String result) throws JSONException {
                LogUtil.i("VipActivity", "queryVipPayInfo=" + result);

                String[] data = {"data"};
                // The reply is parsed into a VipPrice with the "data" key array; its vip_infos
                // become the adapter rows.
                VipPrice vipPrice = GsonUtil.parse(result, VipPrice.class, data);
                adapter.setData(vipPrice.getVip_infos());
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // This dialog closes and its banner stops before the confirmation opens, so only one
        // dialog is on screen.
        dismiss();
        convenientBanner.stopTurning();
        VipPrice vipPriceBean = adapter.getItem(position);
        showChargeDialog(vipPriceBean.getTime(), vipPriceBean.getGold());
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * 弹出充值dialog
     */
    private void showChargeDialog(String time, String price) {
        // A plain Dialog with no title; its width is the screen width minus 200 px, the same as
        // this dialog's width.
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mContext, R.layout.dialog_chat_item_layout, null);
        ViewGroup.LayoutParams layoutParars = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParars.width = getScreenWidth() - 200;
        dialog.setContentView(view, layoutParars);
        dialog.show();

        AppCompatTextView myMessage = (AppCompatTextView) view.findViewById(R.id.my_message_chat);
        AppCompatTextView canelAct = (AppCompatTextView) view.findViewById(R.id.act_canael_chat);
        AppCompatTextView surelAct = (AppCompatTextView) view.findViewById(R.id.act_sure_chat);
        // The format string receives the price first and the duration second.
        myMessage.setText(String.format(mContext.getString(R.string.you_sure_open_vip), price, time));
        canelAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        surelAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts before the confirmation closes; its result arrives later
                // through ToVipRequest's callback.
                requestToVip(time, price);
                dialog.dismiss();
            }
        });

    }

    private void requestToVip(String time, final String price) {
        LogUtil.i("time", time);
        // The price must be an integer string or parseInt throws NumberFormatException. With a
        // balance of 100 and a price of "120" the user is sent to ChargeActivity. With a balance
        // of 150, "days" and "num" are sent instead.
        int gold = Integer.parseInt(price);
        if (BaseApp.getGoldCount() >= gold) {
            Map<String, String> map = new HashMap<>();
            map.put("days", time);
            map.put("num", price);

            // An empty text makes showProgressDialog use the default loading message.
            showProgressDialog("");
            ToVipRequest toVipRequest = new ToVipRequest(map, new RetrofitCallback() {
                @Override
                public void onFail(String code, String msg) {
                    dismissProgressDialog();
                    ToastUtil.showToast(msg);
                }

                @Override
                public void onSuccess(String code, String result) {
                    try {
                        // Parsing the reply acts as a check: a non-JSON reply throws, so is_vip is
                        // not set and the listener is not called.
                        new JSONObject(result);
                        // Only the client-side flag is set; no field of the reply is read.
                        InfoDetail.is_vip = "true";
                        ToastUtil.showLongToast(R.string.open_vip_success);
                        dismissProgressDialog();
                        listener.onCanle();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ToastUtil.showToast(R.string.coin_to_less_please_charge);
            Intent intent = new Intent(mContext, ChargeActivity.class);
            mContext.startActivity(intent);
        }
    }

    public void showProgressDialog(String text) {
        // A new dialog replaces the field on each call, so dismissProgressDialog acts only on the
        // latest one.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(true);
        if (TextUtils.isEmpty(text)) {
            progressDialog.setMessage(mContext.getString(R.string.loading_please_wait));
        } else {
            progressDialog.setMessage(text);
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // The null check covers a dismiss call made before any progress dialog was created.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
