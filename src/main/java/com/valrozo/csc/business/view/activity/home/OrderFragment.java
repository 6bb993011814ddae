/*
 * Shows a paged list of orders, optionally filtered by a status string, and lets the user act on
 * single orders. onViewCreated builds the adapter over the shared dataList and asks OrderTask for
 * page 1. Each successful callback appends its page and advances curPage, and load-more asks for
 * the next page. Item buttons open the detail screen, show the worker dialog or finish the order
 * through OrderTask. The EventBus subscriber and the worker dialog both call refreshAllData, which
 * clears the list and starts again from page 1.
 */
package com.valrozo.csc.business.view.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.busevent.EventBusHelper;
import com.valrozo.csc.business.assistant.busevent.OrderEvent;
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.bean.OrderData;
import com.valrozo.csc.business.task.OrderTask;
import com.valrozo.csc.business.view.activity.home.adapter.OrderItemAdapter;
import com.valrozo.csc.business.view.widget.PatchWorkerBottomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 * 订单管理 - 订单界面
 * */
public class OrderFragment extends Fragment implements OrderTask.GetAllOrderHandler, OrderItemAdapter.OnItemButtonClickListener, OnLoadMoreListener, OrderTask.FinishOrderHandler {
    @BindView(R.id.recycler_order)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    private OrderTask task;
    /**
     * Counts the pages loaded so far. Every request asks for curPage + 1, so 0 means page 1 is
     * next.
     */
    private AtomicInteger curPage = new AtomicInteger(0);
    /**
     * Page size sent with every request.
     */
    private int pageCount = 20;
    /**
     * The adapter reads this same list object, so any change here must be followed by a notify
     * call.
     */
    private List<OrderData> dataList = new ArrayList<>();
    private OrderItemAdapter itemAdapter;

    /**
     * Stays empty when no filter was given, which loads all orders.
     */
    private String status = "";

    /**
     * A null or empty status leaves the fragment without arguments, so status stays empty and the
     * unfiltered list is loaded.
     */
    public static OrderFragment newInstance(String status) {
        OrderFragment orderFragment = new OrderFragment();
        if (!TextUtils.isEmpty(status)) {
            Bundle data = new Bundle();
            data.putString("orderStatus", status);
            orderFragment.setArguments(data);
        }
        return orderFragment;
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        // Fills the three bound view fields before onViewCreated and the callbacks use them.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter keeps dataList itself, so the addAll and clear calls below change what it
        // shows once notified.
        itemAdapter = new OrderItemAdapter(getActivity(), dataList, this);
        mRecyclerView.setAdapter(itemAdapter);

        // The status must be read before the first request, because every request sends it.
        if (getArguments() != null) {
            status = getArguments().getString("orderStatus");
        }
        task = new OrderTask();
        // curPage is 0 here, so this asks for page 1 with 20 rows.
        task.getAllOrders(curPage.get() + 1, pageCount, status, this);

        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onGetSuccess(List<OrderData> listData) {
        // Ends the load-more spinner first, whether or not rows came back.
        refreshLayout.finishLoadMore(true);

        // dataList is checked before this page is added. The empty view shows only when nothing
        // was loaded before and this page is empty too.
        if (dataList.size() <= 0 && listData.size() <= 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        // An empty page marks the end of the list. Otherwise curPage advances: after pages 1 and 2
        // load it is 2, and the next load-more asks for page 3.
        if (listData.size() <= 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            curPage.getAndIncrement();
            dataList.addAll(listData);
            itemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetError(String msg) {
        // Reports the load as failed. curPage does not move, so the next load-more asks for the
        // same page again.
        refreshLayout.finishLoadMore(false);

        // Rows already shown stay visible, and the empty view shows only when none were loaded.
        if (dataList.size() <= 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration lasts the fragment's whole lifetime and is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reloads only the lists an event can change. An empty status reloads on every handled event,
     * FINISH and UNPAY reload on finish, CREATED and UNPAY on start, and CREATED on dispatch.
     * Other event types and statuses are ignored.
     */
    @Subscribe
    public void onOrderStatusChange(OrderEvent event) {
        if (event.resultType == OrderEvent.EventType.FINISH_ORDER_SUCCESSFUL) {
            if (TextUtils.isEmpty(status)) {
                refreshAllData();
            } else {
                if (status.equals("FINISH") || status.equals("UNPAY"))
                    refreshAllData();
            }
        } else if (event.resultType == OrderEvent.EventType.START_ORDER_SUCCESSFUL) {
            if (TextUtils.isEmpty(status)) {
                refreshAllData();
            } else {
                if (status.equals("CREATED") || status.equals("UNPAY"))
                    refreshAllData();
            }
        } else if (event.resultType == OrderEvent.EventType.DISPATCH_WORKER_SUCCESSFUL) {
            if (TextUtils.isEmpty(status)) {
                refreshAllData();
            } else {
                if (status.equals("CREATED"))
                    refreshAllData();
            }
        }
    }

    /**
     * Restarts from page 1. Needs onViewCreated to have run, since it uses task, itemAdapter and
     * refreshLayout.
     */
    private void refreshAllData() {
        curPage.set(0);
        dataList.clear();
        // Notifying right after the clear makes the RecyclerView drop rows that no longer exist
        // before the new page arrives.
        itemAdapter.notifyDataSetChanged();
        // Undoes finishLoadMoreWithNoMoreData from an earlier empty page, so load-more works
        // again.
        refreshLayout.setNoMoreData(false);
        task.getAllOrders(curPage.get() + 1, pageCount, status, this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        task.getAllOrders(curPage.get() + 1, pageCount, status, this);
    }

    @Override
    public void onDispatchButtonClick(int position, OrderData data) {
        // Needs both an order and an attached activity. Otherwise the tap does nothing.
        if (data != null && getActivity() != null) {

            PatchWorkerBottomDialog dialog = new PatchWorkerBottomDialog(getActivity(), data.getUid());
            // The dialog's callback argument is ignored: any report from the dialog reloads the
            // whole list.
            dialog.setListener(s -> refreshAllData());
            dialog.show();
        }
    }

    @Override
    public void onStartButtonClick(int position, OrderData data) {
        if (data != null && getActivity() != null) {
            // Only CREATED and UNPAY act here. The adapter shows this button only in those two
            // states.
            String state = data.getState();
            if ("CREATED".equals(state)) {//开始服务
                // 跳转到订单详情页
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orderFormUid", data.getUid());
                startActivity(intent);
            } else if ("UNPAY".equals(state)) {//完成服务
                // The result arrives in onFinishSuccess or onFinishError.
                task.finishOrder(data.getUid(), this);
            }
        }
    }

    @Override
    public void onFinishSuccess() {
        // Shows a fixed message, then hands the change to EventBusHelper instead of reloading this
        // list directly.
        ToastUtils.showShortToast(getActivity(), R.string.order_item37);
        EventBusHelper.orderFinishSuccessful();
    }

    @Override
    public void onFinishError(String msg) {
        // Shows the error text exactly as OrderTask passed it.
        ToastUtils.showShortToast(getActivity(), msg);
    }
}
