/*
 * Shows a charm ranking list with pull-to-refresh and paging, plus a popup that switches between
 * this week's and last week's board. initData wires the refresh layout, the list adapter and the
 * popup. The first request then waits until the view exists and the page is visible.
 * getUTOCharmData sends the current page, and its callback routes the reply into setUIData. The
 * fields page, isThisWeek and isNowLoad tie these steps together: each trigger resets or advances
 * page before it requests, and each one skips the request while isNowLoad is set.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.domain.CharmsUTOBean;
import com.EvlaLio.MSchat.domain.RankingListData;
import com.EvlaLio.MSchat.engine.account.UTORankingListRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.NewRankingActivity;
import com.EvlaLio.MSchat.ui.adapter.CharmUTOAdapter;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * class function:UTO魅力排行榜
 **/
public class SentimentsUTOFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    BGARefreshLayout bgaRefreshLayout;//刷新布局
    TextView week;//本周排行
    LinearLayout rankingOpenPopu;//打开popuwindow
    TextView myRank;//我的排行
    TextView myPrice;//我的收益
    RecyclerView recyclerView;//排行列表
    TextView distance;//距离上一名
    TextView distanceCharPrice;//距离魅力

    /**
     * Zero-based page number sent with each request. Page 0 replaces the list and higher pages
     * append to it. It is stepped back again when a load-more request fails.
     */
    private int page = 0;
    private CharmUTOAdapter charmUTOAdapter;
    private PopupWindow popupWindow;
    private Button popbt1;
    private Button popbt2;
    private int popupHeight, popupWidth;//弹框高度和宽度
    /**
     * Chooses which branch of the reply onSuccess reads. It is read when the reply arrives, not
     * when the request was sent.
     */
    private boolean isThisWeek = true;
    private NewRankingActivity newRankingActivity;//新排行榜activity
    public String msg = "";

    public SentimentsUTOFragment() {

    }

    public void setNewRankingActivity(NewRankingActivity newRankingActivity) {
        this.newRankingActivity = newRankingActivity;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData(View view) {
        isViewInit = true;
        bgaRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        viewHolder.setRefreshingText(getString(R.string.update_loading));
        viewHolder.setReleaseRefreshText(getString(R.string.release_updates));
        viewHolder.setPullDownRefreshText(getString(R.string.down_refresh));
        viewHolder.setLoadingMoreText(getString(R.string.update_loading));
        bgaRefreshLayout.setRefreshViewHolder(viewHolder);
        bgaRefreshLayout.setPullDownRefreshEnable(true);

        /*** 获取recyclerview,后期进行setadapter添加数据*/
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts empty, and setUIData later fills it through setData or addData.
        charmUTOAdapter = new CharmUTOAdapter(getActivity(), new ArrayList<>());
        recyclerView.setAdapter(charmUTOAdapter);

        /*** 获取布局，进行动态添加啊*/
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_rankingpopuwindow, null);
        // The popup is focusable and outside-touchable. Setting a background drawable is what lets
        // those outside touches dismiss it on older Android versions.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popbt1 = (Button) contentView.findViewById(R.id.popbt1);
        popbt2 = (Button) contentView.findViewById(R.id.popbt2);

        // Measured once here, before the popup is ever shown, so that the click handler can place
        // it with popupWidth and popupHeight.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = contentView.getMeasuredHeight();
        popupWidth = contentView.getMeasuredWidth();

        // isViewInit is already true at this point, so this call requests only if
        // setUserVisibleHint has already reported the page visible. Otherwise the later visibility
        // call makes the first request.
        firstRequestData();
    }

    @Override
    protected void setListener() {
        /*** 弹出选取排行*/
        rankingOpenPopu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anchor toggles the popup, so a second tap closes it.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    int[] location = new int[2];
                    //获取指定view在屏幕上位置
                    v.getLocationOnScreen(location);
                    location[0] += 126;
                    // The popup is centred on the anchor's x shifted right by 126 px and placed
                    // its full height above the anchor's top. For example, an anchor at (300, 800)
                    // with a 200x100 popup gives (326, 700).
                    popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - (popupWidth / 2), location[1] - popupHeight);
                }
            }
        });


        popbt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a request is in flight, the switch is ignored but the popup still closes.
                // Otherwise page resets to 0 so that the reply replaces the list.
                if (!isNowLoad) {
                    isThisWeek = true;
                    page = 0;
                    week.setText("本周排行");
                    getUTOCharmData();
                }
                popupWindow.dismiss();
            }
        });
        popbt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNowLoad) {
                    isThisWeek = false;
                    page = 0;
                    week.setText("上周排行");
                    getUTOCharmData();
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 获取根布局
     *
     * @return
     */
    @Override
    protected int getRootView() {
        return R.layout.fragment_charm_uto;
    }

    //布尔属性
    private boolean isVisible = false;
    private boolean isLoadData = false;//是否加载过数据
    private boolean isViewInit = false;//View是否已经实例化
    private boolean isNowLoad = false;//当前正在加载中

    /**
     * 监听当前Fragment是否显示
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first, so getUserVisibleHint below returns the new value.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;//是否显示
        if (this.getUserVisibleHint()) {
            // Each time the page becomes visible, firstRequestData is called, but isLoadData
            // limits it to a single automatic load.
            firstRequestData();
        }
    }

    /**
     * 进行第一次网络请求
     */
    private void firstRequestData() {
        //数据是否加载
        if (isViewInit) {
            //显示，并且数据没有加载过
            if (isVisible && !isLoadData) {
                //获取数据
                isLoadData = true;
                // isLoadData is set before the request is sent, so a failed first load is not
                // repeated by later visibility changes. Only pull-to-refresh or the week buttons
                // request again.
                getUTOCharmData();
            }
        }
    }

    /**
     * 获取本周或上周魅力数据(会员UTO)
     */
    private void getUTOCharmData() {
        Map<String, String> maps = new HashMap<String, String>();
        // The page number is sent as a string, for example "0" for the first page.
        maps.put("page", "" + page);
        // Set before the request so the refresh, load-more and week-switch handlers skip new
        // requests until onSuccess or onFail clears it.
        isNowLoad = true;
        new UTORankingListRequest(maps, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String msg) {
                isNowLoad = false;
                LogUtil.i("tag", "UTO魅力排行榜" + "=" + msg);
                // Both branches parse the same type; only the middle key differs, this_week versus
                // last_week.
                if (isThisWeek) {//本周数据
                    String[] strings = {"data", "this_week", "popularity_board"};
                    RankingListData data = GsonUtil.parse(msg, RankingListData.class, strings);
                    setUIData(data);
                } else {//上周数据获取
                    String[] strings = {"data", "last_week", "popularity_board"};
                    RankingListData data = GsonUtil.parse(msg, RankingListData.class, strings);
                    setUIData(data);
                }

            }

            @Override
            public void onFail(String code, String msg) {
                isNowLoad = false;
                // A failed first page only stops the refresh spinner. A failed later page steps
                // page back, so the next load-more asks for the same page again; for example, a
                // failure on page 3 returns page to 2.
                if (page == 0) {
                    bgaRefreshLayout.endRefreshing();
                } else {
                    page--;
                    bgaRefreshLayout.endLoadingMore();
                }
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * 配置UI需要的数据
     */
    private void setUIData(RankingListData data) {
        // A reply can arrive after the screen is left, when getString would throw.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        List<CharmsUTOBean> popularitys = data.getPopularitys();
        if (!TextUtils.isEmpty(data.getScore())) {
            String score = data.getScore();
            // Only the integer part of the score is shown. "128.50" splits on the escaped dot into
            // "128" and "50", so "128" is displayed. A score without a dot is shown whole.
            String[] split = score.split("\\.");
            myPrice.setText(split[0]);
        } else {
            myPrice.setText("--");
        }
        if (!TextUtils.isEmpty(data.getRange())) {
            // The range value is treated as zero-based and shown plus one. "0" shows 1 with the
            // distance_down text, and "4" shows 5 with distance_up. A non-numeric value makes
            // parseInt throw NumberFormatException.
            int ranking = Integer.parseInt(data.getRange());
            int num = ranking + 1;
            myRank.setText("" + num);
            if (num > 1) {//前面还有人
                distance.setText(getString(R.string.distance_up));
            } else {
                distance.setText(getString(R.string.distance_down));
            }
        } else {
            myRank.setText("--");
            distance.setText(getString(R.string.distance_down));
        }
        if (!TextUtils.isEmpty(data.getDistance())) {
            // A positive distance is shown as it is. Zero, a negative number or an empty value
            // shows "--".
            int distances = Integer.parseInt(data.getDistance());
            if (distances > 0) {
                distanceCharPrice.setText("" + distances);
            } else {
                distanceCharPrice.setText("--");
            }
        } else {
            distanceCharPrice.setText("--");
        }

        // Page 0 replaces the whole list and splits off up to three leading entries as the top
        // block. Later pages are appended whole, without a top split.
        if (page == 0) {
            bgaRefreshLayout.endRefreshing();
            if (popularitys != null) {
                int size = popularitys.size();
                List<CharmsUTOBean> topData = new ArrayList<>();
                if (size > 0) {
                    topData.add(popularitys.get(0));
                    first = popularitys.get(0);
                }
                if (size > 1) {
                    topData.add(popularitys.get(1));
                    second = popularitys.get(1);
                }
                if (size > 2) {
                    topData.add(popularitys.get(2));
                    three = popularitys.get(2);
                }
                // The chosen entries are removed from popularitys through List.remove(Object).
                // With five entries, for example, the adapter gets entries 0 to 2 as topData and
                // entries 3 and 4 as the rest.
                if (null != first) {
                    popularitys.remove(first);
                }
                if (null != second) {
                    popularitys.remove(second);
                }
                if (null != three) {
                    popularitys.remove(three);
                }
                charmUTOAdapter.setData(topData, popularitys);
            }
        } else {
            charmUTOAdapter.addData(popularitys);
            bgaRefreshLayout.endLoadingMore();
        }

    }

    /**
     * Set from page 0 replies in setUIData and kept between calls.
     */
    private CharmsUTOBean first = null;
    private CharmsUTOBean second = null;
    private CharmsUTOBean three = null;

    /**
     * 下拉刷新接口方法
     *
     * @param refreshLayout
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull that arrives during an in-flight request is ended at once rather than starting a
        // second request.
        if (!isNowLoad) {
            page = 0;
            getUTOCharmData();//重新进行请求获取数据
        } else {
            bgaRefreshLayout.endRefreshing();
        }
    }

    /**
     * 上拉加载更多接口方法
     *
     * @param refreshLayout
     * @return
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Paging stops once the adapter reports 97 or more items. The toast and endLoadingMore
        // close the footer, and false is returned.
        if (charmUTOAdapter.getItemCount() >= 97) {
            ToastUtil.showToast("没有更多数据了");
            bgaRefreshLayout.endLoadingMore();
        } else {
            if (!isNowLoad) {
                page++;
                getUTOCharmData();
                // True is returned only when a new page was actually requested. page is
                // incremented first, so the request sends the next page.
                return true;
            } else {
                bgaRefreshLayout.endLoadingMore();
            }
        }
        return false;
    }

    @Override
    protected void updateUI() {

    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }
}
