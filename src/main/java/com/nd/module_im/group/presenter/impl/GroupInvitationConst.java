/*
 * Holds the string keys shared by group invitation code for uris, group id, exception and
 * invitation values.
 */
package com.nd.module_im.group.presenter.impl;

public class GroupInvitationConst {
    public static final String URIS = "uris";
    public static final String GID = "gid";
    public static final String EXCEPTION = "exception";
    public static final String INVITATION = "invitation";
}
