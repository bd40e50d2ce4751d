/*
 * Wraps CSClient calls for weibo images and always passes the service name from
 * WeiboComponent.getCsDownloadServiceName(). Download URLs are built from a dentry id and an
 * ImageSize, whose number is passed through, with 0 meaning the original image. Uploads put the
 * file under the image session's path and give CSClient an ImageSessionProvider, which turns the
 * session string into a UUID. Downloads by id ask for the original size, either asynchronously
 * through a listener or synchronously, returning the File.
 */
package com.nd.android.weiboui.utils.common;

import android.support.annotation.Keep;
import android.support.annotation.WorkerThread;

import com.nd.android.weibo.bean.user.MicroblogImageSession;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.weibo.WeiboComponent;

import java.io.File;
import java.util.UUID;

@Keep
public class WbCsUtils {
	private static final String TAG = "WbCsUtils";

	/**
	 * Boolean.FALSE unboxes to false, so this branch never runs.
	 */
	public WbCsUtils() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

    /**
     * Each constant carries the size number sent to CSClient, and toString gives the bare number;
     * for example, SIZE_240 gives "240" and SIZE_ORIGINAL gives "0".
     */
    public enum ImageSize {
        SIZE_80(80),
        SIZE_120(120),
        SIZE_160(160),
        SIZE_240(240),
        SIZE_320(320),
        SIZE_480(480),
        SIZE_640(640),
        SIZE_960(960),
        SIZE_ORIGINAL(0); //原图尺寸

        private int mSize;
        ImageSize(int size) {
            mSize = size;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
        public int getSize() {
            return mSize;
        }
        @Override
        public String toString() {
            return "" + mSize;
        }
    }

	public static String getDownloadUrl(String dentryId) {
        return getDownloadUrl(dentryId, ImageSize.SIZE_ORIGINAL);
    }

    /**
     * On any exception, including a null size throwing inside the try, the message is logged and
     * the initial "" is returned instead.
     */
    public static String getDownloadUrl(String dentryId, ImageSize size) {
		String url = "";
		try {
			url = CSClient.getDownloadUrlByDentryId(
				WeiboComponent.getCsDownloadServiceName(), dentryId, size.getSize(), null, null);
		} catch (Exception e) {	
			Logger.e(TAG, e.getMessage());
		}

		return url;
	}
    public static void uploadFile(String localFile, String remoteFileNameWithoutPath, String key, IUploadProcessListener listener, MicroblogImageSession imageSession) {
        // The remote path is the session path, a separator, then the name; for example, "image"
        // and "a.jpg" give "image/a.jpg". imageSession must not be null, since getPath runs before
        // the provider is built.
        CSClient.upload(WeiboComponent.getCsDownloadServiceName(),
                localFile,
                imageSession.getPath() + File.separator + remoteFileNameWithoutPath, //拼接上image目录
                key,
                1,
                listener,
                null,
                new ImageSessionProvider(imageSession));
    }

    public static void uploadFile(String localFile, String remoteFileNameWithoutPath, IUploadProcessListener listener, MicroblogImageSession imageSession) {
        // Passes "" as the key to the five-argument overload.
        uploadFile(localFile, remoteFileNameWithoutPath, "", listener, imageSession);
    }

    /**
     * Supplies the upload session to CSClient by reading it from the MicroblogImageSession it
     * holds.
     */
    static class ImageSessionProvider implements IGetSession {
        private MicroblogImageSession imageSession;
        public ImageSessionProvider(MicroblogImageSession imageSession) {
            this.imageSession = imageSession;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
        @Override
        public UUID getSession() {
            // A null session object gives a null UUID. A session string that is not in UUID form
            // makes UUID.fromString throw IllegalArgumentException.
            return imageSession != null ? UUID.fromString(imageSession.getSession()) : null;
        }
    }

    /**
     * 尺寸为0,意味着下载原图
     */
    public static String downloadFileById(UUID dentryId, String localFile, String key, IDownLoadProcessListener listener) {
        // Size 0 (SIZE_ORIGINAL) requests the original image; the return value is whatever
        // CSClient.downloadById gives back.
        return CSClient.downloadById(
                WeiboComponent.getCsDownloadServiceName(),
                dentryId,
                localFile,
                key,
                ImageSize.SIZE_ORIGINAL.getSize(),
                listener,
                null,
                null);
    }

    /**
     * Blocks until the download ends, so it belongs on a worker thread; exceptions from CSClient
     * reach the caller.
     */
    @WorkerThread
    public static File downloadFileByIdSync(UUID dentryId, String localFile, String key) throws Exception {
        return CSClient.downloadByIdSync(
                WeiboComponent.getCsDownloadServiceName(),
                dentryId,
                localFile,
                key,
                ImageSize.SIZE_ORIGINAL.getSize(),
                null,
                null);
    }
}
