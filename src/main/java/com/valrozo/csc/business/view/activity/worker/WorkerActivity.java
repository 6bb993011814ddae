/*
 * Lists a store's workers page by page and opens the add-worker screen from the toolbar text.
 * Pages come from WorkerTask with a 1-based page number, curPage + 1, and a page size of 20. Each
 * non-empty page is appended to dataList, which the adapter shares, and advances curPage.
 * Load-more from the refresh layout asks for the next page. A WorkerEvent from EventBus empties
 * the list and reloads it from page 1.
 */
package com.valrozo.csc.business.view.activity.worker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.busevent.WorkerEvent;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.StaffsData;
import com.valrozo.csc.business.task.WorkerTask;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorkerActivity extends BaseCommonActivity implements WorkerTask.GetAllWorkersHandler, OnLoadMoreListener {

    @BindView(R.id.base_toolbar_left_img)
    ImageView           baseToolbarLeftImg;
    @BindView(R.id.base_toolbar_middle_title)
    TextView            baseToolbarMiddleTitle;
    @BindView(R.id.base_toolbar_right_tv)
    TextView            baseToolbarRightTv;
    @BindView(R.id.recyclerView)
    RecyclerView        recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout  refreshLayout;
    @BindView(R.id.layout_empty)
    LinearLayout        layoutEmpty;

    private WorkerItemAdapter adapter;

    /**
     * Counts the pages loaded so far; requests always ask for curPage + 1, so the first request is
     * page 1.
     */
    private AtomicInteger curPage   = new AtomicInteger(0);
    private int           pageCount = 20;
    private WorkerTask task;
    /**
     * This same list object is handed to the adapter, so it is changed only in place with addAll
     * and clear.
     */
    private List<StaffsData> dataList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_workers);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onWorkerAdd gets events only while the
        // activity exists.
        EventBus.getDefault().register(this);
        baseToolbarMiddleTitle.setText(R.string.worker_item2);
        baseToolbarRightTv.setVisibility(View.VISIBLE);
        baseToolbarRightTv.setText(R.string.worker_item1);
        task = new WorkerTask();
        // curPage is 0 at this point, so this requests page 1.
        task.getAllWorkers(curPage.get() + 1, pageCount, PreferenceUtils.getPrefString("storeUid", ""), this);

        adapter = new WorkerItemAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        refreshLayout.setOnLoadMoreListener(this);
    }

    @OnClick({R.id.base_toolbar_left_img, R.id.base_toolbar_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_toolbar_left_img:
                finish();
                break;
            case R.id.base_toolbar_right_tv:
                startActivity(new Intent(this, AddWorkerActivity.class));
                break;
        }
    }

    @Override
    public void onGetWorkersSuccess(List<StaffsData> staffsList) {
        // Results that arrive after the screen has begun finishing are dropped without touching
        // the views.
        if (isFinishing()) {
            return;
        }
        // Ends the load-more indicator as successful before the list is updated.
        refreshLayout.finishLoadMore(true);

        // The empty view shows only when nothing was loaded before and this page is also empty.
        // For example, an empty page 3 after two full pages keeps the list visible.
        if(dataList.size() <= 0 && staffsList.size() <= 0){
            layoutEmpty.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }else {
            layoutEmpty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }

        // An empty page marks the end: further load-more is disabled, and curPage and the list
        // stay unchanged.
        if (staffsList.size() <= 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // Example: after page 1 returns 20 items, curPage becomes 1 and the next load-more asks
        // for page 2.
        curPage.getAndIncrement();
        dataList.addAll(staffsList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetWorkersError( String error) {
        if (isFinishing()) {
            return;
        }

        // Marks the load as failed. curPage is not advanced, so the next load-more asks for the
        // same page again.
        refreshLayout.finishLoadMore(false);

        if(dataList.size() <= 0){
            layoutEmpty.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }else {
            layoutEmpty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns to the starting state: page counter 0, list emptied, and the no-more-data flag
     * cleared so load-more works again. Then it requests page 1.
     */
    private void refreshAllData(){
        curPage.set(0);
        dataList.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.setNoMoreData(false);
        task.getAllWorkers(curPage.get() + 1, pageCount, PreferenceUtils.getPrefString("storeUid", ""), this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Ignores the parameter and asks for the page after the last one that returned rows.
        task.getAllWorkers(curPage.get() + 1, pageCount, PreferenceUtils.getPrefString("storeUid", ""), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onWorkerAdd(WorkerEvent event){
        // Any WorkerEvent reloads the whole list from the first page.
        refreshAllData();
    }
}
