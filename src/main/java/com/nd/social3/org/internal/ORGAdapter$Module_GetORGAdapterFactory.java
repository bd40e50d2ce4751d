package com.nd.social3.org.internal;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ORGAdapter$Module_GetORGAdapterFactory implements Factory<ORGAdapter> {

    /**
     * This is the module that provides the ORGAdapter, fixed for the factory's lifetime.
     */
    private final ORGAdapter.Module module;

    public ORGAdapter$Module_GetORGAdapterFactory(ORGAdapter.Module module) {
        // The assert is checked only with assertions enabled; a null module otherwise fails at
        // get.
        assert module != null;
        this.module = module;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * get never returns null: a null from the module throws instead.
     */
    @Override
    public ORGAdapter get() {
        return Preconditions.checkNotNull(module.getORGAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ORGAdapter> create(ORGAdapter.Module module) {
        return new ORGAdapter$Module_GetORGAdapterFactory(module);
    }

}
