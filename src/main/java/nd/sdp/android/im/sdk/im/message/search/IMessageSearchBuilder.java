package nd.sdp.android.im.sdk.im.message.search;

import com.nd.android.coresdk.message.search.builder.ISearch;

import nd.sdp.android.im.core.im.search.filter.IMessageSearchFilter;

import rx.Observable;

/**
 * search 消息搜索builder
 */
public interface IMessageSearchBuilder extends ISearch<IMessageSearchBuilder, IMessageSearchFilter> {

	/**
	 * 触发搜索
	 * 	该方法会触发实际搜索动作，并返回搜索结果（如果有）
	 * @param keyWord  必须。关键字
	 * @return ISearchResult
	 */
	Observable<ISearchResult> search(String keyWord);

}
