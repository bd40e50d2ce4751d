/*
 * Group notice context that adds the group id, member ids and an authorization flag.
 */
package com.nd.android.im.extend.interfaces.context;

import java.util.List;

/**
 * <pre>
 * 概述: 群公告ActivityContext
 * </pre>
 */
public interface IGroupContext extends IResultContext {

    String getGid();

    List<String> getMembers();

    boolean isAuthorized();
}
