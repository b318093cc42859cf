/*
 * Shows a user's profile page for the id passed in the "user_id" extra. getPersonInfo loads the
 * detail with UserDetailRequest, fills the header and album, and builds the four tabs on the first
 * reply. userDetail is shared state: it stays null until that reply, and until then the click
 * listener ignores every action but back. The fragment lifecycle callback hands userDetail to the
 * video and topic tabs whenever their view is created. Follow and blacklist replies change
 * is_favorite locally and redraw the follow label instead of loading the user again.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.domain.UserDetail;
import com.EvlaLio.MSchat.engine.invite.UserDetailRequest;
import com.EvlaLio.MSchat.engine.myCenter.BlackListRequest;
import com.EvlaLio.MSchat.engine.myCenter.FavoriteRequest;
import com.EvlaLio.MSchat.myInterface.OnUserDetailCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.adapter.MyPagerAdapter;
import com.EvlaLio.MSchat.ui.adapter.UserAblumAdapter;
import com.EvlaLio.MSchat.ui.fragment.DetailsCharmFragment;
import com.EvlaLio.MSchat.ui.fragment.DetailsDataFragment;
import com.EvlaLio.MSchat.ui.fragment.DetailsTopicFragment;
import com.EvlaLio.MSchat.ui.fragment.DetailsVideoFragment;
import com.EvlaLio.MSchat.ui.popupWindow.GiftPopuWindow;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongIM;

/**
 * 用户主页（NewPersonActivity.startThis 也打开这里）：资料、视频、话题、魅力四个标签，相册，
 * 关注、私聊、视频通话、送礼、举报和拉黑。
 */
public class PersonActivity extends BaseActivity {

    private ImageView ivBack, ivMore, ivAvatar;
    private TextView tvTitle, tvName, tvInfo, tvFollow, tvChat, tvCall, tvGift;
    private RecyclerView rvAlbum;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View bottomBar;

    /**
     * Comes from the "user_id" extra and may be null if the extra was not set.
     */
    private String userId;
    /**
     * Null when the two-argument startThis was used.
     */
    private String from;
    /**
     * Null until the first reply; each later reply replaces it.
     */
    private UserDetail userDetail;
    /**
     * Also marks whether the tabs exist: null means initTabs has not run yet.
     */
    private DetailsCharmFragment charmFragment;

    public static void startThis(Context context, String userId) {
        // Passing null for from keeps the call button visible.
        startThis(context, userId, null);
    }

    /**
     * from "chatroom": opened from a voice room, where a video call is not offered.
     */
    public static void startThis(Context context, String userId, String from) {
        Intent intent = new Intent(context, PersonActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("from", from);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; from an Activity the page opens in that Activity's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public UserDetail getUserDetail() {
        // Returns null before the first reply, so any caller has to handle null.
        return userDetail;
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_person;
    }

    @Override
    protected void init() {
        userId = getIntent().getStringExtra("user_id");
        from = getIntent().getStringExtra("from");
        ivBack = (ImageView) findViewById(R.id.iv_back_title_bar);
        ivMore = (ImageView) findViewById(R.id.iv_person_more);
        ivAvatar = (ImageView) findViewById(R.id.iv_person_avatar);
        tvTitle = (TextView) findViewById(R.id.tv_title_bar);
        tvName = (TextView) findViewById(R.id.tv_person_name);
        tvInfo = (TextView) findViewById(R.id.tv_person_info);
        tvFollow = (TextView) findViewById(R.id.tv_person_follow);
        tvChat = (TextView) findViewById(R.id.tv_person_chat);
        tvCall = (TextView) findViewById(R.id.tv_person_call);
        tvGift = (TextView) findViewById(R.id.tv_person_gift);
        rvAlbum = (RecyclerView) findViewById(R.id.rv_person_album);
        tabLayout = (TabLayout) findViewById(R.id.person_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.person_view_pager);
        bottomBar = findViewById(R.id.ll_person_bottom);
        rvAlbum.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // 自己的主页不显示关注、私聊、通话、送礼和举报
        boolean isMe = userId != null && userId.equals(InfoDetail._id);
        // A null userId is treated as another user's page, so the bar and the menu are shown.
        bottomBar.setVisibility(isMe ? View.GONE : View.VISIBLE);
        ivMore.setVisibility(isMe ? View.GONE : View.VISIBLE);
        // Only the exact text "chatroom" hides the call button; putting the constant first makes a
        // null from safe.
        tvCall.setVisibility("chatroom".equals(from) ? View.GONE : View.VISIBLE);
        // The video and topic tabs load only through setUserData, so each gets the user once its view exists.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // The tabs are built only after userDetail is set, so this guard matters only for
                // a view made earlier; with recursive false, only fragments of the activity's own
                // manager, which is the one given to the pager adapter, reach here.
                if (userDetail == null) return;
                // Runs again whenever the pager recreates one of these views, so it passes the
                // detail as it stands at that moment.
                if (f instanceof DetailsVideoFragment) {
                    ((DetailsVideoFragment) f).setUserData(userDetail);
                } else if (f instanceof DetailsTopicFragment) {
                    ((DetailsTopicFragment) f).setUserData(userDetail);
                }
            }
        }, false);
    }

    @Override
    protected void initData() {
        getPersonInfo();
    }

    /**
     * Loads the user. The tabs are built on the first reply; a later reply (after a car was given)
     * refreshes the header and the charm tab.
     */
    public void getPersonInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        new UserDetailRequest(params, new OnUserDetailCallback() {
            @Override
            public void onUserDetail(UserDetail detail) {
                // A reply that arrives after the page has started closing is dropped, so no views
                // of a finishing activity are touched.
                if (isFinishing()) return;
                userDetail = detail;
                showUser();
                // On later replies the data, video and topic tabs are not updated here; video and
                // topic get the new detail only when their view is created again.
                if (charmFragment == null) {
                    initTabs();
                } else {
                    charmFragment.setUserData(detail);
                }
            }

            @Override
            public void onError(String code, String msg) {
                // userDetail keeps its old value, so after a first failure the tabs are never
                // built and only back works until a later call succeeds.
                ToastUtil.showToast(msg);
            }
        });
    }

    private void showUser() {
        tvTitle.setText(userDetail.nick_name);
        tvName.setText(userDetail.nick_name);
        // E.g. id "1024" and age "22" give the user_id_text label, then "1024  22"; a null age
        // leaves the two trailing spaces.
        tvInfo.setText(getString(R.string.user_id_text) + userDetail._id + "  " + (userDetail.age == null ? "" : userDetail.age));
        GlideUtils.displayNetPic(this, LocalUrl.getPicUrl(userDetail.avatar), ivAvatar);
        // A new adapter on each reply replaces the whole album.
        rvAlbum.setAdapter(new UserAblumAdapter(this, userDetail.album));
        showFollow();
    }

    private void showFollow() {
        tvFollow.setText(isFollowed() ? R.string.profile_unfollow : R.string.profile_follow);
    }

    private boolean isFollowed() {
        // Only the exact text "true" counts as followed; null, "false" or "1" all read as not
        // followed.
        return "true".equals(userDetail.is_favorite);
    }

    private void initTabs() {
        List<BaseFragment> fragments = new ArrayList<>();
        // The order of the fragments must match the order of the titles below, since the tabs pair
        // them by position.
        fragments.add(new DetailsDataFragment());
        fragments.add(new DetailsVideoFragment());
        fragments.add(new DetailsTopicFragment());
        charmFragment = new DetailsCharmFragment();
        fragments.add(charmFragment);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        adapter.setTabTitle(new String[]{getString(R.string.profile_tab_data), getString(R.string.profile_tab_video),
                getString(R.string.profile_tab_topic), getString(R.string.profile_tab_charm)});
        // A limit of 3 on either side keeps all 4 pages alive: from page 0, pages 1 to 3 are all
        // within 3.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        // The tab labels are taken from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void setListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back works before the user has loaded.
                if (v == ivBack) {
                    finish();
                    return;
                }
                // Every other action needs the loaded user.
                if (userDetail == null) return;
                if (v == tvFollow) {
                    follow();
                } else if (v == tvChat) {
                    // RongIM opens the private chat with userId as the target and the nickname as
                    // its title.
                    RongIM.getInstance().startPrivateChat(baseContext, userId, userDetail.nick_name);
                } else if (v == tvCall) {
                    // The same balance, signature and call checks as the lists' call buttons.
                    if (MainActivity.mainActivity != null) {
                        // If the static MainActivity field is null, the tap does nothing.
                        MainActivity.mainActivity.getBalance(userDetail);
                    }
                } else if (v == tvGift) {
                    Intent intent = new Intent(baseContext, GiftPopuWindow.class);
                    // The gift screen reads its target under "uid", not under the "user_id" key
                    // that this page uses.
                    intent.putExtra("uid", userId);
                    intent.putExtra("chatRoom", "0");
                    startActivity(intent);
                } else if (v == ivMore) {
                    showMore();
                }
            }
        };
        // All six views share one listener, which tells them apart by identity.
        ivBack.setOnClickListener(listener);
        ivMore.setOnClickListener(listener);
        tvFollow.setOnClickListener(listener);
        tvChat.setOnClickListener(listener);
        tvCall.setOnClickListener(listener);
        tvGift.setOnClickListener(listener);
    }

    private void follow() {
        // The request type follows the local state: a followed user gets REMOVE, otherwise ADD.
        final int type = isFollowed() ? FavoriteRequest.REMOVE : FavoriteRequest.ADD;
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        new FavoriteRequest(params, type, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) {
                // Local state changes only on success, e.g. a successful ADD stores "true" and the
                // label turns to unfollow.
                userDetail.is_favorite = String.valueOf(type == FavoriteRequest.ADD);
                showFollow();
            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * 举报（ReportActivity）或拉黑
     */
    private void showMore() {
        String[] items = {getString(R.string.profile_report), getString(R.string.profile_add_blacklist)};
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The menu has two items, so 0 is report and any other index is blacklist.
                if (which == 0) {
                    Intent intent = new Intent(baseContext, ReportActivity.class);
                    intent.putExtra("user_id", userId);
                    startActivity(intent);
                } else {
                    addBlackList();
                }
            }
        }).show();
    }

    private void addBlackList() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        new BlackListRequest(BlackListRequest.ADD, params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) throws JSONException {
                ToastUtil.showToast(new JSONObject(json).optString("msg"));
                // The server drops the follow when blacklisting.
                userDetail.is_favorite = "false";
                // The label goes back to follow; the page stays open and the bottom bar stays
                // visible.
                showFollow();
            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }
}
