/*
 * Connects the statistics activity's view fields to views in its window and routes clicks on the
 * toolbar's left image to onViewClicked. The one-argument constructor searches the window's decor
 * view; the two-argument one does the lookups, assigns each field with a type check and installs
 * the click listener. unbind clears the fields and the stored target, removes the click listener
 * and throws IllegalStateException if called a second time.
 */
package com.valrozo.csc.business.view.activity.statistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valrozo.csc.business.R;

public class OrderStatisticsActivity_ViewBinding implements Unbinder {
  private OrderStatisticsActivity target;

  /**
   * Kept apart from the activity's field because unbind nulls that field before it detaches the
   * listener from this view.
   */
  private View baseToolbarLeftImgView;

  @UiThread
  public OrderStatisticsActivity_ViewBinding(OrderStatisticsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderStatisticsActivity_ViewBinding(final OrderStatisticsActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain view first because the same view is needed both for the typed field and for
    // attaching the click listener.
    view = Utils.findRequiredView(source, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg' and method 'onViewClicked'");
    target.baseToolbarLeftImg = Utils.castView(view, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg'", ImageView.class);
    baseToolbarLeftImgView = view;
    // A debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.baseToolbarMiddleTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_middle_title, "field 'baseToolbarMiddleTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvFinished = Utils.findRequiredViewAsType(source, R.id.tv_finished, "field 'tvFinished'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseToolbarLeftImg = null;
    target.baseToolbarMiddleTitle = null;
    target.tabLayout = null;
    target.tvMoney = null;
    target.tvFinished = null;
    target.tvService = null;
    target.viewPager = null;

    // Detaching the listener drops its reference to the activity, which the anonymous listener
    // holds through target.
    baseToolbarLeftImgView.setOnClickListener(null);
    baseToolbarLeftImgView = null;
  }
}
