package com.nd.social3.org.internal.di;

import android.content.Context;
import android.util.Log;

import com.nd.ent.ILog;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.social3.org.IOrgManager;
import com.nd.social3.org.Sync;
import com.nd.social3.org.internal.ORGAdapter;
import com.nd.social3.org.internal.orgsync.IncreaseSyncDelegate;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.interfaces.ICurrentUser;

/**
 * Holds the organization component's shared objects ({@link OrgCmp}) and its organization manager.
 * {@code Org.getIOrgManager()} finds it by name.
 */
public enum OrgDagger {
    instance;

    private volatile OrgCmp mOrgCmp;

    public OrgCmp getOrgCmp() {
        OrgCmp cmp = mOrgCmp;
        if (cmp == null) {
            synchronized (this) {
                if (mOrgCmp == null) {
                    mOrgCmp = new DefaultOrgCmp();
                }
                cmp = mOrgCmp;
            }
        }
        return cmp;
    }

    public IOrgManager getIOrgManager() {
        return new ORGAdapter.Module_GetIOrgManagerFactory(new ORGAdapter.Module()).get();
    }

    private static final class DefaultOrgCmp implements OrgCmp {
        private final ILog mLog = new ILog() {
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
        private final IncreaseSyncDelegate mSync = new IncreaseSyncDelegate();

        @Override
        public Context appContext() {
            return AppContextUtils.getContext();
        }

        @Override
        public long getCurrentUid() {
            ICurrentUser user = NdUc.getIAuthenticationManager().getCurrentUser();
            return user == null ? 0 : user.getCurrentUserId();
        }

        @Override
        public long getUCOrgId() {
            ICurrentUser user = NdUc.getIAuthenticationManager().getCurrentUser();
            if (user == null) {
                return 0;
            }
            try {
                com.nd.uc.account.bean.CurrentUserInfo info = user.getCurrentUserInfo();
                return info == null ? 0 : info.getOrgId();
            } catch (Exception e) {
                mLog.w("OrgDagger", "organization id not available: " + e.getMessage());
                return 0;
            }
        }

        @Override
        public ILog getILog() {
            return mLog;
        }

        @Override
        public Sync getSyncDelegate() {
            return mSync;
        }

        @Override
        public IncreaseSyncDelegate getIncreaseSyncDelegate() {
            return mSync;
        }

        @Override
        public boolean isAppMigrated() {
            return UcComponentUtils.isSdpMigrated();
        }
    }
}
