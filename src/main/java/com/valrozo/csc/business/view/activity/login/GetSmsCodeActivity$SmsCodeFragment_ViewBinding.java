/*
 * Wires the SMS-code fragment to its inflated layout. The constructor looks up seven views by id,
 * stores them in the fragment's fields, and routes taps on the get-new view to the fragment's
 * onClick. unbind later undoes both. The constructor must run after the layout is inflated. unbind
 * may run only once, because a second call finds the target already cleared and throws.
 */
package com.valrozo.csc.business.view.activity.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.view.widget.WidgetExaminedCode;

public class GetSmsCodeActivity$SmsCodeFragment_ViewBinding implements Unbinder {
  private GetSmsCodeActivity.SmsCodeFragment target;
  /**
   * Kept so that unbind can detach the click listener from this view after the fragment's own
   * field has been nulled.
   */
  private View getNewView;

  @UiThread
  public GetSmsCodeActivity$SmsCodeFragment_ViewBinding(GetSmsCodeActivity.SmsCodeFragment target,
    View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, and the quoted text names the field in that error.
    target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.widgetExaminedCode = Utils.findRequiredViewAsType(source, R.id.widget_examined_code, "field 'widgetExaminedCode'", WidgetExaminedCode.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.layoutTimer = Utils.findRequiredViewAsType(source, R.id.layout_timer, "field 'layoutTimer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_new, "field 'tvGetNew' and method 'onClick'");
    target.tvGetNew = Utils.castView(view, R.id.tv_get_new, "field 'tvGetNew'", TextView.class);
    getNewView = view;
    // The debouncing base class filters rapid repeat taps before they reach the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetSmsCodeActivity.SmsCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binding as used, so the check above turns a second
    // unbind into an exception.
    this.target = null;

    target.tvAreaCode = null;
    target.tvPhoneNumber = null;
    target.widgetExaminedCode = null;
    target.tvTimer = null;
    target.layoutTimer = null;
    target.tvGetNew = null;
    target.tvAgreement = null;

    getNewView.setOnClickListener(null);
    getNewView = null;
  }
}
