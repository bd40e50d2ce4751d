/*
 * Marker contract for H5 readers; it adds nothing to IConfigReader.
 */
package com.nd.smartcan.appfactory.script.config.reader;

public interface IH5ConfigReader extends IConfigReader {
}
