/*
 * Shows a paginated list of cash-out detail records. On creation it requests page curPage + 1 with
 * 20 items per page. Each later load-more gesture repeats that request with the same callback.
 * Successful pages are appended to dataList, which the adapter also holds, and then shown through
 * notifyDataSetChanged. After each response the empty layout is shown instead of the refresh
 * layout when nothing has been loaded at all.
 */
package com.valrozo.csc.business.view.activity.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.bean.CashOutData;
import com.valrozo.csc.business.task.CashOutTask;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BalanceDetailActivity extends BaseCommonActivity implements CashOutTask.GetDetailHandler, OnLoadMoreListener {

    @BindView(R.id.base_toolbar_left_img)
    ImageView baseToolbarLeftImg;
    @BindView(R.id.base_toolbar_middle_title)
    TextView baseToolbarMiddleTitle;
    @BindView(R.id.recycler_order)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    /**
     * Counts the pages appended so far; requests always ask for curPage + 1, so the first request
     * asks for page 1.
     */
    private AtomicInteger curPage = new AtomicInteger(0);
    private int pageCount = 20;
    /**
     * The same list instance is given to the adapter, so it must be changed in place and never
     * reassigned.
     */
    private List<CashOutData> dataList = new ArrayList<>();
    private BalanceDetailItemAdapter adapter;
    private CashOutTask cashOutTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        baseToolbarMiddleTitle.setText(R.string.balance1);

        adapter = new BalanceDetailItemAdapter(this, dataList);
        mRecyclerView.setAdapter(adapter);
        cashOutTask = new CashOutTask();
        // The first page is requested here; later pages come only through onLoadMore.
        cashOutTask.getAllCashOutDetails(curPage.get() + 1, pageCount, this);

        // Load-more is registered after the first request is issued, so pulling up asks for the
        // page after the one in flight only once curPage has moved on.
        refreshLayout.setOnLoadMoreListener(this);
    }


    @OnClick(R.id.base_toolbar_left_img)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onGetDetailSuccess(List<CashOutData> dataList) {
        if (isFinishing()) return;
        // The load-more state is ended even when this response answers the initial request.
        refreshLayout.finishLoadMore(true);
        // The empty layout appears only if nothing was loaded before and this page is also empty;
        // an empty later page keeps the existing list visible.
        if (this.dataList.size() <= 0 && dataList.size() <= 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        // An empty page ends pagination. curPage is not raised, so after 2 loaded pages it stays
        // 2.
        if (dataList.size() <= 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // The page counter rises only for a non-empty page, so the next request asks for curPage +
        // 1, e.g. page 3 after pages 1 and 2.
        curPage.getAndIncrement();
        this.dataList.addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetDetailError(String error) {
        if (isFinishing()) return;
        // On failure curPage is unchanged, so the next load-more asks for the same page again.
        refreshLayout.finishLoadMore(false);
        if (this.dataList.size() <= 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        cashOutTask.getAllCashOutDetails(curPage.get() + 1, pageCount, this);
    }
}
