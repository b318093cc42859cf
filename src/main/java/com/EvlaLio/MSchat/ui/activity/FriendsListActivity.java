package com.EvlaLio.MSchat.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.domain.FavoriteList;
import com.EvlaLio.MSchat.domain.UserList;
import com.EvlaLio.MSchat.engine.myCenter.FavoriteRequest;
import com.EvlaLio.MSchat.engine.myCenter.FriendsListRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.adapter.RvFriendsAdapter;
import com.EvlaLio.MSchat.ui.dialog.MyAlertDialog;
import com.EvlaLio.MSchat.ui.fragment.MeFollowFragment;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友列表：我关注的人（from_me），以及关注我的人（MeFollowFragment，首页通过 EventBus 交给它）。
 * 点击打开资料页，长按取消关注。
 */
public class FriendsListActivity extends BaseActivity implements View.OnClickListener {
    private TextView tabFollow, tabFollowMe;
    private RecyclerView rvFriends;
    private View meFollowContainer;
    private LinearLayoutManager layoutManager;
    /**
     * Rows shown by the adapter; item clicks and long presses look users up here by adapter
     * position.
     */
    private final List<UserList.users> follows = new ArrayList<>();
    private RvFriendsAdapter adapter;
    /**
     * The next page to ask for; it goes up only when a reply brings at least one user.
     */
    private int page = 0;
    /**
     * True while a request is running, so the scroll listener does not start a second one.
     */
    private boolean loading;

    @Override
    protected int getRootView() {
        return R.layout.activity_friends_list;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title_bar)).setText(R.string.friends_list);
        tabFollow = (TextView) findViewById(R.id.tv_friends_follow);
        tabFollowMe = (TextView) findViewById(R.id.tv_friends_follow_me);
        meFollowContainer = findViewById(R.id.fl_me_follow);
        rvFriends = (RecyclerView) findViewById(R.id.rv_friends);
        layoutManager = new LinearLayoutManager(this);
        rvFriends.setLayoutManager(layoutManager);
        adapter = new RvFriendsAdapter(this, follows);
        rvFriends.setAdapter(adapter);
        // commitNow attaches the fragment at once, rather than on a later pass as commit would, so
        // it is in place when this method returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_me_follow, new MeFollowFragment()).commitNow();
        // The follow list is the first tab shown.
        showTab(true);
    }

    @Override
    protected void initData() {
        requestFriends();
    }

    /** One page of both lists; the first page of "follows me" goes to MeFollowFragment. */
    private void requestFriends() {
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        new FriendsListRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String result) throws JSONException {
                // The flag is cleared before parsing, so a reply that fails to parse still allows
                // the next scroll to retry.
                loading = false;
                FavoriteList favoriteList = GsonUtil.parse(result, FavoriteList.class);
                // Only page 0 is posted; later pages update only the follow list.
                if (page == 0 && favoriteList != null) {
                    EventBus.getDefault().post(favoriteList);
                }
                // getJSONObject throws JSONException, which this method declares, when data or
                // users is missing.
                JSONObject users = new JSONObject(result).getJSONObject("data").getJSONObject("users");
                // Wraps the from_me array so UserList can parse it; when from_me is absent,
                // optJSONArray gives null and the text becomes {"users":null}, which reaches the
                // empty branch below.
                UserList list = GsonUtil.parse("{\"users\":" + users.optJSONArray("from_me") + "}", UserList.class);
                if (list == null || list.users == null || list.users.isEmpty()) {
                    // An empty first page shows nothing; an empty later page shows "no more" and
                    // keeps page, so the next scroll to the end asks for the same page again.
                    if (page > 0) ToastUtil.showToast(R.string.nomore);
                    return;
                }
                page++;
                follows.addAll(list.users);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String code, String msg) {
                loading = false;
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    protected void setListener() {
        findViewById(R.id.iv_back_title_bar).setOnClickListener(this);
        tabFollow.setOnClickListener(this);
        tabFollowMe.setOnClickListener(this);
        adapter.setOnItemClickListener(new RvFriendsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                NewPersonActivity.startThis(baseContext, follows.get(position)._id);
            }
        });
        adapter.setOnLongClickListener(new RvFriendsAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position) {
                // The user is captured at long-press time, so the dialog acts on that object even
                // if rows are added before it is confirmed.
                final UserList.users user = follows.get(position);
                MyAlertDialog dialog = new MyAlertDialog(baseContext, new MyAlertDialog.OnPositiveAlterListener() {
                    @Override
                    public void onAlter() {
                        unfollow(user);
                    }
                });
                dialog.setTitle(getString(R.string.notify));
                dialog.setMessage(getString(R.string.ensure_to_remove));
                dialog.show();
            }
        });
        rvFriends.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Loads when scrolling stops with the last row visible, e.g. 20 rows and last
                // visible position 19 gives 19 + 1 == 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    requestFriends();
                }
            }
        });
    }

    private void unfollow(final UserList.users user) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user._id);
        new FavoriteRequest(params, FavoriteRequest.REMOVE, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String result) throws JSONException {
                ToastUtil.showToast(new JSONObject(result).optString("msg"));
                // Removes by object, not by position, so rows added after the long press do not
                // shift which user is removed.
                follows.remove(user);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    private void showTab(boolean follow) {
        tabFollow.setSelected(follow);
        tabFollowMe.setSelected(!follow);
        rvFriends.setVisibility(follow ? View.VISIBLE : View.GONE);
        meFollowContainer.setVisibility(follow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_title_bar) {
            finish();
        } else {
            // Any view other than back is a tab: tv_friends_follow selects the follow list, and
            // every other view selects the "follows me" panel.
            showTab(v.getId() == R.id.tv_friends_follow);
        }
    }
}
