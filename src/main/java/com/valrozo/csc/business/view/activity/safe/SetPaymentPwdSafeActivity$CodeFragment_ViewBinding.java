/*
 * Connects CodeFragment's five view fields to the views in its inflated layout, and sends clicks
 * on the get-code text and the next-step button to its onViewClicked method. unbind reverses both
 * steps. The constructor needs the layout to be inflated already, and unbind may run only once.
 */
package com.valrozo.csc.business.view.activity.safe;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrozo.csc.business.R;

public class SetPaymentPwdSafeActivity$CodeFragment_ViewBinding implements Unbinder {
  private SetPaymentPwdSafeActivity.CodeFragment target;

  /**
   * Kept so that unbind can take the click listener off the get-code view.
   */
  private View view7f0901b6;

  private View view7f090037;

  @UiThread
  public SetPaymentPwdSafeActivity$CodeFragment_ViewBinding(final SetPaymentPwdSafeActivity.CodeFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    // Looked up once as a plain View because the same view serves both the field cast below and
    // the click listener; a missing id throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view7f0901b6 = view;
    // The debouncing listener ignores a repeat click that comes right after the first one, so a
    // quick double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onViewClicked'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    view7f090037 = view;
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
    SetPaymentPwdSafeActivity.CodeFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.edtCode = null;
    target.tvTimer = null;
    target.tvGetCode = null;
    target.btnNextStep = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    view7f0901b6.setOnClickListener(null);
    view7f0901b6 = null;
    view7f090037.setOnClickListener(null);
    view7f090037 = null;
  }
}
