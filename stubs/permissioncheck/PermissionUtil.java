package permissioncheck;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Stand-in for the runtime permission library: when every permission is granted the client hears
 * success at once; otherwise the permissions are asked for (from an activity) and the client
 * hears failure, so the caller can try again after the user granted them.
 */
public final class PermissionUtil {

    private static final int REQUEST_CODE = 0x5e;

    private PermissionUtil() {
    }

    public static void request(Context context, IPermissionClient client, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                if (context instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_CODE);
                }
                client.onFailure(context);
                return;
            }
        }
        client.onSuccess(context);
    }
}
