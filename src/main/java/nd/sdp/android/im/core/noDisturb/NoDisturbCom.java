/*
 * Sends do-not-disturb requests to the IM core REST API through the HTTP proxy layer, with the
 * common headers on each call. One call sets a single conversation's status with PUT, one queries
 * a list of conversations with POST, and one pages through records changed after a timestamp with
 * GET. The set and query calls log a ProxyException and return null. The incremental fetch lets
 * the exception reach the caller.
 */
package nd.sdp.android.im.core.noDisturb;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.android.coresdk.common.tools.PubFunction;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;
import com.nd.sdp.android.proxylayer.httpProxy.IHttpDaoProxy;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.EnvironmentConfig;

/**
 * 免打扰相关通信
 */
public class NoDisturbCom {

	/**
	 * Request body for the batch query, sent as {"conv_ids": [...]}; the element type is pinned to
	 * String for reading.
	 */
	private static class QueryConversationList {
		@JsonProperty("conv_ids")
        @JsonDeserialize(contentAs = String.class)
		public List<String> conversationIds;
	}

	/**
	 * 设置免打扰状态，使用put请求设置
	 * @param conversationId
	 * @param isNoDisturb
	 */
	public static NoDisturbDetail setNoDisturb(String conversationId,boolean isNoDisturb){
		// The conversation id goes into the path exactly as given, with no encoding.
		String url=String.format(EnvironmentConfig.getIMCoreAPIUrl()+"/conversations/%s/policies/5", conversationId);
		NoDisturbRequest requsetBody=new NoDisturbRequest();
		requsetBody.setStatus(isNoDisturb);
		IHttpDaoProxy proxy=HttpDaoProxyFactory.createProxy();
		Map<String, String> headers= PubFunction.getCommonHeader();
		NoDisturbDetail response;
		try {
			response=proxy.put(url, requsetBody, null, headers, NoDisturbDetail.class);
		} catch (ProxyException e) {
			// A null result means the PUT failed, and the caller has to treat it as such; the
			// exception is only printed and logged.
			response = null;
			e.printStackTrace();
			Logger.e(NoDisturbCom.class.getSimpleName(), e.getMessage());
		}
		return response;
	}



	/**
	 * 查询相应会话是否屏蔽
	 */
	public static NoDisturbDetailList queryNoDisturbInfo(List<String> conversationList) {
		// Only a null list skips the request; an empty list is still posted.
		if (conversationList == null) {
			return null;
		}

		String url = EnvironmentConfig.getIMCoreAPIUrl() + "/conversations/policies/5/actions/query_by_convids";

		// 构造请求body
		QueryConversationList requestBody = new QueryConversationList();
		// The caller's list object is placed in the body as it is, not copied.
		requestBody.conversationIds = conversationList;

		NoDisturbDetailList response;
		// 发送请求
		IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
		Map<String, String> headers = PubFunction.getCommonHeader();
		try {
			response = proxy.post(url, requestBody, null, headers, NoDisturbDetailList.class);
		} catch (ProxyException e) {
			// As in setNoDisturb, failure is reported only as a null return.
			response = null;
			e.printStackTrace();
			Logger.e(NoDisturbCom.class.getSimpleName(), e.getMessage());
		}

		return response;
	}
	
	
	/**
	 * 查询自某时间特定数量的所有会话的免打扰
	 * @param timestamp
	 * @param limit
	 * @param sort
	 * @throws ProxyException
	 */
	public static NoDisturbDetailList getIncrement(long timestamp,int limit,int sort) throws ProxyException{
		// All three values are written as integers, so timestamp 0, limit 50 and sort 1 give
		// "?effective_time=0&limit=50&sort=1".
		String url=String.format(EnvironmentConfig.getIMCoreAPIUrl()+"/conversations/policies/5?effective_time=%d&limit=%d&sort=%d", timestamp,limit,sort);
		// There is no catch here, so a ProxyException reaches the caller instead of becoming null.
		NoDisturbDetailList response=HttpDaoProxyFactory.createProxy().get(url,null, PubFunction.getCommonHeader(), NoDisturbDetailList.class);
		return response;
	}
	

}
