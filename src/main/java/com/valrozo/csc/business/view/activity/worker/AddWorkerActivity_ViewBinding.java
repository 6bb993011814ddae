/*
 * Connects AddWorkerActivity's annotated fields to the views in its layout. It sends clicks on the
 * toolbar back image and the confirm button to onViewClicked. The constructor looks up each view
 * by id and throws if one is missing or has the wrong type. unbind undoes this by clearing the
 * fields and both listeners, and it may run only once.
 */
package com.valrozo.csc.business.view.activity.worker;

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

public class AddWorkerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private AddWorkerActivity target;

    /**
     * Kept so that unbind can remove the listener set on the toolbar back image.
     */
    private View view7f090029;

    /**
     * Kept so that unbind can remove the listener set on the confirm button.
     */
    private View view7f090038;

    @UiThread
    public AddWorkerActivity_ViewBinding(AddWorkerActivity target) {
        // Uses the window's decor view as the root for lookups, so the activity's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddWorkerActivity_ViewBinding(final AddWorkerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg' and method 'onViewClicked'");
        target.baseToolbarLeftImg = Utils.castView(view, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg'", ImageView.class);
        view7f090029 = view;
        // A debouncing listener, so rapid repeated taps are filtered before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.baseToolbarMiddleTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_middle_title, "field 'baseToolbarMiddleTitle'", TextView.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        target.edtCardId = Utils.findRequiredViewAsType(source, R.id.edt_card_id, "field 'edtCardId'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
        view7f090038 = view;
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
        AddWorkerActivity target = this.target;
        // A second call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baseToolbarLeftImg = null;
        target.baseToolbarMiddleTitle = null;
        target.edtName = null;
        target.edtPhone = null;
        target.edtCardId = null;
        target.btnOk = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // holding it.
        view7f090029.setOnClickListener(null);
        view7f090029 = null;
        view7f090038.setOnClickListener(null);
        view7f090038 = null;
    }
}
