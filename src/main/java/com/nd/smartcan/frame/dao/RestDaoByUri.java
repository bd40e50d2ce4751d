package com.nd.smartcan.frame.dao;

import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

/**
 * A {@link RestDao} whose calls each name their whole uri and may carry request options
 * ("_maf_header" ...).
 *
 * @param <T> the entity type
 */
public abstract class RestDaoByUri<T> extends RestDao<T> {

    public <R> R getByUri(String uri, Map<String, Object> param, Class<R> returnClass,
                          Map<String, Object> options) throws DaoException {
        try {
            return newClientResourceWithOptions(uri, param, options).get(returnClass);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    public <R> R postByUri(String uri, Object data, Map<String, Object> param, Class<R> returnClass,
                           Map<String, Object> options) throws DaoException {
        try {
            return newClientResourceWithOptions(uri, param, options).post(data, returnClass);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    public <R> R putByUri(String uri, Object data, Map<String, Object> param, Class<R> returnClass,
                          Map<String, Object> options) throws DaoException {
        try {
            return newClientResourceWithOptions(uri, param, options).put(data, returnClass);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    public <R> R patchByUri(String uri, Object data, Map<String, Object> param, Class<R> returnClass,
                            Map<String, Object> options) throws DaoException {
        try {
            return newClientResourceWithOptions(uri, param, options).patch(data, returnClass);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    public <R> R deleteByUri(String uri, Map<String, Object> param, Class<R> returnClass,
                             Map<String, Object> options) throws DaoException {
        try {
            return newClientResourceWithOptions(uri, param, options).delete(returnClass);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }
}
