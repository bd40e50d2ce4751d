package com.nd.smartcan.commons.utilsimp.language;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.commons.util.language.IJson2StdFactory;
import com.nd.smartcan.commons.utilsimp.jackson.ObjectMapperHelper;

/**
 * Default {@link IJson2StdFactory}: a mapper with the framework's settings.
 */
public class Json2StdImpFactory implements IJson2StdFactory {

    @Override
    public ObjectMapper createObjectMapper() {
        return ObjectMapperHelper.newObjectMapper();
    }
}
