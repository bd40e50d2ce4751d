/*
 * Fans out component-load completions. Callbacks are kept in registration order, and each
 * completed component is passed to every registered callback in that order.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.component;

import com.nd.smartcan.appfactory.component.ComponentBase;

import java.util.ArrayList;

import javax.inject.Inject;

public class ComponentLoaderDispatcher implements IComponentLoaderDispatcher{
    /**
     * Duplicates are not filtered and entries are never removed, so a callback registered twice is
     * called twice per completion.
     */
    private ArrayList<IComponentLoaderCallback> mComponentLoaderCallbacks = new ArrayList<>();

    @Inject
    ComponentLoaderDispatcher() {}

    @Override
    public void onComponentLoadComlete(ComponentBase componentBase) {
        for (IComponentLoaderCallback componentLoaderCallback : this.mComponentLoaderCallbacks) {
            componentLoaderCallback.onComplete(componentBase);
        }
    }

    @Override
    public void registerOnComponentLoadComplete(IComponentLoaderCallback callback) {
        this.mComponentLoaderCallbacks.add(callback);
    }
}
