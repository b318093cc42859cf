/*
 * Hosts two short-video pages in a swipeable pager, follow at index 0 and recommend at index 1,
 * with a custom tab strip and a button that opens the ranking screen. init takes the hosting
 * MainActivity, and initData builds the child pages through initView. setUserVisibleHint then
 * resumes or pauses the children's video and tells them whether their parent is on screen.
 * isInitView and isInitData guard those calls, so video start and pause reach the children only
 * after initView has created them.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseFragment;
import com.EvlaLio.MSchat.ui.activity.MainActivity;
import com.EvlaLio.MSchat.ui.activity.NewRankingActivity;
import com.EvlaLio.MSchat.ui.adapter.MyPagerAdapter;
import com.EvlaLio.MSchat.ui.view.MyViewPager;
import com.EvlaLio.MSchat.ui.view.ScaleMaxTransitionTab;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class ShortVideoBaseFragment extends BaseFragment {

    MagicIndicator tabLayout;
    MyViewPager viewPager;
    ImageView ranking_list_title;

    private RecomeShortVideoFragment recomeShortVideoFragment;
    private FollowShortVideoFragment followShortVideoFragment;
    public boolean isVisibleToUser = false;
    private boolean isInitView = false;
    /**
     * Stored in initData from the root view, and used as the Intent context when the ranking
     * button is tapped.
     */
    private Context baseContext;
    private boolean isInitData = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Recorded before anything else, so that initView, if it runs later, can mark the
        // recommend page visible.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            setDarkStatusIcon(false);
            // Video is resumed only after initView has created the children; before that, both
            // child fields are null.
            if (isInitView) {
                if (isInitData) {
                    if (recomeShortVideoFragment != null) {
                        recomeShortVideoFragment.isParentVisibleToUser = true;
                        LogUtil.i("ShortVideoActivity", "startVideoView==0");
                        recomeShortVideoFragment.startVideoView();
                    }
                }
            }
            // On index 1, an empty recommend page is asked for page 0 of its list. On index 0, the
            // follow page is refilled the same way and its video is then started.
            if (viewPager != null && viewPager.getCurrentItem() == 1) {
                if (recomeShortVideoFragment != null && recomeShortVideoFragment.getVideoSize() == 0) {
                    recomeShortVideoFragment.requestRecommendList(0);
                }
            } else if (viewPager != null && viewPager.getCurrentItem() == 0) {
                if (followShortVideoFragment != null && followShortVideoFragment.getVideoSize() == 0) {
                    followShortVideoFragment.requestRecommendList(0);
                }
                if (isInitView) {
                    if (isInitData) {
                        if (followShortVideoFragment != null) {
                            followShortVideoFragment.isParentVisibleToUser = true;
                            followShortVideoFragment.startVideoView();
                        }
                    }
                }
            }
        } else {
            // When the host is hidden, both children learn that their parent is off screen, and
            // only the current page's video is paused.
            if (recomeShortVideoFragment != null) {
                recomeShortVideoFragment.isParentVisibleToUser = false;
            }
            if (followShortVideoFragment != null) {
                followShortVideoFragment.isParentVisibleToUser = false;
            }
            if (viewPager != null && viewPager.getCurrentItem() == 1) {
                if (isInitView) {
                    if (isInitData) {
                        if (recomeShortVideoFragment != null) {
                            recomeShortVideoFragment.pauseVideoView();
                        }
                    }
                }
            } else if (viewPager != null && viewPager.getCurrentItem() == 0) {
                if (isInitView) {
                    if (isInitData) {
                        if (followShortVideoFragment != null) {
                            followShortVideoFragment.pauseVideoView();
                        }
                    }
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private MainActivity activity;

    @Override
    protected void setListener() {
        ranking_list_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(baseContext, NewRankingActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void init() {
        // The host must be a MainActivity, or this cast throws ClassCastException. The activity is
        // later passed to setImmerseLayout in initData.
        activity = (MainActivity) getActivity();
    }

    @Override
    protected void initData(View view) {
        setImmerseLayout(view.findViewById(R.id.view_top), activity);
        // Once isInitView is set here and isInitData is set in initView, setUserVisibleHint calls
        // reach the children.
        isInitView = true;
        baseContext = view.getContext();
        initView();
    }

    private void initView() {
        isInitData = true;
        followShortVideoFragment = new FollowShortVideoFragment();
        recomeShortVideoFragment = new RecomeShortVideoFragment();
        if (isVisibleToUser) {
            // If the host became visible before its view was built, the recommend child is marked
            // visible here, since it is the page shown first.
            recomeShortVideoFragment.isParentVisibleToUser = true;
        }
        List<BaseFragment> listFragment = new ArrayList<>();
        // List order sets the page indexes, follow at 0 and recommend at 1. It must match the
        // title order in mDataList.
        listFragment.add(followShortVideoFragment);
        listFragment.add(recomeShortVideoFragment);
        ArrayList<String> mDataList = new ArrayList<>();
        mDataList.add(getResources().getString(R.string.follow));
        mDataList.add(getResources().getString(R.string.recomed));
        MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager(), listFragment);
        viewPager.setNoScroll(false);
        viewPager.setAdapter(mAdapter);
        // A limit of 2 keeps both pages loaded, so switching tabs does not destroy a child or its
        // video state.
        viewPager.setOffscreenPageLimit(2);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        int valueMargin = UIUtil.dip2px(5);
        commonNavigator.setRightPadding(valueMargin);
        commonNavigator.setLeftPadding(valueMargin);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Tab 1 starts selected to match setCurrentItem(1) at the end of initView. The
                // selected and normal colours are the same white.
                ScaleMaxTransitionTab instance = new ScaleMaxTransitionTab.Builder().setPadding(UIUtil.dip2px(10)).setScaleValue(0.1f).setTextSize(18).setSelect(index == 1).setYOffice(UIUtil.dip2px(10))
                        .setTitle(mDataList.get(index), index).setSelectedColor(Color.parseColor("#FFFFFF")).setNormalColor(Color.parseColor("#FFFFFF"))
                        .builder(getContext());

                instance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab tap while the host is visible marks that child visible and reloads
                        // its list from page 0 before switching pages. While the host is hidden,
                        // the tap only switches pages.
                        if (isVisibleToUser) {
                            if (index == 0) {
                                followShortVideoFragment.isParentVisibleToUser = true;
                                followShortVideoFragment.requestRecommendList(0);
                            } else {
                                recomeShortVideoFragment.isParentVisibleToUser = true;
                                recomeShortVideoFragment.requestRecommendList(0);
                            }
                        }
                        viewPager.setCurrentItem(index);
                    }
                });
                return instance;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 13 dp width set below rather than at
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(0));
                indicator.setXOffset(UIUtil.dip2px(10));
                indicator.setLineHeight(UIUtil.dip2px(3));
                indicator.setLineWidth(UIUtil.dip2px(13));
                indicator.setRoundRadius(UIUtil.dip2px(0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.0f));
                indicator.setColors(Color.parseColor("#FFFFFF"));
                return indicator;
            }
        });

        tabLayout.setNavigator(commonNavigator);

        // Forwarding every scroll, selection and state event keeps the tab strip's indicator in
        // step with swipes and tab taps.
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
        // Opens on the recommend page. Because the listener is already attached, this selection
        // reaches the tab strip through onPageSelected.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void dealBaseFragmentHanlderMsg(Message msg) {

    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_short_video;
    }

}
