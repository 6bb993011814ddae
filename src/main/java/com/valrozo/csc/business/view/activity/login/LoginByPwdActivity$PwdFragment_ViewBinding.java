/*
 * Connects a PwdFragment to the views of its inflated layout and disconnects them again. The
 * constructor looks up each required view by id and casts it into the fragment's matching field.
 * For the four clickable views it also keeps its own reference and installs a debouncing listener
 * that forwards to the fragment's single onClick. unbind runs once after the constructor: it
 * clears the fragment's fields and detaches the listeners through the kept references, and a
 * second call throws.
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

public class LoginByPwdActivity$PwdFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private LoginByPwdActivity.PwdFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still remove the listener after it has
   * nulled the fragment's copies.
   */
  private View btnShowPwdView;

  private View btnLoginView;

  private View tvLoginCodeView;

  private View tvForgetPwdView;

  @UiThread
  public LoginByPwdActivity$PwdFragment_ViewBinding(LoginByPwdActivity.PwdFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edtPhoneNumber'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    // A missing id or wrong view type makes these lookups throw with the field name in the
    // message, so a layout change that drops a view fails here at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.btn_show_pwd, "field 'btnShowPwd' and method 'onClick'");
    target.btnShowPwd = Utils.castView(view, R.id.btn_show_pwd, "field 'btnShowPwd'", ImageView.class);
    btnShowPwdView = view;
    // Debouncing drops further taps that arrive before the main thread has run again, so a double
    // tap gives one onClick; all four listeners call the same method, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_code, "field 'tvLoginCode' and method 'onClick'");
    target.tvLoginCode = Utils.castView(view, R.id.tv_login_code, "field 'tvLoginCode'", TextView.class);
    tvLoginCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByPwdActivity.PwdFragment target = this.target;
    // Guards against a second unbind, since the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAreaCode = null;
    target.edtPhoneNumber = null;
    target.edtPwd = null;
    target.btnShowPwd = null;
    target.btnLogin = null;
    target.tvLoginCode = null;
    target.tvForgetPwd = null;
    target.tvAgreement = null;

    // Removing the listeners keeps these views from holding the debouncing listeners, which
    // reference the fragment.
    btnShowPwdView.setOnClickListener(null);
    btnShowPwdView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvLoginCodeView.setOnClickListener(null);
    tvLoginCodeView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
  }
}
