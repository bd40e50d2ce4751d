/*
 * Wraps the get, put and post overloads of RestDao with timing: each override reads the clock,
 * delegates to the parent, then passes a URI and the start time to SdkLog.writeLog before
 * returning the parent's result. Overloads given an explicit URI log that template, while the
 * entity-only overloads log the subclass's getResourceUri(). Subclasses get this logging on each
 * request without extra code.
 */
package com.nd.android.backpacksystem.sdk.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.android.backpacksystem.sdk.util.SdkLog;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

public abstract class LoggableRestDao<T> extends RestDao<T> {

	public LoggableRestDao() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	protected <R> R put(String uri, Object data, Map<String, Object> param, Class<R> returnClass) throws DaoException {
		// If the parent throws DaoException, writeLog is skipped and the exception propagates
		// unchanged.
		long t = System.currentTimeMillis();
		R r = super.put(uri, data, param, returnClass);
		// Logs the URI string as passed in, with its placeholders still unfilled.
		SdkLog.writeLog(uri, t);
		return r;
	}

	@Override
	public <R> R put(T data, Map<String, Object> param, Class<R> returnClass) throws DaoException {
		long t = System.currentTimeMillis();
		R r = super.put(data, param, returnClass);
		// This overload takes no URI, so the subclass template from getResourceUri() is logged
		// instead.
		SdkLog.writeLog(getResourceUri(), t);
		return r;
	}

	@Override
	public String put(T data, Map<String, Object> param) throws DaoException {
		long t = System.currentTimeMillis();
		String s = super.put(data, param);
		SdkLog.writeLog(getResourceUri(), t);
		return s;
	}

	@Override
	protected <R> R get(String uri, Map<String, Object> param, Class<R> returnClass) throws DaoException {
		long t = System.currentTimeMillis();
		R r = super.get(uri, param, returnClass);
		SdkLog.writeLog(uri, t);
		return r;
	}

	@Override
	protected <R> R get(String uri, Map<String, Object> param, TypeReference<R> typeReference) throws DaoException {
		long t = System.currentTimeMillis();
		R r = super.get(uri, param, typeReference);
		SdkLog.writeLog(uri, t);
		return r;
	}

	@Override
	public T get(Map<String, Object> param) throws DaoException {
		long t = System.currentTimeMillis();
		T r = super.get(param);
		SdkLog.writeLog(getResourceUri(), t);
		return r;
	}

	@Override
	public <R> R post(T data, Map<String, Object> param, Class<R> returnClass) throws DaoException {
		long t = System.currentTimeMillis();
		R r = super.post(data, param, returnClass);
		SdkLog.writeLog(getResourceUri(), t);
		return r;
	}

	@Override
	protected <R> R post(String uri, Object data, Map<String, Object> param, Class<R> returnClass) throws DaoException {
		long t = System.currentTimeMillis();
		R r = super.post(uri, data, param, returnClass);
		SdkLog.writeLog(uri, t);
		return r;
	}

	@Override
	public String post(T data, Map<String, Object> param) throws DaoException {
		long t = System.currentTimeMillis();
		String s = super.post(data, param);
		SdkLog.writeLog(getResourceUri(), t);
		return s;
	}
}
