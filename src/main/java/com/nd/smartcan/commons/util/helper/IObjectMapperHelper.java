package com.nd.smartcan.commons.util.helper;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Gives the Jackson mapper that {@link ObjectMapperHelper} hands out.
 */
public interface IObjectMapperHelper {

    ObjectMapper getObjectMapper();
}
