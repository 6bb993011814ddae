/*
 * Connects the four view fields of a worker row holder to views in the row layout. It sets them
 * back to null on unbind, which may run only once.
 */
package com.valrozo.csc.business.view.activity.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.view.widget.CircleImageView;

public class PatchWorkerItemAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private PatchWorkerItemAdapter.ChildViewHolder target;

  @UiThread
  public PatchWorkerItemAdapter$ChildViewHolder_ViewBinding(
      PatchWorkerItemAdapter.ChildViewHolder target, View source) {
    this.target = target;

    // checkbox is looked up as AppCompatImageView. The adapter shows selection through its
    // selected state, not a checked state.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", AppCompatImageView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", CircleImageView.class);
    // tvId and tvStatus must be TextView views, and imgHeader must be a CircleImageView.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatchWorkerItemAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.imgHeader = null;
    target.tvId = null;
    target.tvStatus = null;
  }
}
