/*
 * Connects each of the eleven view fields of an order row holder to its view in the row layout. On
 * unbind, it sets every one of them back to null.
 */
package com.valrozo.csc.business.view.activity.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrozo.csc.business.R;

public class OrderItemAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private OrderItemAdapter.ChildViewHolder target;

  @UiThread
  public OrderItemAdapter$ChildViewHolder_ViewBinding(OrderItemAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    // tvTimeStatus is bound to the view with id tv_status, so the field name and the id differ.
    target.tvTimeStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvTimeStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Both buttons are looked up as TextView, so their layout views must be TextView or a subclass
    // of it.
    target.btnDispatch = Utils.findRequiredViewAsType(source, R.id.btn_dispatch, "field 'btnDispatch'", TextView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", TextView.class);
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutButton'", LinearLayout.class);
    // line is looked up without a type check, as a plain View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderItemAdapter.ChildViewHolder target = this.target;
    // Throws if the bindings were already cleared, so unbind may run only once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTime = null;
    target.tvTimeStatus = null;
    target.tvTime = null;
    target.tvService = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.btnDispatch = null;
    target.btnStart = null;
    target.layoutButton = null;
    target.line = null;
  }
}
