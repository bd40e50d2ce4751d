package com.nd.module_im.im.widget.chat_listitem.item_presenter;

import android.util.Pair;

import com.nd.android.sdp.dm.pojo.IDownloadInfo;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.file.ISDPFile;

import rx.Observable;

/**
 * The file of a file-carrying row (file, audio, video, picture): its upload or download state
 * shown on the row, its download started, paused or cancelled, and where it is on disk.
 */
public interface IBaseItemFileManager {

    void setData(ISDPMessage message, ISDPFile file);

    /** The row's failed icon: a failed upload is sent again, a failed download fetched again. */
    void doOnFailedIconClicked();

    void showLayout();

    void download(boolean toDownload);

    void download(boolean toDownload, boolean syncPublic, String newFileName);

    void pauseDownload();

    void cancelDownload();

    void destroy();

    /** (true, record) for a valid download record of the file, else (false, null). */
    Observable<Pair<Boolean, IDownloadInfo>> getDownloadInfo();

    /** (true, path) when the file is on disk, else (false, ...). */
    Observable<Pair<Boolean, String>> getDiskFile();
}
