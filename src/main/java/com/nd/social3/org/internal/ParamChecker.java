/*
 * Validates arguments before org queries run, throwing an OrgException that wraps an
 * IllegalArgumentException when a value is rejected; the thread check throws a message-only
 * OrgException. Each method is static and stateless, and returns normally when the value passes.
 * List checks run checkNotEmpty first, then cap the size at 50, then check each element.
 */
package com.nd.social3.org.internal;

import android.os.Looper;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.OrgException;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 参数有效性检查
 */
final class ParamChecker {

    private ParamChecker() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Zero is accepted as a node id; only negative ids are rejected.
     */
    static void checkNodeId(final long nodeId) throws OrgException {
        if (nodeId < 0) {
            throw new OrgException(new IllegalArgumentException("illegal node id!!!"));
        }
    }

    static void checkAuthId(final long authId) throws OrgException {
        if (authId < 0) {
            throw new OrgException(new IllegalArgumentException("illegal auth id!!!"));
        }
    }

    /**
     * A value of 0 means the id was not given and skips the check; any other value must pass
     * checkNodeId, so -1 fails and 5 passes.
     */
    static void checkNodeIdAllowOptional(final long optionalNodeId) throws OrgException {
        if (optionalNodeId != 0) {
            checkNodeId(optionalNodeId);
        }
    }

    /**
     * Unlike node ids, a uid of 0 is also rejected.
     */
    static void checkUid(long uid) throws OrgException {
        if (uid <= 0) {
            throw new OrgException(new IllegalArgumentException("illegal uid!!!"));
        }
    }

    static void checkUids(List<Long> uids) throws OrgException {
        checkNotEmpty(uids);

        if (uids.size() > 50) {
            // The message reports the actual size, e.g. "max size is 51" for 51 entries.
            String msg = String.format(Locale.getDefault(), "max size is %d", uids.size());
            throw new OrgException(new IllegalArgumentException(msg));
        }

        // Each element is unboxed for checkUid, so a null element throws NullPointerException
        // instead of OrgException.
        for (Long uid : uids) {
            checkUid(uid);
        }
    }

    static void checkNodeIds(List<Long> nodeIds) throws OrgException {
        checkNotEmpty(nodeIds);

        if (nodeIds.size() > 50) {
            String msg = String.format(Locale.getDefault(), "max size is %d", nodeIds.size());
            throw new OrgException(new IllegalArgumentException(msg));
        }

        // Elements go through checkUid, so here a node id must be greater than zero.
        for (Long nodeId : nodeIds) {
            checkUid(nodeId);
        }
    }

    static void checkOffset(int offset) throws OrgException {
        if (offset < 0) {
            throw new OrgException(new IllegalArgumentException("illegal offset!!!"));
        }
    }

    /**
     * Requires offset to be a whole multiple of limit, so offset / limit names an exact page:
     * offset 40 with limit 20 passes, and offset 30 fails. A limit of 0 makes the modulo throw
     * ArithmeticException, so checkLimit should run first.
     */
    static void checkStableLimit(int offset, int limit) throws OrgException {
        if (offset % limit != 0) {
            throw new OrgException(new IllegalArgumentException("unstable offset!!!"));
        }
    }

    static void checkLimit(int limit) throws OrgException {
        if (limit < 1) {
            throw new OrgException(new IllegalArgumentException("illegal limit!!!"));
        }
    }

    static void checkNotEmpty(List list) throws OrgException {
        if (list == null || list.isEmpty()) {
            throw new OrgException(new IllegalArgumentException("list is empty!!!"));
        }
    }

    static void checkNotEmpty(Map map) throws OrgException {
        if (map == null || map.isEmpty()) {
            throw new OrgException(new IllegalArgumentException("map is empty!!!"));
        }
    }

    static void checkNotEmpty(String s) throws OrgException {
        // Whitespace-only strings count as empty because the value is trimmed before its length is
        // checked.
        if (s == null || s.trim().length() == 0) {
            throw new OrgException(new IllegalArgumentException("value is empty!!!"));
        }
    }

    static void assertNotMainThread() throws OrgException {
        // Compares the calling thread's Looper with the main Looper; a thread that has no Looper
        // gets null and passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new OrgException("illegal thread!!!");
        }
    }
}
