package com.valrozo.csc.business.view.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valrozo.csc.business.ApiTestCase;
import com.valrozo.csc.business.R;

import org.robolectric.RuntimeEnvironment;

/** Shared by the order tests: the seeded accounts, and the home screen's pages and lists. */
public abstract class OrderTestCase extends ApiTestCase {

    protected static final String OWNER = "13800000001";
    protected static final String STAFF = "13800000002";

    protected OrderDetailActivity detail(String orderUid) {
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("orderFormUid", orderUid));
        waitFor(() -> text(detail, R.id.tv_order_number).length() > 0);
        return detail;
    }

    protected static String s(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    protected static int shown(View view, int id) {
        return view.findViewById(id).getVisibility();
    }

    /** The view of a pager's page (a fragment), or null before it is made. */
    protected static View page(Activity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    protected static RecyclerView list(Activity activity, int page) {
        return lay(page(activity, page).findViewById(R.id.recycler_order));
    }

    /** The rows of a page's list, -1 before the page is made. */
    protected static int count(Activity activity, int page) {
        return page(activity, page) == null ? -1 : list(activity, page).getAdapter().getItemCount();
    }

    /** An upward drag on the list's refresh layout: a user asking for more at the list's end. */
    protected static void dragUp(RecyclerView list) {
        View refresh = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** The staff number in cell i of the detail's staff grid. */
    protected static String staffNo(Activity detail, int i) {
        GridView grid = detail.findViewById(R.id.gridview);
        return text(grid.getAdapter().getView(i, null, grid), R.id.tv_work_number);
    }
}
