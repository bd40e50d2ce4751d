/*
 * Hands out builders for group requests, default avatars and default nicknames, and gives Dagger
 * one shared factory instance. Module provides that instance both as IGroupRequestFactory and as
 * GroupRequestFactory. Both provider methods return the same object, which managerImpl creates
 * lazily into a static volatile field. The two nested Factory classes wrap the module methods and
 * turn a null result into an exception.
 */
package com.nd.sdp.userinfoview.group.internal;

import android.annotation.SuppressLint;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.userinfoview.group.GroupRequestBuilder;
import com.nd.sdp.userinfoview.group.IGroupRequestFactory;
import com.nd.sdp.userinfoview.single.default_params.DefaultAvatarBuilder;
import com.nd.sdp.userinfoview.single.default_params.DefaultNicknameBuilder;

import dagger.Provides;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Singleton;

/**
 * 获取GroupReqeustBuilder对象的工厂类
 */
public class GroupRequestFactory implements IGroupRequestFactory {
    public GroupRequestFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public GroupRequestBuilder obtainGroupRequestBuilder() {
        return GroupRequestBuilder.obtain();
    }

    @Override
    public DefaultAvatarBuilder obtainAvatarBuilder() {
        return DefaultAvatarBuilder.obtain();
    }

    @Override
    public DefaultNicknameBuilder obtainNameBuilder() {
        return DefaultNicknameBuilder.obtain();
    }

    @dagger.Module
    public static final class Module {
        public Module() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Provides
        @Singleton
        IGroupRequestFactory manager() {
            // Going through managerImpl makes the interface binding and the concrete binding
            // return the same object.
            return managerImpl(); 
        }
        
        @Provides
        @Singleton
        GroupRequestFactory managerImpl() {
            // The volatile field is read once without locking, so only callers arriving before
            // creation take the lock. The second check inside the lock stops two racing threads
            // from each creating an instance.
            Object result = instance;
            if (result == UNINITIALIZED) {
                synchronized (this) {
                    result = instance;
                    if (result == UNINITIALIZED) {
                        result = new GroupRequestFactory();
                        instance = result;
                    }
                }
            }
            return (GroupRequestFactory) result;
        }

        /**
         * A private sentinel, rather than null, marks the state before the instance is created.
         */
        private static final Object UNINITIALIZED = new Object();
        /**
         * Because the field is static, the created factory stays reachable for as long as this
         * class is loaded, whichever module instance built it.
         */
        @SuppressLint("StaticFieldLeak")
        private static volatile Object instance = UNINITIALIZED;
    }

    public static final class Module_ManagerFactory implements Factory<IGroupRequestFactory> {
        private final GroupRequestFactory.Module module;

        public Module_ManagerFactory(GroupRequestFactory.Module module) {  assert module != null;
            this.module = module;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public IGroupRequestFactory get() {  
            // checkNotNull throws with the given message if the module method ever returns null.
            return Preconditions.checkNotNull(
                    module.manager(), "Cannot return null from a non-@Nullable @Provides method");
        }

        public static Factory<IGroupRequestFactory> create(GroupRequestFactory.Module module) {  
            return new Module_ManagerFactory(module);
        }
    }

    public static final class Module_ManagerImplFactory implements Factory<GroupRequestFactory> {
        private final GroupRequestFactory.Module module;

        public Module_ManagerImplFactory(GroupRequestFactory.Module module) {  assert module != null;
            this.module = module;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public GroupRequestFactory get() {  
            // Same null check as above, applied to the concrete binding.
            return Preconditions.checkNotNull(
                    module.managerImpl(), "Cannot return null from a non-@Nullable @Provides method");
        }

        public static Factory<GroupRequestFactory> create(GroupRequestFactory.Module module) {  
            return new Module_ManagerImplFactory(module);
        }
    }
}
