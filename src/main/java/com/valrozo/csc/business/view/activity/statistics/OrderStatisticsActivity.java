/*
 * Shows order totals with two tabs, a DAY list and a MONTH list, each an OrderStatisticFragment in
 * a ViewPager. onCreate builds the pager and tabs and requests the DAY summary for tab 0;
 * onPageSelected stores the new tab index in curPage and requests the summary for that range. The
 * success callback gets back the tab index it was requested for and ignores any reply whose index
 * no longer matches curPage, so a late answer cannot overwrite the totals of the tab now shown.
 * The fragments load their own order lists independently of these totals.
 */
package com.valrozo.csc.business.view.activity.statistics;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.util.AmountUtils;
import com.valrozo.csc.business.bean.OrderStatisticsData;
import com.valrozo.csc.business.task.StoreStatisticsTask;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;
import com.valrozo.csc.business.view.activity.home.adapter.OrderViewPagerAdapter;

/**
 * 订单统计
 */
public class OrderStatisticsActivity extends BaseCommonActivity implements ViewPager.OnPageChangeListener, StoreStatisticsTask.GetOrderStatisticsHandler {


    @BindView(R.id.base_toolbar_left_img)
    ImageView baseToolbarLeftImg;
    @BindView(R.id.base_toolbar_middle_title)
    TextView baseToolbarMiddleTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_finished)
    TextView tvFinished;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Tab order must match the order fragments are added below: index 0 is DAY and index 1 is
     * MONTH.
     */
    private static final int[] titles = {R.string.mine_item7, R.string.mine_item8};

    private StoreStatisticsTask statisticsTask;

    /**
     * Selected tab index, sent with each summary request and compared with the index echoed back
     * in the reply.
     */
    private int curPage = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_statistics);
        ButterKnife.bind(this);
        baseToolbarLeftImg.setImageResource(R.mipmap.ic_activity_close_white);
        baseToolbarMiddleTitle.setTextColor(getResources().getColor(R.color.home_color4));
        baseToolbarMiddleTitle.setText(R.string.order_statistics1);

        // Each fragment keeps its range in its arguments, so it survives re-creation by the
        // fragment manager.
        OrderStatisticFragment dayFragment = new OrderStatisticFragment("DAY");
        OrderStatisticFragment monthFragment = new OrderStatisticFragment("MONTH");
        OrderViewPagerAdapter mOrderViewPagerAdapter = new OrderViewPagerAdapter(this, getSupportFragmentManager(), titles);
        mOrderViewPagerAdapter.addFragment(dayFragment);
        mOrderViewPagerAdapter.addFragment(monthFragment);
        viewPager.setAdapter(mOrderViewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        //提前加载所有
        viewPager.setOffscreenPageLimit(titles.length);


        // Any exception while customising the tabs is logged and the tabs keep the labels set by
        // setupWithViewPager.
        try {
            tabLayout.getTabAt(0).setCustomView(R.layout.layout_tabitem).setText(titles[0]).setIcon(R.drawable.ic_tab_selector);
            tabLayout.getTabAt(1).setCustomView(R.layout.layout_tabitem).setText(titles[1]).setIcon(R.drawable.ic_tab_selector);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewPager.addOnPageChangeListener(this);
        statisticsTask = new StoreStatisticsTask();

        // The page listener is added after the adapter, so the summary for the first tab is
        // requested here explicitly.
        statisticsTask.getOrderStatistics(curPage, "DAY", this);


    }

    @OnClick(R.id.base_toolbar_left_img)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example: selecting tab 1 sets curPage to 1 and asks for "MONTH".
        curPage = position;
        String type = "DAY";
        if (position == 0) {
            type = "DAY";
        } else {
            type = "MONTH";
        }
        statisticsTask.getOrderStatistics(curPage, type, this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onGetStatisticsSuccess(int page, OrderStatisticsData data) {
        if (isFinishing()) {
            return;
        }
        // Example: if the user switches to MONTH before the DAY reply arrives, that reply carries
        // 0 while curPage is 1, and it is dropped.
        if (page != curPage) {
            return;
        }

        if (data.getTotalFees() != null) {
            try {
                // Total fees come as a string; it is parsed as a long before conversion, and if
                // parsing or conversion throws the raw string is shown. When the total is null the
                // previous text stays.
                tvMoney.setText(AmountUtils.changeF2Y(Long.parseLong(data.getTotalFees())));
            } catch (Exception e) {
                e.printStackTrace();
                tvMoney.setText(data.getTotalFees());
            }
        }
        // Missing counts show as "0"; tvService shows the count of orders not yet started.
        tvFinished.setText(data.getTotalFinishOrders() != null ? data.getTotalFinishOrders() : "0");
        tvService.setText(data.getTotalUnStartOrders() != null ? data.getTotalUnStartOrders() : "0");

    }

    @Override
    public void onGetStatisticsError(String msg) {

    }
}
