package permissioncheck;

import android.content.Context;

/**
 * Stand-in for the runtime permission library's client base: a refusal does nothing.
 */
public abstract class BasePermissionClient implements IPermissionClient {

    @Override
    public void onFailure(Context context) {
    }
}
