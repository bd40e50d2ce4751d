/*
 * Supplies the items whose top time can be read and updated.
 */
package com.nd.android.im.extend.im.recent_contact;

import java.util.List;

/**
 * 较早接入,主要用于被置顶的item
 *
 *
 */
public interface IRecvTopListProvider
{
    List<IManualTopRecvItem> getRecvTopList();
}
