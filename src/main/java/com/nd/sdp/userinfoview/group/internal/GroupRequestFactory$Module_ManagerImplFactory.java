package com.nd.sdp.userinfoview.group.internal;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the concrete GroupRequestFactory binding.
 */
public final class GroupRequestFactory$Module_ManagerImplFactory implements Factory<GroupRequestFactory> {
  private final GroupRequestFactory.Module module;

  public GroupRequestFactory$Module_ManagerImplFactory(GroupRequestFactory.Module module) {  assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
  }

  @Override
  public GroupRequestFactory get() {  
    // Returns the module's shared instance and fails fast if it is null.
    return Preconditions.checkNotNull(
        module.managerImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupRequestFactory> create(GroupRequestFactory.Module module) {  
      return new GroupRequestFactory$Module_ManagerImplFactory(module);
  }
}
