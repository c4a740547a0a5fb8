// Part of the RxPermissions stand-in: a transparent activity with no view that asks for the
// permissions it was started with and hands the answer back to RxPermissions.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.os.Bundle;

public class RxPermissionsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra(RxPermissions.EXTRA_PERMISSIONS),
                    getIntent().getIntExtra(RxPermissions.EXTRA_REQUEST_CODE, 0));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        RxPermissions.onRequestPermissionsResult(requestCode, grantResults);
        finish();
    }
}
