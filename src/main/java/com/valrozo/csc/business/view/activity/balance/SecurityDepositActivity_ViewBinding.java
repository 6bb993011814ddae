/*
 * Binds the views of the security deposit screen onto fields of a SecurityDepositActivity. Clicks
 * on the toolbar's left image, the toolbar's right text, the recharge text and the cash-out text
 * all go to the activity's single onViewClicked(View), which receives the clicked view. Each
 * clickable view is kept so that unbind() can detach its listener after clearing every bound
 * field. After that the instance cannot be used again.
 */
package com.valrozo.csc.business.view.activity.balance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrozo.csc.business.R;

public class SecurityDepositActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(), so a null here means the bindings are
   * already gone.
   */
  private SecurityDepositActivity target;

  private View view7f090029;

  private View view7f09002c;

  private View view7f0901d6;

  private View view7f0901a8;

  @UiThread
  public SecurityDepositActivity_ViewBinding(SecurityDepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityDepositActivity_ViewBinding(final SecurityDepositActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, carrying the quoted description, when the id
    // is absent under source. castView likewise fails if the found view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg' and method 'onViewClicked'");
    target.baseToolbarLeftImg = Utils.castView(view, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg'", ImageView.class);
    view7f090029 = view;
    // The debouncing listener drops further clicks that arrive before it re-enables itself on the
    // next main-thread post, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.baseToolbarMiddleTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_middle_title, "field 'baseToolbarMiddleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_toolbar_right_tv, "field 'baseToolbarRightTv' and method 'onViewClicked'");
    target.baseToolbarRightTv = Utils.castView(view, R.id.base_toolbar_right_tv, "field 'baseToolbarRightTv'", TextView.class);
    view7f09002c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    view7f0901d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash_out, "field 'tvCashOut' and method 'onViewClicked'");
    target.tvCashOut = Utils.castView(view, R.id.tv_cash_out, "field 'tvCashOut'", TextView.class);
    view7f0901a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityDepositActivity target = this.target;
    // A second unbind() call stops here with an exception instead of calling setOnClickListener on
    // view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseToolbarLeftImg = null;
    target.baseToolbarMiddleTitle = null;
    target.baseToolbarRightTv = null;
    target.tvPrice = null;
    target.tvRecharge = null;
    target.tvCashOut = null;
    target.recyclerView = null;

    view7f090029.setOnClickListener(null);
    view7f090029 = null;
    view7f09002c.setOnClickListener(null);
    view7f09002c = null;
    view7f0901d6.setOnClickListener(null);
    view7f0901d6 = null;
    view7f0901a8.setOnClickListener(null);
    view7f0901a8 = null;
  }
}
