/*
 * Turns an object into a string: null gives an empty string, a String is returned as it is, and
 * any other object is serialised to JSON with the shared ObjectMapper.
 */
package com.nd.smartcan.frameimp.dao;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.utilsimp.jackson.ObjectMapperHelper;

public class DataRetrieveUtilsImp implements IDataRetrieveUtils {

    public DataRetrieveUtilsImp() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String objectToString(Object object) {
        String jsonString = "";
        if (object == null) {
            return jsonString;
        } 
        else if (object instanceof String) {
            jsonString = (String)object;
        }
        else {
            ObjectMapper objectMapper =  ObjectMapperHelper.getObjectMapper();
            try {
                // If a JsonProcessingException is thrown, jsonString keeps its starting empty
                // value, so callers can't tell a failed serialisation from a null input.
                jsonString = objectMapper.writeValueAsString(object);
            } catch (JsonProcessingException e) {
                // serialization failure yields an empty string
            }
        }
        return jsonString;
    }
}
