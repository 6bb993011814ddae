/*
 * Shows a payment code image for one order, together with the price the order carries. onCreate
 * reads the order uid and an optional price from the launching intent. When a price is present, it
 * asks for storage permissions and, once they are granted, calls OrderTask.getWXQZcode. The result
 * comes back through onGetWXZCodeSuccess as a file path that Glide loads into qzcode, or through
 * onGetWXZCodeError. Without a price, the user opens MakeCollectionsSetPriceActivity; onOrderPrice
 * then reacts to a SET_ORDER_PRICE event by showing the price and requesting the code in the same
 * way. The activity stays registered on the default EventBus from onCreate until onDestroy.
 */
package com.valrozo.csc.business.view.activity.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.busevent.OrderEvent;
import com.valrozo.csc.business.assistant.util.AmountUtils;
import com.valrozo.csc.business.assistant.util.DialogUtil;
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.task.OrderTask;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OrderTask.GetWXZCodeHandler so the activity can pass itself as the callback to
 * getWXQZcode.
 */
public class MakeCollectionsActivity extends BaseCommonActivity implements OrderTask.GetWXZCodeHandler {
    @BindView(R.id.base_toolbar_left_img)
    ImageView baseToolbarLeftImg;
    @BindView(R.id.base_toolbar_middle_title)
    TextView baseToolbarMiddleTitle;
    @BindView(R.id.layout_set_price)
    LinearLayout layoutSetPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.qzcode)
    ImageView qzcode;

    private OrderTask orderTask;
    /**
     * Built in onCreate only after the intent check passes; with no intent it stays null.
     */
    private RequestOptions options;
    /**
     * Uid of the order from the intent extra, or null if the extra is absent; it is forwarded both
     * to the code request and to the set-price screen.
     */
    private String orderFormUid;

    private RxPermissions rxPermissions;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zcode);
        // Binding has to come before the toolbar setup below, because the bound fields are null
        // until this call.
        ButterKnife.bind(this);
        //注册 EventBus
        EventBus.getDefault().register(this);

        rxPermissions = new RxPermissions(this);

        orderTask = new OrderTask();
        baseToolbarLeftImg.setImageResource(R.mipmap.ic_activity_close_white);
        baseToolbarMiddleTitle.setTextColor(getResources().getColor(R.color.home_color4));
        baseToolbarMiddleTitle.setText(R.string.baozhengjin17);
        // With no intent, only the toolbar is set up; options and orderFormUid stay null and no
        // code is requested.
        if (getIntent() == null) {
            return;
        }
        orderFormUid = getIntent().getStringExtra("orderFormUid");
        boolean hasOrderPrice = getIntent().getBooleanExtra("hasOrderPrice", false);
        String orderPrice = getIntent().getStringExtra("orderPrice");
        // Disk and memory caching are both off, so each load of a file path reads the file as it
        // is now rather than a cached bitmap.
        options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        // Only an order that already has a price gets a code here; otherwise the screen waits for
        // onOrderPrice.
        if (hasOrderPrice) {
            layoutPrice.setVisibility(View.VISIBLE);
            // If AmountUtils.changeF2Y throws, the raw extra is shown unchanged, so a malformed
            // price string still leaves the price row filled.
            try {
                tvPrice.setText(AmountUtils.changeF2Y(orderPrice));
            } catch (Exception e) {
                e.printStackTrace();
                tvPrice.setText(orderPrice);
            }
            // The code is requested only after both storage permissions are granted; a denial
            // opens the permission dialog and sends no request.
            rxPermissions.request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                           orderTask.getWXQZcode(MakeCollectionsActivity.this, orderFormUid, this);
                        } else {
                            //提示 开启读取权限
                            DialogUtil.showQZCodePermissionDialog(this);
                        }
                    });
        }
    }

    @OnClick({R.id.base_toolbar_left_img, R.id.layout_set_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_toolbar_left_img:
                finish();
                break;
            case R.id.layout_set_price:
                // Passes on orderFormUid so the price screen works on the same order; the new
                // price comes back as an EventBus event, not as an activity result.
                Intent intent = new Intent(this, MakeCollectionsSetPriceActivity.class);
                intent.putExtra("orderFormUid", orderFormUid);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        //取消 EventBus
        EventBus.getDefault().unregister(this);
        // Unregistering first means onOrderPrice receives no more events while the screen is being
        // torn down.
        super.onDestroy();
        // The saved code image is removed when the screen closes.
        if (!TextUtils.isEmpty(Utils.getQZCodePicPath(this))) {
            // The delete result is ignored, so a path whose file is already gone causes no error.
            File file = new File(Utils.getQZCodePicPath(this));
            file.delete();
        }
    }

    /**
     * 当收到 货单价格的时候触发
     *
     * @param orderEvent 推送过来的 事件类型
     */
    @SuppressLint("CheckResult")
    @Subscribe
    public void onOrderPrice(OrderEvent orderEvent) {
        // Any other event type is ignored. Unlike onCreate, this path shows the event's price as
        // it arrives, without changeF2Y, and a denied permission shows a toast instead of the
        // dialog.
        if (orderEvent.resultType == OrderEvent.EventType.SET_ORDER_PRICE) {
            layoutPrice.setVisibility(View.VISIBLE);
            String orderPrice = orderEvent.bundle.getString("orderPrice");
            tvPrice.setText(orderPrice);
            rxPermissions.request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            orderTask.getWXQZcode(MakeCollectionsActivity.this, orderFormUid, this);
                        } else {
                            //提示 开启读取权限
                            ToastUtils.showShortToast(this, R.string.pression_tip6);
                        }
                    });
        }
    }

    @Override
    public void onGetWXZCodeSuccess(String filePath) {
        // The callback can arrive after finish() has been called; returning early skips Glide work
        // for an activity that is closing.
        if (isFinishing()) {
            return;
        }
        Glide.with(this).load(filePath).apply(options).into(qzcode);
    }

    @Override
    public void onGetWXZCodeError(String message, int messageResId) {
        // A non-empty message wins. Otherwise messageResId is used as a string resource id, only
        // when positive; with neither, nothing is shown.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShortToast(this, message);
        } else {
            if (messageResId > 0) {
                ToastUtils.showShortToast(this, messageResId);
            }
        }
    }
}
