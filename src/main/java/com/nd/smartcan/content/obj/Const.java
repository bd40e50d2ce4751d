/*
 * Holds the SDK version string and a set of string key names for the package.
 */
package com.nd.smartcan.content.obj;

public interface Const {
    //SDK版本号
    public final static String SDK_VERSION = "android/0.0.8.3";
    /**
     * Each constant's value is its literal key text, e.g. KEY_SERVICE_NAME is serviceName.
     */
    public final static String KEY_PATH = "path";
    public final static String KEY_SCOPE = "scope";
    public final static String KEY_FILE = "file";
    public final static String KEY_MD5 = "md5";
    public final static String KEY_SIZE = "size";
    public final static String KEY_CHUNK = "chunk";
    public final static String KEY_CHUNKS = "chunks";
    public final static String KEY_POS = "pos";
    public final static String KEY_SERVICE_NAME = "serviceName";
    public final static String KEY_NAME = "name";
    public final static String KEY_INFO_JSON = "infoJson";
    public final static String KEY_CHUNK_SIZE = "chunkSize";

}
