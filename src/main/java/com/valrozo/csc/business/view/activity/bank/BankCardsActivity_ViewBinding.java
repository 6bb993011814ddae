/*
 * Binds the card-list activity's two toolbar images, title, card count text and RecyclerView by id
 * into its fields. Clicks on the left and right toolbar images go to the activity's onClick. Both
 * clickable views are kept so unbind can detach their listeners after the target's fields are
 * nulled, and the target reference going null makes a second unbind throw.
 */
package com.valrozo.csc.business.view.activity.bank;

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

public class BankCardsActivity_ViewBinding implements Unbinder {
  private BankCardsActivity target;

  private View view7f090029;

  private View view7f09002b;

  @UiThread
  public BankCardsActivity_ViewBinding(BankCardsActivity target) {
    // Searching the decor view works because BankCardsActivity calls setContentView before
    // ButterKnife.bind; binding before that would fail the required lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardsActivity_ViewBinding(final BankCardsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg' and method 'onClick'");
    target.baseToolbarLeftImg = Utils.castView(view, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg'", ImageView.class);
    view7f090029 = view;
    // Both listeners call the same onClick, which uses the view id to choose: the left image
    // finishes the activity and the right one opens AddBankCardActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.baseToolbarMiddleTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_middle_title, "field 'baseToolbarMiddleTitle'", TextView.class);
    target.tvCardCount = Utils.findRequiredViewAsType(source, R.id.tv_card_count, "field 'tvCardCount'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.base_toolbar_right_img, "field 'baseToolbarRightImg' and method 'onClick'");
    target.baseToolbarRightImg = Utils.castView(view, R.id.base_toolbar_right_img, "field 'baseToolbarRightImg'", ImageView.class);
    view7f09002b = view;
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
    BankCardsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseToolbarLeftImg = null;
    target.baseToolbarMiddleTitle = null;
    target.tvCardCount = null;
    target.recyclerview = null;
    target.baseToolbarRightImg = null;

    // The kept views are the only remaining route to the listeners, since the target's image
    // fields were nulled just above.
    view7f090029.setOnClickListener(null);
    view7f090029 = null;
    view7f09002b.setOnClickListener(null);
    view7f09002b = null;
  }
}
