/*
 * Builds a two-tab discovery screen: a pager holding recommend and follow child fragments, with a
 * title strip above it. Titles and fragments share their order by index, so index 0 is recommend
 * and 1 is follow in both lists. Tapping a title moves the pager, and the pager's scroll and
 * selection events are forwarded to the title strip so its highlight follows swipes. Dark
 * status-bar icons are requested when the screen is built and again whenever it becomes visible to
 * the user.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.ui.activity.MainActivity;
import com.EvlaLio.MSchat.ui.adapter.MyPagerAdapter;
import com.EvlaLio.MSchat.ui.view.MyViewPager;
import com.EvlaLio.MSchat.ui.view.ScaleMaxTransitionTab;
import com.EvlaLio.MSchat.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class NewDiscoveryFragment extends BaseFragment {
    MagicIndicator tabLayout;
    MyViewPager viewPager;
    /**
     * Host activity, cast during init; hosting this fragment in any activity other than
     * MainActivity makes the cast throw.
     */
    public MainActivity activity;
    private RecommedDiscoveryFragment recommedDiscoveryFragment;
    private FollowDiscoveryFragment followDiscoveryFragment;
    private Context baseContext;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Dark status icons are requested only when the fragment turns visible; hiding it leaves
        // them as they are.
        if (isVisibleToUser) {

            setDarkStatusIcon(true);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_new_discover;
    }

    @Override
    protected void init() {
        activity = (MainActivity) getActivity();
    }

    @Override
    protected void initData(View rootView) {
        // Applies the immersive layout colour to view_top before the tabs and pager are built.
        setImmerseLayoutColor(rootView.findViewById(R.id.view_top), getActivity());
        initView();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void updateUI() {

    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }

    private void initView() {
        followDiscoveryFragment = new FollowDiscoveryFragment();
        recommedDiscoveryFragment = new RecommedDiscoveryFragment();
        // Fragment order here must match the title order below, since both are looked up by the
        // same pager index.
        List mFragmentList = new ArrayList<>();
        mFragmentList.add(recommedDiscoveryFragment);
        mFragmentList.add(followDiscoveryFragment);
        final List<String> mDataList = new ArrayList<>();
        mDataList.add(getResources().getString(R.string.discover_recomment));
        mDataList.add(getResources().getString(R.string.discover_follow));

        // The child fragment manager ties the pages to this fragment rather than to the activity.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragmentList);
        viewPager.setNoScroll(false);
        viewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps both child fragments alive when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With adjust mode off, titles keep their own widths rather than sharing the strip evenly,
        // and the 5 dp padding is added at both ends.
        commonNavigator.setAdjustMode(false);

        int padding = UIUtil.dip2px(5);
        commonNavigator.setRightPadding(padding);
        commonNavigator.setLeftPadding(padding);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleMaxTransitionTab tab = new ScaleMaxTransitionTab.Builder()
                        .setPadding(UIUtil.dip2px(10))
                        .setScaleValue(0.1f)
                        .setTextSize(18)
                        .setSelect(0 == index)
                        .setYOffice(UIUtil.dip2px(10))
                        .setTitle(mDataList.get(index), index)
                        .setSelectedColor(Color.parseColor("#A92AD4"))
                        .setNormalColor(Color.parseColor("#1A1A1A"))
                        .builder(getContext());

                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return tab;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        tabLayout.setNavigator(commonNavigator);
        // The indicator is not tied to the pager here, so each pager callback is passed on by
        // hand; without this the strip would not follow swipes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                tabLayout.onPageScrollStateChanged(state);
            }
        });
        viewPager.setCurrentItem(0);
        setDarkStatusIcon(true);
    }



}
