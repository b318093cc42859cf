/*
 * Shows a paged ranking list with pull-down refresh, load-more paging and a popup that switches
 * between this week's and last week's board. The request runs only once the view is built and the
 * fragment is visible, because initData and setUserVisibleHint both call firstRequestData. Each
 * reply is parsed from a nested JSON path chosen by the week flag. setUIData then fills the user's
 * own score and rank, and either replaces the list or appends to it, depending on page. isNowLoad
 * keeps at most one request in flight, and page is rolled back when a load-more fails.
 */
package com.EvlaLio.MSchat.ui.fragment;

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

public class CharmUTOFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    BGARefreshLayout bgaRefreshLayout;
    private NewRankingActivity newRankingActivity;
    TextView week;
    LinearLayout rankingOpenPopu;
    TextView myRank;
    TextView myPrice;
    RecyclerView recyclerView;
    private CharmUTOAdapter charmUTOAdapter;
    private PopupWindow popupWindow;
    private Button popbt1;
    private Button popbt2;
    private int popupHeight;
    private int popupWidth;
    /**
     * Zero means the first page, which replaces the list; a higher value means an appended page.
     */
    private int page = 0;
    /**
     * Read when the reply arrives, not when the request is sent, to pick the JSON path.
     */
    private boolean isThisWeek = true;
    TextView distance;
    TextView distanceCharPrice;
    public String msg = "";

    @Override
    protected int getRootView() {
        return R.layout.fragment_charm_uto;
    }

    public void setNewRankingActivity(NewRankingActivity newRankingActivity) {
        this.newRankingActivity = newRankingActivity;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData(View view) {
        // This is set before firstRequestData, so a fragment that is already visible loads now,
        // while a hidden one waits for setUserVisibleHint.
        isViewInit = true;
        //refresh
        bgaRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(),true);
        refreshViewHolder.setRefreshingText(getString(R.string.update_loading));
        refreshViewHolder.setReleaseRefreshText(getString(R.string.release_updates));
        refreshViewHolder.setPullDownRefreshText(getString(R.string.down_refresh));
        refreshViewHolder.setLoadingMoreText(getString(R.string.update_loading));
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        bgaRefreshLayout.setPullDownRefreshEnable(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        charmUTOAdapter = new CharmUTOAdapter(getActivity(),new ArrayList<CharmsUTOBean>());
        recyclerView.setAdapter(charmUTOAdapter);

        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_rankingpopuwindow,null);
        // The focusable flag, together with the background set below, lets a touch outside or the
        // back key dismiss the popup.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popbt1 = (Button) popView.findViewById(R.id.popbt1);
        popbt2 = (Button) popView.findViewById(R.id.popbt2);
        // Passing zero specs measures the popup at its natural wrap-content size before it is
        // first shown, so its width and height can be used to place it.
        popView.measure(0,0);
        popupHeight = popView.getMeasuredHeight();
        popupWidth = popView.getMeasuredWidth();
        //获取展示数据
        firstRequestData();
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void setListener() {
        rankingOpenPopu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }else{
                    int []locations = new int[2];
                    v.getLocationOnScreen(locations);
                    // The x point is shifted right by 126 pixels, then the popup is centred on it
                    // and placed directly above the view. For example, a view at (200, 900) with a
                    // 300 by 150 popup gives x = 326 - 150 = 176 and y = 900 - 150 = 750.
                    locations[0]+=126;
                    popupWindow.showAtLocation(v, Gravity.NO_GRAVITY,locations[0]-popupWidth/2,locations[1]-popupHeight);
                }
            }
        });
        popbt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a request is running, the switch is ignored but the popup still closes.
                if(!isNowLoad){
                    isThisWeek = true;
                    // Resetting the page makes the reply replace the list instead of appending to
                    // it.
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
                if(!isNowLoad){
                    isThisWeek = false;
                    page = 0;
                    week.setText("上周排行");
                    getUTOCharmData();
                }
                popupWindow.dismiss();
            }
        });

    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }
    /**
     * isVisible and isViewInit must both be true before loading, and isLoadData makes the first
     * load happen only once.
     */
    private boolean isVisible = false;
    private boolean isLoadData = false;
    private boolean isViewInit = false;
    /**
     * 记录可见状态，可见时首次加载数据
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Either call order works: whichever of this and initData comes second starts the load.
        if (getUserVisibleHint()) {
            firstRequestData();
        }
    }

    private void firstRequestData() {
        if(isViewInit&&isVisible){
            if(!isLoadData){
                isLoadData = true;
                getUTOCharmData();
            }
        }
    }
    /**
     * These hold the top three entries split out in setUIData. They are only assigned when the
     * list is long enough, so a shorter list keeps earlier values.
     */
    private CharmsUTOBean first = null;
    private CharmsUTOBean second = null;
    private CharmsUTOBean three = null;
    private boolean isNowLoad = false;
    /**
     * 获取魅力uto榜数据
     */
    private void getUTOCharmData(){
        // This flag is cleared in both callbacks. Until one runs, refresh, load-more and week
        // switching are all refused.
        isNowLoad = true;
        Map<String,String> map = new HashMap<>();
        map.put("page",page+"");
        new UTORankingListRequest(map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String info) {
                isNowLoad = false;
                LogUtil.i("tag","UTO魅力排行榜="+info);
                if(isThisWeek){
                    // The board is taken from data, then this_week, then popularity_board in the
                    // reply.
                    String[] ss = new String[]{"data","this_week","popularity_board"};
                    RankingListData data = GsonUtil.parse(info,RankingListData.class,ss);
                    setUIData(data);
                }else{
                    String[] ss = new String[]{"data","last_week","popularity_board"};
                    RankingListData data = GsonUtil.parse(info,RankingListData.class,ss);
                    setUIData(data);
                }
            }

            @Override
            public void onFail(String code, String info) {
                isNowLoad = false;
                // A positive page means a load-more failed, so the increment made before it is
                // undone and the load-more state ends. Otherwise the pull-down refresh ends.
                if(page>0){
                    page--;
                    bgaRefreshLayout.endLoadingMore();
                }else{
                    bgaRefreshLayout.endRefreshing();
                }
                ToastUtil.showToast(info);
            }
        });

    }

    /**
     * 设置数据
     */
    private void setUIData(RankingListData bean){
        // A reply can arrive after the screen is left, when getString would throw.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // The list may be null. At page 0 the adapter is then left as it was, but the spinner
        // still stops.
        List<CharmsUTOBean> utoBeans = bean.getPopularitys();
        if (!TextUtils.isEmpty(bean.getScore())) {
            String score = bean.getScore();
            // Only the integer part is shown. For example, a score of "123.45" is shown as "123".
            myPrice.setText(score.split("\\.")[0]);
        } else {
            myPrice.setText("--");
        }

        if (!TextUtils.isEmpty(bean.getRange())) {
            // The range field is zero-based, so "0" shows rank 1 with the distance_down text and
            // "4" shows rank 5 with distance_up. A value that is not a number makes parseInt
            // throw.
            int size = Integer.parseInt(bean.getRange()) + 1;
            myRank.setText(size + "");
            if (size > 1) {
                distance.setText(getString(R.string.distance_up));
            } else {
                distance.setText(getString(R.string.distance_down));
            }
        } else {
            myRank.setText("--");
            distance.setText(getString(R.string.distance_down));
        }

        if (!TextUtils.isEmpty(bean.getDistance())) {
            int listSize = Integer.parseInt(bean.getDistance());
            // A distance of zero or less shows "--", the same as an empty field.
            if (listSize > 0) {
                distanceCharPrice.setText(listSize + "");
            } else {
                distanceCharPrice.setText("--");
            }
        } else {
            distanceCharPrice.setText("--");
        }
        if(page==0){
            //隐藏刷新
            bgaRefreshLayout.endRefreshing();
            // The first three entries go to the adapter's top section, and the rest are passed
            // separately. For example, 10 entries give 3 top and 7 rest. remove takes out the
            // first equal element, so duplicates beyond it stay.
            if(utoBeans!=null){
                int size = utoBeans.size();
                List<CharmsUTOBean> sortList = new ArrayList<>();
                if(size>0){
                    sortList.add(utoBeans.get(0));
                    first = utoBeans.get(0);
                }
                if(size>1){
                    sortList.add(utoBeans.get(1));
                    second = utoBeans.get(1);
                }
                if(size>2){
                    sortList.add(utoBeans.get(2));
                    three = utoBeans.get(2);
                }
                if(first!=null){
                    utoBeans.remove(first);
                }
                if(second!=null){
                    utoBeans.remove(second);
                }
                if(three!=null){
                    utoBeans.remove(three);
                }
                charmUTOAdapter.setData(sortList,utoBeans);
            }
        }else{
            // A later page is appended as it comes, with no top-three split.
            charmUTOAdapter.addData(utoBeans);
            bgaRefreshLayout.endLoadingMore();
        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh during a running request just stops the spinner, so no second request starts.
        if(!isNowLoad){
            page = 0;
            getUTOCharmData();
        }else{
            bgaRefreshLayout.endRefreshing();
        }

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Once the adapter holds 97 or more items, no more pages are requested. Returning false
        // tells the layout not to enter the loading-more state.
        if(charmUTOAdapter.getItemCount()>=97){
            ToastUtil.showToast("没有更多数据了");
            bgaRefreshLayout.endLoadingMore();
            return false;
        }else{
            if(!isNowLoad){
                // The page is raised before the request, and onFail lowers it again if the request
                // fails.
                page++;
                getUTOCharmData();
            }else{
                bgaRefreshLayout.endLoadingMore();
                return false;
            }
        }

        // Returning true keeps the layout in its loading-more state until setUIData or onFail ends
        // it.
        return true;
    }


}
