/*
 * Produces an IBinder for a given Context when asked.
 */
package com.nd.sdp.android.plugin.capability;

import android.content.Context;
import android.os.IBinder;

public interface IBinderProvider {

    IBinder binder(Context context);
}
