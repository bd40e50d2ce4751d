/*
 * Serves as the base for the SDK's REST data access objects. getOptions turns a business context
 * id into request options, and subclasses pass those options to the inherited RestDao calls or to
 * the two-map get here. A ResourceException from the request is rethrown wrapped in DaoException.
 */
package com.nd.sdp.android.ndvotesdk.dao;

import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.RestDao;

import java.util.HashMap;
import java.util.Map;

public abstract class BasicRestDao<T> extends RestDao<T> {

    public BasicRestDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    protected boolean isEmpty(String str){
        return str==null || str.trim().length() == 0;
    }
    /**
     * Returns null rather than an empty map for a null, empty or blank id, so no context option is
     * sent; an id of "abc" gives {_maf_biz_context=abc}.
     */
    protected Map<String,Object> getOptions(String bizContextId){
        Map<String, Object> options = null;
        if(!isEmpty(bizContextId)){
            options = new HashMap<>();
            options.put("_maf_biz_context",bizContextId);
        }
        return options;
    }

    /**
     * Gets the resource with request options (e.g. the biz context from getOptions); null options send none.
     */
    public T get(Map<String, Object> param, Map<String, Object> options) throws DaoException {
        try {
            return newClientResourceWithOptions(getResourceUri(), param, options).get(getEntityClass());
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }
}
