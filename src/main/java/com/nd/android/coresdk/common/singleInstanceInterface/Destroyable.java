/*
 * Extends the Removable marker chain with one required method, onDestroy.
 */
package com.nd.android.coresdk.common.singleInstanceInterface;

public interface Destroyable extends Removable {

    /**
     * 销毁时调用，在此做销毁或资源回收操作
     */
    void onDestroy();
}
