/*
 * Connects CheckAccountActivity.CheckFragment's seven view fields to its inflated layout. Clicks
 * on the get-new text and on the login button both go to onViewClicked, which receives the clicked
 * view so the fragment can switch on its id. The fragment reaches this constructor through
 * ButterKnife.bind(this, view) in onCreateView, so source is the fragment's own inflated root.
 * unbind clears the fields and both listeners, and may run only once.
 */
package com.valrozo.csc.business.view.activity.safe;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrozo.csc.business.R;

public class CheckAccountActivity$CheckFragment_ViewBinding implements Unbinder {
  private CheckAccountActivity.CheckFragment target;

  /**
   * Held so that unbind can detach the listener from the get-new text.
   */
  private View view7f0901b7;

  /**
   * Held so that unbind can detach the listener from the login button.
   */
  private View view7f090036;

  @UiThread
  public CheckAccountActivity$CheckFragment_ViewBinding(
      final CheckAccountActivity.CheckFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a broken layout shows up at bind time.
    target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.layoutTimer = Utils.findRequiredViewAsType(source, R.id.layout_timer, "field 'layoutTimer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_new, "field 'tvGetNew' and method 'onViewClicked'");
    target.tvGetNew = Utils.castView(view, R.id.tv_get_new, "field 'tvGetNew'", TextView.class);
    view7f0901b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which onViewClicked needs to tell its two sources apart.
        target.onViewClicked(p0);
      }
    });
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view7f090036 = view;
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
    CheckAccountActivity.CheckFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAreaCode = null;
    target.tvPhoneNumber = null;
    target.tvTimer = null;
    target.layoutTimer = null;
    target.tvGetNew = null;
    target.edtCode = null;
    target.btnLogin = null;

    // The listeners are removed through the kept view references, because the target's fields were
    // already nulled above.
    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;
    view7f090036.setOnClickListener(null);
    view7f090036 = null;
  }
}
