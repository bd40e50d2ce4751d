/*
 * Members injector for the service-manager enum. It holds providers for ClientApi and
 * LibraryBusinessClientApi plus an injector for the Enum supertype. injectMembers runs the
 * supertype step first, then assigns a fresh get() from each provider to the two fields. Instances
 * are made through the static create factory, which simply calls the constructor.
 */
package com.nd.hy.android.content.lib.player.request;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElContentLibPlayerServiceManager_MembersInjector
  implements MembersInjector<ElContentLibPlayerServiceManager>
{
 
  private final MembersInjector<Enum<ElContentLibPlayerServiceManager>> supertypeInjector;
  private final Provider<ClientApi> mClientApiProvider;
  private final Provider<LibraryBusinessClientApi> mLibraryBusinessClientApiProvider;
 
  public ElContentLibPlayerServiceManager_MembersInjector(MembersInjector<Enum<ElContentLibPlayerServiceManager>> supertypeInjector, Provider<ClientApi> mClientApiProvider, Provider<LibraryBusinessClientApi> mLibraryBusinessClientApiProvider)
  {
   // These asserts only fire when the JVM runs with assertions enabled. Otherwise a null argument
   // is stored and only fails later, inside injectMembers.
   assert (supertypeInjector != null);
   this.supertypeInjector = supertypeInjector;
   assert (mClientApiProvider != null);
   this.mClientApiProvider = mClientApiProvider;
   assert (mLibraryBusinessClientApiProvider != null);
   this.mLibraryBusinessClientApiProvider = mLibraryBusinessClientApiProvider;
   if (Boolean.FALSE)
   {
    System.out.println(ImAppFix.class);
   }
  }
 
  @Override
  public void injectMembers(ElContentLibPlayerServiceManager instance)
  {
 
   // A null target fails fast with a NullPointerException before any provider is asked for a
   // value.
   if (instance == null)
   {
    throw new NullPointerException("Cannot inject members into a null reference");
   }
   // The supertype injector runs before the fields are set.
   this.supertypeInjector.injectMembers(instance);
   // Each call asks the providers again, so whether the same client object is reused depends on
   // how those providers are scoped.
   instance.mClientApi = this.mClientApiProvider.get();
   instance.mLibraryBusinessClientApi = this.mLibraryBusinessClientApiProvider.get();
  }
 

 public static MembersInjector<ElContentLibPlayerServiceManager> create(MembersInjector<Enum<ElContentLibPlayerServiceManager>> supertypeInjector, Provider<ClientApi> mClientApiProvider, Provider<LibraryBusinessClientApi> mLibraryBusinessClientApiProvider)
 {
   return new ElContentLibPlayerServiceManager_MembersInjector(supertypeInjector, mClientApiProvider, mLibraryBusinessClientApiProvider);
 }
}
