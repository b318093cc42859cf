/*
 * Supplies the given fragments to a ViewPager and labels the pages with the me_follow and
 * follow_me strings. The page count follows the fragment list, but titles exist only for positions
 * 0 and 1.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.utils.UIUtil;

import java.util.List;

public class FmFriendAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    /**
     * Both titles are read through UIUtil.getString once, when the adapter is constructed.
     */
    private String[] tableTitle = new String[]{UIUtil.getString(R.string.me_follow), UIUtil.getString(R.string.follow_me)};
    public FmFriendAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        fragmentList = list;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return tableTitle[position];
    }
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }
    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
