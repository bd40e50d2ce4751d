/*
 * Shared helpers for the image tiles: the remind service name from BusinessConfig, image download
 * URLs built with ClientImageUrl, and a download progress snapshot read from DownloadManager by
 * URL. getProgress turns the stored download record into a TokenDownloadProgress tied to the
 * downloadable.
 */
package com.nd.android.im.remindview.remindItem.remindImageItem.tile;

import android.content.Context;

import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.sdp.android.common.urlfactory.image.csclient.ClientImageUrl;
import com.nd.sdp.im.editwidget.fileTokenTransmit.TokenDownloadProgress;
import com.nd.sdp.im.editwidget.fileTokenTransmit.download.common.DataConverter;
import com.nd.sdp.im.editwidget.fileTokenTransmit.download.token.TokenDownloadable;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

public class TileCommon {
    public static DownloadProgress getProgress(Context pContext, TokenDownloadable pDownloadable) {
        String url = pDownloadable.getDownloadUrl();
        // Progress is looked up by the downloadable's URL, so that URL must match the one the
        // download was started with.
        IDownloadInfo downloadInfo = getDownloadInfo(pContext, url);
        TokenDownloadProgress downloadProgress = new TokenDownloadProgress();
        downloadProgress.setData(pDownloadable);

        // No record, or a failed lookup, reports progress 0 with status STOP.
        if (downloadInfo == null) {
            downloadProgress.setProgress(0);
            downloadProgress.setTransmitStatus(TransmitStatus.STOP);
        } else {
            int nProgress;

            // A zero total would divide by zero, so progress stays 0.
            if (downloadInfo.getTotalSize() == 0) {
                nProgress = 0;
                downloadProgress.setProgress(nProgress);
            } else {
                // The percentage is truncated, for example 512 of 2048 bytes gives 51200 / 2048 =
                // 25.
                nProgress = (int) (downloadInfo.getCurrentSize() * 100 / downloadInfo.getTotalSize());
                downloadProgress.setProgress(nProgress);
            }

            downloadProgress.setDownloaded(downloadInfo.getCurrentSize());
            downloadProgress.setTotal(downloadInfo.getTotalSize());
            downloadProgress.setFinalPath(downloadInfo.getFilePath());
            downloadProgress.setTransmitStatus(DataConverter.convertStatus(downloadInfo));
        }

        return downloadProgress;
    }


    public static IDownloadInfo getDownloadInfo(Context context, String url) {
        IDownloadInfo downloadInfo = null;
        try {
            // Any exception is printed and turned into a null result.
            downloadInfo = DownloadManager.INSTANCE.getDownloadInfo(context, BaseDownloadInfo.class, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloadInfo;
    }

    public static String getImageDownloadUrl(String pDentryID, int pSize, String pBiz) throws Exception {
        // The size sets the requested image size, and the service name comes from BusinessConfig.
        return ClientImageUrl
                .downUrl(getServiceName())
                .dentryId(pDentryID)
                .size(pSize)
                .url();
    }

    public static String getServiceName() {
        return BusinessConfig.getInstance().getRemindServiceName();
    }
}
