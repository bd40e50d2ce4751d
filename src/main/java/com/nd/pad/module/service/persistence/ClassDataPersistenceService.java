/*
 * Contract that takes a JSON request and returns a JSON result for query, delete and
 * save-or-update operations.
 */
package com.nd.pad.module.service.persistence;

import org.json.JSONObject;

public interface ClassDataPersistenceService {

	JSONObject query(JSONObject o);

	JSONObject delete(JSONObject o);

	JSONObject saveOrUpdate(JSONObject o);

}
