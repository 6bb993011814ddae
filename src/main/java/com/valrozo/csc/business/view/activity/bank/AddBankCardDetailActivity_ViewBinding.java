/*
 * Binds the views of an AddBankCardDetailActivity by resource id into its fields, and sends clicks
 * on the toolbar's left image, the OK button and the checkbox image to the activity's onClick. The
 * one-argument constructor searches the window's decor view. The two-argument constructor does the
 * lookups and keeps each clickable view, so that unbind can detach its listener later. unbind may
 * run only once: it nulls every field it set on the target, clears the three listeners, and a
 * second call throws.
 */
package com.valrozo.csc.business.view.activity.bank;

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

public class AddBankCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It is set back to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private AddBankCardDetailActivity target;

  /**
   * Kept only so that unbind can remove the listener on the toolbar's left image after the
   * target's own field has been nulled.
   */
  private View view7f090029;

  private View view7f090038;

  private View view7f09009d;

  @UiThread
  public AddBankCardDetailActivity_ViewBinding(AddBankCardDetailActivity target) {
    // The decor view holds the activity's content only after setContentView, so this constructor
    // must run after the layout is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardDetailActivity_ViewBinding(final AddBankCardDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so the error raised for a missing
    // view says what needed it.
    view = Utils.findRequiredView(source, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg' and method 'onClick'");
    target.baseToolbarLeftImg = Utils.castView(view, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg'", ImageView.class);
    view7f090029 = view;
    // All three click listeners pass the clicked view through to the same onClick, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.baseToolbarMiddleTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_middle_title, "field 'baseToolbarMiddleTitle'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // btnClearPhone is bound only as a field; no click handling is attached to it here.
    target.btnClearPhone = Utils.findRequiredViewAsType(source, R.id.btn_clear_phone, "field 'btnClearPhone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view7f090038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_checkbox, "field 'imgCheckbox' and method 'onClick'");
    target.imgCheckbox = Utils.castView(view, R.id.img_checkbox, "field 'imgCheckbox'", ImageView.class);
    view7f09009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardDetailActivity target = this.target;
    // The target is copied to a local and nulled before its fields are cleared, so a second unbind
    // finds null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseToolbarLeftImg = null;
    target.baseToolbarMiddleTitle = null;
    target.tvUserName = null;
    target.tvNumber = null;
    target.imgType = null;
    target.tvType = null;
    target.btnClearPhone = null;
    target.btnOk = null;
    target.imgCheckbox = null;
    target.tvAgreement = null;
    target.tvPhone = null;

    // The target's fields are already null at this point, so the listeners can only be removed
    // through the views kept in these fields.
    view7f090029.setOnClickListener(null);
    view7f090029 = null;
    view7f090038.setOnClickListener(null);
    view7f090038 = null;
    view7f09009d.setOnClickListener(null);
    view7f09009d = null;
  }
}
