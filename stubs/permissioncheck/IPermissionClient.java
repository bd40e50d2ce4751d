package permissioncheck;

import android.content.Context;

/**
 * Stand-in for the runtime permission library's client: told whether the asked permissions are
 * granted.
 */
public interface IPermissionClient {

    void onSuccess(Context context);

    void onFailure(Context context);
}
