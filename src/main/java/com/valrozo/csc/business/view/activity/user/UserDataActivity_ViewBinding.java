/*
 * Looks up the user data screen's views in a source view tree, stores them in the activity's
 * fields, and sends clicks on three of them to the activity's single onViewClicked(View) method.
 * Binding happens in the constructor, and unbind() undoes it. Each lookup is required, so a
 * missing id or a view of the wrong class fails during construction rather than later. The three
 * clickable views are also kept in this object so that unbind() can detach their listeners after
 * the activity's fields are cleared.
 */
package com.valrozo.csc.business.view.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrozo.csc.business.R;

public class UserDataActivity_ViewBinding implements Unbinder {
  private UserDataActivity target;

  /**
   * Holds the toolbar left image so unbind() can remove its click listener.
   */
  private View view2131296297;

  private View view2131296458;

  private View view2131296717;

  @UiThread
  public UserDataActivity_ViewBinding(UserDataActivity target) {
    // With no explicit source, the activity's window decor view is searched, which holds the whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDataActivity_ViewBinding(final UserDataActivity target, View source) {
    this.target = target;

    View view;
    // This uses a plain lookup followed by a separate cast, unlike the fields below, because the
    // same view also has to be kept and given a listener.
    view = Utils.findRequiredView(source, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg' and method 'onViewClicked'");
    target.baseToolbarLeftImg = Utils.castView(view, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg'", ImageView.class);
    view2131296297 = view;
    // The debouncing listener drops clicks that come in rapid succession, so a double tap triggers
    // the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same handler and pass the clicked view, so the
        // activity has to tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    target.baseToolbarMiddleTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_middle_title, "field 'baseToolbarMiddleTitle'", TextView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_head, "field 'layoutHead' and method 'onViewClicked'");
    target.layoutHead = Utils.castView(view, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.layoutId = Utils.findRequiredViewAsType(source, R.id.layout_id, "field 'layoutId'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber' and method 'onViewClicked'");
    target.tvPhoneNumber = Utils.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", LinearLayout.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.layoutStore = Utils.findRequiredViewAsType(source, R.id.layout_store, "field 'layoutStore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and nulled first, so a second call hits the guard below and
    // throws instead of clearing twice.
    UserDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseToolbarLeftImg = null;
    target.baseToolbarMiddleTitle = null;
    target.imgHeader = null;
    target.layoutHead = null;
    target.tvId = null;
    target.layoutId = null;
    target.tvName = null;
    target.layoutName = null;
    target.tvPhoneNumber = null;
    target.layoutPhone = null;
    target.tvStore = null;
    target.layoutStore = null;

    // The anonymous listeners capture the activity, so detaching them keeps these views from
    // holding the activity after unbinding.
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
  }
}
