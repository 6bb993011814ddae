/*
 * Binds StoreAuthFailActivity's four view fields to its layout and routes clicks on the back icon
 * and the re-auth text to onViewClicked. Both clickable views are kept so unbind can detach their
 * debouncing listeners after clearing the activity's fields. unbind throws if called twice.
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

public class StoreAuthFailActivity_ViewBinding implements Unbinder {
  private StoreAuthFailActivity target;

  private View baseToolbarLeftView;
  private View tvReAuthView;

  @UiThread
  public StoreAuthFailActivity_ViewBinding(StoreAuthFailActivity target) {
    // Searches the whole window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreAuthFailActivity_ViewBinding(final StoreAuthFailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.base_toolbar_left_img is absent or not an ImageView, and the description
    // feeds the error message.
    view = Utils.findRequiredView(source, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg' and method 'onViewClicked'");
    target.baseToolbarLeftImg = Utils.castView(view, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg'", ImageView.class);
    baseToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseToolbarMiddleTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_middle_title, "field 'baseToolbarMiddleTitle'", TextView.class);
    // The failure reason text is bound for display only and gets no listener.
    target.tvFailReason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'tvFailReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_re_auth, "field 'tvReAuth' and method 'onViewClicked'");
    target.tvReAuth = Utils.castView(view, R.id.tv_re_auth, "field 'tvReAuth'", TextView.class);
    tvReAuthView = view;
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
    StoreAuthFailActivity target = this.target;
    // The first unbind clears target, so this check makes a repeat call fail instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseToolbarLeftImg = null;
    target.baseToolbarMiddleTitle = null;
    target.tvFailReason = null;
    target.tvReAuth = null;

    // Detaching the listeners drops their captured reference to the activity.
    baseToolbarLeftView.setOnClickListener(null);
    baseToolbarLeftView = null;
    tvReAuthView.setOnClickListener(null);
    tvReAuthView = null;
  }
}
