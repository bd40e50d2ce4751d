package permissioncheck;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the runtime permission library's result listener: told, with the asking activity,
 * whether the asked permissions are granted (a refusal does nothing unless overridden).
 */
public abstract class BasePermissionResultListener implements IPermissionClient {

    public abstract void onSuccess(Activity activity);

    public void onFailure(Activity activity) {
    }

    @Override
    public void onSuccess(Context context) {
        onSuccess(context instanceof Activity ? (Activity) context : null);
    }

    @Override
    public void onFailure(Context context) {
        onFailure(context instanceof Activity ? (Activity) context : null);
    }
}
