package com.nd.sdp.live.impl.base;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A live page that needs runtime permissions: when it is created it asks for those of
 * {@link #registerPermission()} that are not granted yet, and tells {@link #onPermissionsResult}
 * whether all were granted (true, no permission named) or which one was refused (false).
 */
public abstract class PermissionCheckActivity extends BaseFragmentActivity {

    private static final int REQUEST_PERMISSIONS = 0x1e;

    /** The permissions the page needs. */
    public abstract String[] registerPermission();

    /**
     * @param isAllowed  true when every permission is granted
     * @param permission the first permission refused, null when all are granted
     */
    public abstract void onPermissionsResult(boolean isAllowed, String permission);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkPermissions();
    }

    private void checkPermissions() {
        String[] permissions = registerPermission();
        List<String> missing = new ArrayList<>();
        if (permissions != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            onPermissionsResult(true, null);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // An interrupted request comes back empty: neither granted nor refused.
        if (permissions.length == 0) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                onPermissionsResult(false, permissions[i]);
                return;
            }
        }
        onPermissionsResult(true, null);
    }
}
