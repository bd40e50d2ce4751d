/*
 * Base for the group DAO classes: each of its five HTTP verb methods fetches an IHttpDaoProxy from
 * HttpDaoProxyFactory, hands it the URI, optional body, query parameters and expected result
 * class, and turns a ProxyException into a GroupException. Subclasses override getResourceUri to
 * build their endpoint from the base URL, then call these methods with it. No state is kept
 * between calls.
 */
package nd.sdp.android.im.contact.group.dao;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;
import com.nd.sdp.android.proxylayer.httpProxy.IHttpDaoProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.group.GroupException;

public class BaseGroupDao<T>{

	public BaseGroupDao() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * The default endpoint is the group service base URL unchanged; subclasses replace it with a
	 * path under that base.
	 */
	protected String getResourceUri() {
		return GroupFactory.getBaseUrl();
	}

	public <R> R put(String uri, Object data, Map<String, Object> param,
			Class<R> returnClass) throws GroupException {

		// A proxy is fetched from the factory on every request; the DAO keeps no proxy of its own.
		IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
		try {
			// The caller's returnClass decides the result type.
			return proxy.put(uri, data, param, returnClass);
		} catch (ProxyException e) {
			throw new GroupException(e);
		}
	}

	public <R> R get(String uri, Map<String, Object> param, Class<R> returnClass)
			throws GroupException {
		IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
		try {
			return proxy.get(uri, param, returnClass);
		} catch (ProxyException e) {
			throw new GroupException(e);
		}

	}
	
	public <R> R post(String uri, Object data, Map<String, Object> param,
			Class<R> returnClass) throws GroupException {
		IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
		try {
			return proxy.post(uri, data, param, returnClass);
		} catch (ProxyException e) {
			throw new GroupException(e);
		}
	}
	
	
	public <R> R patch(String uri, Object data, Map<String, Object> param,
			Class<R> returnClass) throws GroupException {
		IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
		try {
			return proxy.patch(uri, data, param, returnClass);
		} catch (ProxyException e) {
			throw new GroupException(e);
		}
	}

	
	public <R> R delete(String uri, Map<String, Object> param,
			Class<R> returnClass) throws GroupException {
		IHttpDaoProxy proxy = HttpDaoProxyFactory.createProxy();
		try {
			return proxy.delete(uri, param, returnClass);
		} catch (ProxyException e) {
			throw new GroupException(e);
		}
	}
	
}
