package com.nd.smartcan.commons.utilsimp.jackson;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.commons.util.helper.IObjectMapperHelper;

/**
 * Default {@link IObjectMapperHelper}: the shared mapper of {@link ObjectMapperHelper}.
 */
public class ObjectMapperHelperImp implements IObjectMapperHelper {

    @Override
    public ObjectMapper getObjectMapper() {
        return ObjectMapperHelper.getObjectMapper();
    }
}
