/*
 * Connects a SetPwdActivity.CodeFragment to its layout's views and later disconnects them. The
 * constructor finds each required view by id and stores it in the fragment. For the two eye icons,
 * the login button and the agreement text it also keeps its own reference and installs a
 * debouncing listener that calls the fragment's onClick. unbind may run only once after
 * construction: it nulls the fragment's fields and removes those listeners, and a second call
 * throws IllegalStateException.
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

public class SetPwdActivity$CodeFragment_ViewBinding implements Unbinder {
  private SetPwdActivity.CodeFragment target;

  /**
   * These four references let unbind remove listeners after the fragment's own fields have been
   * cleared.
   */
  private View showPwd1View;

  private View showPwd2View;

  private View loginBtnView;

  private View agreementView;

  @UiThread
  public SetPwdActivity$CodeFragment_ViewBinding(SetPwdActivity.CodeFragment target, View source) {
    this.target = target;

    View view;
    target.edtNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'edtNewPwd'", EditText.class);
    // The message names both the field and the onClick method, so a missing or mistyped view
    // reports which binding failed.
    view = Utils.findRequiredView(source, R.id.btn_show_pwd1, "field 'btnShowPwd1' and method 'onClick'");
    target.btnShowPwd1 = Utils.castView(view, R.id.btn_show_pwd1, "field 'btnShowPwd1'", ImageView.class);
    showPwd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtPwdAgain = Utils.findRequiredViewAsType(source, R.id.edt_pwd_again, "field 'edtPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_show_pwd2, "field 'btnShowPwd2' and method 'onClick'");
    target.btnShowPwd2 = Utils.castView(view, R.id.btn_show_pwd2, "field 'btnShowPwd2'", ImageView.class);
    showPwd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    agreementView = view;
    // The agreement text gets a debouncing listener like the others and goes to the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwdActivity.CodeFragment target = this.target;
    // Guards against a second unbind, since the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtNewPwd = null;
    target.btnShowPwd1 = null;
    target.edtPwdAgain = null;
    target.btnShowPwd2 = null;
    target.btnLogin = null;
    target.tvAgreement = null;

    showPwd1View.setOnClickListener(null);
    showPwd1View = null;
    showPwd2View.setOnClickListener(null);
    showPwd2View = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
