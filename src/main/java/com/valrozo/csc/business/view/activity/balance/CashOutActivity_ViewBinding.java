/*
 * Connects CashOutActivity's annotated fields to views found by id under a root view. Six of those
 * views (toolbar back, toolbar right text, amount field, "all out", cash-out button and bank
 * picker) get a debouncing click listener that calls the activity's onViewClicked. unbind later
 * clears all eleven fields, drops the listeners and detaches the target, and it may run only once.
 */
package com.valrozo.csc.business.view.activity.balance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrozo.csc.business.R;

public class CashOutActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CashOutActivity target;

  /**
   * The clickable views are kept here so that unbind can still remove their listeners after the
   * activity's fields have been cleared.
   */
  private View view2131296297;

  private View view2131296300;

  private View view2131296306;

  private View view2131296355;

  private View view2131296473;

  private View view2131296662;

  @UiThread
  public CashOutActivity_ViewBinding(CashOutActivity target) {
    // Uses the window's decor view as the root, so binding through this constructor requires the
    // content view to be set already, as onCreate does before it binds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashOutActivity_ViewBinding(final CashOutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, and
    // castView fails if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg' and method 'onViewClicked'");
    target.baseToolbarLeftImg = Utils.castView(view, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg'", ImageView.class);
    view2131296297 = view;
    // The debouncing listener filters out rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseToolbarMiddleTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_middle_title, "field 'baseToolbarMiddleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_toolbar_right_tv, "field 'baseToolbarRightTv' and method 'onViewClicked'");
    target.baseToolbarRightTv = Utils.castView(view, R.id.base_toolbar_right_tv, "field 'baseToolbarRightTv'", TextView.class);
    view2131296300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgBank = Utils.findRequiredViewAsType(source, R.id.img_bank, "field 'imgBank'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    // The amount field is also routed to onViewClicked, which has no case for it, so a tap on it
    // falls through the switch.
    view = Utils.findRequiredView(source, R.id.edt_cash, "field 'edtCash' and method 'onViewClicked'");
    target.edtCash = Utils.castView(view, R.id.edt_cash, "field 'edtCash'", EditText.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_out, "field 'tvAllOut' and method 'onViewClicked'");
    target.tvAllOut = Utils.castView(view, R.id.tv_all_out, "field 'tvAllOut'", TextView.class);
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cash_out, "field 'btnCashOut' and method 'onViewClicked'");
    target.btnCashOut = Utils.castView(view, R.id.btn_cash_out, "field 'btnCashOut'", Button.class);
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pick_bank, "field 'layoutPickBank' and method 'onViewClicked'");
    target.layoutPickBank = Utils.castView(view, R.id.layout_pick_bank, "field 'layoutPickBank'", LinearLayout.class);
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTip = Utils.findRequiredViewAsType(source, R.id.layout_tip, "field 'layoutTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOutActivity target = this.target;
    // Enforces that unbind runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseToolbarLeftImg = null;
    target.baseToolbarMiddleTitle = null;
    target.baseToolbarRightTv = null;
    target.imgBank = null;
    target.tvBankName = null;
    target.edtCash = null;
    target.tvBalance = null;
    target.tvAllOut = null;
    target.btnCashOut = null;
    target.layoutPickBank = null;
    target.layoutTip = null;

    // Each listener is removed through the stored view reference because the target's fields were
    // already set to null above.
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
  }
}
