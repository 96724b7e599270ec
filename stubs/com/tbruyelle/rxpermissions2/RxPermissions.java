/*
 * Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (the RxPermissions library, not served
 * here), written from the app's calls: new RxPermissions(activity) and
 * request(String...) -> Observable<Boolean> emitting once whether all the permissions are granted.
 * Permissions already granted (under Robolectric: set by the test with
 * ShadowApplication.grantPermissions) give true at once; otherwise the activity asks the user
 * through a headless fragment and the answer is emitted on the main thread.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (allGranted(permissions)) {
                return Observable.just(true);
            }
            // Below Android M this gives false for a permission the system reports as denied,
            // whereas RxPermissions counts every permission as granted there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return Observable.just(false);
            }
            return Observable.<Boolean>create(emitter -> requestFragment().request(permissions, granted -> {
                emitter.onNext(granted);
                emitter.onComplete();
            })).subscribeOn(AndroidSchedulers.mainThread());
        });
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private PermissionsFragment requestFragment() {
        FragmentManager fm = activity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * Headless fragment that asks for permissions and hands each answer to its callback.
     */
    public static class PermissionsFragment extends Fragment {
        private final SparseArray<Consumer<Boolean>> callbacks = new SparseArray<>();
        private int nextRequestCode = 1;

        void request(String[] permissions, Consumer<Boolean> callback) {
            int requestCode = nextRequestCode++;
            callbacks.put(requestCode, callback);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Consumer<Boolean> callback = callbacks.get(requestCode);
            if (callback == null)
                return;
            callbacks.remove(requestCode);
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            try {
                callback.accept(granted);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
