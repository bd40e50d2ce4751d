package com.nd.smartcan.frame.dao;

import com.nd.smartcan.frame.exception.DaoException;

/**
 * REST calls made for scripts: the uri, an optional object id (appended as a path segment), the
 * query parameters as JSON text and the body as JSON text; answers are JSON text.
 */
public interface IJSHttpBaseDao {

    String get(String strUri, String strObjID, String strParam) throws DaoException;

    String post(String strUri, String strParam, String strData) throws DaoException;

    String put(String strUri, String strObjID, String strParam, String strData) throws DaoException;

    String patch(String strUri, String strObjID, String strParam, String strData) throws DaoException;

    String delete(String strUri, String strObjID, String strParam) throws DaoException;

    /**
     * The trace id of the last request.
     */
    String getTraceId();
}
