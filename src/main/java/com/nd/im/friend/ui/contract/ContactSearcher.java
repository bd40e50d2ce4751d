/*
 * Synchronous contact search that returns matches for a keyword and throws any failure to the
 * caller.
 */
package com.nd.im.friend.ui.contract;

import java.util.List;

public interface ContactSearcher {
    public List<ContactMatch> search(String keyword) throws Exception;

}
