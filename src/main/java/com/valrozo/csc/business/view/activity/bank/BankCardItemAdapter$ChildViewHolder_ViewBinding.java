/*
 * Fills the eight view fields of a BankCardItemAdapter.ChildViewHolder from one row's root view,
 * checking each found view against the field's widget type, and sets them back to null in unbind.
 * No click listeners are attached here; the holder's own constructor sets them on layoutDelete and
 * layoutBank right after binding.
 */
package com.valrozo.csc.business.view.activity.bank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.view.widget.CircleImageView;
import com.valrozo.csc.business.view.widget.RoundImageView;

public class BankCardItemAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private BankCardItemAdapter.ChildViewHolder target;

  @UiThread
  public BankCardItemAdapter$ChildViewHolder_ViewBinding(BankCardItemAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // Each lookup both requires the id and casts the view to the given class. A layout whose
    // img_bg is a different widget type therefore fails when the row is created, not when the
    // field is first used.
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", RoundImageView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", CircleImageView.class);
    target.imgIcon2 = Utils.findRequiredViewAsType(source, R.id.img_icon2, "field 'imgIcon2'", AppCompatImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'tvBankType'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layoutDelete'", LinearLayout.class);
    target.layoutBank = Utils.findRequiredViewAsType(source, R.id.layout_bank, "field 'layoutBank'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardItemAdapter.ChildViewHolder target = this.target;
    // Nulling the target before clearing the fields makes a second unbind throw rather than run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
    target.imgIcon = null;
    target.imgIcon2 = null;
    target.tvBankName = null;
    target.tvBankType = null;
    target.tvCardNumber = null;
    target.layoutDelete = null;
    target.layoutBank = null;
  }
}
