/*
 * A Dagger members injector for BaseManager. create wraps two providers, and injectMembers assigns
 * the noteApi and gateWayApi fields of a given instance from them.
 */
package com.nd.ele.android.note.service.manager;

import com.nd.ele.android.note.service.api.GateWayApi;
import com.nd.ele.android.note.service.api.NoteApi;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseManager_MembersInjector implements MembersInjector<BaseManager> {
  private final Provider<NoteApi> noteApiProvider;

  private final Provider<GateWayApi> gateWayApiProvider;

  public BaseManager_MembersInjector(
      Provider<NoteApi> noteApiProvider, Provider<GateWayApi> gateWayApiProvider) {
    // These checks run only with JVM assertions enabled; otherwise a null provider surfaces later
    // in injectMembers.
    assert noteApiProvider != null;
    this.noteApiProvider = noteApiProvider;
    assert gateWayApiProvider != null;
    this.gateWayApiProvider = gateWayApiProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public void injectMembers(BaseManager instance) {
    // Fails fast with a message rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether managers share API instances depends on how
    // the providers are scoped.
    instance.noteApi = noteApiProvider.get();
    instance.gateWayApi = gateWayApiProvider.get();
  }

  public static MembersInjector<BaseManager> create(
      Provider<NoteApi> noteApiProvider, Provider<GateWayApi> gateWayApiProvider) {
    return new BaseManager_MembersInjector(noteApiProvider, gateWayApiProvider);
  }
}
