/*
 * Shows a paged charm ranking for this week or last week, with the user's own score, rank and gap
 * to the next place, a top-three header and a pull-to-refresh list. Loading is lazy: the first
 * request goes out once initData has set up the views and setUserVisibleHint has reported the page
 * visible, whichever comes last, and only that once. getCharmData sends the page number, and its
 * reply is read from the this_week or last_week branch depending on isThisWeek. setUIData then
 * replaces the list on page 0 or appends to it on later pages. Refresh, load-more and the week
 * buttons check isNowLoad so they start nothing while a request is pending.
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
import com.EvlaLio.MSchat.domain.CharmsBean;
import com.EvlaLio.MSchat.domain.RankingListData;
import com.EvlaLio.MSchat.engine.account.RankingListRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.NewRankingActivity;
import com.EvlaLio.MSchat.ui.adapter.CharmAdapter;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UTOCharmFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    //fragment 要做懒加载了
    BGARefreshLayout bgaRefreshLayout;
    TextView week;
    LinearLayout rankingOpenPopu;
    TextView myRank;
    TextView myPrice;
    RecyclerView recyclerView;
    TextView distance;
    TextView distanceCharPrice;  //我距离前一名差多少魅力值
    private Button popbt1;
    private Button popbt2;
    private PopupWindow popupWindow;
    /**
     * Zero-based page sent to the server; 0 means replace the list, anything above 0 means append
     * to it.
     */
    private int page = 0;
    private boolean isThisWeek = true;     //是否是本周排行
    public String msg = "";
    private CharmAdapter charmAdapter;
    /**
     * Hold the top entries of a page-0 reply; they are taken out of the list so they appear only
     * in the header.
     */
    private CharmsBean first = null;
    private CharmsBean second = null;
    private CharmsBean three = null;
    /**
     * Measured size of the popup content, used to place the popup just above the button that opens
     * it.
     */
    private int popupHeight;
    private int popupWidth;
    private NewRankingActivity newRankingActivity;
    /**
     * Together with isLoadData and isViewInit, these gate the first load in firstRequestData.
     */
    private boolean isVisible = false;
    private boolean isLoadData = false;
    private boolean isViewInit = false;
    /**
     * True from getCharmData until its callback runs.
     */
    private boolean isNowLoad = false;

    public void setNewRankingActivity(NewRankingActivity activity) {
        this.newRankingActivity = activity;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_charm;
    }

    @Override
    protected void init() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before the view exists; firstRequestData's isViewInit check then
        // leaves the first load to initData.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        if (getUserVisibleHint()) {
            //adapter必须先initi实例化出来
            firstRequestData();
        }
    }

    @Override
    protected void initData(View viewByID) {
        // Set before the firstRequestData call at the end of this method, so the gate can pass
        // when the page is already visible.
        isViewInit = true;
        bgaRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        //设置下拉刷新和上拉加载更多的文本
        bgaNormalRefreshViewHolder.setRefreshingText(getString(R.string.update_loading));
        bgaNormalRefreshViewHolder.setReleaseRefreshText(getString(R.string.release_updates));
        bgaNormalRefreshViewHolder.setPullDownRefreshText(getString(R.string.down_refresh));
        bgaNormalRefreshViewHolder.setLoadingMoreText(getString(R.string.update_loading));
        //为下拉刷新设置样式
        bgaRefreshLayout.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        //设置下拉刷新是否可用
        bgaRefreshLayout.setPullDownRefreshEnable(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter is created with an empty list before firstRequestData, because setUIData
        // writes into it as soon as a reply arrives.
        charmAdapter = new CharmAdapter(getActivity(), new ArrayList<CharmsBean>());
        recyclerView.setAdapter(charmAdapter);
        //adapter优先 fragment懒加载的时候需要用到
        //需要的view直接用findviewbyid
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_rankingpopuwindow, null);
        // The popup is focusable, and the background drawable plus outside-touchable let a touch
        // outside it dismiss it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置PopupWindow的背景，这是为了设置能够点击外部取消
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popbt1 = (Button) view.findViewById(R.id.popbt1);
        popbt2 = (Button) view.findViewById(R.id.popbt2);
        //测量popupWindow内容的宽高
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //调用这个popWindow的高度和宽度
        popupHeight = view.getMeasuredHeight();
        // The content is measured with unspecified specs before it is ever shown, because
        // showAtLocation needs its size up front to compute the offset.
        popupWidth = view.getMeasuredWidth();

        firstRequestData();
    }


    @Override
    protected void setListener() {
        rankingOpenPopu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the same control closes an open popup instead of reopening it.
                if (popupWindow.isShowing()) {    //当打开从新点击的时候应该让这个popuwindow消失
                    popupWindow.dismiss();
                } else {
                    int[] real = new int[2];
                    v.getLocationOnScreen(real);    //获取控件在屏幕上的位置
                    // x is the button's left minus half the popup width, and y is the button's top
                    // minus the popup height, so the popup sits right above the button; a button
                    // at (300, 800) with a 200x120 popup shows it at (200, 680).
                    popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, real[0] - popupWidth / 2, real[1] - popupHeight);//在控件上方打开popuwindow
                }
            }
        });

        popbt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While a request is pending, the tap only closes the popup and leaves the week
                // and its label unchanged.
                if (!isNowLoad) {
                    isThisWeek = true;
                    // Switching week restarts at page 0 so the reply replaces the list instead of
                    // appending to it.
                    page = 0;
                    week.setText("本周排行");
                    //请求服务器
                    getCharmData();
                }
                popupWindow.dismiss();
            }
        });

        popbt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isNowLoad) {
                    isThisWeek = false;
                    page = 0;
                    week.setText("上周排行");
                    //请求服务器
                    getCharmData();
                }
                popupWindow.dismiss();
            }
        });
    }

    //首次访问
    //只有viewinit和visible都是true 才会加载数据
    private void firstRequestData() {
        //首次加载需要判断这个输入是否已经创建
        if (isViewInit && isVisible && !isLoadData) {
            // Set before the request so that a later visibility change cannot send a second first
            // load.
            isLoadData = true;
            getCharmData();
        }
    }

    private void getCharmData() {
        isNowLoad = true;
        Map<String, String> charmParams = new HashMap<>();
        // The page goes out as a decimal string.
        charmParams.put("page", "" + page);
        new RankingListRequest(charmParams, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String msg) {
                isNowLoad = false;
                LogUtil.i("tag", "魅力排行榜=" + msg);
                String path[];
                RankingListData rankingListData;
                // The branch is chosen when the reply arrives, from the current isThisWeek.
                if (isThisWeek) {
                    path = new String[]{"data", "this_week", "charm_board"};
                    rankingListData = GsonUtil.parse(msg, RankingListData.class, path);
                    setUIData(rankingListData);
                } else {
                    path = new String[]{"data", "last_week", "charm_board"};
                    rankingListData = GsonUtil.parse(msg, RankingListData.class, path);
                    setUIData(rankingListData);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                isNowLoad = false;
                // A failed first page only stops the refresh spinner; a failed later page rolls
                // page back, so if page 2 fails, page becomes 1 and the next load-more asks for
                // page 2 again.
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

    private void setUIData(RankingListData rankingListData) {
        // A reply can arrive after the screen is left, when getString would throw.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        List<CharmsBean> charmArr = rankingListData.getCharms();
        // Only the part of the score before the first dot is shown, so "1520.75" shows as "1520".
        if (!TextUtils.isEmpty(rankingListData.getScore())) {
            String myPrice = rankingListData.getScore();
            this.myPrice.setText(myPrice.split("\\.")[0]);
        } else {
            //显示--
            this.myPrice.setText("--");
        }
        if (!TextUtils.isEmpty(rankingListData.getRange())) {
            // range is taken as zero-based, so "0" shows rank 1; rank 1 gets the distance_down
            // text and any higher rank gets distance_up.
            int myRank = Integer.parseInt(rankingListData.getRange()) + 1;
            this.myRank.setText("" + myRank);
            if (myRank > 1) {
                //显示我距离前一名差
                distance.setText(getString(R.string.distance_up));
            } else {
                distance.setText(getString(R.string.distance_down));
            }
        } else {
            this.myRank.setText("--");
            distance.setText(getString(R.string.distance_down));
        }
        if (!TextUtils.isEmpty(rankingListData.getDistance())) {
            int distanceNum = Integer.parseInt(rankingListData.getDistance());
            // A gap of zero or less shows "--".
            if (distanceNum > 0) {
                distanceCharPrice.setText("" + distanceNum);
            } else {
                distanceCharPrice.setText("--");
            }
        } else {
            distanceCharPrice.setText("--");
        }

        if (page == 0) {
            bgaRefreshLayout.endRefreshing();
            // A null or empty list on page 0 clears the previous content.
            if (charmArr == null) {
                // Turning a null list into an empty one means a page-0 reply without entries
                // clears both the header and the list.
                charmArr = new ArrayList<>();
            }
            if (charmArr != null) {
                int arrSize = charmArr.size();
                List<CharmsBean> first_second_three = new ArrayList<>();
                // Up to three leading entries go to the header; with 10 entries the header gets 3
                // and the list gets 7, and with 2 entries the header gets 2 and the list gets
                // none.
                if (arrSize > 0) {
                    first_second_three.add(charmArr.get(0));
                    first = charmArr.get(0);
                    if (arrSize > 1) {
                        first_second_three.add(charmArr.get(1));
                        second = charmArr.get(1);
                    }
                    if (arrSize > 2) {
                        first_second_three.add(charmArr.get(2));
                        three = charmArr.get(2);
                    }
                    // The header entries are taken out of the list so they are not shown twice.
                    if (first != null) {
                        charmArr.remove(first);
                    }
                    if (second != null) {
                        charmArr.remove(second);
                    }
                    if (three != null) {
                        charmArr.remove(three);
                    }
                }
                charmAdapter.setData(first_second_three, charmArr);
            }
        } else {
            // Later pages are appended below the existing entries, and the load-more footer is
            // closed.
            charmAdapter.addData(charmArr);
            bgaRefreshLayout.endLoadingMore();
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull while a request is pending just stops the spinner.
        if (!isNowLoad) {
            page = 0;
            getCharmData();
        } else {
            bgaRefreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        final int itemPosition = charmAdapter.getItemCount();
        // Once the adapter reports 97 or more items, no further page is requested; returning false
        // tells the layout that no load started.
        if (itemPosition >= 97) {
            ToastUtil.showToast("没有更多数据了");
            bgaRefreshLayout.endLoadingMore();
            return false;
        } else {
            if (!isNowLoad) {
                // page is advanced before the request, and onFail rolls it back if the request
                // fails.
                page++;
                getCharmData();
                return true;
            } else {
                bgaRefreshLayout.endLoadingMore();
                return false;
            }
        }
    }

    @Override
    protected void updateUI() {

    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }
}
