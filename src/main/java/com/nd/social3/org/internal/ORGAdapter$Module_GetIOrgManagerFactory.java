package com.nd.social3.org.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.IOrgManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 采用依赖注入方式提供接口实现类对象.
 *
 */
public final class ORGAdapter$Module_GetIOrgManagerFactory implements Factory<IOrgManager> {

    /**
     * This is the module whose getIOrgManager provides the instance; it is fixed at construction.
     */
    private final ORGAdapter.Module module;


    public ORGAdapter$Module_GetIOrgManagerFactory(ORGAdapter.Module module) {
        // The assert runs only when assertions are enabled, so a null module is otherwise stored
        // and fails later in get.
        assert module != null;
        this.module = module;
        // This branch is never taken; it only references ImAppFix at compile time.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * A null from the module is turned into a NullPointerException with the given message, so get
     * never returns null.
     */
    @Override
    public IOrgManager get() {
        return Preconditions.checkNotNull(module.getIOrgManager(), "Cannot return null from a non-@Nullable @Provides method");
    }


    /**
     * Each call builds a new factory, and no instance is cached here.
     */
    public static Factory<IOrgManager> create(ORGAdapter.Module module) {
        return new ORGAdapter$Module_GetIOrgManagerFactory(module);
    }

}
