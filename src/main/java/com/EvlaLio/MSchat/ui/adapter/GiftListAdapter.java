/*
 * Supplies the given fragments to a ViewPager, titling the first two pages with the recived_gift
 * and sended_gift strings. getCount follows the list size, but titles exist only for positions 0
 * and 1.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.utils.UIUtil;

import java.util.List;

public class GiftListAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private int GIFT_SIZE = 2;
    /**
     * The titles are read through UIUtil.getString once, when the adapter is constructed.
     */
    private String[] tableTitle = new String[]{UIUtil.getString(R.string.recived_gift), UIUtil.getString(R.string.sended_gift)};
    public GiftListAdapter(FragmentManager fm, List<Fragment> list) {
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
