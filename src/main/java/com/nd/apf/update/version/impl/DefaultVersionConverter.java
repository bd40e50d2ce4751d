/*
 * Parses a JSON version-check response into a DefaultVersionEntity with a Jackson ObjectMapper
 * that is created on each call. Any parse error propagates to the caller as an exception.
 */
package com.nd.apf.update.version.impl;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.apf.update.version.interfaces.IVersionConverter;
import com.nd.apf.update.version.interfaces.IVersionEntity;

import java.util.TimeZone;

public class DefaultVersionConverter implements IVersionConverter {

  @Override
  public IVersionEntity json2pojo(String jsonStr) throws Exception {
    ObjectMapper objectMapper = new ObjectMapper();
    objectMapper.setTimeZone(TimeZone.getDefault());
    // JSON fields that the entity classes do not declare are skipped, so a response with extra
    // fields still parses.
    objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
    objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

    return objectMapper.readValue(jsonStr, DefaultVersionEntity.class);
  }
}
