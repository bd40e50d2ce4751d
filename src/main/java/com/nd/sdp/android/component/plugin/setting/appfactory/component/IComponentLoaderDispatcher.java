/*
 * Contract for registering completion callbacks and for notifying them when a component finishes
 * loading.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.component;

import com.nd.smartcan.appfactory.component.ComponentBase;

public interface IComponentLoaderDispatcher {
    /**
     * Receives each component passed to onComponentLoadComlete.
     */
    interface IComponentLoaderCallback {
        void onComplete(ComponentBase componentBase);
    }

    void onComponentLoadComlete(ComponentBase componentBase);
    void registerOnComponentLoadComplete(IComponentLoaderCallback callback);
}
