/*
 * Binds PaymentActivity's toolbar image, title and set-password row from its layout. Clicks on the
 * image and on the row go to onViewClicked along with the clicked view. The one-argument
 * constructor uses the activity's decor view as the search root. unbind may run only once: it
 * nulls the three fields and removes both listeners it added.
 */
package com.valrozo.csc.business.view.activity.safe;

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

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  /**
   * Reference kept so that unbind can remove the back image's listener.
   */
  private View view7f090029;

  /**
   * Reference kept so that unbind can remove the set-password row's listener.
   */
  private View view7f0900e0;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing view id gives a readable error
    // at bind time.
    view = Utils.findRequiredView(source, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg' and method 'onViewClicked'");
    target.baseToolbarLeftImg = Utils.castView(view, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg'", ImageView.class);
    view7f090029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onViewClicked switch on the view id.
        target.onViewClicked(p0);
      }
    });
    target.baseToolbarMiddleTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_middle_title, "field 'baseToolbarMiddleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_set_pwd, "field 'layoutSetPwd' and method 'onViewClicked'");
    target.layoutSetPwd = Utils.castView(view, R.id.layout_set_pwd, "field 'layoutSetPwd'", LinearLayout.class);
    view7f0900e0 = view;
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
    PaymentActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseToolbarLeftImg = null;
    target.baseToolbarMiddleTitle = null;
    target.layoutSetPwd = null;

    view7f090029.setOnClickListener(null);
    view7f090029 = null;
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
  }
}
