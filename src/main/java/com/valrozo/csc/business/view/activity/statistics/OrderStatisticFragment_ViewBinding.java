/*
 * Connects the fragment's view fields to the views of its inflated layout, and later clears them.
 * The constructor looks up each id in the given root view and assigns it to the matching field
 * with a type check; unbind nulls those fields and the stored target.
 */
package com.valrozo.csc.business.view.activity.statistics;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrozo.csc.business.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderStatisticFragment_ViewBinding implements Unbinder {
  private OrderStatisticFragment target;

  @UiThread
  public OrderStatisticFragment_ViewBinding(OrderStatisticFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised if the id is absent from the layout or
    // has another view type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_order, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatisticFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.layoutEmpty = null;
  }
}
