package com.nd.social3.cshelper.internal;

import com.nd.uc.account.NdUc;
import com.nd.uc.account.interfaces.ICurrentUser;

/**
 * Shared state of the content-service helper: its tables are kept per user.
 */
public final class CSHelperManager {

    private static final CSHelperManager INSTANCE = new CSHelperManager();

    private CSHelperManager() {
    }

    public static CSHelperManager instance() {
        return INSTANCE;
    }

    /** The current user's id, 0 when nobody is logged in. */
    public long getCurrentUid() {
        ICurrentUser user = NdUc.getIAuthenticationManager().getCurrentUser();
        return user == null ? 0 : user.getCurrentUserId();
    }
}
