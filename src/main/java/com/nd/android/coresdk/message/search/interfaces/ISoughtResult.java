package com.nd.android.coresdk.message.search.interfaces;

import java.util.List;

/**
 * One page of search hits.
 */
public interface ISoughtResult {

    List<ISoughtMessage> getSearchedMessageList();

    /**
     * How many rows were read for this page; added to the offset of the next page.
     */
    long getOffset();
}
