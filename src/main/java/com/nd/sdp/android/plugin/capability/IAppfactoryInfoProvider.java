/*
 * Supplies app configuration and current-user values, which NDRePlugin stores after
 * initAppfactoryInfoProvider.
 */
package com.nd.sdp.android.plugin.capability;

public interface IAppfactoryInfoProvider {

    String getConfigStage();

    String getConfigEnvClient();

    String getUpdateHost();

    String getAppLanguage();

    long getCurrentUserUid();
}
