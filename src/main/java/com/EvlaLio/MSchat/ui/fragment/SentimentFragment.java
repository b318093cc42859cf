/*
 * Shows a weekly popularity ranking with a pull-to-refresh list, a this-week/last-week switch in a
 * popup, and the user's own score, place and gap. The first load waits until the views are set up
 * and the page is visible. getSentimentData then sends a paged request, and its callback parses
 * the JSON into RankBean lists and hands them to setUIData. Page 0 replaces the adapter content,
 * with the first three entries split off as a separate group, while later pages append. All
 * triggers share the isNowLoad flag, so they start no second request while one is running, and
 * page is rolled back when a request fails.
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
import com.EvlaLio.MSchat.domain.RankBean;
import com.EvlaLio.MSchat.domain.RankingListData;
import com.EvlaLio.MSchat.engine.account.RankingSentimentListRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.NewRankingActivity;
import com.EvlaLio.MSchat.ui.adapter.SentimentAdapter;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SentimentFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Filled by SentimentFragment$$ViewBinder.bind from the layout ids, and null again after
     * unbind.
     */
    BGARefreshLayout bgaRefreshLayout;
    TextView week;
    LinearLayout rankingOpenPopu;
    TextView myRank;
    TextView myPrice;
    RecyclerView recyclerView;
    TextView distance;
    TextView distanceCharPrice;

    private PopupWindow popupWindow;
    private Button popbt1;
    private Button popbt2;
    private SentimentAdapter sentimentAdapter;
    /**
     * Zero-based page sent with each request. 0 means a full reload and higher values append. It
     * is raised before a load-more request and lowered again if that request fails.
     */
    private int page = 0;
    /**
     * Selects which week key is sent and read from the reply: this_week when true, last_week when
     * false.
     */
    private boolean isThisWeek = true;
    /**
     * Overwritten with the reply's data.desc on every successful load.
     */
    public String msg = "";
    private List<RankBean> ranks;
    /**
     * Set from the first three items of a page-0 list, which are then removed from that list
     * before it reaches the adapter.
     */
    private RankBean first = null;
    private RankBean second = null;
    private RankBean three = null;

    /**
     * The first three flags gate the one-time first load in firstRequestData. isNowLoad is true
     * while a request is outstanding, and it blocks refresh, load-more and week switches.
     */
    private boolean isVisible = false;
    private boolean isLoadData = false;
    private boolean isViewInit = false;
    private boolean isNowLoad = false;

    /**
     * Measured size of the popup content, used to center the popup horizontally and to place it
     * above the anchor.
     */
    private int popupHeight;
    private int popupWidth;
    private NewRankingActivity newRankingActivity;

    public void setNewRankingActivity(NewRankingActivity newRankingActivity){
        this.newRankingActivity = newRankingActivity;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can be reported before or after initData, so both paths call
        // firstRequestData, and whichever comes second starts the load.
        isVisible = isVisibleToUser;
        if (getUserVisibleHint()) {
            firstRequestData();
        }
    }

    @Override
    protected void init() {
    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_sentiment;
    }

    @Override
    protected void initData(View rootView) {
        // Marks the views as ready for firstRequestData; by now the bound fields are set.
        isViewInit = true;
        bgaRefreshLayout.setDelegate(this);
        // 为BGARefreshLayout设置自定义的下拉刷新和加载更多的风格
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshViewHolder.setRefreshingText(getString(R.string.update_loading));
        refreshViewHolder.setReleaseRefreshText(getString(R.string.release_updates));
        refreshViewHolder.setPullDownRefreshText(getString(R.string.down_refresh));
        refreshViewHolder.setLoadingMoreText(getString(R.string.update_loading));
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        bgaRefreshLayout.setPullDownRefreshEnable(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Starts empty; the first successful page-0 reply fills it through setData.
        sentimentAdapter = new SentimentAdapter(getActivity(), new ArrayList<RankBean>());
        recyclerView.setAdapter(sentimentAdapter);


        //初始化本周/上周选择弹窗
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_rankingpopuwindow, null);
        // Focusable, with outside touch enabled and a background set, so tapping outside dismisses
        // it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popbt1 = (Button) view.findViewById(R.id.popbt1);
        popbt2 = (Button) view.findViewById(R.id.popbt2);
        // Measured with UNSPECIFIED specs before it is ever shown, so its natural width and height
        // are known for positioning.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupHeight = view.getMeasuredHeight();
        popupWidth = view.getMeasuredWidth();
        firstRequestData();
    }

    @Override
    protected void setListener() {
        rankingOpenPopu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works as a toggle: a second tap on the anchor closes the open popup.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    // Shifts the x position right by 126 pixels. The popup is then centered on
                    // that point, with its bottom edge at the anchor's top. For example, an anchor
                    // at (100, 800) with a 200x150 popup gives a popup origin of (126, 650).
                    location[0] = location[0]+126;
                    popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - popupWidth / 2, location[1] - popupHeight);
                }
            }
        });

        popbt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A week switch is ignored while a request is running, but the popup still closes.
                // On a switch, the list restarts from page 0.
                if(!isNowLoad) {
                    isThisWeek = true;
                    page =0;
                    week.setText(R.string.this_week);
                    getSentimentData();
                }
                popupWindow.dismiss();
            }
        });
        popbt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isNowLoad) {
                    isThisWeek = false;
                    page =0;
                    week.setText(R.string.last_week);
                    getSentimentData();
                }
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void updateUI() {
    }

    private void firstRequestData() {
        // Runs at most once per fragment instance: isLoadData stays true after the first call, so
        // later visibility changes do not reload.
        if (isViewInit && isVisible && !isLoadData) {
            isLoadData = true;
            getSentimentData();
        }
    }

    private void getSentimentData() {
        // Each call starts a new list, which the callback below fills through the field.
        ranks = new ArrayList<>();
        ranks.clear();
        // Set before the request is sent and cleared at the top of both callbacks.
        isNowLoad = true;
        if (isThisWeek) {
            Map<String, String> map = new HashMap<>();
            // The page number and week key are sent as strings, for example page=2 and
            // week=this_week.
            map.put("page", page + "");
            map.put("week", "this_week");
            new RankingSentimentListRequest(map, new RetrofitCallback() {
                @Override
                public void onSuccess(String code, String msg) throws JSONException {
                    isNowLoad = false;
                    JSONObject jsonObject = new JSONObject(msg);
                    JSONObject data = jsonObject.optJSONObject("data");
                    SentimentFragment.this.msg = data.optString("desc");
                    JSONObject this_week = data.optJSONObject("this_week");
                    // getJSONArray, getInt and getString throw JSONException when a key is
                    // missing, and the exception leaves through onSuccess's throws clause.
                    // isNowLoad has already been cleared, so a parse failure does not block later
                    // loads.
                    JSONArray rank1 = this_week.getJSONArray("rank");
                    for (int i = 0; i < rank1.length(); i++) {
                        JSONObject jo = (JSONObject) rank1.get(i);
                        LogUtil.i("tag", "人气排行榜" + jo);
                        int age = jo.getInt("age");
                        RankBean rankBean;
                        // The first three entries of page 0 are built with 1 and the rest with 0.
                        if (page == 0 && i < 3) {
                            rankBean = new RankBean(1);
                        } else {
                            rankBean = new RankBean(0);
                        }
                        rankBean.setAge(age);
                        rankBean.setAvatar(jo.getString("avatar"));
                        rankBean.setGender(jo.getString("gender"));
                        rankBean.setId(jo.getInt("id"));
                        rankBean.setNick_name(jo.getString("nick_name"));
                        rankBean.setRank(jo.getInt("rank"));
                        rankBean.setScore(jo.getInt("score"));
                        System.out.println("人气排行榜=thiszhou" + rankBean.toString());
                        ranks.add(rankBean);
                    }
                    String score = this_week.getString("score");
                    String range = this_week.getString("range");
                    String distance = this_week.getString("distance");
                    // The whole reply is also parsed into RankingListData; setUIData only checks
                    // it for null, and only on page 0.
                    RankingListData rankingData = GsonUtil.parse(msg, RankingListData.class);
                    setUIData(rankingData, ranks, score, range, distance);
                }

                @Override
                public void onFail(String code, String msg) {
                    isNowLoad = false;
                    // Undoes the page++ from load-more, so the next attempt asks for the same
                    // page; page 0 stays at 0.
                    if (page > 0) {
                        page -= 1;
                    }
                    ToastUtil.showToast(msg);
                    // Both indicators are stopped because the failed call may have come from
                    // either pull-down or load-more.
                    bgaRefreshLayout.endRefreshing();
                    bgaRefreshLayout.endLoadingMore();
                }
            });
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("page", page + "");
            map.put("week", "last_week");
            new RankingSentimentListRequest(map, new RetrofitCallback() {
                @Override
                public void onSuccess(String code, String msg) throws JSONException {
                    isNowLoad = false;
                    JSONObject jsonObject = new JSONObject(msg);
                    SentimentFragment.this.msg = jsonObject.optString("msg");
                    JSONObject data = jsonObject.optJSONObject("data");
                    SentimentFragment.this.msg = data.optString("desc");
                    JSONObject last_week = data.optJSONObject("last_week");
                    JSONArray rank2 = last_week.getJSONArray("rank");
                    for (int i = 0; i < rank2.length(); i++) {
                        // Unlike the this-week branch, each entry is mapped by Gson directly
                        // rather than through the RankBean(int) constructor.
                        RankBean rankBean = GsonUtil.parse(rank2.get(i).toString(), RankBean.class);
                        ranks.add(rankBean);
                        System.out.println("人气排行榜=thiszhou" + ranks.get(i));
                    }
                    String score = last_week.getString("score");
                    String range = last_week.getString("range");
                    String distance = last_week.getString("distance");
                    RankingListData rankingData = GsonUtil.parse(msg, RankingListData.class);
                    setUIData(rankingData, ranks, score, range, distance);
                }

                @Override
                public void onFail(String code, String msg) {
                    isNowLoad = false;
                    if (page > 0) {
                        page -= 1;
                    }
                    ToastUtil.showToast(msg);
                    bgaRefreshLayout.endRefreshing();
                    bgaRefreshLayout.endLoadingMore();
                }
            });
        }
    }

    private void setUIData(RankingListData rankingData, List<RankBean> list, String score, String range, String distance) {
        // A reply can arrive after the screen is left, when getString would throw.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        LogUtil.i("tag", "人气排行榜size" + list.size());
        // Shows only the integer part of the score, so "1234.56" becomes "1234". An empty value or
        // the text "null" shows "--".
        if (!TextUtils.isEmpty(score) && score.toCharArray().length > 0 && !score.equals("null")) {
            try {
                myPrice.setText(score.split("\\.")[0]);
            } catch (Exception e) {
                myPrice.setText("--");
            }
        } else {
            myPrice.setText("--");
        }

        if (!TextUtils.isEmpty(range) && range.toCharArray().length > 0) {
            try {
                // The displayed place is range plus one. Range "0" shows 1 and picks
                // distance_down, and range "4" shows 5 and picks distance_up. Non-numeric text
                // shows "--".
                int rank = Integer.parseInt(range) + 1;
                myRank.setText(rank + "");
                if (rank > 1) {
                    this.distance.setText(getString(R.string.distance_up));
                } else {
                    this.distance.setText(getString(R.string.distance_down));
                }
            } catch (Exception e) {
                myRank.setText("--");
                this.distance.setText(getString(R.string.distance_down));
            }
        } else {
            myRank.setText("--");
            this.distance.setText(getString(R.string.distance_down));
        }

        if (!TextUtils.isEmpty(distance) && distance.toCharArray().length > 0) {
            try {
                // Only a positive gap is shown; "0", a negative value or non-numeric text shows
                // "--".
                int dis = Integer.parseInt(distance);
                if (dis > 0) {
                    distanceCharPrice.setText("" + dis);
                } else {
                    distanceCharPrice.setText("--");
                }
            } catch (Exception e) {
                distanceCharPrice.setText("--");
            }
        } else {
            distanceCharPrice.setText("--");
        }

        // page decides between replacing and appending. Page 0 ends the pull-down indicator and
        // replaces the adapter data. Any other page appends and ends load-more.
        if (page == 0) {
            bgaRefreshLayout.endRefreshing();
            if (rankingData != null) {
                // Copies up to three leading entries into list1. With 10 items, list1 gets 3 and
                // list keeps 7; with 2 items, list1 gets 2 and list keeps none.
                int size1 = list.size();
                List<RankBean> list1 = new ArrayList<RankBean>();
                if (size1 > 0) {
                    list1.add(list.get(0));
                    first = list.get(0);
                }
                if (size1 > 1) {
                    list1.add(list.get(1));
                    second = list.get(1);
                }
                if (size1 > 2) {
                    list1.add(list.get(2));
                    three = list.get(2);
                }
                // remove matches by equals, so it deletes the same objects that were copied into
                // list1 above.
                if (first != null) {
                    list.remove(first);
                }
                if (second != null) {
                    list.remove(second);
                }
                if (three != null) {
                    list.remove(three);
                }
                // setData receives the top group and the remainder as separate lists.
                sentimentAdapter.setData(list1, list);
            }
        } else {
            sentimentAdapter.addData(list);
            bgaRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down during a running request is ended right away instead of starting a second
        // request.
        if (!isNowLoad) {
            page = 0;
            getSentimentData();
        }else {
            bgaRefreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Loading more stops once the adapter reports 97 or more items. Returning false tells the
        // layout that no load started.
        if (sentimentAdapter.getItemCount()>=97){
            ToastUtil.showToast(R.string.no_more_data);
            bgaRefreshLayout.endLoadingMore();
            return false;
        }
        if(!isNowLoad) {
            // page is advanced before the request is sent; onFail moves it back.
            page++;
            getSentimentData();
            return true;
        }else {
            bgaRefreshLayout.endLoadingMore();
            return false;
        }
    }
}
