package com.nd.sdp.nduc.selector;

/**
 * Ids of the selector's data-binding variables. The selector's bindings share the ids of
 * {@link com.nd.sdp.nduc.base.BR}; only {@link #_all} is read through this class.
 */
public class BR {

    /**
     * Id 0 refers to all variables at once.
     */
    public static final int _all = com.nd.sdp.nduc.base.BR._all;
}
