/*
 * Guards an activity-result launch for a BaseAction: the request goes to
 * startActivityForResultAction only while isActivityAlive returns true, and is otherwise logged
 * under BaseAction.TAG and dropped.
 */
package com.nd.module_cloudalbum.ui.presenter.basic;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

public abstract class BaseAction$$CC {
    public static void startActivityForResultInner(@NonNull BaseAction _this, Intent intent, @Nullable int requestCode, Bundle options) {
        if (_this.isActivityAlive()) {
            _this.startActivityForResultAction(intent, requestCode, options);
        } else {
            Log.e(BaseAction.TAG, "Can not execute startActivityForResult, Not attached to Activity.");
        }
    }
}
