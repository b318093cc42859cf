/*
 * Screen listing recharge records for the current or previous month, together with that period's
 * recharge and award totals. When opened with the isAgent extra, it shows the agent layout and
 * loads the first page at once; otherwise it shows a language-specific image. Loading goes through
 * getAgencyRecharge, which reads the shared page and isFlag fields, and then setData, which
 * replaces or extends rechargeList depending on page. Pull-down resets page to 0, load-more
 * advances it, a failed request steps it back, and picking the other month in the popup resets it
 * and reloads.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.AgencyRecharge;
import com.EvlaLio.MSchat.engine.pay.AgencyRechargeRquest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.adapter.RechargeRecordAdapter;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeRecordActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    ImageView go_back;
    ImageView recharge_help;
    TextView recharge_title;
    //无经纪人布局
    ImageView no_agent_layout;
    //有经纪人布局
    RelativeLayout agent_layout;
    //item条件布局
    LinearLayout recharge_open_popu;
    TextView month;
    TextView recharge_money_text;
    TextView recharge_money;
    TextView recharge_award_text;
    TextView recharge_award;
    RecyclerView recharge_recy;
    BGARefreshLayout bgaRefreshLayout;
    TextView noUserComeRecharge;

    //PopUpWindow
    PopupWindow popupWindow;
    /**
     * pop_view and pop_text belong to the popup's own layout and are found in initData rather than
     * bound with the other views.
     */
    LinearLayout pop_view;
    TextView pop_text;

    //是否是经纪人充值记录
    boolean isAgentReCharage;
    //充值list
    List<AgencyRecharge.DataBean.ListBean> rechargeList;
    RechargeRecordAdapter recordAdapter;

    //当前月/上月
    boolean isFlag = true;

    /**
     * Zero-based page index sent with each request; page 0 replaces the list and any higher page
     * appends to it.
     */
    private int page = 0;

    /**
     * Reads the isAgent extra, defaulting to false; initTitle uses it to pick the layout and to
     * decide whether to load records.
     */
    @Override
    protected void init() {
        //获取是否是经纪人跳转过来的标记
        isAgentReCharage = getIntent().getBooleanExtra("isAgent", false);
    }

    @Override
    protected void initData() {
        // The adapter starts with this list, but setData may later replace rechargeList with
        // another list, so each update passes the current one back through recordAdapter.setData.
        rechargeList = new ArrayList<>();
        bgaRefreshLayout.setDelegate(this);
        // The true argument enables load-more in the holder; the four texts label the refreshing,
        // release, pull-down and loading-more states.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder.setRefreshingText(getString(R.string.update_loading));
        refreshViewHolder.setReleaseRefreshText(getString(R.string.release_updates));
        refreshViewHolder.setPullDownRefreshText(getString(R.string.down_refresh));
        refreshViewHolder.setLoadingMoreText(getString(R.string.update_loading));
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        bgaRefreshLayout.setPullDownRefreshEnable(true);
        //设置RecyclayView属性
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recharge_recy.setLayoutManager(layoutManager);
        recharge_recy.setHasFixedSize(true);
        recordAdapter = new RechargeRecordAdapter(this, rechargeList);
        recharge_recy.setAdapter(recordAdapter);

        //初始化PopuWindow
        View contentView = LayoutInflater.from(this).inflate(R.layout.recharge_record_pop, null);
        // The popup wraps its content and is focusable, and outside touches are enabled so a tap
        // elsewhere can close it.
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        pop_view = (LinearLayout) contentView.findViewById(R.id.pop_view);
        pop_text = (TextView) contentView.findViewById(R.id.pop_text);

        initTitle();

    }

    private void initTitle() {
        //判断是否是经纪人界面跳转过来
        if (isAgentReCharage){
            no_agent_layout.setVisibility(View.GONE);
            agent_layout.setVisibility(View.VISIBLE);
            recharge_title.setText(R.string.recharge_record_title);
            //网络请求获取充值界面
            getAgencyRecharge();
        }else {
            //判断语言显示对应的图片
            if (baseApp.getAppLanguage(getApplication()).equals("en")){
                no_agent_layout.setImageResource(R.mipmap.no_agent_recharge_en_bg);
                no_agent_layout.setVisibility(View.VISIBLE);
            }else {
                no_agent_layout.setImageResource(R.mipmap.no_agent_recharge_bg);
                no_agent_layout.setVisibility(View.VISIBLE);
            }
            agent_layout.setVisibility(View.GONE);
            recharge_title.setText(R.string.recharge_record_agent_title);
        }
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_recharge_record;
    }

    @Override
    protected void setListener() {
        //返回
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //充值帮助
        recharge_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHelpeActivity.startThis(RechargeRecordActivity.this, getString(R.string.recharge_help), LocalUrl.getRechargeHelpUrl());
            }
        });
        //打开选择条件布局
        recharge_open_popu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles the popup, opening it just below the selector.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAsDropDown(v);
                }
            }
        });

        pop_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping isFlag swaps the labels: month shows the chosen period and pop_text
                // offers the other one, with true meaning the current month. page returns to 0 so
                // the reload replaces the list.
                isFlag = !isFlag;
                if (isFlag) {
                    month.setText(getString(R.string.current_month_record));
                    pop_text.setText(getString(R.string.up_month_record));
                }else {
                    month.setText(getString(R.string.up_month_record));
                    pop_text.setText(getString(R.string.current_month_record));
                }
                page = 0;
                getAgencyRecharge();
                popupWindow.dismiss();
            }
        });

    }

    /**
     * 充值数据请求
     */
    private void getAgencyRecharge() {
        Map map = new HashMap();
        map.put("page", page + "");
        // isFlag true requests this_month and false requests last_month; page is sent as a decimal
        // string.
        if (isFlag) {
            map.put("time", "this_month");
        } else {
            map.put("time", "last_month");
        }
        new AgencyRechargeRquest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String result) {
                LogUtil.i("agencyRechargeRquest", "agencyRechargeRquest="+result);
                // The parsed result goes straight to setData, which also handles a null result.
                AgencyRecharge gencyRecharge = GsonUtil.parse(result, AgencyRecharge.class);
                setData(gencyRecharge);
            }

            @Override
            public void onFail(String code, String info) {
                ToastUtil.showToast(info);
                // Stepping page back after a failed load-more lets the next load-more ask for the
                // same page again, while page 0 stays at 0. Both indicators are stopped so no
                // spinner is left running.
                if (page > 0) {
                    page--;
                }
                if (bgaRefreshLayout != null) {
                    bgaRefreshLayout.endRefreshing();
                    bgaRefreshLayout.endLoadingMore();
                }
            }
        });
    }

    /**
     * 设置数据
     */
    private void setData(AgencyRecharge gencyRecharge) {
        // A null result skips the list and the totals but still updates the empty view and stops
        // the indicators below.
        if (gencyRecharge != null) {
            Log.i("award_sum", "" + gencyRecharge.getData().getAward_sum());
            if (gencyRecharge.getData().getList()!= null && gencyRecharge.getData().getList().size()>0){
                // Page 0 takes the server's list object as rechargeList, and later pages append to
                // it. An empty list on page 0 clears the records; an empty later page leaves them
                // unchanged and does not step page back.
                if (page > 0){
                    rechargeList.addAll(gencyRecharge.getData().getList());
                }else {
                    rechargeList = gencyRecharge.getData().getList();
                }
                recordAdapter.setData(rechargeList);
            }else {
                if (page <= 0){
                    rechargeList = new ArrayList<>();
                    recordAdapter.setData(rechargeList);
                }
            }
            //充值金额
            String coin = getString(R.string.coin);
            // Both totals are shown with the localized coin suffix appended.
            recharge_money.setText(gencyRecharge.getData().getRecharge_sum() + coin);
            LogUtil.i("Rechargecoinsss", "coinsss---"+gencyRecharge.getData().getAward_sum());
            //奖励金额
            recharge_award.setText(gencyRecharge.getData().getAward_sum() +coin);
        }
        // The adapter's item count decides whether the empty-state text or the list is shown.
        if (recordAdapter.getItemCount()>0){
            noUserComeRecharge.setVisibility(View.GONE);
            recharge_recy.setVisibility(View.VISIBLE);
        }else {
            noUserComeRecharge.setVisibility(View.VISIBLE);
            recharge_recy.setVisibility(View.GONE);
        }
        if (bgaRefreshLayout != null) {
            bgaRefreshLayout.endRefreshing();
            bgaRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page = 0;
        getAgencyRecharge();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        page++;
        getAgencyRecharge();
        return true;
    }
}
