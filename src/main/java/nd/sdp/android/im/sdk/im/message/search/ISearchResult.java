package nd.sdp.android.im.sdk.im.message.search;

import java.util.List;

/**
 * One page of a message search.
 */
public interface ISearchResult {
    /** @return where the next page starts */
    long getOffset();

    List<ISearchedMessage> getSearchedMessageList();
}
