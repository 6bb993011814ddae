/*
 * Binds SetPaymentPwdActivity's back image, title, password widget and step title from the
 * activity's decor view, and sends back-image clicks to the no-argument onViewClicked. Only the
 * back image gets a listener here, since the widget reports entries through the listener set in
 * onCreate. unbind may run once: it nulls the four fields and removes the single listener.
 */
package com.valrozo.csc.business.view.activity.safe;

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

public class SetPaymentPwdActivity_ViewBinding implements Unbinder {
  private SetPaymentPwdActivity target;

  /**
   * Kept so that unbind can remove the back image's listener.
   */
  private View view7f090029;

  @UiThread
  public SetPaymentPwdActivity_ViewBinding(SetPaymentPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPaymentPwdActivity_ViewBinding(final SetPaymentPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg' and method 'onViewClicked'");
    target.baseToolbarLeftImg = Utils.castView(view, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg'", ImageView.class);
    view7f090029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed because onViewClicked takes no argument; its step check decides
        // between finishing and returning to step 1.
        target.onViewClicked();
      }
    });
    target.baseToolbarMiddleTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_middle_title, "field 'baseToolbarMiddleTitle'", TextView.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", WidgetSquareExaminedCode.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPaymentPwdActivity target = this.target;
    // target is cleared first, so a repeated unbind throws instead of nulling the views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseToolbarLeftImg = null;
    target.baseToolbarMiddleTitle = null;
    target.edtPwd = null;
    target.tvTitle = null;

    view7f090029.setOnClickListener(null);
    view7f090029 = null;
  }
}
