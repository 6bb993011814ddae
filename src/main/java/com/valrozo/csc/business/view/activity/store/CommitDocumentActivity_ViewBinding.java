/*
 * Binds the views of a CommitDocumentActivity layout to that activity's fields and sends clicks on
 * fifteen of them to the activity's single onClick method, then undoes all of it in unbind. The
 * constructor looks each view up by resource id under a source view, casts it to the field's
 * widget type and stores it on the target. For clickable views it also keeps the raw view in a
 * private field, so unbind can detach the listener after the target's fields are cleared. After
 * construction, unbind may run only once; a second call throws.
 */
package com.valrozo.csc.business.view.activity.store;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrozo.csc.business.R;

/**
 * The binding is live while target is non-null, and unbind uses that field as its one-shot guard.
 */
public class CommitDocumentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind, so a null value means the bindings
   * are already gone.
   */
  private CommitDocumentActivity target;

  /**
   * Each private View field holds a clickable view apart from the typed field on the target,
   * because unbind nulls the target's fields before it removes listeners and still needs these
   * references to do so.
   */
  private View tvLicenseTypeView;

  private View tvGetCodeView;

  private View imgClearView;

  private View tvViewLicenseEgView;

  private View tvUploadLicenseImgView;

  private View imgLicenseView;

  private View tvViewIdEgView;

  private View tvUploadPeopleImgView;

  private View imgPeopleView;

  private View tvUploadNationalImgView;

  private View imgNationalView;

  private View btnCommitView;

  private View layoutCheckLicenseView;

  private View baseToolbarLeftImgView;

  private View mToolbarRightImgView;

  /**
   * Searches the activity's window decor view, so every bound id must already be in the content
   * view, that is, after setContentView has run.
   */
  @UiThread
  public CommitDocumentActivity_ViewBinding(CommitDocumentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitDocumentActivity_ViewBinding(final CommitDocumentActivity target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are looked up and cast in one call and are not remembered by the
    // binding.
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // For clickable views the lookup is split from the cast, so the uncast View can be kept in the
    // private field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_license_type, "field 'tvLicenseType' and method 'onClick'");
    target.tvLicenseType = Utils.castView(view, R.id.tv_license_type, "field 'tvLicenseType'", TextView.class);
    tvLicenseTypeView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the main
    // thread re-enables clicks, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same target method with the clicked view, so the activity
        // must tell views apart by the view it receives, for example its id.
        target.onClick(p0);
      }
    });
    target.tvShopPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_phone, "field 'tvShopPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onClick'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtCheckCode = Utils.findRequiredViewAsType(source, R.id.edt_check_code, "field 'edtCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_view_license_eg, "field 'tvViewLicenseEg' and method 'onClick'");
    target.tvViewLicenseEg = Utils.castView(view, R.id.tv_view_license_eg, "field 'tvViewLicenseEg'", TextView.class);
    tvViewLicenseEgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_license_img, "field 'tvUploadLicenseImg' and method 'onClick'");
    target.tvUploadLicenseImg = Utils.castView(view, R.id.tv_upload_license_img, "field 'tvUploadLicenseImg'", TextView.class);
    tvUploadLicenseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_license, "field 'imgLicense' and method 'onClick'");
    target.imgLicense = Utils.castView(view, R.id.img_license, "field 'imgLicense'", ImageView.class);
    imgLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_id_eg, "field 'tvViewIdEg' and method 'onClick'");
    target.tvViewIdEg = Utils.castView(view, R.id.tv_view_id_eg, "field 'tvViewIdEg'", TextView.class);
    tvViewIdEgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUploadPeopleTip = Utils.findRequiredViewAsType(source, R.id.tv_upload_people_tip, "field 'tvUploadPeopleTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_people_img, "field 'tvUploadPeopleImg' and method 'onClick'");
    target.tvUploadPeopleImg = Utils.castView(view, R.id.tv_upload_people_img, "field 'tvUploadPeopleImg'", TextView.class);
    tvUploadPeopleImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_people, "field 'imgPeople' and method 'onClick'");
    target.imgPeople = Utils.castView(view, R.id.img_people, "field 'imgPeople'", ImageView.class);
    imgPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_national_img, "field 'tvUploadNationalImg' and method 'onClick'");
    target.tvUploadNationalImg = Utils.castView(view, R.id.tv_upload_national_img, "field 'tvUploadNationalImg'", TextView.class);
    tvUploadNationalImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_national, "field 'imgNational' and method 'onClick'");
    target.imgNational = Utils.castView(view, R.id.img_national, "field 'imgNational'", ImageView.class);
    imgNationalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
    // The check-license row is a LinearLayout, not a text or image view, so the cast uses
    // LinearLayout.class; a different widget type in the layout would make castView throw.
    view = Utils.findRequiredView(source, R.id.layout_check_license, "field 'layoutCheckLicense' and method 'onClick'");
    target.layoutCheckLicense = Utils.castView(view, R.id.layout_check_license, "field 'layoutCheckLicense'", LinearLayout.class);
    layoutCheckLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The code timer text is bound but has no listener, so clicks on it never reach onClick.
    target.tvCodeTimer = Utils.findRequiredViewAsType(source, R.id.tv_code_timer, "field 'tvCodeTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg' and method 'onClick'");
    target.baseToolbarLeftImg = Utils.castView(view, R.id.base_toolbar_left_img, "field 'baseToolbarLeftImg'", ImageView.class);
    baseToolbarLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.baseToolbarMiddleTitle = Utils.findRequiredViewAsType(source, R.id.base_toolbar_middle_title, "field 'baseToolbarMiddleTitle'", TextView.class);
    // The id base_toolbar_right_img is bound to the field mToolbarRightImg; the description string
    // uses the field name, so a lookup error names the field and not the id.
    view = Utils.findRequiredView(source, R.id.base_toolbar_right_img, "field 'mToolbarRightImg' and method 'onClick'");
    target.mToolbarRightImg = Utils.castView(view, R.id.base_toolbar_right_img, "field 'mToolbarRightImg'", ImageView.class);
    mToolbarRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper means any subclass that overrides unbind must call this version, or the target's
   * fields and listeners stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the guard and the clearing
    // happen before any view is touched.
    CommitDocumentActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view hierarchy; afterwards
    // any use of these fields in the activity sees null.
    target.imageView4 = null;
    target.tvShopName = null;
    target.tvLicenseType = null;
    target.tvShopPhone = null;
    target.tvGetCode = null;
    target.imgClear = null;
    target.edtCheckCode = null;
    target.tvViewLicenseEg = null;
    target.tvUploadLicenseImg = null;
    target.imgLicense = null;
    target.tvViewIdEg = null;
    target.tvUploadPeopleTip = null;
    target.tvUploadPeopleImg = null;
    target.imgPeople = null;
    target.tvUploadNationalImg = null;
    target.imgNational = null;
    target.btnCommit = null;
    target.imgCheck = null;
    target.layoutCheckLicense = null;
    target.tvCodeTimer = null;
    target.baseToolbarLeftImg = null;
    target.baseToolbarMiddleTitle = null;
    target.mToolbarRightImg = null;

    // Each anonymous listener captured the final target, so a listener left on a view would keep
    // the activity reachable from it; removing the listeners before dropping the view references
    // breaks that link.
    tvLicenseTypeView.setOnClickListener(null);
    tvLicenseTypeView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    tvViewLicenseEgView.setOnClickListener(null);
    tvViewLicenseEgView = null;
    tvUploadLicenseImgView.setOnClickListener(null);
    tvUploadLicenseImgView = null;
    imgLicenseView.setOnClickListener(null);
    imgLicenseView = null;
    tvViewIdEgView.setOnClickListener(null);
    tvViewIdEgView = null;
    tvUploadPeopleImgView.setOnClickListener(null);
    tvUploadPeopleImgView = null;
    imgPeopleView.setOnClickListener(null);
    imgPeopleView = null;
    tvUploadNationalImgView.setOnClickListener(null);
    tvUploadNationalImgView = null;
    imgNationalView.setOnClickListener(null);
    imgNationalView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    layoutCheckLicenseView.setOnClickListener(null);
    layoutCheckLicenseView = null;
    baseToolbarLeftImgView.setOnClickListener(null);
    baseToolbarLeftImgView = null;
    mToolbarRightImgView.setOnClickListener(null);
    mToolbarRightImgView = null;
  }
}
