/*
 * Binds StoreAuthingActivity's left toolbar image, middle title and refresh text to its fields,
 * and sends clicks on the image and the refresh text to its onViewClicked. The constructor must
 * run after the activity's layout is set, because each lookup needs its view to exist. unbind
 * reverses every step and may run only once.
 */
package com.valrozo.csc.business.view.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrozo.csc.business.R;

public class StoreAuthingActivity_ViewBinding implements Unbinder {
  private StoreAuthingActivity target;

  /**
   * Held only so unbind can remove the click listener from the left toolbar image.
   */
  private View view7f090029;

  private View view7f0901d7;

  @UiThread
  public StoreAuthingActivity_ViewBinding(StoreAuthingActivity target) {
    // Searches the whole window's decor view, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreAuthingActivity_ViewBinding(final StoreAuthingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg' and method 'onViewClicked'");
    target.baseToolbarLeftImg = Utils.castView(view, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg'", ImageView.class);
    view7f090029 = view;
    // The debouncing listener swallows rapid repeat taps, so one gesture reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseToolbarMiddleTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_middle_title, "field 'baseToolbarMiddleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    view7f0901d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreAuthingActivity target = this.target;
    // The target is cleared before anything else, so a second unbind call hits this check and
    // throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseToolbarLeftImg = null;
    target.baseToolbarMiddleTitle = null;
    target.tvRefresh = null;

    view7f090029.setOnClickListener(null);
    view7f090029 = null;
    view7f0901d7.setOnClickListener(null);
    view7f0901d7 = null;
  }
}
