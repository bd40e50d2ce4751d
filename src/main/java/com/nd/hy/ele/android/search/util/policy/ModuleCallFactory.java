package com.nd.hy.ele.android.search.util.policy;

/**
 * How the search pages call other components: through the public component pages, or through
 * the e-learning mutual component (set by the search page's "policy" parameter).
 */
public final class ModuleCallFactory {

    public enum Policy {
        PUB_CMP,
        MUTUAL_CMP
    }

    public static Policy POLICY = Policy.PUB_CMP;

    private ModuleCallFactory() {
    }
}
