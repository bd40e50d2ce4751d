package com.nd.sdp.im.transmit.interceptor.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The system build properties (/system/build.prop), read once when created.
 */
public class BuildProperties {

    private final Properties properties = new Properties();
    private InputStream in;

    private BuildProperties() throws IOException {
        in = new FileInputStream(new File("/system/build.prop"));
        properties.load(in);
    }

    /**
     * @throws IOException when the properties file can't be read
     */
    public static BuildProperties newInstance() throws IOException {
        return new BuildProperties();
    }

    public String getProperty(String name, String defaultValue) {
        return properties.getProperty(name, defaultValue);
    }

    public void close() {
        try {
            if (in != null) {
                in.close();
            }
        } catch (IOException e) {
            // nothing to do
        }
        in = null;
    }
}
