/*
 * Connects WorkerActivity's annotated fields to its layout views. It sends clicks on the toolbar
 * back image and the right-hand toolbar text to onViewClicked. The constructor looks up all six
 * views by id and throws at once if a required view is missing or has the wrong type. unbind
 * clears every field and both click listeners, and it throws if called a second time.
 */
package com.valrozo.csc.business.view.activity.worker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrozo.csc.business.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private WorkerActivity target;

    /**
     * Held so that unbind can detach the listener on the toolbar back image.
     */
    private View view7f090029;

    /**
     * Held so that unbind can detach the listener on the right-hand toolbar text.
     */
    private View view7f09002c;

    @UiThread
    public WorkerActivity_ViewBinding(WorkerActivity target) {
        // Looks up views under the window's decor view, which requires setContentView to have run
        // already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkerActivity_ViewBinding(final WorkerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg' and method 'onViewClicked'");
        target.baseToolbarLeftImg = Utils.castView(view, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg'", ImageView.class);
        view7f090029 = view;
        // Debouncing filters quick repeated taps, so finish is not triggered over and over.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.baseToolbarMiddleTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_middle_title, "field 'baseToolbarMiddleTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.base_toolbar_right_tv, "field 'baseToolbarRightTv' and method 'onViewClicked'");
        target.baseToolbarRightTv = Utils.castView(view, R.id.base_toolbar_right_tv, "field 'baseToolbarRightTv'", TextView.class);
        view7f09002c = view;
        // The same filtering keeps a double tap from starting the add screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkerActivity target = this.target;
        // Guards against a repeated unbind, whose field access would otherwise fail less clearly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baseToolbarLeftImg = null;
        target.baseToolbarMiddleTitle = null;
        target.baseToolbarRightTv = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.layoutEmpty = null;

        // Detaching the listeners drops their reference to the activity captured in the anonymous
        // classes.
        view7f090029.setOnClickListener(null);
        view7f090029 = null;
        view7f09002c.setOnClickListener(null);
        view7f09002c = null;
    }
}
