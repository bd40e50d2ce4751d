/*
 * Supplies a TaskClientApi to Dagger's object graph by forwarding to
 * EleMyStudyDataModule.provideTaskClientApi. The constructor stores the module and three
 * providers. Each get() pulls a Context, RequestInterceptor and Client from those providers and
 * hands them to the module, so this factory keeps no TaskClientApi of its own between calls. The
 * static create method is the entry point that builds the factory.
 */
package com.nd.hy.android.elearning.mystudy.request.depend;

import android.content.Context;

import com.nd.hy.android.elearning.mystudy.request.TaskClientApi;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public final class EleMyStudyDataModule_ProvideTaskClientApiFactory implements Factory<TaskClientApi> {
  private final EleMyStudyDataModule module;
  private final Provider<Context> contextProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<Client> clientProvider;

  public EleMyStudyDataModule_ProvideTaskClientApiFactory(
      EleMyStudyDataModule module,
      Provider<Context> contextProvider,
      Provider<RequestInterceptor> interceptorProvider,
      Provider<Client> clientProvider) {  if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
    // These checks run only when Java assertions are enabled; otherwise a null module or provider
    // is stored here and only fails later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public TaskClientApi get() {
    TaskClientApi provided = module.provideTaskClientApi(contextProvider.get(), interceptorProvider.get(), clientProvider.get());
    // A null from the module becomes an immediate NullPointerException, so every TaskClientApi
    // this factory returns is non-null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TaskClientApi> create(
      EleMyStudyDataModule module,
      Provider<Context> contextProvider,
      Provider<RequestInterceptor> interceptorProvider,
      Provider<Client> clientProvider) {
    return new EleMyStudyDataModule_ProvideTaskClientApiFactory(module, contextProvider, interceptorProvider, clientProvider);
  }
}
