package com.nd.smartcan.commons.util.language;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.commons.utilsimp.language.Json2StdImpFactory;

/**
 * JSON to standard Java objects: hands out the mapper made by the {@link IJson2StdFactory} set at
 * start (the default one until then).
 */
public final class Json2Std {

    private static IJson2StdFactory sFactory = new Json2StdImpFactory();
    private static ObjectMapper sMapper;

    private Json2Std() {
    }

    public static synchronized void setFactory(IJson2StdFactory factory) {
        if (factory != null) {
            sFactory = factory;
            sMapper = null;
        }
    }

    /** The mapper (name kept as callers spell it). */
    public static synchronized ObjectMapper getObectMapper() {
        if (sMapper == null) {
            sMapper = sFactory.createObjectMapper();
        }
        return sMapper;
    }
}
