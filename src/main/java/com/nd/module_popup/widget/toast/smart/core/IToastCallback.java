/*
 * Callback contract for dismissing a toast on leave and recycling it on activity destroy.
 */
package com.nd.module_popup.widget.toast.smart.core;

import android.app.Activity;

public interface IToastCallback {
    void dismissOnLeave();
    void recycleOnDestroy(Activity activity);
}
