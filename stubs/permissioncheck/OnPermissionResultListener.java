package permissioncheck;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the runtime permission library's result listener that hears both answers, with the
 * asking activity: the asked permissions are granted, or they are not.
 */
public abstract class OnPermissionResultListener implements IPermissionClient {

    public abstract void onSuccess(Activity activity);

    public abstract void onFailure(Activity activity);

    @Override
    public void onSuccess(Context context) {
        onSuccess(context instanceof Activity ? (Activity) context : null);
    }

    @Override
    public void onFailure(Context context) {
        onFailure(context instanceof Activity ? (Activity) context : null);
    }
}
