/*
 * Shows a scrolling page with an auto-advancing banner pager, a top grid of at most six clans, a
 * grid of further clans, a paged grid of hot users, and world chat messages popping up at the top.
 * The initial load and each full refresh fetch banners and page 0 of the hot list. Reaching the
 * bottom of the scroll view starts the BGA load-more path, which raises page and fetches the next
 * page. Each hot-list response is split by removeClan between the two clan grids and passed to
 * remove for the user grid: page 0 replaces what is shown, later pages are merged after dropping
 * ids already present. One handler serves both the banner Timer's three-second ticks and the world
 * messages LiveKit delivers after init registers it; onDestroyView stops the timer and leaves the
 * world room, which unregisters the handler.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.BannerList;
import com.EvlaLio.MSchat.domain.ClanListData;
import com.EvlaLio.MSchat.domain.HotNewList;
import com.EvlaLio.MSchat.domain.HotUserInfo;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.engine.invite.HotListRequest;
import com.EvlaLio.MSchat.engine.myCenter.BannerRequest;
import com.EvlaLio.MSchat.engine.myCenter.FavoriteRequest;
import com.EvlaLio.MSchat.myListener.LiveKit;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.BannerActivity;
import com.EvlaLio.MSchat.ui.activity.ChatRoomActivity;
import com.EvlaLio.MSchat.ui.activity.ClanListActivity;
import com.EvlaLio.MSchat.ui.activity.CreateClanAcitivity;
import com.EvlaLio.MSchat.ui.activity.MainActivity;
import com.EvlaLio.MSchat.ui.activity.NewPersonActivity;
import com.EvlaLio.MSchat.ui.adapter.BannerPagerAdapter;
import com.EvlaLio.MSchat.ui.adapter.HotClanAdapter;
import com.EvlaLio.MSchat.ui.adapter.HotSixClanAdapter;
import com.EvlaLio.MSchat.ui.adapter.HotUserAdapter;
import com.EvlaLio.MSchat.ui.view.ChildGridView;
import com.EvlaLio.MSchat.ui.view.ChildViewPager;
import com.EvlaLio.MSchat.ui.view.HomeWorldMsgView;
import com.EvlaLio.MSchat.ui.view.IndicatorView;
import com.EvlaLio.MSchat.ui.view.MyScrollView1;
import com.EvlaLio.MSchat.utils.ActivityUtil;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the BGA layout's delegate for refresh and load-more, the banner adapter's picture-click
 * listener and the hot-user adapter's like callback.
 */
public class HotNewListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, BannerPagerAdapter.OnPicClickListener, HotUserAdapter.HotUserClickCallback {


    /**
     * These fields have no modifier so the ButterKnife binder in the same package can assign them;
     * they are null until binding and again after unbind.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    BGARefreshLayout bgaRefreshLayout;//刷新加载控件
    MyScrollView1 scrollView;
    ChildViewPager bannerPager;//轮播图viewPager
    IndicatorView indicatorView;//轮播图viewpager滑动内部指示器
    HomeWorldMsgView homeWorldMsgView;//顶部弹出展示世界消息view
    AppCompatTextView lookClanBtn;//查看全部家族按钮
    ChildGridView hot_six_chat_recy;//前六个热门直播间
    ChildGridView hot_chat_recy;//热门直播间
    ChildGridView hot_user_recy;//热门用户
    ImageView my_want_hot;//让我上热门
    RelativeLayout want_hot_layout;//显示或者隐藏让我上热门
    AppCompatImageView hot_dialog_cancel;//关闭让我上热门关闭按钮
    AppCompatImageView create_clan_btn;//创建家族按钮
    RelativeLayout video_chat_rela;//视频是否出现的控制view
    private BaseApp baseApp;

    /**
     * Only UP_REFRESH is compared, in getHotListRequest, where it clears the user list before
     * merging; callers pass the literal "0" for a full refresh and "1" for the initial load and
     * load-more.
     */
    private static final String DOWN_REFRESH = "1";//下拉加载刷新类型
    private static final String UP_REFRESH = "0";//直接刷新类型

    private static final int ADD = 0; //添加数据
    private static final int REMOVE = 1; //删除数据

    private BannerPagerAdapter bannerPagerAdapter;
    private Timer bannertimer;//轮播图自动播放管理类
    private List<BannerList> bannerList;//存放轮播图数据集合
    private ClanListData clanListData;//存放家族的基本情况数据
    private List<ClanListData.DataBean.ClansBean> hotClanList;//获取热门家族数据集合
    private List<ClanListData.DataBean.ClansBean> hotSixClanList;//前六个热门家族的集合
    private List<HotUserInfo> hotUserInfos;//获取热门用户集合数据
    private HotClanAdapter hotClanAdapter;//热门家族Adapter
    private HotSixClanAdapter hotSixClanAdapter;//前六个热门家族Adapter
    private HotUserAdapter hotUserAdapter;//热门用户Adapter
     /**
      * Set from outside through setDisCoveryFragment; while it is null, every world message goes
      * to isPauseContent instead of being shown.
      */
     private DiscoveryFragment discoveryFragment;

    public void setDisCoveryFragment(DiscoveryFragment discoveryFragment){
        this.discoveryFragment = discoveryFragment;
    }

    /**
     * Zero-based index of the hot-list page last requested. 0 puts removeClan and remove into
     * replace mode and anything above 0 into merge mode; onFail steps it back so a failed page is
     * requested again.
     */
    private int page = 0;
    /**
     * Holds whichever of setUserVisibleHint, onResume or onPause wrote last; only
     * recviceWorldMessgae reads it.
     */
    private boolean isVisable = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisable = isVisibleToUser;
        LogUtil.i("tag","发现界面当前的可见状态==hotNewlist" + isVisable);
    }

    @Override
    protected void init() {
        baseApp = (BaseApp) getActivity().getApplication();
        // handler is a field initializer, so it already exists here; LiveKit delivers world
        // messages to it as what 1211.
        LiveKit.addEventHandler(handler);
        // The adapters are built over these lists in initData; remove, setSixData and addSixData
        // later point hotUserInfos and hotClanList at new list objects.
        bannerList = new ArrayList<>();
        hotClanList = new ArrayList<>();
        hotSixClanList = new ArrayList<>();
        hotUserInfos = new ArrayList<>();
    }

    @Override
    protected void initData(View rootView) {
        scrollView.setImageView(my_want_hot);
        // The video section stays hidden until a hot-list response carries users.
        video_chat_rela.setVisibility(View.GONE);
        swipeRefreshLayout.setNestedScrollingEnabled(true);//可以滑动
        swipeRefreshLayout.setColorSchemeResources(R.color.themePink);//下拉刷新的颜色
        bgaRefreshLayout.setDelegate(this);//设置刷新的委托
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(getContext(), true); //设置refreshLayout
        viewHolder.setRefreshingText(getString(R.string.update_loading));//正在刷新
        viewHolder.setReleaseRefreshText(getString(R.string.release_updates));//释放刷新
        viewHolder.setPullDownRefreshText(getString(R.string.down_refresh));//下拉刷新
        viewHolder.setLoadingMoreText(getString(R.string.update_loading));//正在刷新
        bgaRefreshLayout.setRefreshViewHolder(viewHolder);
        // Pull-down on the BGA layout is off: refresh comes from swipeRefreshLayout, and the BGA
        // layout serves only load-more, started from the scroll-bottom callback below.
        bgaRefreshLayout.setPullDownRefreshEnable(false);
        bannerPager.requestFocus();//防止自动抢夺焦点
        // The grids are made non-focusable so focus stays on the banner pager instead of moving to
        // a grid.
        hot_six_chat_recy.setFocusable(false);
        hot_chat_recy.setFocusable(false);
        hot_user_recy.setFocusable(false);
        //设置轮播图的Adapter
        bannerPagerAdapter = new BannerPagerAdapter(getContext(), bannerList,this);
        bannerPager.setAdapter(bannerPagerAdapter);
        //热门直播间
        hotClanAdapter = new HotClanAdapter(getContext(), hotClanList);
        //前六个热门直播间
        hotSixClanAdapter = new HotSixClanAdapter(getContext(),hotSixClanList);
        //热门用户Adapter
        hotUserAdapter = new HotUserAdapter(getContext(), hotUserInfos);
        initRecy();
        //轮播图自动播放
        setBannerTimer();
        getBanneRequest();//获取轮播图
        // The initial load passes "1" with page 0, so the user list is not cleared first, but
        // remove still replaces it because page is 0.
        getHotListRequest("1");//获取热门数据
        scrollView.setScrollChangedListener(new MyScrollView1.ScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                // Starting load-more leads to onBGARefreshLayoutBeginLoadingMore, which raises
                // page and requests the next page.
                bgaRefreshLayout.beginLoadingMore();
            }
        });
    }

    private void initRecy() {
        hot_chat_recy.setAdapter(hotClanAdapter);
        hot_user_recy.setAdapter(hotUserAdapter);
        hot_six_chat_recy.setAdapter(hotSixClanAdapter);
        hot_six_chat_recy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The clan is read from the adapter rather than a field list, since the clans are
                // split between two adapters; items with an empty id are ignored.
                ClanListData.DataBean.ClansBean data = (ClanListData.DataBean.ClansBean) hotSixClanAdapter.getItem(position);
                if(!TextUtils.isEmpty(data.get_id())){
                    startChatRoom(data.get_id());
                }
            }
        });
        hot_chat_recy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                ClanListData.DataBean.ClansBean data = (ClanListData.DataBean.ClansBean) hotClanAdapter.getItem(position);
                if(!TextUtils.isEmpty(data.get_id())){
                    startChatRoom(data.get_id());
                }
            }
        });
        hot_user_recy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // This reads hotUserInfos rather than the adapter, so hotUserInfos must hold the
                // same users in the same order as the grid shows; remove keeps the two in step.
                HotUserInfo data = hotUserInfos.get(position);
                if(!TextUtils.isEmpty(data.get_id())){
                    NewPersonActivity.startThis(getContext(),data.get_id());
                }
            }
        });
    }

    @Override
    protected void setListener() {
        hotUserAdapter.setHotUserClickCallback(this);
        //监听Scrollview上下滚动的监听事件
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Swipe refresh is enabled only while the scroll view is at the very top, so
                // dragging down inside the content scrolls it instead of starting a refresh.
                swipeRefreshLayout.setEnabled(scrollView.getScrollY() == 0);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A full refresh restarts from page 0 and hides the video section until the new
                // response shows it again; "0" clears the user list before the response is merged.
                page = 0;
                getBanneRequest();
                video_chat_rela.setVisibility(View.GONE);
                getHotListRequest("0");
            }

        });

        hot_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               want_hot_layout.setVisibility(View.GONE);
            }
        });
        create_clan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CreateClanAcitivity.class);
                ActivityCompat.startActivity(getContext(),intent,null);
            }
        });
        lookClanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ClanListActivity.class);
                getContext().startActivity(intent);
            }
        });
        my_want_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a clan id on record, the button opens that clan's room. Otherwise it shows
                // the want-hot layout, which closes when the layout itself or its cancel button is
                // tapped.
                if(InfoDetail.my_clanid != null){
                    startChatRoom(InfoDetail.my_clanid);
                }else{
                    want_hot_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        want_hot_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                want_hot_layout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_new_hot_list;
    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }

    /**
     * The no-argument constructor binds it to the looper of the thread that constructs the
     * fragment, so the Timer thread only posts here and the pager is moved on that looper's
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (bannerPager != null) {
                        // Advances one banner and wraps at the end of bannerList. With 3 banners,
                        // item 2 becomes 3, which equals the size, so the pager returns to item 0.
                        int currentItem = bannerPager.getCurrentItem();
                        currentItem += 1;
                        if (currentItem == bannerList.size()) {
                            bannerPager.setCurrentItem(0);
                        } else {
                            bannerPager.setCurrentItem(currentItem);
                        }
                    }
                    break;
                // World messages arrive here from LiveKit, which received this handler in init.
                case 1211:
                    recviceWorldMessgae((MessageContent) msg.obj);
                    break;
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        isVisable = true;
        LogUtil.i("tag", "hotnewList==onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisable = false;
        LogUtil.i("tag", "hotnewList==onPause");
    }

    private void startChatRoom(String clanid) {
        ChatRoomActivity.starChatRoom(false, getContext(), clanid);
    }

    @Override
    protected void updateUI() {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Mirrors the swipe refresh path but leaves the video section's visibility as it is.
        page = 0;
        getBanneRequest();
        getHotListRequest("0");
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // page is raised before the request; onFail lowers it again so the same page is retried,
        // and "1" keeps the existing users for merging.
        page++;
        LogUtil.i("tag","22222");
        getHotListRequest("1");
        return true;
    }

    @Override
    public void onClick(int positon) {
        // positon indexes bannerList directly, which is the list the adapter was last given
        // through its constructor or setData.
        String url = LocalUrl.getPicUrl(bannerList.get(positon).getThumbnail());
        Intent intent = new Intent(getContext(), BannerActivity.class);
        intent.putExtra("id", bannerList.get(positon).getId());
        LogUtil.i("tag", "rvHotListAdapter--url--->" + bannerList.get(positon).getAction_url());
        intent.putExtra("url", bannerList.get(positon).getAction_url());
        intent.putExtra("title", bannerList.get(positon).getTitle());
        intent.putExtra("content", bannerList.get(positon).getContent());
        intent.putExtra("share_url", bannerList.get(positon).getShare_url());
        intent.putExtra("thumbnail", url);
        startActivity(intent);
    }

    @Override
    public void onItemLike(boolean isLike, String userId) {
        requestFavorite(userId, isLike);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("tag","hot-requestcode--->"+requestCode+"--hot--resultcode-->"+resultCode);
        // Only request code 3 with result code 4 makes MainActivity's static meFragment reload its
        // base info; other results are only logged.
        if (requestCode == 3 && resultCode == 4) {
            Log.i("tag","执行一次 main");
            MainActivity.meFragment.requestBaseInfoDetail();
        }
    }

    private void setBannerTimer() {
        // The null check keeps a single timer: a call while one exists does nothing. The first
        // tick comes 3000 ms after scheduling, then one every 3000 ms.
        if (null == bannertimer) {
            bannertimer = new Timer();
            bannertimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's own thread, so it only sends what 0 and leaves
                    // moving the pager to handler.
                    handler.sendEmptyMessage(0);
                }
            }, 3000, 3000);
        }
    }

    /**
     * 显示世界消息接口
     */
    private void recviceWorldMessgae(MessageContent message){
        LogUtil.i("wordMsg","---收到世界消息--->");
        // Every message is stored in the application first, whether or not it is shown here.
        baseApp.setWordMsgContent(message);
        // A message is shown at once only when discoveryFragment is set and visible, its current
        // selection is 0 and this fragment is visible; otherwise it is handed to isPauseContent.
        if(discoveryFragment != null && discoveryFragment.isVisible &&  discoveryFragment.getCurrentSelect() == 0 && isVisable){
            if(homeWorldMsgView != null){
                homeWorldMsgView.setContent(message);
            }
        }else{
            if(homeWorldMsgView != null){
                homeWorldMsgView.isPauseContent(message);
            }
        }
        // The skip listener is set again on every message. Clan ids shorter than 11 characters get
        // a toast instead of opening a chat room.
        if(homeWorldMsgView != null){
            homeWorldMsgView.setOnSkipClan(new HomeWorldMsgView.onSkipClan() {
                @Override
                public void goSkip(String clanid,String content) {
                    if(clanid.length() < 11 ){
                        ToastUtil.showToast("此用户为旧版本 无法进入");
                    }else{
                        startChatRoom(clanid);
                    }
                }
            });
        }
    }

    private void getBanneRequest() {
        String channelString = ActivityUtil.getChannelString(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("name", channelString);
        new BannerRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String body) {
                // A null indicatorView means the views were cleared before the response came back,
                // so the result is dropped.
                if (indicatorView == null) {
                    return;
                }
                try {
                    BannerList bannerlist = new BannerList();
                    JSONObject jsonObject = new JSONObject(body);
                    String data = jsonObject.getString("data");
                    bannerlist = GsonUtil.parse(data, BannerList.class);
                    // Walks from the last banner to the first so that a removal does not shift the
                    // banners still to be checked; a null banner list starts at -1 and skips the
                    // loop. Only banners with begin_time < now < end_time survive, with both times
                    // parsed as milliseconds against currentTimeMillis. For example, begin 1000
                    // and end 5000 keep the banner at now 3000 and drop it at now 5000.
                    for (int i = bannerlist.getBanner() == null ? -1 : bannerlist.getBanner().size() - 1; i >= 0; i--) {
                        if (Long.parseLong(bannerlist.getBanner().get(i).getEnd_time()) <= System.currentTimeMillis()
                                || Long.parseLong(bannerlist.getBanner().get(i).getBegin_time()) >= System.currentTimeMillis()) {
                            bannerlist.getBanner().remove(i);
                        }
                    }

                    // If no banner survives, the current banners and indicator stay as they are.
                    // Otherwise bannerList is replaced, which also changes the size the handler
                    // wraps at, and the indicator is shown only when there are two or more
                    // banners.
                    if (bannerlist.getBanner() != null && bannerlist.getBanner().size() > 0) {
                        bannerList = bannerlist.getBanner();
                        bannerPagerAdapter.setData(bannerList);
                        if (bannerList.size() > 1) {
                            indicatorView.setVisibility(View.VISIBLE);
                            indicatorView.setViewPager(bannerPager);
                        } else {
                            indicatorView.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String code, String msg) {
            }
        });
    }

    private void getHotListRequest(String refreshType) {
        Map<String,String> params = new HashMap<>();
        // Only the page number is sent. The response handlers read the field page again when the
        // response arrives, not the value sent here.
        params.put("page",page + "");
        new HotListRequest(false, params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String body) {
                LogUtil.i("tag", "getHotListRequest------>" + body);
                // A null swipeRefreshLayout means the views were cleared, so the response is
                // dropped.
                if (swipeRefreshLayout == null) {
                    return;
                }
                HotNewList hotNewList = new HotNewList();
                hotNewList = hotNewList.parseHotNew4(body);
                if(refreshType.equals(UP_REFRESH)){
                    hotUserInfos.clear();
                    hotUserAdapter.notifyDataSetChanged();
                }
                // Clans and users are handled independently. A response with clans but no users
                // still updates the clan grids, and the else branch below stops all indicators;
                // when users are present, remove stops them.
                if(hotNewList != null && hotNewList.hotClanList != null && hotNewList.hotClanList.size() > 0){
                    removeClan(hotNewList.hotClanList);
                }
                if (hotNewList != null && hotNewList.hotUserList != null && hotNewList.hotUserList.size() > 0) {
                    // The video section appears only when the response has users.
                    video_chat_rela.setVisibility(View.VISIBLE);
                    remove(hotNewList.hotUserList);
                }else{
                    swipeRefreshLayout.setRefreshing(false);
                    bgaRefreshLayout.endLoadingMore();
                    bgaRefreshLayout.endRefreshing();
                }
            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtil.showToast(msg);
                // page is stepped back only when above 0, so a failed page 0 stays at 0.
                if (page > 0) {
                    page--;
                }
                if (swipeRefreshLayout == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                bgaRefreshLayout.endLoadingMore();
                bgaRefreshLayout.endRefreshing();
            }
        });
    }

    /**
     * For pages after 0, drops incoming clans whose _id matches a clan in hotClanList, which at
     * this point holds only the previous response's leftovers after the top grid took its share.
     * It then drops clans already in the top grid. For example, incoming c,d,e with c in
     * hotClanList and d in the top grid leaves only e. Page 0 instead empties the top grid and
     * rebuilds both grids from this response.
     */
    private void removeClan(List<ClanListData.DataBean.ClansBean> list){
        List<ClanListData.DataBean.ClansBean> removeList = new ArrayList<>();
        if(page > 0 ){
            if(hotClanList != null && list != null && hotClanList.size() > 0 && list.size() > 0){
                for(int i = 0;i < list.size();i++){
                    for(int j = 0;j < hotClanList.size();j++){
                        if(list.get(i).get_id().equals(hotClanList.get(j).get_id())){
                            removeList.add(list.get(i));
                            Log.i("detele","家族删除了一个--》"+i);
                        }
                    }
                }
                list.removeAll(removeList);
            }
            // Clans already in the top grid are dropped the same way.
            for(int i = 0;i < list.size();i++){
                for(int j = 0;j < hotSixClanAdapter.getCount();j++){
                    if(list.get(i).get_id().equals(((ClanListData.DataBean.ClansBean) hotSixClanAdapter.getItem(j)).get_id())){
                        removeList.add(list.get(i));
                    }
                }
            }
            list.removeAll(removeList);
        }
        if(page == 0){
            // The top grid is emptied first so that setSixData rebuilds it from this response
            // alone.
            hotSixClanAdapter.setData(new ArrayList<>());
            setSixData(list);
            if(hotClanList != null){
                // hotClanList now holds only what setSixData left after taking up to six clans for
                // the top grid.
                hotClanAdapter.setData(hotClanList);
            }
        }else{
            addSixData(list);
            if(hotClanList != null && hotClanList.size() > 0){
                // Only this page's clans left after filling the top grid are appended to the lower
                // grid.
                hotClanAdapter.addData(hotClanList);
            }
        }
    }

    /**
     * Clears the previous hotClanList object, then points hotClanList at list and moves its first
     * six clans, or all of them if fewer, into the top grid. For example, 10 clans put 6 in the
     * top grid and leave 4 in hotClanList, while 4 clans all go to the top grid and leave
     * hotClanList empty.
     */
    private void setSixData(List<ClanListData.DataBean.ClansBean> list) {
        hotClanList.clear();
        hotClanList = list;
        if(hotClanList != null && hotSixClanAdapter.getCount() < 6){
            List<ClanListData.DataBean.ClansBean> addSixDatas = new ArrayList<>();
            if(hotClanList.size() != 0 && hotClanList.size() >= 6) {
                for(int i = 0;i < 6;i++) {
                    addSixDatas.add(hotClanList.get(i));
                }
            }else if(hotClanList.size() != 0 && hotClanList.size() < 6){
                for(int i = 0;i < hotClanList.size();i++){
                    addSixDatas.add(hotClanList.get(i));
                }
            }
            if(addSixDatas.size() > 0){
                hotClanList.removeAll(addSixDatas);
                hotSixClanAdapter.setData(addSixDatas);
            }
        }
    }

    /**
     * Fills only the free top-grid slots. With 4 clans already shown, maxList is 2, so of 5
     * incoming clans the first 2 are appended to the top grid and 3 stay in hotClanList for the
     * lower grid; with the top grid full, all of them stay.
     */
    private void addSixData(List<ClanListData.DataBean.ClansBean> list) {
        if(hotClanList != null && hotClanList.size() > 0){
            // The incoming clans are removed from the previous hotClanList object before the field
            // moves to the new list.
            hotClanList.removeAll(list);
        }
        hotClanList = list;
        if (hotClanList != null && hotSixClanAdapter.getCount() < 6) {
            int maxList = 6 - hotSixClanAdapter.getCount();
            int listSize = hotClanList.size();
            List<ClanListData.DataBean.ClansBean> removeList = new ArrayList<>();
            if(listSize != 0 && listSize >= maxList) {
                for(int i = 0;i < maxList;i++) {
                    removeList.add(hotClanList.get(i));
                }
            }else if(hotClanList.size() != 0 && hotClanList.size() < maxList){
                for (int i = 0; i < hotClanList.size(); i++) {
                    removeList.add(hotClanList.get(i));
                }
            }
            if(removeList.size() > 0){
                hotClanList.removeAll(removeList);
                hotSixClanAdapter.addData(removeList);
            }
        }
    }


    /**
     * Merges one page of hot users. After page 0, it drops incoming users whose _id is already in
     * hotUserInfos and appends the rest, so existing a,b plus incoming b,c give a,b,c. On page 0,
     * hotUserInfos becomes the incoming list. Each branch ends its own indicators: load-more for
     * later pages, both refresh indicators for page 0.
     */
    private void remove(List<HotUserInfo> userInfos){
        List<HotUserInfo> removeList = new ArrayList<>();
        if(page > 0 ){
            if(hotUserInfos != null && userInfos != null && hotUserInfos.size() > 0 && userInfos.size() > 0){
                for(int i = 0;i < userInfos.size();i++){
                    for(int j = 0;j < hotUserInfos.size();j++){
                        if(userInfos.get(i).get_id().equals(hotUserInfos.get(j).get_id())){
                            removeList.add(userInfos.get(i));
                            Log.i("detele","删除了一个--》"+i);
                        }
                    }
                }
                userInfos.removeAll(removeList);
            }
        }

        if (page > 0) {
            bgaRefreshLayout.endLoadingMore();
            hotUserInfos.addAll(userInfos);
            hotUserAdapter.setData(hotUserInfos);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            bgaRefreshLayout.endRefreshing();
            // hotUserInfos and the adapter are both set from userInfos, so the positions the click
            // handler reads from hotUserInfos match the adapter's data.
            hotUserInfos = userInfos;
            hotUserAdapter.setData(userInfos);
        }
    }


    private void requestFavorite(String id, boolean isLike) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", id);
        // isLike true is sent as 0 and false as 1; the msg field of the server's reply is shown as
        // a toast.
        new FavoriteRequest(params, isLike ? 0 : 1, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String body) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    ToastUtil.showToast(jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * The handler is unregistered in both callbacks, so world messages stop once the quit
     * completes, whether it succeeds or not. Until then messages can still arrive, and
     * recviceWorldMessgae checks homeWorldMsgView for null before using it.
     */
    public void quitWorldRoom(){
        LiveKit.quitWordRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                LogUtil.i("wordMsg","退出世界房间成功");
                LiveKit.removeEventHandler(handler);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtil.i("wordMsg","退出世界房间失败-->"+errorCode);
                LiveKit.removeEventHandler(handler);
            }
        });
    }

    @Override
    public void onDestroyView() {
        LogUtil.i("wordMsg","ondestroyView");
        quitWorldRoom();
        // The timer is cancelled before pending what 0 messages are purged, so no new tick is
        // queued after the purge. Nulling bannertimer lets setBannerTimer start a fresh timer when
        // initData runs again.
        if (bannertimer != null) {
            bannertimer.cancel();
            bannertimer = null;
        }
        handler.removeMessages(0);
        super.onDestroyView();
    }
}
