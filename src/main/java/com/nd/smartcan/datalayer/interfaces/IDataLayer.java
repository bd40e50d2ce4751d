package com.nd.smartcan.datalayer.interfaces;

import java.util.Map;

/**
 * Handle on one data source: holds its definition and the parameters bound to the next request.
 */
public interface IDataLayer {

    /**
     * The definition this data layer was created from.
     */
    Map<String, Object> getDefine();

    /**
     * Binds one request parameter.
     */
    void bindParam(String key, Object value);

    /**
     * The parameters bound so far.
     */
    Map<String, Object> getParams();
}
