package com.valrozo.csc.business.view.activity.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrozo.csc.business.ApiTestCase;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.task.WorkerTask;
import com.valrozo.csc.business.view.activity.user.MineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WorkerJobsTest extends ApiTestCase {

    /** The owner of store s1 opens worker management from the store screen, as the app does. */
    private WorkerActivity openWorkers() throws Exception {
        signIn("13800000001");
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        waitFor(() -> !((TextView) mine.findViewById(R.id.tv_total)).getText().toString().isEmpty());
        mine.findViewById(R.id.layout_manage_worker).performClick();
        Intent intent = waitForStarted(mine, WorkerActivity.class);
        return Robolectric.buildActivity(WorkerActivity.class, intent).setup().get();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void workersArePagedTwentyAtATime() throws Exception {
        signIn("13800000001");
        int[] added = new int[1];
        for (int i = 0; i < 19; i++) {
            new WorkerTask().addWorker("11010519950101" + (1000 + i), "员工" + i, "1370000" + (1000 + i), "s1",
                    new WorkerTask.AddWorkerHandler() {
                        @Override
                        public void onAddSuccess() {
                            added[0]++;
                        }

                        @Override
                        public void onAddError(String error) {
                            throw new AssertionError(error);
                        }
                    });
        }
        waitFor(() -> added[0] == 19);
        WorkerActivity activity = openWorkers();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("李师傅", rowText(list, 1, R.id.tv_user_name));
        assertEquals("工号：0002", rowText(list, 1, R.id.tv_number));
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 100000);
        System.out.println("COUNT " + list.getAdapter().getItemCount());
    }
}
