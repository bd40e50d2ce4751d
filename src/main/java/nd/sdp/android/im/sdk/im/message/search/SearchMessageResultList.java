/*
 * Adapts a core search result to the ISearchResult interface, passing the offset straight through
 * and wrapping each found message in a SearchedMessage whenever the list is requested.
 */
package nd.sdp.android.im.sdk.im.message.search;

import com.nd.android.coresdk.message.search.interfaces.ISoughtMessage;
import com.nd.android.coresdk.message.search.interfaces.ISoughtResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息搜索结果列表
 */
public class SearchMessageResultList implements ISearchResult {
	
	private ISoughtResult soughtResult;
	
	public SearchMessageResultList(ISoughtResult result) {
		this.soughtResult = result;
	}

	@Override
	public long getOffset() {
		return soughtResult.getOffset();
	}

	@Override
	public List<ISearchedMessage> getSearchedMessageList() {
		// A new list is built on every call, so changing the returned list does not change the
		// wrapped result.
		List<ISoughtMessage> soughtMessages = soughtResult.getSearchedMessageList();
		List<ISearchedMessage> searchedMessages = new ArrayList<>();
		for (ISoughtMessage soughtMessage : soughtMessages) {
			searchedMessages.add(new SearchedMessage(soughtMessage));
		}
		return searchedMessages;
	}

}
