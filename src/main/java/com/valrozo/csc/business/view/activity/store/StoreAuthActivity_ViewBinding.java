/*
 * Connects StoreAuthActivity's four view fields to its layout and routes clicks on three of them
 * to onViewClicked. The constructor finds and casts each view by id from the source root,
 * attaching a debouncing listener to each clickable one and keeping it in a private field. unbind
 * clears the activity's fields, detaches those listeners and can run only once.
 */
package com.valrozo.csc.business.view.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrozo.csc.business.R;

public class StoreAuthActivity_ViewBinding implements Unbinder {
  private StoreAuthActivity target;

  private View baseToolbarLeftView;
  private View baseToolbarRightView;
  private View layoutAuthView;

  @UiThread
  public StoreAuthActivity_ViewBinding(StoreAuthActivity target) {
    // The decor view is the search root, so this form needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreAuthActivity_ViewBinding(final StoreAuthActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, and the quoted text names the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg' and method 'onViewClicked'");
    target.baseToolbarLeftImg = Utils.castView(view, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg'", ImageView.class);
    baseToolbarLeftView = view;
    // All three listeners call the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title has no click handler, so no view is kept for it.
    target.baseToolbarMiddleTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_middle_title, "field 'baseToolbarMiddleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_toolbar_right_img, "field 'baseToolbarRightImg' and method 'onViewClicked'");
    target.baseToolbarRightImg = Utils.castView(view, R.id.base_toolbar_right_img, "field 'baseToolbarRightImg'", ImageView.class);
    baseToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_auth, "field 'layoutAuth' and method 'onViewClicked'");
    target.layoutAuth = Utils.castView(view, R.id.layout_auth, "field 'layoutAuth'", LinearLayout.class);
    layoutAuthView = view;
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
    StoreAuthActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseToolbarLeftImg = null;
    target.baseToolbarMiddleTitle = null;
    target.baseToolbarRightImg = null;
    target.layoutAuth = null;

    // The listeners capture the activity, and removing them drops that reference after unbinding.
    baseToolbarLeftView.setOnClickListener(null);
    baseToolbarLeftView = null;
    baseToolbarRightView.setOnClickListener(null);
    baseToolbarRightView = null;
    layoutAuthView.setOnClickListener(null);
    layoutAuthView = null;
  }
}
