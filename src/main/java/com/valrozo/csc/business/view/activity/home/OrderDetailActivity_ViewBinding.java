/*
 * Links each view field of OrderDetailActivity to its layout id under a root view and routes
 * clicks on the payment-code row, the start button and the back icon to the activity's onClick.
 * The constructors look up every view, casting each to its field type. unbind clears all view
 * fields and the three click listeners, and a second unbind throws.
 */
package com.valrozo.csc.business.view.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.view.widget.PhotoGridView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses its null value to detect a repeat
   * call.
   */
  private OrderDetailActivity target;

  /**
   * Holds the layout_payment_code view so unbind can remove its listener.
   */
  private View view7f0900d7;

  /**
   * Holds the btn_start view so unbind can remove its listener.
   */
  private View view7f090040;

  /**
   * Holds the img_back view so unbind can remove its listener.
   */
  private View view7f090097;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the root, so it needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is not in the layout.
    target.tvStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'tvStatusTitle'", TextView.class);
    // This view is looked up once, then cast to its field type and stored so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.layout_payment_code, "field 'layoutPaymentCode' and method 'onClick'");
    target.layoutPaymentCode = Utils.castView(view, R.id.layout_payment_code, "field 'layoutPaymentCode'", LinearLayout.class);
    view7f0900d7 = view;
    // Clicks go to the activity's shared onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvMarks = Utils.findRequiredViewAsType(source, R.id.tv_marks, "field 'tvMarks'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", PhotoGridView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", TextView.class);
    view7f090040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutStart = Utils.findRequiredViewAsType(source, R.id.layout_start, "field 'layoutStart'", LinearLayout.class);
    target.layoutFinished = Utils.findRequiredViewAsType(source, R.id.layout_finished, "field 'layoutFinished'", LinearLayout.class);
    target.layoutServiceTime = Utils.findRequiredViewAsType(source, R.id.layout_service_time, "field 'layoutServiceTime'", LinearLayout.class);
    // lineServiceTime is a plain View, so no cast is needed.
    target.lineServiceTime = Utils.findRequiredView(source, R.id.line_service_time, "field 'lineServiceTime'");
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.layoutPatchWorker = Utils.findRequiredViewAsType(source, R.id.layout_patch_worker, "field 'layoutPatchWorker'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // target is cleared first, so any later call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatusTitle = null;
    target.layoutPaymentCode = null;
    target.tvService = null;
    target.tvServiceTime = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.imgHeader = null;
    target.tvAddress = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvMarks = null;
    target.tvStartTime = null;
    target.gridview = null;
    target.btnStart = null;
    target.imgBack = null;
    target.layoutStart = null;
    target.layoutFinished = null;
    target.layoutServiceTime = null;
    target.lineServiceTime = null;
    target.tvOrderPrice = null;
    target.imgBg = null;
    target.img1 = null;
    target.layout1 = null;
    target.tvEndTime = null;
    target.layoutPatchWorker = null;
    target.tvTime = null;

    // Removing the listeners drops the views' references to the activity's onClick.
    view7f0900d7.setOnClickListener(null);
    view7f0900d7 = null;
    view7f090040.setOnClickListener(null);
    view7f090040 = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
  }
}
