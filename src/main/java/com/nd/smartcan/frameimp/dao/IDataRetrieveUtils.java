package com.nd.smartcan.frameimp.dao;

/**
 * Conversions the local data operations need, set through MafAssembleConfig.
 */
public interface IDataRetrieveUtils {

    /**
     * The object as JSON text (a String as it is), "" for null or on failure.
     */
    String objectToString(Object object);
}
