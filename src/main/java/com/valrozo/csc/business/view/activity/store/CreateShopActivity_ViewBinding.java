/*
 * Connects CreateShopActivity's widget fields to views in its layout and sends clicks from nine of
 * those views to the activity's single onClick method. The constructor looks up each view by id in
 * the given root and casts it into the matching target field. For each clickable view it also
 * installs a debouncing listener and keeps the view in a private field. unbind later uses those
 * kept views to detach the listeners and nulls every target field, so it must follow construction
 * and can run only once per binding.
 */
package com.valrozo.csc.business.view.activity.store;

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

public class CreateShopActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private CreateShopActivity target;

  /**
   * Views that received a click listener, kept apart from the activity's typed fields so unbind
   * can still remove the listeners after those fields are nulled.
   */
  private View tvCityView;
  private View imgClearView;
  private View imgLocationView;
  private View tvSellTypeView;
  private View tvUploadImgView;
  private View imgShopView;
  private View btnNextStepView;
  private View baseToolbarLeftImgView;
  private View mToolbarRightImgView;

  @UiThread
  public CreateShopActivity_ViewBinding(CreateShopActivity target) {
    // Uses the window's decor view as the search root, so every id must already be in the
    // activity's content; this form works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateShopActivity_ViewBinding(final CreateShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error message; castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // Every clickable view routes to the same onClick, so the activity tells them apart by the
    // clicked view; the debouncing listener drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a click handler are fetched and cast in one step and need no kept
    // reference.
    target.edtShopName = Utils.findRequiredViewAsType(source, R.id.edt_shop_name, "field 'edtShopName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onClick'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtContactPhone = Utils.findRequiredViewAsType(source, R.id.edt_contact_phone, "field 'edtContactPhone'", EditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_location, "field 'imgLocation' and method 'onClick'");
    target.imgLocation = Utils.castView(view, R.id.img_location, "field 'imgLocation'", ImageView.class);
    imgLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sell_type, "field 'tvSellType' and method 'onClick'");
    target.tvSellType = Utils.castView(view, R.id.tv_sell_type, "field 'tvSellType'", TextView.class);
    tvSellTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_img, "field 'tvUploadImg' and method 'onClick'");
    target.tvUploadImg = Utils.castView(view, R.id.tv_upload_img, "field 'tvUploadImg'", TextView.class);
    tvUploadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_shop, "field 'imgShop' and method 'onClick'");
    target.imgShop = Utils.castView(view, R.id.img_shop, "field 'imgShop'", ImageView.class);
    imgShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg' and method 'onClick'");
    target.baseToolbarLeftImg = Utils.castView(view, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg'", ImageView.class);
    baseToolbarLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.baseToolbarMiddleTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_middle_title, "field 'baseToolbarMiddleTitle'", TextView.class);
    // The field name differs from the id here; the lookup goes by R.id.base_toolbar_right_img, and
    // mToolbarRightImg appears only in the error text and the assignment.
    view = Utils.findRequiredView(source, R.id.base_toolbar_right_img, "field 'mToolbarRightImg' and method 'onClick'");
    target.mToolbarRightImg = Utils.castView(view, R.id.base_toolbar_right_img, "field 'mToolbarRightImg'", ImageView.class);
    mToolbarRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateShopActivity target = this.target;
    // A second call fails this check, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all thirteen bound fields so the activity no longer points at views of a torn-down
    // layout.
    target.tvCity = null;
    target.edtShopName = null;
    target.imgClear = null;
    target.edtContactPhone = null;
    target.edtAddress = null;
    target.imgLocation = null;
    target.tvSellType = null;
    target.tvUploadImg = null;
    target.imgShop = null;
    target.btnNextStep = null;
    target.baseToolbarLeftImg = null;
    target.baseToolbarMiddleTitle = null;
    target.mToolbarRightImg = null;

    // Removes each listener before dropping the view, since the listeners capture target and would
    // otherwise keep calling into the activity.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    imgLocationView.setOnClickListener(null);
    imgLocationView = null;
    tvSellTypeView.setOnClickListener(null);
    tvSellTypeView = null;
    tvUploadImgView.setOnClickListener(null);
    tvUploadImgView = null;
    imgShopView.setOnClickListener(null);
    imgShopView = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
    baseToolbarLeftImgView.setOnClickListener(null);
    baseToolbarLeftImgView = null;
    mToolbarRightImgView.setOnClickListener(null);
    mToolbarRightImgView = null;
  }
}
