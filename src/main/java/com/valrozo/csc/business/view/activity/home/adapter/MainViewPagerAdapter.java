/*
 * Backs a ViewPager with a plain list: getItem returns the fragment stored at the page index, and
 * getCount reports the list size.
 */
package com.valrozo.csc.business.view.activity.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 * viewPager页面适配器，页面按 addFragment 的顺序排列
 * */
public class MainViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();

    public MainViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        mFragments.add(fragment);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // An index at or past getCount would throw from the list, but the pager only asks for
        // positions below getCount.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
