/*
 * Wires a MainActivity to its layout: the constructor finds and casts the toolbar, the tab layout,
 * the pager, the quit button, the navigation view and the drawer into the activity's fields. The
 * toolbar's left image and the quit button each get a debouncing listener that calls the
 * activity's onClick, which picks the action by view id. unbind clears all seven fields and both
 * listeners, and it may run only once.
 */
package com.valrozo.csc.business.view.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.valrozo.csc.business.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Holds the left toolbar image so unbind can remove its listener.
   */
  private View view7f090029;

  /**
   * Holds the quit button so unbind can remove its listener.
   */
  private View view7f09003b;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view root lets lookups reach the drawer and everything inside it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing, so a layout without this view fails at binding
    // rather than later.
    view = Utils.findRequiredView(source, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg' and method 'onClick'");
    target.baseToolbarLeftImg = Utils.castView(view, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg'", ImageView.class);
    view7f090029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.baseToolbarMiddleTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_middle_title, "field 'baseToolbarMiddleTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_quit, "field 'btnQuit' and method 'onClick'");
    target.btnQuit = Utils.castView(view, R.id.btn_quit, "field 'btnQuit'", Button.class);
    view7f09003b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseToolbarLeftImg = null;
    target.baseToolbarMiddleTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.btnQuit = null;
    target.navigationView = null;
    target.drawerLayout = null;

    // Both listeners hold the activity, so detaching them stops the views from keeping it
    // reachable.
    view7f090029.setOnClickListener(null);
    view7f090029 = null;
    view7f09003b.setOnClickListener(null);
    view7f09003b = null;
  }
}
