/*
 * Supplies a ViewPager with pages from a list of fragments and, once titles are set, a title for
 * each page; the page count is always the list size.
 */
package com.EvlaLio.MSchat.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.EvlaLio.MSchat.base.BaseFragment;

import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter{
	/**
	 * Kept by reference, not copied; getItem and getCount read it directly.
	 */
	private List<BaseFragment> fragment;
	private String[] tabTitle;

	public MyPagerAdapter(FragmentManager fm, List fragment) {
		super(fm);
		this.fragment=fragment;
	}

	public void setTabTitle(String[] tabTitle){
		this.tabTitle=tabTitle;
	}
	@Override
	public Fragment getItem(int position) {
		return fragment.get(position);
	}

	@Override
	public int getCount() {
		return fragment.size();
	}

	/**
	 * 有tabtitles时才用
	 */
	@Override
	public CharSequence getPageTitle(int position) {

		// Without titles the parent's default title is used; with them, the array needs at least
		// getCount entries or this index throws.
		if(tabTitle==null) return super.getPageTitle(position);
		return tabTitle[position];
	}



}
