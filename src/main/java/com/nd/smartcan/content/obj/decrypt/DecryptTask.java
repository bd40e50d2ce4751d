package com.nd.smartcan.content.obj.decrypt;

import com.nd.smartcan.content.obj.listener.IDecryptListener;

/**
 * Decrypts a whole local file and hands its bytes to the listener.
 */
public class DecryptTask extends DecryptByRangeTask {

    public DecryptTask(String localPath, String encryption, String secretKey, IDecryptListener listener) {
        super(localPath, encryption, secretKey, 0, -1, listener);
    }
}
