package com.nd.smartcan.commons.util.language;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Makes the Jackson mapper that {@link Json2Std} uses.
 */
public interface IJson2StdFactory {

    ObjectMapper createObjectMapper();
}
