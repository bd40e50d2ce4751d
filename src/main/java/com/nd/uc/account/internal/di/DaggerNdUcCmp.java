/*
 * Builds the object graph behind NdUcCmp. A Builder takes or creates an NdUcModule, and the
 * private constructor wraps each of that module's five factories in a ScopedProvider. Each getter
 * then reads through its provider, so the first call runs the module method and later calls on the
 * same component return that same instance. Separate components share nothing, so two calls to
 * create() give two independent sets of managers.
 */
package com.nd.uc.account.internal.di;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.AccountManager;
import com.nd.uc.account.internal.AuthenticationManager;
import com.nd.uc.account.internal.OrgManager;
import com.nd.uc.account.internal.OtherManager;
import com.nd.uc.account.internal.SessionManager;

import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerNdUcCmp implements NdUcCmp {
    /**
     * Each provider field is assigned once in initialize, before the constructor returns, and is
     * read only by its matching getter.
     */
    private Provider<AuthenticationManager> getAuthenticationManagerProvider;
    private Provider<OtherManager> getOtherManagerProvider;
    private Provider<SessionManager> getSessionManagerProvider;
    private Provider<AccountManager> getAccountManagerProvider;
    private Provider<OrgManager> getOrgManagerProvider;

    /**
     * Runs initialize before any getter can be reached; the assert is only evaluated when the JVM
     * runs with assertions enabled.
     */
    private DaggerNdUcCmp(Builder builder) {
        assert builder != null;
        this.initialize(builder);
        if (false) {
            System.out.println(ImAppFix.class);
        }

    }

    public static DaggerNdUcCmp.Builder builder() {
        return new DaggerNdUcCmp.Builder();
    }

    /**
     * Same as builder().build(), which falls back to a fresh default NdUcModule.
     */
    public static NdUcCmp create() {
        return builder().build();
    }

    /**
     * All five factories share the one builder.ndUcModule, which build() has made non-null by now;
     * the assignments do not depend on each other, so their order is free.
     */
    private void initialize(final Builder builder) {
        this.getOrgManagerProvider = ScopedProvider.create(NdUcModule_GetOrgManagerFactory.create(builder.ndUcModule));
        this.getAccountManagerProvider = ScopedProvider.create(NdUcModule_GetAccountManagerFactory.create(builder.ndUcModule));
        this.getAuthenticationManagerProvider = ScopedProvider.create(NdUcModule_GetAuthenticationManagerFactory.create(builder.ndUcModule));
        this.getSessionManagerProvider = ScopedProvider.create(NdUcModule_GetSessionManagerFactory.create(builder.ndUcModule));
        this.getOtherManagerProvider = ScopedProvider.create(NdUcModule_GetOtherManagerFactory.create(builder.ndUcModule));
    }

    /**
     * The first call creates the OrgManager through the module, and every later call returns that
     * cached instance.
     */
    public OrgManager getOrgManager() {
        return this.getOrgManagerProvider.get();
    }

    public AccountManager getAccountManager() {
        return this.getAccountManagerProvider.get();
    }

    public AuthenticationManager getAuthenticationManager() {
        return this.getAuthenticationManagerProvider.get();
    }

    public SessionManager getSessionManager() {
        return this.getSessionManagerProvider.get();
    }

    public OtherManager getOtherManager() {
        return this.getOtherManagerProvider.get();
    }

    /**
     * Holds the optional module until build(); it can only be obtained through builder().
     */
    public static final class Builder {
        private NdUcModule ndUcModule;

        private Builder() {
            if (false) {
                System.out.println(ImAppFix.class);
            }

        }

        public NdUcCmp build() {
            // With no module supplied, a new NdUcModule is used, so build() needs no setup.
            if (this.ndUcModule == null) {
                this.ndUcModule = new NdUcModule();
            }

            return new DaggerNdUcCmp(this);
        }

        public DaggerNdUcCmp.Builder ndUcModule(NdUcModule ndUcModule) {
            // A null module fails here with a NullPointerException instead of being silently
            // replaced by the default in build().
            this.ndUcModule = Preconditions.checkNotNull(ndUcModule);
            return this;
        }
    }
}
