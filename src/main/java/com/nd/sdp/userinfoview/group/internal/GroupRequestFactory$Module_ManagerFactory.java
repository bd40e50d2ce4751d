package com.nd.sdp.userinfoview.group.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.userinfoview.group.IGroupRequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the IGroupRequestFactory binding of GroupRequestFactory.Module.
 */
public final class GroupRequestFactory$Module_ManagerFactory implements Factory<IGroupRequestFactory> {
  private final GroupRequestFactory.Module module;

  public GroupRequestFactory$Module_ManagerFactory(GroupRequestFactory.Module module) {  assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
  }

  @Override
  public IGroupRequestFactory get() {  
    // Rejects a null from module.manager() with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.manager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IGroupRequestFactory> create(GroupRequestFactory.Module module) {  
      return new GroupRequestFactory$Module_ManagerFactory(module);
  }
}
