// Stand-in for RxPermissions 0.x for RxJava 2 (com.tbruyelle.rxpermissions2), written for this
// app: request emits true at once when every permission is already granted; otherwise it asks the
// system for the missing ones through a view-less fragment added to the activity, and when the
// answer comes back emits true if all were granted, false otherwise, then completes.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private final PermissionsFragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionsFragment existing = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (existing == null) {
            existing = new PermissionsFragment();
            manager.beginTransaction().add(existing, TAG).commitNow();
        }
        fragment = existing;
    }

    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) return Observable.just(true);
        return fragment.request(missing.toArray(new String[0]));
    }

    /** Asks for permissions and receives the system's answer; one subject per request code. */
    public static class PermissionsFragment extends Fragment {

        private final SparseArray<PublishSubject<Boolean>> pending = new SparseArray<>();
        private int nextRequestCode = 1;

        Observable<Boolean> request(String[] permissions) {
            PublishSubject<Boolean> result = PublishSubject.create();
            int requestCode = nextRequestCode++;
            pending.put(requestCode, result);
            requestPermissions(permissions, requestCode);
            return result;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            PublishSubject<Boolean> result = pending.get(requestCode);
            if (result == null) return;
            pending.remove(requestCode);
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) granted = false;
            }
            result.onNext(granted);
            result.onComplete();
        }
    }
}
