package com.nd.smartcan.datalayer.interfaces;

/**
 * The current member (logged-in user) as the data layer sees it; set by the user-center module.
 */
public interface IMember {

    /**
     * True when a user is logged in.
     */
    boolean isLogin();

    /**
     * The member's sequence number, "" when nobody is logged in.
     */
    String memberSeq();

    /**
     * The member's id, "" when nobody is logged in.
     */
    String getId();
}
