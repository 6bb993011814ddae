/*
 * Bottom sheet for dispatching an order. The constructor wires the list and buttons, then at once
 * asks OrderTask for the staff who can take it. Replies refill the workers list that the adapter
 * shows, and row taps add staff to selectedWorkers or remove them. Confirm sends the chosen uids
 * for orderFormUid. Only a successful reply hands the selection to the listener and closes the
 * sheet; errors show a toast and leave it open.
 */
package com.valrozo.csc.business.view.widget;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.bean.StaffsData;
import com.valrozo.csc.business.task.OrderTask;
import com.valrozo.csc.business.view.activity.home.adapter.PatchWorkerItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 派单：列出可派单的员工，提交选中的员工，成功后把选中的员工交给监听者
 */
public class PatchWorkerBottomDialog extends BottomSheetDialog implements OrderTask.GetPatchWorkersHandler,
        OrderTask.SelectWorkerHandler, PatchWorkerItemAdapter.OnItemButtonClickListener {

    private Activity mActivity;
    private String orderFormUid;
    private OrderTask task;
    /**
     * The adapter holds this same list object, so the list is changed in place and never replaced.
     */
    private List<StaffsData> workers = new ArrayList<>();
    private List<StaffsData> selectedWorkers = new ArrayList<>();
    private PatchWorkerItemAdapter adapter;
    private OnSelectWorkersListener listener;

    public PatchWorkerBottomDialog(Activity activity, String orderFormUid) {
        super(activity);
        mActivity = activity;
        this.orderFormUid = orderFormUid;
        setContentView(R.layout.dialog_patch_worker);

        RecyclerView recyclerView = findViewById(R.id.recycler_patch_worker);
        adapter = new PatchWorkerItemAdapter(activity, workers, this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_patch_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_patch_confirm).setOnClickListener(this::onConfirmClick);

        task = new OrderTask();
        task.getPatchWorkers(this);
    }

    public void setListener(OnSelectWorkersListener listener) {
        this.listener = listener;
    }

    private void onConfirmClick(View view) {
        if (selectedWorkers.isEmpty()) {
            ToastUtils.showShortToast(mActivity, R.string.patch_worker_none);
            return;
        }
        // Several staff go to the server as one string of uids joined by commas.
        StringBuilder staffUids = new StringBuilder();
        for (StaffsData staff : selectedWorkers) {
            // Uids a, b and c become "a,b,c": a comma goes before every uid except the first.
            if (staffUids.length() > 0) {
                staffUids.append(",");
            }
            staffUids.append(staff.getUid());
        }
        task.selectWorkers(orderFormUid, staffUids.toString(), this);
    }

    @Override
    public void onItemButtonClick(int position, boolean isSelect) {
        StaffsData staff = workers.get(position);
        if (isSelect) {
            // The contains check stops a staff member from being added twice if the same row
            // reports selected again.
            if (!selectedWorkers.contains(staff)) {
                selectedWorkers.add(staff);
            }
        } else {
            selectedWorkers.remove(staff);
        }
    }

    @Override
    public void onGetPatchWorkersSuccess(List<StaffsData> list) {
        workers.clear();
        workers.addAll(list);
        // A reloaded list makes the old positions meaningless, so earlier choices are dropped with
        // it.
        selectedWorkers.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetPatchWorkersError(String msg) {
        ToastUtils.showShortToast(mActivity, msg);
    }

    @Override
    public void onSelectSuccess() {
        if (listener != null) {
            // The listener receives the dialog's own list, not a copy.
            listener.onSelectWorkers(selectedWorkers);
        }
        dismiss();
    }

    @Override
    public void onSelectError(String msg) {
        ToastUtils.showShortToast(mActivity, msg);
    }

    public interface OnSelectWorkersListener {
        void onSelectWorkers(List<StaffsData> staffs);
    }
}
