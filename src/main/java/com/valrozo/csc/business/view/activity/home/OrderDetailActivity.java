/*
 * Shows one order's details and lets the user start it, finish it, set its price or dispatch
 * workers to it. onCreate reads the order uid from the intent and asks OrderTask for the details.
 * onGetOrderDetailSuccess caches the state, the fee flag and the final fee, fills the text views,
 * and lets refreshStatus switch the layout by state. The start, finish and worker-dispatch success
 * paths each re-request the details so the screen reloads, and post an EventBus notification.
 * Service-time and price events from other screens update fields here; the activity registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.valrozo.csc.business.view.activity.home;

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

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.busevent.EventBusHelper;
import com.valrozo.csc.business.assistant.busevent.OrderEvent;
import com.valrozo.csc.business.assistant.util.AmountUtils;
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.bean.OrderData;
import com.valrozo.csc.business.task.OrderTask;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;
import com.valrozo.csc.business.view.activity.home.adapter.WorksGridAdapter;
import com.valrozo.csc.business.view.widget.PatchWorkerBottomDialog;
import com.valrozo.csc.business.view.widget.PhotoGridView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseCommonActivity implements WorksGridAdapter.OnPhotoViewClickListener, OrderTask.GetOrderDetailHandler, OrderTask.FinishOrderHandler, OrderTask.StartOrderHandler {
    @BindView(R.id.tv_status_title)
    TextView tvStatusTitle;
    @BindView(R.id.layout_payment_code)
    LinearLayout layoutPaymentCode;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_marks)
    TextView tvMarks;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.gridview)
    PhotoGridView gridview;
    @BindView(R.id.btn_start)
    TextView btnStart;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.layout_start)
    LinearLayout layoutStart;
    @BindView(R.id.layout_finished)
    LinearLayout layoutFinished;
    @BindView(R.id.layout_service_time)
    LinearLayout layoutServiceTime;
    @BindView(R.id.line_service_time)
    View lineServiceTime;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.layout_patch_worker)
    LinearLayout layoutPatchWorker;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Replaced each time a staff list arrives, either from a detail response or from the worker
     * dialog.
     */
    private WorksGridAdapter adapter;
    private OrderTask task;
    /**
     * Null until the first detail response arrives; the click handlers return early while it is
     * null.
     */
    private OrderData orderData;
    /**
     * State string from the last detail response, empty before it; refreshStatus switches on it
     * and onOrderEvent uses it to filter price events.
     */
    private String status = "";
    /**
     * True once the loaded order has a confirmed fee or a price event arrives; a CREATED order
     * cannot be started while it is false.
     */
    private boolean hasPrice = false;
    private String orderFormUid;
    /**
     * Fee passed to MakeCollectionsActivity as "orderPrice": the detail's final fee as text, or
     * the event price after AmountUtils.changeY2F.
     */
    private String setPrice = "0";
    /**
     * Set only by SELECT_SERVICE_TIME_TYPE events and shown together in tvTime.
     */
    private String serviceDate;
    private String serviceTimeSlot;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Views must be bound before any callback can touch them, and registration here is paired
        // with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        task = new OrderTask();
        if (getIntent() != null) {
            orderFormUid = getIntent().getStringExtra("orderFormUid");
            // The result comes back through onGetOrderDetailSuccess or onGetOrderDetailError.
            task.getOrderDetail(orderFormUid, this);
        }
    }

    //开始订单/完工
    @OnClick({R.id.btn_start, R.id.img_back, R.id.layout_payment_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                // Before the first detail response status is "" and orderData is null, so taps on
                // the button do nothing.
                if (TextUtils.isEmpty(status) || orderData == null) {
                    return;
                }
                // CREATED starts the order and UNPAY finishes it; for any other state, such as
                // "FINISH", the tap is ignored.
                if (status.equals("CREATED")) {
                    // An order with no confirmed or entered price shows a toast instead of
                    // starting.
                    if (!hasPrice) {
                        ToastUtils.showShortToast(OrderDetailActivity.this, R.string.order_item39);
                        return;
                    }
                    task.startOrder(orderFormUid, this);
                } else if (status.equals("UNPAY")) {
                    task.finishOrder(orderFormUid, this);
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.layout_payment_code:
                if (orderData == null) {
                    return;
                }
                // Opens the collections screen with the order uid, whether a price is set, and the
                // current setPrice.
                Intent intent = new Intent(this, MakeCollectionsActivity.class);
                intent.putExtra("orderFormUid", orderData.getUid());
                intent.putExtra("hasOrderPrice", hasPrice);
                intent.putExtra("orderPrice", setPrice);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetOrderDetailSuccess(OrderData orderData) {
        // A late response for a closing activity is dropped so no views are updated.
        if (orderData == null || isFinishing()) {
            return;
        }
        this.orderData = orderData;
        // status, hasPrice and setPrice must be set before refreshStatus, which reads status; a
        // final fee of 1500 makes setPrice "1500".
        status = orderData.getState();
        hasPrice = orderData.isFeeConfirmed();
        setPrice = orderData.getFinalFee() + "";
        refreshStatus(orderData);
        tvService.setText(orderData.getCategoryName());
        tvServiceTime.setText(orderData.getStartTime());
        tvUserName.setText(orderData.getContact());
        tvPhone.setText(orderData.getPhone());
        tvOrderNumber.setText(orderData.getOrderId());
        tvOrderTime.setText(orderData.getCreatedTime());
        tvMarks.setText(orderData.getNote());
        tvAddress.setText(orderData.getMergerName() + " " + orderData.getSubAddress());
        // With a null or empty staff list the grid keeps whatever adapter it already had.
        if (orderData.getStaffs() != null && orderData.getStaffs().size() > 0) {
            adapter = new WorksGridAdapter(this, orderData.getStaffs(), this);
            gridview.setAdapter(adapter);
        }
    }

    /**
     * Sets the payment-code row and price label from isPayed, then shows the views for the current
     * state; a state outside the four cases only gets the payment-code part.
     */
    private void refreshStatus(OrderData orderData) {
        String payText;
        if (orderData.isPayed()) {
            layoutPaymentCode.setVisibility(View.GONE);
            payText = getString(R.string.order_item31);
        } else {
            layoutPaymentCode.setVisibility(View.VISIBLE);
            payText = getString(R.string.order_item26);
        }
        switch (status) {
            case "CANCEL": // 取消
                tvStatusTitle.setText(R.string.order_item30);
                try {
                    // The fee goes through AmountUtils.changeF2Y after the pay label; if that
                    // throws, the raw fee is appended instead.
                    tvOrderPrice.setText(payText + AmountUtils.changeF2Y(orderData.getFinalFee()));
                } catch (Exception e) {
                    e.printStackTrace();
                    tvOrderPrice.setText(payText + orderData.getFinalFee());
                }
                tvOrderPrice.setCompoundDrawables(null, null, null, null);
                btnStart.setVisibility(View.GONE);
                break;
            case "UNPAY": // 已开始
                tvStatusTitle.setText(R.string.order_item6);
                try {
                    tvOrderPrice.setText(payText + AmountUtils.changeF2Y(orderData.getFinalFee()));
                } catch (Exception e) {
                    e.printStackTrace();
                    tvOrderPrice.setText(payText + orderData.getFinalFee());
                }
                tvOrderPrice.setCompoundDrawables(null, null, null, null);
                layoutServiceTime.setVisibility(View.GONE);
                lineServiceTime.setVisibility(View.GONE);
                layoutStart.setVisibility(View.VISIBLE);
                try {
                    // A start time that formatOrderTime cannot handle is shown unformatted.
                    tvStartTime.setText(Utils.formatOrderTime(orderData.getServiceStartTime()));
                } catch (Exception e) {
                    tvStartTime.setText(orderData.getServiceStartTime());
                }
                btnStart.setText(R.string.order_item28);
                // When the service state is FINISHED the button is shown selected and stops taking
                // clicks; otherwise it is enabled again.
                if (!TextUtils.isEmpty(orderData.getOrderServiceState()) && "FINISHED".equals(orderData.getOrderServiceState())) {

                    btnStart.setSelected(true);
                    btnStart.setClickable(false);
                } else {
                    btnStart.setSelected(false);
                    btnStart.setClickable(true);
                }
                break;
            case "CREATED": //待接单
                tvStatusTitle.setText(R.string.mine_item14);
                // Without a confirmed fee the price shows a prompt and becomes tappable, opening
                // the collections screen through onPriceClickListener.
                if (orderData.isFeeConfirmed()) {
                    try {
                        tvOrderPrice.setText(payText + AmountUtils.changeF2Y(orderData.getFinalFee()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        tvOrderPrice.setText(payText + orderData.getFinalFee());
                    }
                } else {
                    tvOrderPrice.setText(R.string.order_item34);
                    tvOrderPrice.setOnClickListener(onPriceClickListener);
                }
                layoutServiceTime.setVisibility(View.VISIBLE);
                lineServiceTime.setVisibility(View.VISIBLE);
                tvTime.setText(orderData.getStartTime());
                // The worker row only gets its click listener when isDistributabled is false.
                if (!orderData.isDistributabled()) {
                    layoutPatchWorker.setOnClickListener(onWorkerClickListener);
                }
                btnStart.setText(R.string.order_item12);
                // The start button is shown only for orders where isMine is true.
                if (orderData.isMine()) {
                    btnStart.setVisibility(View.VISIBLE);
                } else {
                    btnStart.setVisibility(View.GONE);
                }
                break;
            case "FINISH": // 完成
                tvStatusTitle.setText(R.string.order_item29);
                try {
                    tvOrderPrice.setText(payText + AmountUtils.changeF2Y(orderData.getFinalFee()));
                } catch (Exception e) {
                    e.printStackTrace();
                    tvOrderPrice.setText(payText + orderData.getFinalFee());
                }
                tvOrderPrice.setCompoundDrawables(null, null, null, null);
                layoutStart.setVisibility(View.VISIBLE);
                layoutFinished.setVisibility(View.VISIBLE);
                try {
                    tvStartTime.setText(Utils.formatOrderTime(orderData.getServiceStartTime()));
                } catch (Exception e) {
                    tvStartTime.setText(orderData.getServiceStartTime());
                }
                try {
                    tvEndTime.setText(Utils.formatOrderTime(orderData.getServiceEndTime()));
                } catch (Exception e) {
                    tvEndTime.setText(orderData.getServiceEndTime());
                }
                btnStart.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPhotoClick(int position) {

    }

    /**
     * Like the payment-code branch of onClick, but it reads isFeeConfirmed from the last loaded
     * order rather than hasPrice.
     */
    View.OnClickListener onPriceClickListener = view -> {
        if (orderData == null) {
            return;
        }
        Intent intent = new Intent(this, MakeCollectionsActivity.class);
        intent.putExtra("orderFormUid", orderData.getUid());
        intent.putExtra("hasOrderPrice", orderData.isFeeConfirmed());
        intent.putExtra("orderPrice", setPrice);
        startActivity(intent);
    };

    View.OnClickListener onWorkerClickListener = view -> {
        PatchWorkerBottomDialog dialog = new PatchWorkerBottomDialog(this, orderFormUid);
        // A null or empty selection leaves the screen unchanged; otherwise the row stops taking
        // taps, the chosen staff show at once, the details reload and a dispatch event is posted.
        dialog.setListener(staffBeans -> {
            if (staffBeans != null && staffBeans.size() > 0) {
                layoutPatchWorker.setClickable(false);
                // The selection is copied into a new list before it goes to the adapter.
                adapter = new WorksGridAdapter(this, new ArrayList<>(staffBeans), this);
                gridview.setAdapter(adapter);
                task.getOrderDetail(orderFormUid, this);
                EventBusHelper.orderDispatchWorkerSuccessful();
            }
        });
        dialog.show();
    };

    @Override
    public void onGetOrderDetailError(String errorMessage) {
        ToastUtils.showShortToast(OrderDetailActivity.this, errorMessage);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down so no event reaches it afterwards.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onOrderEvent(OrderEvent event) {
        if (event.resultType == OrderEvent.EventType.SELECT_SERVICE_TIME_TYPE) {
            // A date and a slot are joined by one space in tvTime.
            serviceDate = event.bundle.getString("serviceDate");
            serviceTimeSlot = event.bundle.getString("serviceTimeSlot");
            tvTime.setText(serviceDate + " " + serviceTimeSlot);
        } else if (event.resultType == OrderEvent.EventType.SET_ORDER_PRICE) {
            // Price events are ignored unless the order is UNPAY or CREATED.
            if (!"UNPAY".equals(status) && !"CREATED".equals(status)) {
                return;
            }
            String orderPrice = event.bundle.getString("orderPrice");
            // The price text is shown as received after the order_item26 label and the view stops
            // being tappable, while setPrice keeps the changeY2F result.
            tvOrderPrice.setText(getString(R.string.order_item26) + orderPrice);
            tvOrderPrice.setClickable(false);
            tvOrderPrice.setCompoundDrawables(null, null, null, null);
            hasPrice = true;
            setPrice = AmountUtils.changeY2F(orderPrice);
        }
    }

    @Override
    public void onFinishSuccess() {

        // Reloading the details lets refreshStatus show the new state before the finish event is
        // posted.
        task.getOrderDetail(orderFormUid, this);
        ToastUtils.showShortToast(OrderDetailActivity.this, R.string.order_item37);
        EventBusHelper.orderFinishSuccessful();
    }

    @Override
    public void onFinishError(String msg) {

        ToastUtils.showShortToast(OrderDetailActivity.this, msg);
    }

    @Override
    public void onStartSuccess() {
        // Reloads the details so the started state shows, then notifies other screens.
        task.getOrderDetail(orderFormUid, this);
        ToastUtils.showShortToast(OrderDetailActivity.this, R.string.order_item40);
        EventBusHelper.orderStartSuccessful();
    }

    @Override
    public void onStartError(String msg) {
        ToastUtils.showShortToast(OrderDetailActivity.this, msg);

    }
}
