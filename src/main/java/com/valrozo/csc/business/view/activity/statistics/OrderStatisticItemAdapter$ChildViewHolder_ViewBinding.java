/*
 * Fills the four text view fields of one order row holder from its item view, and clears them
 * again. The constructor finds each id in the row view with a type check and assigns it; unbind
 * nulls the four fields and the stored holder, and throws IllegalStateException if called a second
 * time.
 */
package com.valrozo.csc.business.view.activity.statistics;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrozo.csc.business.R;

public class OrderStatisticItemAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private OrderStatisticItemAdapter.ChildViewHolder target;

  @UiThread
  public OrderStatisticItemAdapter$ChildViewHolder_ViewBinding(
      OrderStatisticItemAdapter.ChildViewHolder target, View source) {
    this.target = target;

    // The lookup fails at once if the row layout lacks one of these ids or holds a different view
    // type there.
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatisticItemAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvService = null;
    target.tvPrice = null;
    target.tvAddress = null;
    target.tvTime = null;
  }
}
