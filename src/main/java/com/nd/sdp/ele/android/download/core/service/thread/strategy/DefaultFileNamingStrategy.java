package com.nd.sdp.ele.android.download.core.service.thread.strategy;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;
import com.nd.sdp.ele.android.download.core.utils.MD5;

import java.io.File;

/**
 * Stores a resource in the download folder under the MD5 of its address, keeping the address's
 * file extension; an existing file is replaced (no renaming).
 */
public class DefaultFileNamingStrategy implements IFileNamingStrategy {

    @Override
    public String getFilePath(String rootDir, DownloadResource resource) throws DownloadException {
        if (TextUtils.isEmpty(rootDir) || TextUtils.isEmpty(resource.getUri())) {
            throw new DownloadException(Constants.EXCEPTION_UNKNOWN_ERROR);
        }
        String name = MD5.toMd5(resource.getUri());
        String last = Uri.parse(resource.getUri()).getLastPathSegment();
        if (last != null && last.lastIndexOf('.') > 0) {
            name += last.substring(last.lastIndexOf('.'));
        }
        return new File(rootDir, name).getAbsolutePath();
    }

    @Override
    public boolean isRenameOnConflict() {
        return false;
    }

    @Override
    public String onConflict(String localPath) {
        return localPath;
    }
}
