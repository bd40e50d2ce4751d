/*
 * Fills an EleMyStudyServiceManager's six API fields from Dagger Provider objects, implementing
 * Dagger's MembersInjector contract. create builds the injector from the providers, and each
 * injectMembers call asks every provider for an instance and stores it in the matching
 * package-private field.
 */
package com.nd.hy.android.elearning.mystudy.request;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EleMyStudyServiceManager_MembersInjector implements MembersInjector<EleMyStudyServiceManager> {
  /**
   * One provider per injected field, held for the injector's lifetime and queried on each
   * injectMembers call.
   */
  private final Provider<ClientApi> mClientApiProvider;

  private final Provider<ServiceClientApi> mServiceClientApiProvider;

  private final Provider<EnrollClientApi> mEnrollClientApiProvider;

  private final Provider<CollectClientApi> mCollectClientApiProvider;

  private final Provider<TaskClientApi> mTaskClientApiProvider;

  private final Provider<LiveGatewayClientApi> liveGatewayClientApiProvider;

  public EleMyStudyServiceManager_MembersInjector(Provider<ClientApi> mClientApiProvider, 
      Provider<ServiceClientApi> mServiceClientApiProvider, 
      Provider<EnrollClientApi> mEnrollClientApiProvider, 
      Provider<CollectClientApi> mCollectClientApiProvider, 
      Provider<TaskClientApi> mTaskClientApiProvider, 
      Provider<LiveGatewayClientApi> liveGatewayClientApiProvider) {  
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and first shows up as a NullPointerException when injectMembers calls get on it.
    assert mClientApiProvider != null;
    this.mClientApiProvider = mClientApiProvider;  
    assert mServiceClientApiProvider != null;
    this.mServiceClientApiProvider = mServiceClientApiProvider;  
    assert mEnrollClientApiProvider != null;
    this.mEnrollClientApiProvider = mEnrollClientApiProvider;  
    assert mCollectClientApiProvider != null;
    this.mCollectClientApiProvider = mCollectClientApiProvider;  
    assert mTaskClientApiProvider != null;
    this.mTaskClientApiProvider = mTaskClientApiProvider;  
    assert liveGatewayClientApiProvider != null;
    this.liveGatewayClientApiProvider = liveGatewayClientApiProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  /**
   * Assigns the fields in declaration order; whether each get returns a shared or a new instance
   * depends on how the component binds that provider.
   */
  @Override
  public void injectMembers(EleMyStudyServiceManager instance) {
    // Fails fast with a message instead of the bare NullPointerException that the first field
    // assignment would throw.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.mClientApi = mClientApiProvider.get();  
    instance.mServiceClientApi = mServiceClientApiProvider.get();  
    instance.mEnrollClientApi = mEnrollClientApiProvider.get();  
    instance.mCollectClientApi = mCollectClientApiProvider.get();  
    instance.mTaskClientApi = mTaskClientApiProvider.get();  
    instance.liveGatewayClientApi = liveGatewayClientApiProvider.get();
  }

  /**
   * Static factory that wraps the constructor, so callers build the injector without naming the
   * class's constructor.
   */
  public static MembersInjector<EleMyStudyServiceManager> create(Provider<ClientApi> mClientApiProvider, Provider<ServiceClientApi> mServiceClientApiProvider, Provider<EnrollClientApi> mEnrollClientApiProvider, Provider<CollectClientApi> mCollectClientApiProvider, Provider<TaskClientApi> mTaskClientApiProvider, Provider<LiveGatewayClientApi> liveGatewayClientApiProvider) {  
      return new EleMyStudyServiceManager_MembersInjector(mClientApiProvider, mServiceClientApiProvider, mEnrollClientApiProvider, mCollectClientApiProvider, mTaskClientApiProvider, liveGatewayClientApiProvider);
  }
}
