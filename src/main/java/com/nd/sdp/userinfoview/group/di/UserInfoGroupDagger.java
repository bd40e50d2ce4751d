package com.nd.sdp.userinfoview.group.di;

import android.content.Context;
import android.util.Log;

import com.nd.ent.EntAppContext;
import com.nd.ent.ILog;
import com.nd.sdp.userinfoview.group.IGroupRequestFactory;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.internal.GroupRequestFactory;
import com.nd.sdp.userinfoview.group.internal.GroupViewManager;
import com.nd.sdp.userinfoview.group.internal.GroupViewManager_MembersInjector;
import com.nd.sdp.userinfoview.group.internal.UserInfoGroupView;
import com.nd.sdp.userinfoview.group.internal.UserInfoGroupView_MembersInjector;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.sdp.userinfoview.single.internal.ViewManagerG;

import javax.inject.Provider;

/**
 * Holder of the group views' component. The component is wired by hand: one request factory, one
 * item manager and one view manager for the process, made on first use.
 */
public enum UserInfoGroupDagger {
    instance;

    private volatile UserInfoGroupCmp mCmp;

    public UserInfoGroupCmp getUserInfoGroupCmp() {
        UserInfoGroupCmp cmp = mCmp;
        if (cmp == null) {
            synchronized (this) {
                cmp = mCmp;
                if (cmp == null) {
                    cmp = new Cmp();
                    mCmp = cmp;
                }
            }
        }
        return cmp;
    }

    /**
     * Replaces the component, for tests.
     */
    public void setUserInfoGroupCmp(UserInfoGroupCmp cmp) {
        mCmp = cmp;
    }

    public static final ILog LOG = new ILog() {
        @Override
        public void d(String tag, String msg) {
            Log.d(tag, msg);
        }

        @Override
        public void i(String tag, String msg) {
            Log.i(tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            Log.w(tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            Log.e(tag, msg);
        }

        @Override
        public void w(String tag, String msg, Throwable t) {
            Log.w(tag, msg, t);
        }

        @Override
        public void e(String tag, String msg, Throwable t) {
            Log.e(tag, msg, t);
        }
    };

    private static final class Cmp implements UserInfoGroupCmp {
        private final IGroupRequestFactory mFactory = new GroupRequestFactory();
        private final IViewManagerG mViewManagerG = new ViewManagerG();
        private volatile GroupViewManager mManager;

        private final Provider<Context> mContextProvider = new Provider<Context>() {
            @Override
            public Context get() {
                return EntAppContext.instance.getAppContext();
            }
        };
        private final Provider<ILog> mLogProvider = new Provider<ILog>() {
            @Override
            public ILog get() {
                return LOG;
            }
        };
        private final Provider<IViewManagerG> mViewManagerGProvider = new Provider<IViewManagerG>() {
            @Override
            public IViewManagerG get() {
                return mViewManagerG;
            }
        };
        private final Provider<IGroupRequestFactory> mFactoryProvider = new Provider<IGroupRequestFactory>() {
            @Override
            public IGroupRequestFactory get() {
                return getDefaultParamsFactory();
            }
        };

        @Override
        public IGroupViewManager manager() {
            GroupViewManager manager = mManager;
            if (manager == null) {
                synchronized (this) {
                    manager = mManager;
                    if (manager == null) {
                        // The constructor injects itself through this component.
                        manager = new GroupViewManager();
                        mManager = manager;
                    }
                }
            }
            return manager;
        }

        @Override
        public IGroupRequestFactory getDefaultParamsFactory() {
            return mFactory;
        }

        @Override
        public void inject(GroupViewManager manager) {
            GroupViewManager_MembersInjector.create(mContextProvider, mViewManagerGProvider,
                    mLogProvider, mFactoryProvider).injectMembers(manager);
        }

        @Override
        public void inject(UserInfoGroupView view) {
            UserInfoGroupView_MembersInjector.create(mLogProvider).injectMembers(view);
        }
    }

    /**
     * The item manager, to clear its names.
     */
    public IViewManagerG getViewManagerG() {
        UserInfoGroupCmp cmp = getUserInfoGroupCmp();
        return cmp instanceof Cmp ? ((Cmp) cmp).mViewManagerG : null;
    }
}
