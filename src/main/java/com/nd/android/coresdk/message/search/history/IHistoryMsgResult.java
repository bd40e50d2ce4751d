package com.nd.android.coresdk.message.search.history;

import java.util.List;

/**
 * Messages the server returned from its history.
 */
public interface IHistoryMsgResult {

    List<HistoryMsg> getHistoryMsgs();
}
