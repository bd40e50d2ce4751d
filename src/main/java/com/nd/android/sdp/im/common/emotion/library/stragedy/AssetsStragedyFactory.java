package com.nd.android.sdp.im.common.emotion.library.stragedy;

import com.nd.android.sdp.im.common.emotion.library.stragedy.files.IFileStragedy;

/** The strategies of the emotion packages that the app's assets carry. */
public class AssetsStragedyFactory {

    private final IFileStragedy mFileStragedy = new IFileStragedy() {
    };

    public IFileStragedy getFileStragedy() {
        return mFileStragedy;
    }
}
