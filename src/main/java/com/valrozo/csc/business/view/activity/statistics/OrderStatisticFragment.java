/*
 * Shows a paged list of orders with status "FINISH" for the time range stored in the fragment's
 * arguments. onViewCreated reads that range, attaches an adapter over dataList and requests page
 * 1; each load-more gesture requests the page after curPage. onGetSuccess appends a non-empty page
 * and advances curPage, while an empty page ends paging. Both callbacks switch between the empty
 * layout and the refresh layout depending on whether any rows have loaded so far.
 */
package com.valrozo.csc.business.view.activity.statistics;

import android.os.Bundle;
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
import com.valrozo.csc.business.bean.OrderData;
import com.valrozo.csc.business.task.OrderTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 订单统计- 详情列表
 */
public class OrderStatisticFragment extends Fragment implements OnLoadMoreListener, OrderTask.GetAllOrderHandler {


    @BindView(R.id.recycler_order)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;


    /**
     * Counts pages already loaded, so every request asks for curPage + 1 (1-based); it only grows
     * on a non-empty success, so after a failure the next load-more asks for the same page again.
     */
    private AtomicInteger curPage = new AtomicInteger(0);
    private int pageCount = 20;

    /**
     * This same list object is handed to the adapter, so appending here and notifying the adapter
     * is how new rows appear.
     */
    private List<OrderData> dataList = new ArrayList<>();
    private String status = "FINISH";
    private String timeType;

    private OrderStatisticItemAdapter itemAdapter;

    private OrderTask task;

    /**
     * The fragment manager re-creates fragments through this constructor and restores the
     * arguments set by the other one.
     */
    public OrderStatisticFragment() {
    }

    /**
     * The time range goes into the arguments, so a fragment re-created by the fragment manager
     * gets it back.
     */
    public OrderStatisticFragment(String timeType) {
        Bundle args = new Bundle();
        args.putString("timeType", timeType);
        setArguments(args);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_statistic, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the first request below, which sends this range to the task.
        timeType = getArguments().getString("timeType");
        itemAdapter = new OrderStatisticItemAdapter(getContext(), dataList);
        mRecyclerView.setAdapter(itemAdapter);
        task = new OrderTask();
        // curPage is still 0 here, so this loads page 1.
        task.getMyOrder(curPage.get() + 1, pageCount, status, timeType, this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onGetSuccess(List<OrderData> list) {
        // A reply can arrive after the screen has closed; touching the views then is skipped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        refreshLayout.finishLoadMore(true);
        // The empty layout shows only when nothing was loaded before and this page is empty too;
        // an empty page after, say, 40 rows keeps the list visible.
        if (dataList.size() <= 0 && list.size() <= 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        // An empty page is the only end-of-data signal, so a last page shorter than pageCount
        // still allows one more request, which then comes back empty.
        if (list.size() <= 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // Example: after a first page of 20 rows curPage becomes 1 and the next load-more asks for
        // page 2.
        curPage.getAndIncrement();
        dataList.addAll(list);
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetError(String msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Marks the load as failed; curPage is left unchanged.
        refreshLayout.finishLoadMore(false);
        if (dataList.size() <= 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        task.getMyOrder(curPage.get() + 1, pageCount, status, timeType, this);
    }


}
