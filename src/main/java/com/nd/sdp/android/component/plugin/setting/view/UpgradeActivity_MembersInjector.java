package com.nd.sdp.android.component.plugin.setting.view;

import com.nd.sdp.android.component.plugin.setting.ndreplugin.IPluginUpgrader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link UpgradeActivity}
 */
public final class UpgradeActivity_MembersInjector implements MembersInjector<UpgradeActivity> {
  private final Provider<IPluginUpgrader> mPluginUpgraderProvider;

  public UpgradeActivity_MembersInjector(Provider<IPluginUpgrader> mPluginUpgraderProvider) {
    assert mPluginUpgraderProvider != null;
    this.mPluginUpgraderProvider = mPluginUpgraderProvider;
  }

  public static MembersInjector<UpgradeActivity> create(
      Provider<IPluginUpgrader> mPluginUpgraderProvider) {
    return new UpgradeActivity_MembersInjector(mPluginUpgraderProvider);
  }

  @Override
  public void injectMembers(UpgradeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPluginUpgrader = mPluginUpgraderProvider.get();
  }
}
