package com.nd.smartcan.datatransfer.process;

import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;

import java.util.Map;

/**
 * Does the work of one transfer: before, the transfer itself, after.
 */
public interface IDataProcessor {

    /**
     * Runs first; its result is handed to processData as lastDealWith.
     */
    Object onPreExecute();

    /**
     * Moves the data between remoteUrl and localFilePath; the result goes to onPostExecute.
     */
    Object processData(String remoteUrl, String localFilePath, IDataProcessListenerForAdapter listener,
                       Object extra, Map<String, Object> requestPropertyHashMap, Object lastDealWith) throws Exception;

    /**
     * Runs last; its result is what the listener receives.
     */
    Object onPostExecute(Object result);
}
