/*
 * Tests the order statistics screen: its money, finished and in-service figures, and its two tabs
 * of finished orders, one for today and one for this month. Accounts from OrderTestCase have
 * orders on known days. The month tab's expectations are worked out from the calendar, since an
 * order a few days away may fall in another month. Other tests cover replies taken out of order by
 * holding and reversing requests, restoring the tabs after recreate through the ViewPager's
 * fragment tags, and an adapter row reused across orders.
 */
package com.valrozo.csc.business.view.activity.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.bean.OrderData;
import com.valrozo.csc.business.view.activity.home.MainActivity;
import com.valrozo.csc.business.view.activity.home.OrderTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

/** J22: order statistics of today and this month. */
public class OrderStatisticsJobsTest extends OrderTestCase {

    @Test
    public void drawerOpensTodaysFiguresAndFinishedOrdersOfEachTab() throws Exception {
        signIn(OWNER);
        MainActivity home = open(MainActivity.class, null);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_order, 0);
        OrderStatisticsActivity stats = open(OrderStatisticsActivity.class, waitForStarted(home, OrderStatisticsActivity.class));
        // The owner's orders are all today's: o6 finished (160.00), o2 not started, o4 in service.
        waitFor(() -> "160.00".equals(text(stats, R.id.tv_money)));
        assertEquals("1", text(stats, R.id.tv_finished));
        assertEquals("1", text(stats, R.id.tv_service));
        for (int tab = 0; tab < 2; tab++) {
            // Copied into an effectively final local so the lambda can use it.
            int page = tab;
            waitFor(() -> count(stats, page) == 1);
            // Both tabs list only o6, with its formatted price, address and time.
            View o6 = row(list(stats, page), 0);
            assertEquals("￥160.00元", text(o6, R.id.tv_price));
            assertEquals("北京市 北京市 朝阳区 光华路5号1单元302", text(o6, R.id.tv_address));
            assertTrue(text(o6, R.id.tv_time).endsWith("日 08:40"));
        }
    }

    @Test
    public void aLateReplyOfTheOtherTabIsDroppedAndAnEmptyListAsksNoMore() throws Exception {
        signIn(STAFF); // nothing today; o7 finished 3 days ago (220.00), o3 due in 2 days
        holdRequests();
        OrderStatisticsActivity stats = open(OrderStatisticsActivity.class, null);
        ((TabLayout) stats.findViewById(R.id.tab_layout)).getTabAt(1).select();
        Collections.reverse(requests); // this month's figures come back first, today's late
        answer();
        // Works out whether o7, three days back, and o3, −3 + 5 = two days ahead, fall in this
        // month. When today is day 2 of a month, three days back is last month, so money reads
        // "0.00" and finished "0".
        Calendar day = Calendar.getInstance();
        int month = day.get(Calendar.MONTH);
        day.add(Calendar.DAY_OF_MONTH, -3);
        boolean o7 = day.get(Calendar.MONTH) == month;
        day.add(Calendar.DAY_OF_MONTH, 5);
        boolean o3 = day.get(Calendar.MONTH) == month;
        assertEquals(o7 ? "220.00" : "0.00", text(stats, R.id.tv_money));
        assertEquals(o7 ? "1" : "0", text(stats, R.id.tv_finished));
        assertEquals(o3 ? "1" : "0", text(stats, R.id.tv_service));
        // Nothing finished today: the empty view, and no more is asked for.
        assertEquals(View.VISIBLE, page(stats, 0).findViewById(R.id.layout_empty).getVisibility());
        // Once the held replies are answered, dragging the empty list must leave requests empty,
        // so no further page is asked for.
        dragUp(list(stats, 0));
        assertTrue(requests.isEmpty());
    }

    @Test
    public void aRecreatedScreenListsEachTabsOwnRange() throws Exception {
        signIn(STAFF); // o7 finished 3 days ago: this month's, not today's
        // recreate rebuilds the activity, so each tab must reload its own range through its
        // restored fragment.
        ActivityController<OrderStatisticsActivity> screen = Robolectric.buildActivity(OrderStatisticsActivity.class)
                .setup().recreate();
        OrderStatisticsActivity stats = screen.get();
        Calendar day = Calendar.getInstance();
        int month = day.get(Calendar.MONTH);
        day.add(Calendar.DAY_OF_MONTH, -3);
        boolean o7 = day.get(Calendar.MONTH) == month;
        // Today's tab shows the empty view. This month's tab has one row when o7 is in this month,
        // and is otherwise empty too.
        waitFor(() -> shown(restored(stats, 0), R.id.layout_empty) == View.VISIBLE
                && (o7 ? rows(stats, 1) == 1 : shown(restored(stats, 1), R.id.layout_empty) == View.VISIBLE));
        screen.pause().stop().destroy();
    }

    /** The view of a tab's fragment as the fragment manager brought it back. */
    private static View restored(OrderStatisticsActivity stats, int tab) {
        // FragmentPagerAdapter tags its fragments "android:switcher:" + pager id + ":" + position,
        // which is how a tab's restored fragment is found.
        return stats.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab).getView();
    }

    private static int rows(OrderStatisticsActivity stats, int tab) {
        // Counts the rows the restored tab's order list holds.
        return lay(restored(stats, tab).findViewById(R.id.recycler_order)).getAdapter().getItemCount();
    }

    @Test
    public void aRowReusedForAnOrderWithoutFeeShowsNoPrice() {
        // finalFee is in hundredths: 16000 shows as "￥160.00元".
        Gson gson = new Gson();
        OrderStatisticItemAdapter adapter = new OrderStatisticItemAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                gson.fromJson("{\"categoryName\":\"日常保洁\",\"finalFee\":16000}", OrderData.class),
                gson.fromJson("{\"categoryName\":\"日常保洁\",\"finalFee\":0}", OrderData.class)));
        OrderStatisticItemAdapter.ChildViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("￥160.00元", text(row.itemView, R.id.tv_price));
        // Rebinding the same holder with a zero fee must clear the price left from the first
        // order.
        adapter.bindViewHolder(row, 1);
        assertEquals("", text(row.itemView, R.id.tv_price));
    }
}
