package com.nd.smartcan.appfactory.component;

import android.app.Activity;

/**
 * The caller of {@code goPageForResult}: the activity that starts the page and receives the
 * result under {@link #getRequestCode()}.
 */
public interface ICallBackListener {
    Activity getActivityContext();

    int getRequestCode();
}
