/*
 * Contract for loading a component as an Observable that emits the component once it is loaded.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.component;

import com.nd.smartcan.appfactory.component.ComponentBase;

import rx.Observable;

public interface IComponentLoader {
    Observable<ComponentBase> loadComponent(String entry, String componentId);
}
