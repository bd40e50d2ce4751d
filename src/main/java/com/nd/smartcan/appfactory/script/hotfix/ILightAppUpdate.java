/*
 * Callback that receives a freshly loaded light app component to reload.
 */
package com.nd.smartcan.appfactory.script.hotfix;

import com.nd.smartcan.appfactory.script.common.LightAppComponent;

public interface ILightAppUpdate {
    void reload(LightAppComponent newLightAppComponent);
}
