/*
 * Wires an UnbindCardOkActivity to its layout: the constructor finds and casts the toolbar image,
 * the toolbar title and the OK text into the activity's fields. The image and the OK text both get
 * debouncing listeners that call the activity's onViewClicked. unbind clears the fields and both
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

public class UnbindCardOkActivity_ViewBinding implements Unbinder {
  private UnbindCardOkActivity target;

  /**
   * Holds the left toolbar image so unbind can remove its click listener.
   */
  private View view7f090029;

  /**
   * Holds the OK text view for the same reason.
   */
  private View view7f0901c6;

  @UiThread
  public UnbindCardOkActivity_ViewBinding(UnbindCardOkActivity target) {
    // Uses the window's decor view as the search root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnbindCardOkActivity_ViewBinding(final UnbindCardOkActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg' and method 'onViewClicked'");
    target.baseToolbarLeftImg = Utils.castView(view, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg'", ImageView.class);
    view7f090029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title has no click handler, so it is only found and cast in one step.
    target.baseToolbarMiddleTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_middle_title, "field 'baseToolbarMiddleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view7f0901c6 = view;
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
    UnbindCardOkActivity target = this.target;
    // Guards against a second unbind: target is set to null just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseToolbarLeftImg = null;
    target.baseToolbarMiddleTitle = null;
    target.tvOk = null;

    // Detaching the listeners breaks their link to the activity once the bindings are cleared.
    view7f090029.setOnClickListener(null);
    view7f090029 = null;
    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
  }
}
