/*
 * Robolectric tests for the worker list (WorkerActivity), its add form (AddWorkerActivity) and the
 * list's row adapter. Workers are added through WorkerTask, then the list is opened from the
 * overview screen and scrolled to check that it loads twenty per page, stops asking once a page
 * comes back empty and restarts from page one after an add. The base case's holdRequests, requests
 * and answer are used to count list requests and release them one at a time. The form test submits
 * field combinations and reads the latest toast to check which field is validated first.
 */
package com.valrozo.csc.business.view.activity.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valrozo.csc.business.Gallery;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.bean.StaffsData;
import com.valrozo.csc.business.task.WorkerTask;
import com.valrozo.csc.business.view.activity.WalletTestCase;
import com.valrozo.csc.business.view.activity.user.MineActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

public class WorkerJobsTest extends WalletTestCase {

    @Test
    public void workersArePagedTwentyAtATimeAgainAfterAnAdd() throws Exception {
        // A one-slot array lets the anonymous handler count successful adds.
        int[] added = new int[1];
        // Store s1 has three workers; nineteen more make two pages.
        MineActivity mine = openMine();
        for (int i = 0; i < 19; i++) {
            // next is a per-iteration copy, so the wait lambda can capture it.
            int next = i + 1;
            // The 1000 + i suffix keeps every id and phone distinct and of full length: for i = 0
            // the id is "110105199501011000" (18 characters) and the phone "13700001000" (11
            // digits).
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
            // Each add is awaited before the next, so workers are stored in order and the last
            // one, 员工18, ends at index 21 (3 existing plus 19 added, minus one).
            waitFor(() -> added[0] == next);
        }
        WorkerActivity workers = follow(mine, R.id.layout_manage_worker, WorkerActivity.class);
        RecyclerView list = workers.findViewById(R.id.recyclerView);
        // The first page holds 20 of the 22 workers.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("李师傅", text(row(list, 1), R.id.tv_user_name));
        assertEquals("工号：0002", text(row(list, 1), R.id.tv_number));
        assertEquals("110105199002020022", text(row(list, 1), R.id.tv_id_number));
        // Scrolling far down reaches the list's end and loads page 2, bringing the count to 22.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        assertEquals("员工18", text(row(list, 21), R.id.tv_user_name));
        holdRequests();
        toEnd(list);
        // Exactly one request goes out for page 3 when the end is reached again.
        assertEquals(1, requests.size());
        answer(); // page 3 is empty: no more is asked
        toEnd(list);
        // After an empty page no further request is made, however often the end is reached.
        assertTrue(requests.isEmpty());
        // An added worker reloads the list from page 1, and its end asks for page 2 again.
        AddWorkerActivity add = follow(workers, R.id.base_toolbar_right_tv, AddWorkerActivity.class);
        submit(add, "赵师傅", "13700000009", "110105199404040044");
        answer();
        // The add brings the total to 23, but the reload starts from page 1, so only 20 rows
        // remain.
        assertEquals(20, list.getAdapter().getItemCount());
        toEnd(list);
        assertEquals(1, requests.size());
        answer();
        // Row 22 is the 23rd worker, the one just added, which comes back on page 2.
        assertEquals("赵师傅", text(row(list, 22), R.id.tv_user_name));
    }

    @Test
    public void addedWorkerJoinsTheList() throws Exception {
        WorkerActivity workers = follow(openMine(), R.id.layout_manage_worker, WorkerActivity.class);
        RecyclerView list = workers.findViewById(R.id.recyclerView);
        // Store s1 starts with three workers.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        AddWorkerActivity add = follow(workers, R.id.base_toolbar_right_tv, AddWorkerActivity.class);
        submit(add, "赵师傅", "13700000009", "110105199404040044");
        // A successful add shows a toast and closes the form, and the list then gains the new
        // worker as its fourth row.
        waitForToast(add.getString(R.string.worker_item15));
        assertTrue(add.isFinishing());
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("赵师傅", text(row(list, 3), R.id.tv_user_name));
        assertEquals("13700000009", text(row(list, 3), R.id.tv_phone));
    }

    @Test
    public void aRowReusedForAWorkerWithoutAvatarShowsTheDefaultOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "avatar.png");
        Gallery.write(photo);
        Gson gson = new Gson();
        // The adapter is built directly: the first worker's avatar URL is a local file path, and
        // the second worker has no avatar.
        WorkerItemAdapter adapter = new WorkerItemAdapter(app, Arrays.asList(
                gson.fromJson("{\"staffName\":\"张师傅\",\"avatarOss\":{\"url\":\"" + photo.getPath() + "\"}}", StaffsData.class),
                gson.fromJson("{\"staffName\":\"李师傅\"}", StaffsData.class)));
        // A single holder bound to both positions in turn reproduces how a list recycles a row.
        WorkerItemAdapter.ChildHolder row = adapter.createViewHolder(new FrameLayout(app), 0);
        ImageView avatar = row.itemView.findViewById(R.id.img_header);
        // The layout's default image is measured by its width, so a change of width shows the
        // avatar was loaded.
        int placeholder = avatar.getDrawable().getIntrinsicWidth();
        adapter.bindViewHolder(row, 0);
        waitFor(() -> avatar.getDrawable() != null && avatar.getDrawable().getIntrinsicWidth() != placeholder);
        adapter.bindViewHolder(row, 1);
        // Rebinding the holder to a worker without an avatar must restore the default image rather
        // than keep the previous worker's photo.
        assertEquals(placeholder, avatar.getDrawable().getIntrinsicWidth());
    }

    /** A user scrolling down to the list's end. */
    private static void toEnd(RecyclerView list) {
        // Scrolling up first makes sure the list moves, so scroll handling runs even when the list
        // already sits at its end.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
    }

    private static String submit(AddWorkerActivity activity, String name, String phone, String idCard) {
        // Toasts are reset first, so the returned text comes from this tap, or is null if it
        // showed none.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.edt_name)).setText(name);
        ((EditText) activity.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.edt_card_id)).setText(idCard);
        tap(activity.findViewById(R.id.btn_ok));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void workerFormChecksNameThenPhoneThenIdLength() throws Exception {
        WorkerActivity workers = follow(openMine(), R.id.layout_manage_worker, WorkerActivity.class);
        AddWorkerActivity add = follow(workers, R.id.base_toolbar_right_tv, AddWorkerActivity.class);
        String name = add.getString(R.string.worker_item12);
        String phone = add.getString(R.string.worker_item13);
        String idCard = add.getString(R.string.worker_item14);
        // The name is checked first: an empty name fails even when phone and id are valid.
        assertEquals(name, submit(add, "", "", ""));
        assertEquals(name, submit(add, "", "13700000009", "110105199404040044"));
        assertEquals(phone, submit(add, "赵师傅", "", ""));
        // A 10-digit phone and one starting with 2 are both rejected.
        assertEquals(phone, submit(add, "赵师傅", "1370000000", "110105199404040044"));
        assertEquals(phone, submit(add, "赵师傅", "23700000009", "110105199404040044"));
        assertEquals(idCard, submit(add, "赵师傅", "13700000009", ""));
        // Ids of 14 and 19 characters fail the length check, while 15 and 18 pass.
        assertEquals(idCard, submit(add, "赵师傅", "13700000009", "11010519940404"));
        assertEquals(idCard, submit(add, "赵师傅", "13700000009", "1101051994040400441"));
        // 15 characters pass and go to the server, whose refusal is shown on the open form.
        submit(add, "赵师傅", "13800000002", "110105940404004");
        waitForToast("该手机号已注册");
        // A refusal from the server leaves the form open with what was typed.
        assertFalse(add.isFinishing());
    }
}
