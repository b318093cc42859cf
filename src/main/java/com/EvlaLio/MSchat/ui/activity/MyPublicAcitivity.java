/*
 * Shows the user's own posts as two tabs, videos and topics, in a MyViewPager linked to a fixed
 * tab strip, under a title bar whose back icon closes the screen. initData first builds the
 * fragment list, then the pager adapter over it, then links the tabs. This order means the adapter
 * and tab titles already exist when setupWithViewPager reads them.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.ui.adapter.MyPagerAdapter;
import com.EvlaLio.MSchat.ui.fragment.MyVideoFragment;
import com.EvlaLio.MSchat.ui.fragment.MytopicFragment;
import com.EvlaLio.MSchat.ui.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的动态
 */

public class MyPublicAcitivity extends BaseActivity {

    TabLayout me_publish_tab_layout;
    MyViewPager vp;
    private List<BaseFragment> video_fragments;
    TextView tv_title_bar;
    ImageView back;


    @Override
    protected int getRootView() {
        return R.layout.activity_public_me;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {
        initFragment();
        initTitle();
        initViewPager();
        initTabLayout();
    }

    private void initTitle() {
        tv_title_bar.setText("我发布的");
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPublicAcitivity.this.finish();
            }
        });
    }

    private void initFragment() {
        MyVideoFragment myVideoFragment = new MyVideoFragment();
        MytopicFragment topicFragment = new MytopicFragment();
        video_fragments = new ArrayList<>();
        // Insertion order fixes the page order: index 0 pairs with the first title "视频" and index
        // 1 with "话题".
        video_fragments.add(0, myVideoFragment);
        video_fragments.add(1, topicFragment);
    }

    private void initTabLayout() {
        // The tabs take their titles from the adapter set in initViewPager, which must run before
        // this.
        me_publish_tab_layout.setupWithViewPager(vp);
        me_publish_tab_layout.setTabMode(TabLayout.MODE_FIXED);
    }

    private void initViewPager() {
        MyPagerAdapter viewPagerAdater = new MyPagerAdapter(getSupportFragmentManager(),
                video_fragments);
        String tab_title[] = new String[]{"视频", "话题"};
        viewPagerAdater.setTabTitle(tab_title);
        vp.setNoScroll(false);
        // With only two pages, a limit of 2 keeps both fragments alive while the other is shown.
        vp.setOffscreenPageLimit(2);
        vp.setAdapter(viewPagerAdater);
    }

    @Override
    protected void setListener() {

    }
}
