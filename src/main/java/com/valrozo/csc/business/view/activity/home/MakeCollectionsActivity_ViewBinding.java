/*
 * Connects MakeCollectionsActivity's annotated fields to the views in its layout and routes clicks
 * on the close icon and the set-price row to onViewClicked. The constructor looks up each view by
 * id under a root view and assigns it to the target's fields. unbind reverses all of this,
 * clearing both the fields and the listeners, and can run only once.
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

public class MakeCollectionsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private MakeCollectionsActivity target;

  /**
   * Kept only so that unbind can remove the click listeners from these two clickable views.
   */
  private View baseToolbarLeftImgView;
  private View layoutSetPriceView;

  @UiThread
  public MakeCollectionsActivity_ViewBinding(MakeCollectionsActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeCollectionsActivity_ViewBinding(final MakeCollectionsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the exception message names both the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg' and method 'onViewClicked'");
    target.baseToolbarLeftImg = Utils.castView(view, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg'", ImageView.class);
    baseToolbarLeftImgView = view;
    // The debouncing listener drops rapid repeat taps, which helps keep a quick double tap from
    // calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseToolbarMiddleTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_middle_title, "field 'baseToolbarMiddleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_set_price, "field 'layoutSetPrice' and method 'onViewClicked'");
    target.layoutSetPrice = Utils.castView(view, R.id.layout_set_price, "field 'layoutSetPrice'", LinearLayout.class);
    layoutSetPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    target.qzcode = Utils.findRequiredViewAsType(source, R.id.qzcode, "field 'qzcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeCollectionsActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseToolbarLeftImg = null;
    target.baseToolbarMiddleTitle = null;
    target.layoutSetPrice = null;
    target.tvPrice = null;
    target.layoutPrice = null;
    target.qzcode = null;

    baseToolbarLeftImgView.setOnClickListener(null);
    baseToolbarLeftImgView = null;
    layoutSetPriceView.setOnClickListener(null);
    layoutSetPriceView = null;
  }
}
