/*
 * Hosts the video section as a tab strip over a pager of three child fragments: attention, hot and
 * topic, in that order, with the pager opening on the hot page. init builds the fragment list, and
 * initData later hands it to the pager adapter and links the tabs to the pager, so init must run
 * first. A camera permission request leads to the recording screen when its result arrives.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.ui.activity.RecordActivity;
import com.EvlaLio.MSchat.ui.adapter.MyPagerAdapter;
import com.EvlaLio.MSchat.ui.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment implements View.OnClickListener {

    TabLayout videoTabLayout;
    MyViewPager videoViewPager;

    private List<BaseFragment> video_fragments;
    private static final int CAMERA_PERMISSION_REQUEST = 200;
    private Context baseContext;


    @Override
    protected int getRootView() {
        return R.layout.fragment_video;
    }

    @Override
    protected void init() {

        initFragment();

    }


    private void initFragment() {
        VideoHotFragment hotFragment = new VideoHotFragment();
        VideoAttentionFragment attentionFragment = new VideoAttentionFragment();
        HotTopicFragment topicFragment = new HotTopicFragment();
        video_fragments = new ArrayList<>();
        // List index, tab title index and pager position line up: 0 attention, 1 hot, 2 topic.
        video_fragments.add(0, attentionFragment);
        video_fragments.add(1, hotFragment);
        video_fragments.add(2, topicFragment);
    }

    @Override
    protected void initData(View v) {
        baseContext = v.getContext();
        initViewPager();
        initTabLayout();
    }

    private void initTabLayout() {
        // This runs after the adapter is set, so the tabs take their titles from it; fixed mode
        // spreads the three tabs across the width.
        videoTabLayout.setupWithViewPager(videoViewPager);
        videoTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    private void initViewPager() {
        MyPagerAdapter pagerAdapter=new MyPagerAdapter(getChildFragmentManager(),video_fragments);
        pagerAdapter.setTabTitle(new String[]{"关注", "视频","话题"});
        videoViewPager.setNoScroll(false);
        // A limit of 3 covers every other page from any position, so none of the three children is
        // torn down when swiping.
        videoViewPager.setOffscreenPageLimit(3);
        videoViewPager.setAdapter(pagerAdapter);
        videoViewPager.setCurrentItem(1);

    }


    @Override
    protected void setListener() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    protected void updateUI() {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
    private void requestCameraPermission() {
        Log.i("tag","33");
        // The view's context is cast to Activity, so this fragment must sit in an Activity-backed
        // view.
        ActivityCompat.requestPermissions(((Activity)baseContext),
                new String[]{Manifest.permission.CAMERA},
                CAMERA_PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("tag","22");
        // Only the request code is checked before the recording screen is started.
        if (requestCode == CAMERA_PERMISSION_REQUEST) {
            Log.i("tag","11");
            startActivity(new Intent(baseContext, RecordActivity.class));
        }
    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message message) {

    }
}
