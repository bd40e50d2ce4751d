/*
 * Fills the two injectable fields of an AuthenticationManager, its AuthenticationApiRepository and
 * its LoginAccountDbDao, from providers given at construction. injectMembers pulls one value from
 * each stored provider on every call. The two static helpers each set a single field from a
 * provider passed in, so a field can be injected without building an injector.
 */
package com.nd.uc.account.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.database.handler.LoginAccountDbDao;
import com.nd.uc.account.internal.net.AuthenticationApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticationManager_MembersInjector implements MembersInjector<AuthenticationManager> {
  private final Provider<AuthenticationApiRepository> mAuthenticationApiRepositoryProvider;

  private final Provider<LoginAccountDbDao> mLoginAccountDaoProvider;

  /**
   * The asserts run only when assertions are enabled; otherwise a null provider is stored anyway
   * and throws NullPointerException later, when injectMembers calls get() on it.
   */
  public AuthenticationManager_MembersInjector(Provider<AuthenticationApiRepository> mAuthenticationApiRepositoryProvider, Provider<LoginAccountDbDao> mLoginAccountDaoProvider) {  
    assert mAuthenticationApiRepositoryProvider != null;
    this.mAuthenticationApiRepositoryProvider = mAuthenticationApiRepositoryProvider;
    assert mLoginAccountDaoProvider != null;
    this.mLoginAccountDaoProvider = mLoginAccountDaoProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  public static MembersInjector<AuthenticationManager> create(Provider<AuthenticationApiRepository> mAuthenticationApiRepositoryProvider, Provider<LoginAccountDbDao> mLoginAccountDaoProvider) {  
      return new AuthenticationManager_MembersInjector(mAuthenticationApiRepositoryProvider, mLoginAccountDaoProvider);
  }

  @Override
  public void injectMembers(AuthenticationManager instance) {  
    // A null instance is rejected up front with a descriptive NullPointerException rather than
    // failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers anew, so whether two injected managers share a repository or
    // DAO depends on how the providers are scoped, not on this class.
    instance.mAuthenticationApiRepository = mAuthenticationApiRepositoryProvider.get();
    instance.mLoginAccountDao = mLoginAccountDaoProvider.get();
  }

  /**
   * Unlike injectMembers there is no null check here: a null instance or provider throws
   * NullPointerException from the field write or from get().
   */
  public static void injectMAuthenticationApiRepository(AuthenticationManager instance, Provider<AuthenticationApiRepository> mAuthenticationApiRepositoryProvider) {
    instance.mAuthenticationApiRepository = mAuthenticationApiRepositoryProvider.get();
  }

  public static void injectMLoginAccountDao(AuthenticationManager instance, Provider<LoginAccountDbDao> mLoginAccountDaoProvider) {
    instance.mLoginAccountDao = mLoginAccountDaoProvider.get();
  }
}
