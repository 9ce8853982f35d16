// Stand-in for the com.tbruyelle.rxpermissions2 library (not served by any registry): runtime
// permission checks and requests as Observables. Granted permissions are emitted at once; the
// others are asked for through a headless fragment and emitted when the answer arrives.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.CompletableSubject;

/**
 * Checks each permission against the activity, emits the granted ones at once, and asks for the
 * rest through a headless fragment, which re-checks them when the answer arrives. Unlike the
 * library, which asks only on subscription and throws on an empty list, this stub asks as soon as
 * requestEach is called, and request emits true for no permissions.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** One value: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(permission -> permission.granted).toObservable();
    }

    /** One Permission for each name. */
    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            Permission permission = check(activity, name);
            if (permission.granted) {
                granted.add(permission);
            } else {
                missing.add(name);
            }
        }
        Observable<Permission> result = Observable.fromIterable(granted);
        if (missing.isEmpty()) {
            return result;
        }
        return result.concatWith(fragment().request(activity, missing.toArray(new String[0])));
    }

    static Permission check(Activity activity, String name) {
        boolean granted = ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
        return new Permission(name, granted, !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name));
    }

    private RequestFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Receives the answers to the requests; each answer re-checks its permissions. */
    public static class RequestFragment extends Fragment {
        private final SparseArray<CompletableSubject> pending = new SparseArray<>();
        private int lastCode;

        Observable<Permission> request(Activity activity, String[] names) {
            CompletableSubject answered = CompletableSubject.create();
            lastCode = (lastCode + 1) & 0xff;
            pending.put(lastCode, answered);
            requestPermissions(names, lastCode);
            return answered.andThen(Observable.fromArray(names).map(name -> check(activity, name)));
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            CompletableSubject answered = pending.get(requestCode);
            if (answered != null) {
                pending.remove(requestCode);
                answered.onComplete();
            }
        }
    }
}
