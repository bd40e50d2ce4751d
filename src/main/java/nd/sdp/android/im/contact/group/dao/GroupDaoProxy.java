/*
 * Offers the same five HTTP verb helpers as BaseGroupDao, but creates its IHttpDaoProxy once in
 * the constructor and reuses it for every request made through the instance. Callers pass the full
 * URI, an optional body, query parameters and the class to map the response to. getResourceUri
 * only supplies the group base URL, and the helpers do not use it themselves.
 */
package nd.sdp.android.im.contact.group.dao;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;
import com.nd.sdp.android.proxylayer.httpProxy.IHttpDaoProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.group.GroupException;

public class GroupDaoProxy {
	/**
	 * Created once in the constructor; all requests on this object go through this same proxy.
	 */
	private IHttpDaoProxy mProxy;

	public GroupDaoProxy() {
		mProxy = HttpDaoProxyFactory.createProxy();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	protected String getResourceUri() {
		return GroupFactory.getBaseUrl();
	}

	/**
	 * Each method rethrows ProxyException as GroupException with its cause.
	 */
	public <R> R put(String uri, Object data, Map<String, Object> param,
			Class<R> returnClass) throws GroupException {
		try {
			return mProxy.put(uri, data, param, returnClass);
		} catch (ProxyException e) {
			throw new GroupException(e);
		}
	}

	/**
	 * GET carries no body, so only the URI and parameters are forwarded.
	 */
	public <R> R get(String uri, Map<String, Object> param, Class<R> returnClass)
			throws GroupException {
		try {
			return mProxy.get(uri, param, returnClass);
		} catch (ProxyException e) {
			throw new GroupException(e);
		}
	}
	
	public <R> R post(String uri, Object data, Map<String, Object> param,
			Class<R> returnClass) throws GroupException {
		try {
			return mProxy.post(uri, data, param, returnClass);
		} catch (ProxyException e) {
			throw new GroupException(e);
		}
	}
	
	
	public <R> R patch(String uri, Object data, Map<String, Object> param,
			Class<R> returnClass) throws GroupException {
		try {
			return mProxy.patch(uri, data, param, returnClass);
		} catch (ProxyException e) {
			throw new GroupException(e);
		}
	}

	
	public <R> R delete(String uri, Map<String, Object> param,
			Class<R> returnClass) throws GroupException {
		try {
			return mProxy.delete(uri, param, returnClass);
		} catch (ProxyException e) {
			throw new GroupException(e);
		}
	}
}
