package com.nd.hy.ele.common.widget.util;

import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit.converter.JacksonConverter;

/** The e-learning clients' JSON converter: Jackson with the shared object mapper. */
public class CommonJsonConverter extends JacksonConverter {

    public CommonJsonConverter(ObjectMapper objectMapper) {
        super(objectMapper);
    }
}
