/*
 * Single-method contract that turns a JSON string into an IVersionEntity. DefaultVersionConverter
 * is the Jackson-based implementation.
 */
package com.nd.apf.update.version.interfaces;

public interface IVersionConverter {
    IVersionEntity json2pojo(String jsonStr) throws Exception;
}
