/*
 * Connects the code-login fragment to its layout. The constructor fills eight view fields by id.
 * It sends taps on the login button, the password-login link and the get-code link to the
 * fragment's single onClick(View), which tells them apart by id. unbind nulls the fields and
 * removes the three listeners. It may run only once; a second call throws.
 */
package com.valrozo.csc.business.view.activity.login;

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

public class LoginByCodeActivity$CodeFragment_ViewBinding implements Unbinder {
  private LoginByCodeActivity.CodeFragment target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View btnLoginView;

  private View tvLoginPwdView;

  private View tvGetCodeView;

  @UiThread
  public LoginByCodeActivity$CodeFragment_ViewBinding(LoginByCodeActivity.CodeFragment target,
    View source) {
    this.target = target;

    View view;
    target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edtPhoneNumber'", EditText.class);
    // Clickable views are found untyped first, because the untyped view is needed to attach the
    // listener, and then cast. The error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // The clicked view is passed through so that onClick can switch on its id, and the debouncing
    // base class filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_pwd, "field 'tvLoginPwd' and method 'onClick'");
    target.tvLoginPwd = Utils.castView(view, R.id.tv_login_pwd, "field 'tvLoginPwd'", TextView.class);
    tvLoginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByCodeActivity.CodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes the check above reject a second unbind.
    this.target = null;

    target.tvAreaCode = null;
    target.edtPhoneNumber = null;
    target.btnLogin = null;
    target.tvLoginPwd = null;
    target.tvAgreement = null;
    target.edtCode = null;
    target.tvGetCode = null;
    target.tvTimer = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvLoginPwdView.setOnClickListener(null);
    tvLoginPwdView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
  }
}
