/*
 * Hosts three child pages (hot users, same city and free) in a tabbed MyViewPager, with title-bar
 * icons that open system messages and the ranking screen. init builds the fragment list, and
 * initData then hands it to MyPagerAdapter and ties the TabLayout to the pager. setListener wires
 * the icon clicks and a page listener that sends users below level 10 back from the free tab.
 * isVisible is public and mirrors the latest visibility hint.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.ui.activity.MainActivity;
import com.EvlaLio.MSchat.ui.activity.NewRankingActivity;
import com.EvlaLio.MSchat.ui.activity.SystemMessageActivity;
import com.EvlaLio.MSchat.ui.adapter.MyPagerAdapter;
import com.EvlaLio.MSchat.ui.view.MyViewPager;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends BaseFragment {

    /**
     * These four fields are left package-private so DiscoveryFragment$$ViewBinder can assign them.
     */
    TabLayout tabLayout;
    MyViewPager viewPager;
    ImageView systm_message;
    ImageView ranking_list_title;
    private Context baseContext;
    private MainActivity mainActivity;
    /**
     * Starts as true until the first visibility hint arrives.
     */
    public boolean isVisible = true;
    private List<BaseFragment> main_fragments;
    private HotUserFragment hotUserFragment;

    private FreeFragment freeFragment;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_discovery;
    }

    public void quiteChatRoom() {
    }

    /**
     * Returns the pager's current index, or 1 (the same-city page) while the pager is not bound
     * yet.
     */
    public int getCurrentSelect() {
        if (viewPager != null)
            return viewPager.getCurrentItem();
        return 1;
    }

    @Override
    protected void setListener() {
        systm_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(baseContext, SystemMessageActivity.class);
                startActivity(mIntent);
            }
        });
        ranking_list_title.setOnClickListener(view -> {
            Intent mIntent = new Intent(baseContext, NewRankingActivity.class);
            startActivity(mIntent);
        });
       viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
           @Override
           public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

           }

           @Override
           public void onPageSelected(int position) {
               // Index 2 is freeFragment, following the order set in initFragments.
               if (position == 2) {
                   // Missing level info counts as below 10; e.g. a level-9 user is moved back to
                   // page 1 and shown a toast.
                   if (InfoDetail.user_level == null || InfoDetail.user_level.getUser_level() < 10) {
                       viewPager.setCurrentItem(1);
                       ToastUtil.showToast(getString(R.string.user_level_10_up_into_free));
                       return;
                   }
               }
           }

           @Override
           public void onPageScrollStateChanged(int state) {

           }
       });

    }

    @Override
    protected void init() {
        mainActivity = (MainActivity) getActivity();
        initFragments();
    }

    private void initFragments() {
        hotUserFragment = new HotUserFragment();
        SameCityFragment sameCityFragment = new SameCityFragment();
        freeFragment = new FreeFragment();
        main_fragments = new ArrayList<>();
        // The index order fixes each tab's position and must match the titles array in
        // initViewPager and the index-2 check in the page listener.
        main_fragments.add(0, hotUserFragment);
        main_fragments.add(1, sameCityFragment);
        main_fragments.add(2, freeFragment);
    }

    @Override
    protected void initData(View view) {
        baseContext = view.getContext();
        initViewPager();
        initTabLayout();
    }

    private void initViewPager() {
        // Uses the child fragment manager so the pages belong to this fragment.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), main_fragments);
        pagerAdapter.setTabTitle(new String[]{getString(R.string.hot_chat_text), getString(R.string.same_city_text), getString(R.string.free_text)});
        viewPager.setNoScroll(false);
        // A limit of 3 on each side is more than the three pages need, so none of them is dropped
        // when switching tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
    }

    private void initTabLayout() {
        // The tabs take their titles from the pager adapter set just before.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void updateUI() {

    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
