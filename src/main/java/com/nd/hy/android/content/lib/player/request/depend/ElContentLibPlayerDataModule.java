/*
 * Supplies what the component wires together. It returns the Context and Client passed to its
 * constructor, and it builds two Retrofit API interfaces, each against its own base URL, that
 * share one interceptor and one client. Every provider method is marked @Singleton, so within one
 * component each one runs at most once.
 */
package com.nd.hy.android.content.lib.player.request.depend;

import android.content.Context;

import com.nd.hy.android.content.lib.player.ContentLibUrl;
import com.nd.hy.android.content.lib.player.LibraryBusinessUrl;
import com.nd.hy.android.content.lib.player.request.ClientApi;
import com.nd.hy.android.content.lib.player.request.ClientApiGenerator;
import com.nd.hy.android.content.lib.player.request.LibraryBusinessClientApi;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

@dagger.Module
public class ElContentLibPlayerDataModule {

  private Client mClient;

  private Context mContext;

  /**
   * Both values are stored exactly as given, with no null check. They are later returned by
   * provideGlobalContext and provideOkHttpClient.
   */
  public ElContentLibPlayerDataModule(Context context, Client client) {
    mClient = client;
    mContext = context;
if(Boolean.FALSE){
System.out.println(ImAppFix.class);
}
  }

  @Provides
  @Singleton
  public Context provideGlobalContext(){
    return mContext ;
  }

  @Provides @Singleton
  public ClientApi provideClientApi(Context context,RequestInterceptor requestInterceptor, Client client) {
    // The init check is called before the base URL is read, because the API is bound to whatever
    // URL this returns at build time.
    ContentLibUrl.INSTANCE.checkHasInit();
    Class<ClientApi> clientApiClass =ClientApi.class;
    String url = ContentLibUrl.INSTANCE.getContentLibUrl();
    // The interface class, base URL, interceptor and shared client all go to buildApi, so both
    // APIs send requests through the same Client instance.
    return ClientApiGenerator.buildApi(clientApiClass,url,requestInterceptor,client);
  }

  @Provides @Singleton
  public LibraryBusinessClientApi provideLibraryBusinessClientApi(Context context,RequestInterceptor requestInterceptor, Client client) {
    ContentLibUrl.INSTANCE.checkHasInit();
    Class<LibraryBusinessClientApi> libraryBusinessClientApiClass =LibraryBusinessClientApi.class;
    String url = LibraryBusinessUrl.INSTANCE.getLibraryBusinessUrl();
    return ClientApiGenerator.buildApi(libraryBusinessClientApiClass,url,requestInterceptor,client);
  }

  @Provides @Singleton
  public RequestInterceptor provideRequestInterceptor() {
    // intercept has an empty body, so outgoing requests are left without any added headers or
    // query parameters.
    return  new RequestInterceptor() {
      {
if(Boolean.FALSE){
System.out.println(ImAppFix.class);
}
      }

      @Override
      public void intercept(RequestFacade request) {
      }
    };
  }

  @Provides @Singleton
  public Client provideOkHttpClient() {
    return mClient;
  }
}
