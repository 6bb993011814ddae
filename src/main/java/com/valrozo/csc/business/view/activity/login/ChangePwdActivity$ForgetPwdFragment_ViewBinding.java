/*
 * Binds ForgetPwdFragment's fields to the views of its layout through ButterKnife and sends clicks
 * on the get-code text, the two show-password icons and the login button to the fragment's
 * onClick. The constructor fills every annotated field from the source view and remembers the four
 * clickable views. unbind later nulls the fields and removes those listeners, and it may run only
 * once per binding.
 */
package com.valrozo.csc.business.view.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrozo.csc.business.R;

public class ChangePwdActivity$ForgetPwdFragment_ViewBinding implements Unbinder {
  /**
   * Holding target acts as the bound flag: unbind sets it to null, and a second unbind call then
   * fails.
   */
  private ChangePwdActivity.ForgetPwdFragment target;

  /**
   * These four views are kept only so unbind can later remove the click listeners set on them.
   */
  private View tvGetCodeClick;
  private View btnShowPwd1Click;
  private View btnShowPwd2Click;
  private View btnLoginClick;

  @UiThread
  public ChangePwdActivity$ForgetPwdFragment_ViewBinding(ChangePwdActivity.ForgetPwdFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // from the layout or the view has another type.
    target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    View view;
    // The same view is found once and used both as the field value and as the click source, so the
    // field and the listener always point to one instance.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeClick = view;
    // ButterKnife's DebouncingOnClickListener ignores further debounced clicks until a re-enable
    // post runs on the main looper, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'edtNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_show_pwd1, "field 'btnShowPwd1' and method 'onClick'");
    target.btnShowPwd1 = Utils.castView(view, R.id.btn_show_pwd1, "field 'btnShowPwd1'", ImageView.class);
    btnShowPwd1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edtPwdAgain = Utils.findRequiredViewAsType(source, R.id.edt_pwd_again, "field 'edtPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_show_pwd2, "field 'btnShowPwd2' and method 'onClick'");
    target.btnShowPwd2 = Utils.castView(view, R.id.btn_show_pwd2, "field 'btnShowPwd2'", ImageView.class);
    btnShowPwd2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPwdVerification = Utils.findRequiredViewAsType(source, R.id.tv_pwd_verification, "field 'tvPwdVerification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity.ForgetPwdFragment target = this.target;
    // Calling unbind a second time throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer refers to views of a layout that has been
    // torn down.
    target.tvAreaCode = null;
    target.tvPhoneNumber = null;
    target.edtCode = null;
    target.tvTimer = null;
    target.tvGetCode = null;
    target.edtNewPwd = null;
    target.btnShowPwd1 = null;
    target.edtPwdAgain = null;
    target.btnShowPwd2 = null;
    target.tvPwdVerification = null;
    target.btnLogin = null;
    target.tvAgreement = null;

    // Removing the listeners breaks the reference from each view back to the fragment, which the
    // anonymous listeners otherwise keep through target.
    tvGetCodeClick.setOnClickListener(null);
    tvGetCodeClick = null;
    btnShowPwd1Click.setOnClickListener(null);
    btnShowPwd1Click = null;
    btnShowPwd2Click.setOnClickListener(null);
    btnShowPwd2Click = null;
    btnLoginClick.setOnClickListener(null);
    btnLoginClick = null;
  }
}
