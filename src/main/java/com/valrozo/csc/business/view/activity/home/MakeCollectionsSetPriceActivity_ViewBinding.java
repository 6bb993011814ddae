/*
 * Connects MakeCollectionsSetPriceActivity's annotated fields to its layout views and routes
 * clicks on the close icon and the OK button to onViewClicked. The price field is bound as an
 * EditText, so the layout view with id tv_price must be one, or binding throws. unbind clears the
 * fields and both listeners, and can run only once.
 */
package com.valrozo.csc.business.view.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrozo.csc.business.R;

public class MakeCollectionsSetPriceActivity_ViewBinding implements Unbinder {
  private MakeCollectionsSetPriceActivity target;

  private View baseToolbarLeftImgView;
  /**
   * Kept only for unbind, which detaches the click listener from this view.
   */
  private View btnOkView;

  @UiThread
  public MakeCollectionsSetPriceActivity_ViewBinding(MakeCollectionsSetPriceActivity target) {
    // Searches the window's decor view, so setContentView must come first, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeCollectionsSetPriceActivity_ViewBinding(final MakeCollectionsSetPriceActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg' and method 'onViewClicked'");
    target.baseToolbarLeftImg = Utils.castView(view, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg'", ImageView.class);
    baseToolbarLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseToolbarMiddleTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_middle_title, "field 'baseToolbarMiddleTitle'", TextView.class);
    // findRequiredViewAsType both finds the view and checks its type; a missing id or a
    // non-EditText view throws here during onCreate.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    // castView accepts any TextView, so the OK control can be a Button or another TextView
    // subclass.
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    btnOkView = view;
    // The debouncing listener helps keep a quick double tap on OK from sending two price requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeCollectionsSetPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.baseToolbarLeftImg = null;
    target.baseToolbarMiddleTitle = null;
    target.tvPrice = null;
    target.btnOk = null;

    baseToolbarLeftImgView.setOnClickListener(null);
    baseToolbarLeftImgView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
