/*
 * Reports whether the cellular download switch is on, as a plain boolean.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.config;

public interface IFactoryDataProvider {

    boolean optCellularDownloadSwitch();
}
