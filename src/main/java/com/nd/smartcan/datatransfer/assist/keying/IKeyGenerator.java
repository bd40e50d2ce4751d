package com.nd.smartcan.datatransfer.assist.keying;

/**
 * Makes the key of a transfer task (equal transfers get equal keys).
 */
public interface IKeyGenerator {

    /**
     * A generator giving {@link DefaultKeyGenerator}'s keys.
     */
    IKeyGenerator DEFAULT = new DefaultKeyGenerator();

    String generate(String remoteUrl, String localFilePath, boolean isDownFile);
}
