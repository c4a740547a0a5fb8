// Stand-in for RxPermissions 0.8, which no registry serves: a small working replacement on rx 1.x.
// Permissions already granted answer true at once; missing ones are asked for through
// RxPermissionsActivity, which reports the user's answer back here.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.SparseArray;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import rx.Observable;
import rx.subjects.AsyncSubject;

public class RxPermissions {

    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_REQUEST_CODE = "request_code";

    private static final SparseArray<AsyncSubject<Boolean>> requests = new SparseArray<>();
    private static int nextRequestCode;

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    /**
     * A new object is made on each call, where RxPermissions 0.8 keeps one shared instance; the
     * pending requests are static, so callers still share them.
     */
    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context.getApplicationContext());
    }

    /**
     * Emits once whether all the permissions are granted.
     */
    public Observable<Boolean> request(String... permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        int requestCode = nextRequestCode++;
        AsyncSubject<Boolean> subject = AsyncSubject.create();
        requests.put(requestCode, subject);
        Intent intent = new Intent(context, RxPermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, missing.toArray(new String[0]));
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return subject;
    }

    static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        AsyncSubject<Boolean> subject = requests.get(requestCode);
        if (subject == null) {
            return;
        }
        requests.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        subject.onNext(granted);
        subject.onCompleted();
    }
}
