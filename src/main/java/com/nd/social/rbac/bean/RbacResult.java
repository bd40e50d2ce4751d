package com.nd.social.rbac.bean;

import java.util.Collections;
import java.util.Set;

/**
 * The rbac answer for one component: a result code and the resource codes the current user holds.
 */
public class RbacResult {

    /** The user is a guest; rbac does not apply. */
    public static final int RESULT_GUEST = 0;
    /** The organisation uses rbac; the resources say what the user may do. */
    public static final int RESULT_ENABLE = 1;
    /** The organisation does not use rbac for this component. */
    public static final int RESULT_NOT_ENABLE = 2;

    private final int mResultCode;
    private final Set<String> mResultResources;

    public RbacResult(int resultCode, Set<String> resultResources) {
        mResultCode = resultCode;
        mResultResources = resultResources == null ? Collections.<String>emptySet() : resultResources;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public Set<String> getResultResources() {
        return mResultResources;
    }

    public static boolean isGuest(int resultCode) {
        return resultCode == RESULT_GUEST;
    }

    public static boolean isEnable(int resultCode) {
        return resultCode == RESULT_ENABLE;
    }
}
