/*
 * Connects the views of MineActivity's layout to its fields and sends their clicks to its onClick
 * method, following ButterKnife's binding pattern. The constructor looks up each view by resource
 * id under a root view, casts it to the field's declared type and assigns it into the activity.
 * The eighteen clickable views also get a debouncing listener and are kept in fields of this
 * class. unbind reverses all of this: it clears every activity field and detaches every listener.
 * It may run only once per binding, because the first call drops the target reference and a second
 * call throws.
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

/**
 * Implements Unbinder so whoever created the binding can later release the activity's view
 * references and listeners through one call.
 */
public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null is also how a
   * second unbind call is detected.
   */
  private MineActivity target;

  /**
   * The clickable views are kept here as well as in the activity's typed fields. unbind nulls the
   * activity fields first, and these copies still let it remove the listeners afterwards.
   */
  private View imgBackView;
  private View imgHeaderView;
  private View layoutUserView;
  private View layoutZongEView;
  private View layoutConsumeView;
  private View layoutBookedView;
  private View layoutCancelView;
  private View layoutOrderBookedView;
  private View layoutOrderInserviceView;
  private View layoutOrderFinishedView;
  private View layoutOrderCanceledView;
  private View layoutYuEView;
  private View layoutBaozhengjinView;
  private View layoutBankCardView;
  private View layoutYewuJinpaiView;
  private View layoutMineJinpaiView;
  private View layoutManageWorkerView;
  private View layoutPaySettingView;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // window. Call this only after the content view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so that one lookup result can be cast into the activity
    // field and also stored in the matching field here.
    View view;
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    // Looked up untyped first because the same view serves two roles, field and click target. The
    // description names both, so a failure message shows which role was being bound.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its reset has run on the
    // main thread, so a fast double tap reaches onClick once. The clicked view is passed through,
    // which lets the single onClick method tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_header, "field 'imgHeader' and method 'onClick'");
    target.imgHeader = Utils.castView(view, R.id.img_header, "field 'imgHeader'", ImageView.class);
    imgHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views: they are bound to fields but get no listener and no stored copy, so
    // unbind only has to null them.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvHasBaozhengjin = Utils.findRequiredViewAsType(source, R.id.tv_has_baozhengjin, "field 'tvHasBaozhengjin'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_user, "field 'layoutUser' and method 'onClick'");
    target.layoutUser = Utils.castView(view, R.id.layout_user, "field 'layoutUser'", RelativeLayout.class);
    layoutUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    target.tvBaozhangjin = Utils.findRequiredViewAsType(source, R.id.tv_baozhangjin, "field 'tvBaozhangjin'", TextView.class);
    target.tvBandCard = Utils.findRequiredViewAsType(source, R.id.tv_band_card, "field 'tvBandCard'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.tvMouth = Utils.findRequiredViewAsType(source, R.id.tv_mouth, "field 'tvMouth'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvConsume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'tvConsume'", TextView.class);
    target.tvOrderBy = Utils.findRequiredViewAsType(source, R.id.tv_order_by, "field 'tvOrderBy'", TextView.class);
    target.tvCancelBy = Utils.findRequiredViewAsType(source, R.id.tv_cancel_by, "field 'tvCancelBy'", TextView.class);
    target.tvBookOrder = Utils.findRequiredViewAsType(source, R.id.tv_book_order, "field 'tvBookOrder'", TextView.class);
    target.tvInservice = Utils.findRequiredViewAsType(source, R.id.tv_inservice, "field 'tvInservice'", TextView.class);
    target.tvFinished = Utils.findRequiredViewAsType(source, R.id.tv_finished, "field 'tvFinished'", TextView.class);
    target.tvCanceled = Utils.findRequiredViewAsType(source, R.id.tv_canceled, "field 'tvCanceled'", TextView.class);
    // Each clickable layout below follows the same four steps: look up, cast into the field,
    // remember, attach a forwarding listener. Adding one means a new stored-view field, these
    // steps, and the matching two lines in unbind.
    view = Utils.findRequiredView(source, R.id.layout_zong_e, "field 'layoutZongE' and method 'onClick'");
    target.layoutZongE = Utils.castView(view, R.id.layout_zong_e, "field 'layoutZongE'", LinearLayout.class);
    layoutZongEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_consume, "field 'layoutConsume' and method 'onClick'");
    target.layoutConsume = Utils.castView(view, R.id.layout_consume, "field 'layoutConsume'", LinearLayout.class);
    layoutConsumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_booked, "field 'layoutBooked' and method 'onClick'");
    target.layoutBooked = Utils.castView(view, R.id.layout_booked, "field 'layoutBooked'", LinearLayout.class);
    layoutBookedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cancel, "field 'layoutCancel' and method 'onClick'");
    target.layoutCancel = Utils.castView(view, R.id.layout_cancel, "field 'layoutCancel'", LinearLayout.class);
    layoutCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order_booked, "field 'layoutOrderBooked' and method 'onClick'");
    target.layoutOrderBooked = Utils.castView(view, R.id.layout_order_booked, "field 'layoutOrderBooked'", LinearLayout.class);
    layoutOrderBookedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order_inservice, "field 'layoutOrderInservice' and method 'onClick'");
    target.layoutOrderInservice = Utils.castView(view, R.id.layout_order_inservice, "field 'layoutOrderInservice'", LinearLayout.class);
    layoutOrderInserviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order_finished, "field 'layoutOrderFinished' and method 'onClick'");
    target.layoutOrderFinished = Utils.castView(view, R.id.layout_order_finished, "field 'layoutOrderFinished'", LinearLayout.class);
    layoutOrderFinishedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order_canceled, "field 'layoutOrderCanceled' and method 'onClick'");
    target.layoutOrderCanceled = Utils.castView(view, R.id.layout_order_canceled, "field 'layoutOrderCanceled'", LinearLayout.class);
    layoutOrderCanceledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only, like the text views above, even though it sits among the clickable layouts.
    target.tvPurchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tvPurchase'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_yu_e, "field 'layoutYuE' and method 'onClick'");
    target.layoutYuE = Utils.castView(view, R.id.layout_yu_e, "field 'layoutYuE'", LinearLayout.class);
    layoutYuEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_baozhengjin, "field 'layoutBaozhengjin' and method 'onClick'");
    target.layoutBaozhengjin = Utils.castView(view, R.id.layout_baozhengjin, "field 'layoutBaozhengjin'", LinearLayout.class);
    layoutBaozhengjinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bank_card, "field 'layoutBankCard' and method 'onClick'");
    target.layoutBankCard = Utils.castView(view, R.id.layout_bank_card, "field 'layoutBankCard'", LinearLayout.class);
    layoutBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_yewu_jinpai, "field 'layoutYewuJinpai' and method 'onClick'");
    target.layoutYewuJinpai = Utils.castView(view, R.id.layout_yewu_jinpai, "field 'layoutYewuJinpai'", LinearLayout.class);
    layoutYewuJinpaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine_jinpai, "field 'layoutMineJinpai' and method 'onClick'");
    target.layoutMineJinpai = Utils.castView(view, R.id.layout_mine_jinpai, "field 'layoutMineJinpai'", LinearLayout.class);
    layoutMineJinpaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_manage_worker, "field 'layoutManageWorker' and method 'onClick'");
    target.layoutManageWorker = Utils.castView(view, R.id.layout_manage_worker, "field 'layoutManageWorker'", LinearLayout.class);
    layoutManageWorkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pay_setting, "field 'layoutPaySetting' and method 'onClick'");
    target.layoutPaySetting = Utils.castView(view, R.id.layout_pay_setting, "field 'layoutPaySetting'", LinearLayout.class);
    layoutPaySettingView = view;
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
    // target is read into a local before the field is cleared, so the rest of the method can still
    // reach the activity.
    MineActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again, so callers
    // must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds these views.
    target.imgBg = null;
    target.imgBack = null;
    target.imgHeader = null;
    target.tvUserName = null;
    target.tvHasBaozhengjin = null;
    target.tvService = null;
    target.layoutUser = null;
    target.tvYue = null;
    target.tvBaozhangjin = null;
    target.tvBandCard = null;
    target.tvToday = null;
    target.tvMouth = null;
    target.tvTotal = null;
    target.tvConsume = null;
    target.tvOrderBy = null;
    target.tvCancelBy = null;
    target.tvBookOrder = null;
    target.tvInservice = null;
    target.tvFinished = null;
    target.tvCanceled = null;
    target.layoutZongE = null;
    target.layoutConsume = null;
    target.layoutBooked = null;
    target.layoutCancel = null;
    target.layoutOrderBooked = null;
    target.layoutOrderInservice = null;
    target.layoutOrderFinished = null;
    target.layoutOrderCanceled = null;
    target.tvPurchase = null;
    target.layoutYuE = null;
    target.layoutBaozhengjin = null;
    target.layoutBankCard = null;
    target.layoutYewuJinpai = null;
    target.layoutMineJinpai = null;
    target.layoutManageWorker = null;
    target.layoutPaySetting = null;

    // Listeners are removed through the stored views because the activity fields were just nulled.
    // Each listener captures target, so leaving it attached would keep the activity reachable from
    // the view.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgHeaderView.setOnClickListener(null);
    imgHeaderView = null;
    layoutUserView.setOnClickListener(null);
    layoutUserView = null;
    layoutZongEView.setOnClickListener(null);
    layoutZongEView = null;
    layoutConsumeView.setOnClickListener(null);
    layoutConsumeView = null;
    layoutBookedView.setOnClickListener(null);
    layoutBookedView = null;
    layoutCancelView.setOnClickListener(null);
    layoutCancelView = null;
    layoutOrderBookedView.setOnClickListener(null);
    layoutOrderBookedView = null;
    layoutOrderInserviceView.setOnClickListener(null);
    layoutOrderInserviceView = null;
    layoutOrderFinishedView.setOnClickListener(null);
    layoutOrderFinishedView = null;
    layoutOrderCanceledView.setOnClickListener(null);
    layoutOrderCanceledView = null;
    layoutYuEView.setOnClickListener(null);
    layoutYuEView = null;
    layoutBaozhengjinView.setOnClickListener(null);
    layoutBaozhengjinView = null;
    layoutBankCardView.setOnClickListener(null);
    layoutBankCardView = null;
    layoutYewuJinpaiView.setOnClickListener(null);
    layoutYewuJinpaiView = null;
    layoutMineJinpaiView.setOnClickListener(null);
    layoutMineJinpaiView = null;
    layoutManageWorkerView.setOnClickListener(null);
    layoutManageWorkerView = null;
    layoutPaySettingView.setOnClickListener(null);
    layoutPaySettingView = null;
  }
}
