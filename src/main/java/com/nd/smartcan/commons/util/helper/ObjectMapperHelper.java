package com.nd.smartcan.commons.util.helper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.commons.utilsimp.jackson.ObjectMapperHelperImp;

/**
 * Access to the framework's shared Jackson mapper, through the {@link IObjectMapperHelper} set at
 * start (the default one until then).
 */
public final class ObjectMapperHelper {

    private static volatile IObjectMapperHelper sHelper = new ObjectMapperHelperImp();

    private ObjectMapperHelper() {
    }

    public static void setObjectMapperHelper(IObjectMapperHelper helper) {
        if (helper != null) {
            sHelper = helper;
        }
    }

    public static ObjectMapper getObjectMapper() {
        return sHelper.getObjectMapper();
    }
}
