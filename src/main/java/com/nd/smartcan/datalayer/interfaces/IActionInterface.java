package com.nd.smartcan.datalayer.interfaces;

import java.util.Map;

/**
 * One unit of work run by a {@link com.nd.smartcan.datalayer.tools.WorkerThread}.
 */
public interface IActionInterface {

    /**
     * Runs the action on one job.
     *
     * @param param the job's parameters, or null for a completion action
     * @return a non-null value tells a quit-on-finished worker that the work is done
     */
    Object doAction(Map<String, Object> param);
}
