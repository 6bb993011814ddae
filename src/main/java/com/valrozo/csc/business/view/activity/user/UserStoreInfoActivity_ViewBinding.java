/*
 * Looks up UserStoreInfoActivity's views in a source view tree and stores them in the activity's
 * fields. Only the toolbar left image gets a click listener, which calls the activity's
 * no-argument onViewClicked. unbind() clears the fields and removes that listener, and a second
 * call throws.
 */
package com.valrozo.csc.business.view.activity.user;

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

public class UserStoreInfoActivity_ViewBinding implements Unbinder {
  private UserStoreInfoActivity target;

  /**
   * Holds the toolbar left image so unbind() can remove its click listener.
   */
  private View view2131296297;

  @UiThread
  public UserStoreInfoActivity_ViewBinding(UserStoreInfoActivity target) {
    // With no explicit source, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserStoreInfoActivity_ViewBinding(final UserStoreInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view of the wrong class fails during
    // construction.
    view = Utils.findRequiredView(source, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg' and method 'onViewClicked'");
    target.baseToolbarLeftImg = Utils.castView(view, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg'", ImageView.class);
    view2131296297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded, because the activity's handler takes no arguments.
        target.onViewClicked();
      }
    });
    target.baseToolbarMiddleTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_middle_title, "field 'baseToolbarMiddleTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tvUid'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'tvCardId'", TextView.class);
    target.tvStoreService = Utils.findRequiredViewAsType(source, R.id.tv_store_service, "field 'tvStoreService'", TextView.class);
    target.layoutServices = Utils.findRequiredViewAsType(source, R.id.layout_services, "field 'layoutServices'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserStoreInfoActivity target = this.target;
    // The target is read into a local and nulled first, so a repeated unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseToolbarLeftImg = null;
    target.baseToolbarMiddleTitle = null;
    target.tvName = null;
    target.tvUid = null;
    target.tvPhone = null;
    target.tvCardId = null;
    target.tvStoreService = null;
    target.layoutServices = null;

    // The listener captures the activity, so it is removed to stop the view from holding the
    // activity after unbinding.
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
  }
}
