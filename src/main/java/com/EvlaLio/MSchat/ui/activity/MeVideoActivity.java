/*
 * Shows three fragments in a view pager with tabs, opening on the middle one. initData fixes the
 * order of setup. The fragment list is built first because the pager adapter takes it, and the
 * tabs are linked last so they read their titles from an adapter that is already in place. Views
 * are unbound through ButterKnife in onDestroy.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.ui.adapter.MyPagerAdapter;
import com.EvlaLio.MSchat.ui.fragment.HotTopicFragment;
import com.EvlaLio.MSchat.ui.fragment.VideoAttentionFragment;
import com.EvlaLio.MSchat.ui.fragment.VideoHotFragment;
import com.EvlaLio.MSchat.ui.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class MeVideoActivity extends BaseActivity {
    TabLayout videoTabLayout;
    MyViewPager videoViewPager;
    private static final int CAMERA_PERMISSION_REQUEST = 200;
    private List<BaseFragment> video_fragments;
    TextView tv_title_bar;
    ImageView back;

    private Context baseContext;


    @Override
    protected int getRootView() {
        return R.layout.fragment_video;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        initFragment();
        initTitle();
        initViewPager();
        initTabLayout();
    }

    private void initTitle() {
        tv_title_bar.setText("发现");
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Fragment positions here must match the tab titles in initViewPager: VideoAttentionFragment
     * at 0, VideoHotFragment at 1, HotTopicFragment at 2.
     */
    private void initFragment() {
        VideoHotFragment videoHotFragment = new VideoHotFragment();
        VideoAttentionFragment videoAttentionFragment = new VideoAttentionFragment();
        HotTopicFragment hotTopicFragment = new HotTopicFragment();
        video_fragments = new ArrayList<>();
        video_fragments.add(0,videoAttentionFragment);
        video_fragments.add(1,videoHotFragment);
        video_fragments.add(2,hotTopicFragment);

    }

    private void initTabLayout() {
        // Runs after setAdapter so the tabs are created from the adapter's titles. Fixed mode
        // divides the width among the three tabs.
        videoTabLayout.setupWithViewPager(videoViewPager);
        videoTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    private void initViewPager() {
        MyPagerAdapter videoPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), video_fragments);
        videoPagerAdapter.setTabTitle(new String[]{"关注", "视频","话题"});
        videoViewPager.setNoScroll(false);
        // A limit of 3 exceeds the two neighbours any page can have among three, so all fragments
        // stay alive while swiping.
        videoViewPager.setOffscreenPageLimit(3);
        videoViewPager.setAdapter(videoPagerAdapter);
        // Opens on index 1, the VideoHotFragment page.
        videoViewPager.setCurrentItem(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views through MeVideoActivity$$ViewBinder.unbind, which sets the four
        // fields to null.
        ButterKnife.unbind(this);
    }
}
