/*
 * Lifecycle contract for one monitoring module, identified by its QCType. The module is created
 * with a bridge, asked to recycle, told to upload under a given Strategy and finally destroyed.
 * @Keep stops shrinkers from renaming these members.
 */
package com.nd.apm;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.apm.bridge.ILoaderBridge;

@Keep
public interface IQCLoader {
    @Keep
    QCType getType();

    @Keep
    void onCreate(Context context, ILoaderBridge bridge);

    @Keep
    void onRecycle(Context context);

    @Keep
    void onUpload(Context context, Strategy strategy);

    @Keep
    void onDestroy(Context context);
}
