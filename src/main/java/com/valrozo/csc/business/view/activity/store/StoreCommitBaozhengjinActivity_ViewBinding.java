/*
 * Connects StoreCommitBaozhengjinActivity's sixteen annotated fields to views found by id, and
 * routes clicks from the back image, pay button and checkbox to its onViewClicked. Lookup fails
 * fast: each required view must exist and have the declared type, or construction throws before
 * the later fields are set. The three clickable views are also kept here. That lets unbind remove
 * their listeners after nulling every field, and unbind works only once per binding.
 */
package com.valrozo.csc.business.view.activity.store;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.view.widget.PhotoGridView;

public class StoreCommitBaozhengjinActivity_ViewBinding implements Unbinder {
  private StoreCommitBaozhengjinActivity target;

  /**
   * These three fields hold the views whose click listeners this binding installs, kept so unbind
   * can clear them.
   */
  private View view7f090029;

  private View view7f09003a;

  private View view7f09009d;

  @UiThread
  public StoreCommitBaozhengjinActivity_ViewBinding(StoreCommitBaozhengjinActivity target) {
    // Uses the window's decor view as the search root, so ids are resolved across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCommitBaozhengjinActivity_ViewBinding(final StoreCommitBaozhengjinActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing, this description goes into the thrown error's message, naming both the
    // field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg' and method 'onViewClicked'");
    target.baseToolbarLeftImg = Utils.castView(view, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg'", ImageView.class);
    view7f090029 = view;
    // Each listener forwards to the same onViewClicked, which must then tell views apart by id.
    // Debouncing drops fast repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one call, which throws if the view is not
    // of the given class.
    target.baseToolbarMiddleTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_middle_title, "field 'baseToolbarMiddleTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.imgService = Utils.findRequiredViewAsType(source, R.id.img_service, "field 'imgService'", AppCompatImageView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    // PhotoGridView is the app's own widget, so the layout entry for this id must be that class or
    // a subclass of it.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", PhotoGridView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreId = Utils.findRequiredViewAsType(source, R.id.tv_store_id, "field 'tvStoreId'", TextView.class);
    target.imgStoreStatus = Utils.findRequiredViewAsType(source, R.id.img_store_status, "field 'imgStoreStatus'", ImageView.class);
    target.tvStoreStatus = Utils.findRequiredViewAsType(source, R.id.tv_store_status, "field 'tvStoreStatus'", TextView.class);
    target.tvStoreTime = Utils.findRequiredViewAsType(source, R.id.tv_store_time, "field 'tvStoreTime'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_now, "field 'btnPayNow' and method 'onViewClicked'");
    target.btnPayNow = Utils.castView(view, R.id.btn_pay_now, "field 'btnPayNow'", Button.class);
    view7f09003a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_checkbox, "field 'imgCheckbox' and method 'onViewClicked'");
    target.imgCheckbox = Utils.castView(view, R.id.img_checkbox, "field 'imgCheckbox'", ImageView.class);
    view7f09009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCommitBaozhengjinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above rather than reach
    // fields that are already null.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.baseToolbarLeftImg = null;
    target.baseToolbarMiddleTitle = null;
    target.tvStatus = null;
    target.imgService = null;
    target.tvService = null;
    target.gridview = null;
    target.tvPrice = null;
    target.tvStoreName = null;
    target.tvStoreId = null;
    target.imgStoreStatus = null;
    target.tvStoreStatus = null;
    target.tvStoreTime = null;
    target.tvTotalPrice = null;
    target.btnPayNow = null;
    target.imgCheckbox = null;
    target.tvAgreement = null;

    // Removing the listeners cuts the views' link back to the activity, which the anonymous
    // listeners hold through target.
    view7f090029.setOnClickListener(null);
    view7f090029 = null;
    view7f09003a.setOnClickListener(null);
    view7f09003a = null;
    view7f09009d.setOnClickListener(null);
    view7f09009d = null;
  }
}
