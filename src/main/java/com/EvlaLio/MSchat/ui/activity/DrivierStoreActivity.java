/*
 * Hosts a store split into tab pages and handles the steps after a purchase. init reads the
 * optional user_id extra into giveId, which decides whether a purchase is for the current user or
 * for someone else. initData builds one or two fragment tabs, adding the second only when
 * BaseApp.isShowUto is set. buySuccess finishes with RESULT_OK in both cases. For a purchase by
 * the current user, it also refreshes the user's level and reports whether this was the first buy.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.engine.level.UserLevelInfoRequest;
import com.EvlaLio.MSchat.ui.adapter.MyPagerAdapter;
import com.EvlaLio.MSchat.ui.fragment.GoldStoreCarFragment;
import com.EvlaLio.MSchat.ui.fragment.UTOStoreCarFragment;
import com.EvlaLio.MSchat.ui.message.RongGiftMessage;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrivierStoreActivity extends BaseActivity {

    ImageView iv_back;

    TextView tv_title;

    TabLayout tabLayout;

    ViewPager viewPager;




    /**
     * Holds the user_id extra, which may be null or empty. Either of those, or a value equal to
     * InfoDetail._id, means the buyer is the current user.
     */
    public String giveId = "";

    @Override
    protected void init() {
        this.giveId = this.getIntent().getStringExtra("user_id");
    }

    @Override
    protected void initData() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.drivier_store);
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        GoldStoreCarFragment goldStoreCarFragment = new GoldStoreCarFragment();
        UTOStoreCarFragment utoStoreCarFragment = new UTOStoreCarFragment();
        fragmentList.add(goldStoreCarFragment);
        titles.add(getString(R.string.drivier_store));
        // The second tab is added only when BaseApp.isShowUto is true, and its title is added in
        // the same step, so fragmentList and titles always keep the same length and order.
        if (BaseApp.isShowUto) {
            fragmentList.add(utoStoreCarFragment);
            titles.add(getString(R.string.uto_car));
        }
        // The array handed to setTabTitle is copied from titles in the same order as fragmentList,
        // so tab i is labelled with titles.get(i).
        String[] titles_ = new String[titles.size()];
        for (int i = 0; i < titles.size(); i++) {
            titles_[i] = titles.get(i);
        }
        tabLayout.setupWithViewPager(viewPager);
        // 设置tab模式，当前为系统默认模式
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList);
        myPagerAdapter.setTabTitle(titles_);
        viewPager.setAdapter(myPagerAdapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Sends a private chat message about a car to user_id. It is skipped when the id is empty or
     * equals the current user's InfoDetail._id. The RongGiftMessage carries type "vehicle" along
     * with the given name, image and expiry time.
     */
    public void sendrvierMessage(String user_id, String name, String image, String expireTime) {
        if (!TextUtils.isEmpty(user_id) && !user_id.equals(InfoDetail._id)) {
            RongGiftMessage message = RongGiftMessage.obtain(name, "0", "0", image, getString(R.string.send_user_car), "vehicle", expireTime, "", "scroll");
            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, user_id, message, getString(R.string.send_user_car), null, null);
        }
    }

    public void buySuccess(String productId, boolean isFirstBuy) {
        // A purchase by the current user shows a toast, asks the server for the user's level, and
        // returns isFristBuy with RESULT_OK. A purchase for another user only sets RESULT_OK.
        if (TextUtils.isEmpty(giveId) || giveId.equals(InfoDetail._id)) {
            ToastUtil.showToast(R.string.buy_success);
            Map<String, String> params = new HashMap<>();
            params.put("user_id", InfoDetail._id);
            new UserLevelInfoRequest(params, new UserLevelInfoRequest.UserLevelResultCallback() {
                @Override
                public void onSuccess(int exp, int user_level, int levelExp, boolean isVip, String vipFate) {
                    LogUtil.i("tag", "用户当前等级--->" + user_level);
                    // The stored level is raised only when the server reports a higher one. For
                    // example, a stored 4 and a reported 5 update it to 5 and reload user info; an
                    // equal or lower value changes nothing.
                    if (user_level > InfoDetail.user_level.getUser_level()) {
                        InfoDetail.user_level.setUser_level(user_level);
                        baseApp.getUserInfo(true, null);
                    }
                }

                @Override
                public void onLevelRule(float expScale, float tdGameScale, float relationScale) {

                }
            });
            // The result is set and the activity finishes right away, without waiting for the
            // level request above to answer.
            Intent intent = new Intent();
            intent.putExtra("isFristBuy", isFirstBuy);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_drivier_store;
    }



}
