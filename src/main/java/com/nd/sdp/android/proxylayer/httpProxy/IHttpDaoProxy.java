package com.nd.sdp.android.proxylayer.httpProxy;

import com.nd.sdp.android.proxylayer.ProxyException;

import java.util.Map;

/**
 * httpdao 接口
 */
public interface IHttpDaoProxy {

	<R> R get(String pPath, Map<String, Object> pParamMap, Class<R> pResultType)
			throws ProxyException;

	<R> R get(String pPath, Map<String, Object> pParamMap,
			Map<String, String> pHeaders, Class<R> pResultType)
			throws ProxyException;

	<R> R delete(String pPath, Map<String, Object> pParamMap, Class<R> pResultType)
			throws ProxyException;

	<R> R delete(String pPath, Map<String, Object> pParamMap,
			Map<String, String> pHeaders, Class<R> pResultType)
			throws ProxyException;

	<R> R post(String pPath, Object pData, Map<String, Object> pParamMap,
			Class<R> pResultType) throws ProxyException;

	<R> R post(String pPath, Object pData, Map<String, Object> pParamMap,
			Map<String, String> pHeaders, Class<R> pResultType)
			throws ProxyException;

	<R> R put(String pPath, Object pData, Map<String, Object> pParamMap,
			Class<R> pResultType) throws ProxyException;

	<R> R put(String pPath, Object pData, Map<String, Object> pParamMap,
			Map<String, String> pHeaders, Class<R> pResultType)
			throws ProxyException;

	<R> R patch(String pPath, Object pData, Map<String, Object> pParamMap,
			Class<R> pResultType) throws ProxyException;

	<R> R patch(String pPath, Object pData, Map<String, Object> pParamMap,
			Map<String, String> pHeaders, Class<R> pResultType)
			throws ProxyException;
}
