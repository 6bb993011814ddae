/*
 * Connects BalanceActivity's annotated fields and click handler to views in a layout. The
 * constructor looks up each required view under the source view, casts it and stores it in the
 * activity's field. It gives the four clickable views debounced listeners that forward the clicked
 * View to onViewClicked. It also keeps those four views in its own fields so unbind can detach
 * their listeners. unbind clears every reference it set and may run only once per binding.
 */
package com.valrozo.csc.business.view.activity.balance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrozo.csc.business.R;

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  /**
   * This field and the three like it hold the clickable views, one each, so unbind can remove
   * their listeners without looking the views up again.
   */
  private View view2131296297;

  private View view2131296316;

  private View view2131296300;

  private View view2131296680;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // Uses the activity's decor view as the lookup root, so the content view must already be set;
    // BalanceActivity calls ButterKnife.bind only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout, so a
    // layout without the toolbar image breaks binding at once rather than later at use.
    view = Utils.findRequiredView(source, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg' and method 'onViewClicked'");
    target.baseToolbarLeftImg = Utils.castView(view, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg'", ImageView.class);
    view2131296297 = view;
    // DebouncingOnClickListener drops a click that closely follows another, so a quick double tap
    // cannot, for example, start the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is not clickable, so it is found and cast in one call and no reference is kept
    // here.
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
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    target.tvYueTip = Utils.findRequiredViewAsType(source, R.id.tv_yue_tip, "field 'tvYueTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash_out, "field 'tvCashOut' and method 'onViewClicked'");
    target.tvCashOut = Utils.castView(view, R.id.tv_cash_out, "field 'tvCashOut'", TextView.class);
    view2131296680 = view;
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
    BalanceActivity target = this.target;
    // A second unbind call fails here instead of clearing an activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, which is what makes a repeated call hit the guard above.
    this.target = null;

    target.baseToolbarLeftImg = null;
    target.baseToolbarMiddleTitle = null;
    target.baseToolbarRightTv = null;
    target.tvYue = null;
    target.tvYueTip = null;
    target.btnRecharge = null;
    target.tvCashOut = null;

    // Detaching the listeners removes the anonymous classes that capture target, so the views no
    // longer reach the activity.
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
  }
}
