package com.nd.android.sdp.dm.pojo;

import com.nd.android.sdp.dm.provider.downloads.DownloadCursor;
import com.nd.android.sdp.dm.state.State;

/**
 * A download record as the download manager keeps it: its url, file, md5, state and sizes.
 * Implementations have a no-argument constructor and are filled from a row of the downloads
 * table.
 */
public interface IDownloadInfo {

    void setData(DownloadCursor cursor);

    String getUrl();

    String getFilePath();

    String getMd5();

    /** Null when the row has no state. */
    State getState();

    long getCurrentSize();

    long getTotalSize();

    /** The HTTP status of a failed download, 0 if none. */
    int getHttpState();

    int getErrorCode();

    String getErrorMsg();
}
