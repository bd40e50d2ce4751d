package com.nd.sdp.ele.android.download.core.service.thread.strategy;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;

/**
 * Where a resource is stored, and what to do when that file exists already.
 */
public interface IFileNamingStrategy {

    String getFilePath(String rootDir, DownloadResource resource) throws DownloadException;

    boolean isRenameOnConflict();

    String onConflict(String localPath);
}
