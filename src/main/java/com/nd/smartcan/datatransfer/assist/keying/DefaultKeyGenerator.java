package com.nd.smartcan.datatransfer.assist.keying;

/**
 * Keys of the form "down:" or "up:" + remote url + "|" + local path.
 */
public class DefaultKeyGenerator implements IKeyGenerator {

    @Override
    public String generate(String remoteUrl, String localFilePath, boolean isDownFile) {
        return (isDownFile ? "down:" : "up:") + remoteUrl + "|" + localFilePath;
    }
}
