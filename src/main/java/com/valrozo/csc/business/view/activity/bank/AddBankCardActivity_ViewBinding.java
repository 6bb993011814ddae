/*
 * Binds the name and number fields, the camera icon, the next-step button and the toolbar views of
 * an AddBankCardActivity from the given root view. Clicks on the camera icon, the next-step button
 * and the toolbar's left image go to the activity's onClick(View), which branches on the view id.
 * The three clickable views are kept in fields so that unbind() can remove their listeners after
 * nulling every bound field on the activity.
 */
package com.valrozo.csc.business.view.activity.bank;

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
import com.valrozo.csc.business.view.widget.BankCardNumEditText;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View view7f09009b;

  private View view7f090037;

  private View view7f090029;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Searching from the decor view means setContentView must already have run, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    // Cast to BankCardNumEditText, so any other view type under edt_number makes this lookup
    // throw.
    target.edtNumber = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'edtNumber'", BankCardNumEditText.class);
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'imgCamera' and method 'onClick'");
    target.imgCamera = Utils.castView(view, R.id.img_camera, "field 'imgCamera'", ImageView.class);
    view7f09009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    view7f090037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg' and method 'onClick'");
    target.baseToolbarLeftImg = Utils.castView(view, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg'", ImageView.class);
    view7f090029 = view;
    // The anonymous listeners capture the final target, so they keep the activity reachable until
    // unbind() detaches them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.baseToolbarMiddleTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_middle_title, "field 'baseToolbarMiddleTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the views are cleared lets a repeated unbind() fail fast at the check
    // above.
    this.target = null;

    target.edtName = null;
    target.edtNumber = null;
    target.imgCamera = null;
    target.btnNextStep = null;
    target.baseToolbarLeftImg = null;
    target.baseToolbarMiddleTitle = null;

    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
    view7f090037.setOnClickListener(null);
    view7f090037 = null;
    view7f090029.setOnClickListener(null);
    view7f090029 = null;
  }
}
