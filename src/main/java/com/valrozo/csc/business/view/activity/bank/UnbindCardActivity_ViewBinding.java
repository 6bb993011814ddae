/*
 * Wires an UnbindCardActivity to its layout: the constructor looks up each required view under the
 * source root, casts it and stores it in the activity's fields. Clicks on the left toolbar image
 * and the right toolbar text both go through a debouncing listener to the activity's
 * onViewClicked. unbind may be called only once: it clears the four fields and detaches both
 * listeners, and a second call throws.
 */
package com.valrozo.csc.business.view.activity.bank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.view.widget.WidgetSquareExaminedCode;

public class UnbindCardActivity_ViewBinding implements Unbinder {
  private UnbindCardActivity target;

  /**
   * Kept so unbind can detach the left image's listener; the name stays as it is.
   */
  private View view7f090029;

  private View view7f09002c;

  @UiThread
  public UnbindCardActivity_ViewBinding(UnbindCardActivity target) {
    // The window's decor view is the root, so any id in the activity's whole window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnbindCardActivity_ViewBinding(final UnbindCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg' and method 'onViewClicked'");
    target.baseToolbarLeftImg = Utils.castView(view, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg'", ImageView.class);
    view7f090029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseToolbarMiddleTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_middle_title, "field 'baseToolbarMiddleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_toolbar_right_tv, "field 'baseToolbarRightTv' and method 'onViewClicked'");
    target.baseToolbarRightTv = Utils.castView(view, R.id.base_toolbar_right_tv, "field 'baseToolbarRightTv'", TextView.class);
    view7f09002c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password widget only gets a field here; it has no click handler.
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", WidgetSquareExaminedCode.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnbindCardActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at this check instead of running on
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseToolbarLeftImg = null;
    target.baseToolbarMiddleTitle = null;
    target.baseToolbarRightTv = null;
    target.edtPwd = null;

    // Removing the listeners drops the anonymous classes that still hold a reference to the
    // activity.
    view7f090029.setOnClickListener(null);
    view7f090029 = null;
    view7f09002c.setOnClickListener(null);
    view7f09002c = null;
  }
}
