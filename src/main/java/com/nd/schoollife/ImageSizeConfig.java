package com.nd.schoollife;

import com.nd.smartcan.content.CsManager;

/**
 * The size the school-life pages ask the content service for a full image in.
 */
public final class ImageSizeConfig {

    private ImageSizeConfig() {
    }

    public static CsManager.CS_FILE_SIZE getNormalSize() {
        return CsManager.CS_FILE_SIZE.SIZE_960;
    }
}
