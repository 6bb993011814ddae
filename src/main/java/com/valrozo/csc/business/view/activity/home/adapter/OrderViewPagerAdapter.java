/*
 * Supplies page titles for an order pager from string resource ids. Everything else is inherited
 * from MainViewPagerAdapter.
 */
package com.valrozo.csc.business.view.activity.home.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

/*
 * 订单viewPager数据适配器
 * */
public class OrderViewPagerAdapter extends MainViewPagerAdapter {
    private Context mContext;
    private int[] mTitles;

    public OrderViewPagerAdapter(Context context, FragmentManager fm, int[] titles) {
        super(fm);
        mContext = context;
        mTitles = titles;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // position must be a valid index into mTitles, one title per page.
        return mContext.getString(mTitles[position]);
    }
}
