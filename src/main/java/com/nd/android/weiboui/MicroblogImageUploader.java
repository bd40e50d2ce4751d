/*
 * Uploads images and files to the content service, and downloads shared pictures into the cache.
 * Each upload blocks the caller until the upload listener reports the result. A static image
 * session is fetched once and cached until a failed upload clears it. Both upload paths reset
 * uploadDone, start an asynchronous upload with the shared uploadListener, then wait on lock.
 * Results come back through the dentryId and uploadException fields, which every upload on the
 * instance shares. downloadSharePic uses the same wait pattern with its own monitor and flag
 * array.
 */
package com.nd.android.weiboui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.file.IMFileUtils;
import com.nd.android.weibo.bean.user.MicroblogImageSession;
import com.nd.android.weibo.service.MicroblogServiceFactory;
import com.nd.android.weiboui.utils.common.MimeUtils;
import com.nd.android.weiboui.utils.common.WbCsUtils;
import com.nd.android.weiboui.utils.weibo.PhotoViewUtil;
import com.nd.android.weiboui.utils.weibo.WeiboLogger;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.sdp.android.common.ui.mediacompress.image.Thor;
import com.nd.sdp.ele.android.download.mini.DownloadListener;
import com.nd.sdp.ele.android.download.mini.DownloadReq;
import com.nd.sdp.ele.android.download.mini.Downloader;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.datalayer.manager.SdkManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 上传图片
 * 
 */
public class MicroblogImageUploader {
	/**
	 * Holds the id of the last successful upload. The failure path sets it to "", so an empty
	 * value after the wait means the upload failed.
	 */
	private String dentryId = "";
	/**
	 * Shared by every instance. Reads and writes go through the class-synchronized
	 * getImageSession2 and clearImageSession.
	 */
	private static MicroblogImageSession imageSession = null;
	/**
	 * Monitor that guards uploadDone, dentryId and uploadException between the callback thread and
	 * the waiting caller.
	 */
	private final Object lock = new Object();
	/**
	 * Set true by either callback and by the waiting thread once it leaves the wait loop; uploadFile
	 * and uploadImageWithSession reset it to false before they start an upload.
	 */
	private boolean uploadDone = false;

	public MicroblogImageUploader() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 获取上传图片的Session
	 */
	public synchronized static MicroblogImageSession getImageSession2(long orgId, long virtualOrgId)
			throws DaoException {
		// The service is called only when no session is cached. A null response, or one with empty
		// session text, throws DaoException(400) instead of returning.
		if (imageSession == null) {
		    imageSession = MicroblogServiceFactory.INSTANCE.getMicroblogUserService().getImageSession(
		            orgId, virtualOrgId);
			if (imageSession == null || TextUtils.isEmpty(imageSession.getSession())) {
				WeiboUtil.reportBusiException("getImageSession is empty");
				throw new DaoException(400, "uploadSid is empty");
			}
		}
		return imageSession;
	}

	/**
	 * 清除Session
	 */
	public synchronized static void clearImageSession() {
		imageSession = null;
	}

	/**
	 * Builds <cacheDir>/uploadTemp and creates it if it is missing. Returns null only if the cache
	 * path string is empty. A failed mkdirs is logged, and the path is still returned.
	 */
	public static String getUploadTempDir(Context mContext) {
		File tempFile = null;
		StringBuilder sb = new StringBuilder();
		
		sb.append(mContext.getCacheDir().getAbsolutePath());

		String state = sb.toString();
		if (TextUtils.isEmpty(state)) {
			return null;
		}
		
		sb.append("/uploadTemp");
		tempFile = new File(sb.toString());
		if (!tempFile.exists()) {
			boolean result = tempFile.mkdirs();
			if (!result) {
				WeiboLogger.error("MicroblogUploadCom", "mkdirs failed dir:" + tempFile.getAbsolutePath());
			}
		}
		return tempFile.getAbsolutePath();
	}

	public String uploadFile(String fileFullPath, long orgId, long virtualOrgId, boolean deleteAfterUpload) throws DaoException {
		if (TextUtils.isEmpty(fileFullPath)) {
			return null;
		}
		MicroblogImageSession imageSession = getImageSession2(orgId, virtualOrgId);
		File file = new File(fileFullPath);
		// Reset before starting, so the loop waits for this upload's callback and not for an
		// earlier one's.
		uploadDone = false;
		WbCsUtils.uploadFile(fileFullPath, file.getName(), uploadListener, imageSession);
		synchronized (lock) {
			try {
				WeiboLogger.debug("MicroblogUploadCom", "before wait in loop");
				// The callbacks set the flag while holding the lock. A callback that fires before
				// this block is entered therefore ends the loop at once. The 3000 ms timeout only
				// makes the thread re-check the flag; there is no overall time limit.
				while (!uploadDone) {
					lock.wait(3000L);
				}
				WeiboLogger.debug("MicroblogUploadCom", "after wait in loop");
			} catch (InterruptedException e) {
				// An interrupt ends the wait early, and the code continues with whatever dentryId
				// holds.
				Log.d("MicroblogUploadCom", e.getMessage());
			}
			uploadDone = true;
		}
		// The local file is deleted only on request and only when an id was recorded. A failed
		// upload keeps the file.
		if (deleteAfterUpload && !TextUtils.isEmpty(dentryId)) {
			file.delete();
		}
		if(uploadException!=null){
			throw uploadException;
		}
		return dentryId;
	}

	/**
	 * Set only by finishUpload when it is given a DaoException, and cleared on success.
	 * onNotifyFail passes null, so a failure leaves this field as it was.
	 */
	private DaoException uploadException;
	/**
	 * 上传Image
	 */
	public String[] uploadImage(String filepath, boolean noScale,long orgId, long virtualOrgId)
			throws DaoException {
		MicroblogImageSession imageSession = getImageSession2(orgId, virtualOrgId);

		return uploadImageWithSession(filepath, noScale, imageSession);
	}

	/**
	 * Shared by both upload paths. Progress events are ignored.
	 */
	private IUploadProcessListener uploadListener = new IUploadProcessListener() {
		{
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public void onNotifyProgress(String transactionId, long uploaded, long total, float speed) {

		}

		@Override
		public void onNotifyFail(String transactionId, Exception e) {
			WeiboLogger.debug("MicroblogUploadCom", " onFail");
			WeiboUtil.reportBusiException("upload file fail:" + e.getMessage());
			// Routes the failure through finishUpload. That also drops the cached session, so the
			// next upload fetches a new one.
			finishUpload(null);
		}

		@Override
		public void onNotifySuccess(String id, Dentry dentry) {
			WeiboLogger.debug("MicroblogUploadCom", " onSuccess");
			synchronized (lock) {
				uploadDone = true;
				dentryId = dentry.getDentryId().toString();
				uploadException = null;
				lock.notify();
			}
		}
	};

	/**
	 * Returns {dentryId, width, height} as strings. Unless noScale is set or the image is a GIF,
	 * the image is compressed with Thor into uploadTemp, under the source's file name, and that
	 * copy is uploaded. The dimensions come from whichever file is uploaded. Returns null for an
	 * empty path, temp-file errors, an upload that fails to start, or an empty id.
	 */
	private String[] uploadImageWithSession(String path, boolean ifNoScale, MicroblogImageSession imageSession)
			throws DaoException {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		Context context = SdkManager.sharedManager().getApp();
		File tempFile = null;
		String filePath = null;
		String fileUriStr = PhotoViewUtil.parseUri(path);
		BitmapFactory.Options options = new BitmapFactory.Options();
		boolean deleteTempFile = false;
		boolean ifGif = IMFileUtils.isGifFile(context, fileUriStr);

		Uri localFileUri = Uri.parse(fileUriStr);
		// This is a file name, not a path. It names both the temp file and the upload.
		filePath = IMFileUtils.getFileName(context, localFileUri);
		if (!ifNoScale&&!ifGif) {
			deleteTempFile = true;
			String tempDir = getUploadTempDir(context);
			if (TextUtils.isEmpty(tempDir)) {
				return null;
			}
			tempFile = new File(tempDir + File.separator + filePath);
			if (!tempFile.exists()) {
				try {
					tempFile.createNewFile();
				} catch (IOException e) {
					WeiboUtil.reportBusiException("uploadImage createNewFile failed");
					return null;
				}
			}
			try {
			    Thor.with(context).load(localFileUri).targetPath(
                        tempFile.getAbsolutePath()).get();
				// The upload source switches to the compressed copy only after compression
				// succeeds.
				localFileUri = Uri.fromFile(tempFile);
			} catch (Exception e) {
				boolean deleted = tempFile.delete();
				if (!deleted) {
					WeiboLogger.error("MicroblogUploadCom", "delete file failed filepath:"
							+ tempFile.getAbsolutePath());
				}
				// On failure the original URI is kept. The temp file is already gone, so later
				// cleanup is turned off.
				deleteTempFile = false;
				WeiboUtil.reportBusiException("scaleImage failed:" + e.getMessage());
			}
		}
		// With inJustDecodeBounds, decoding fills outWidth and outHeight without allocating
		// pixels. A missing file surfaces as DaoException(1000).
		options.inJustDecodeBounds = true;
		try {
			BitmapFactory.decodeStream(context.getContentResolver().openInputStream(localFileUri),
					null, options);
		} catch (FileNotFoundException e) {
			throw new DaoException(1000, e.getMessage());
		}

		String[] result = new String[3];
		result[1] = String.valueOf(options.outWidth);
		result[2] = String.valueOf(options.outHeight);
		uploadDone = false;
		try {
			WbCsUtils.uploadFile(localFileUri.toString(), filePath, uploadListener, imageSession);
		} catch (Exception e) {
			if (deleteTempFile) {
				boolean deleted = tempFile.delete();
				if (!deleted) {
					WeiboLogger.error("MicroblogUploadCom", "delete file failed filepath:"
							+ tempFile.getAbsolutePath());
				}
			}
			// If starting the upload throws, the method returns null without waiting.
			return null;
		}
		synchronized (lock) {

			try {
				WeiboLogger.debug("MicroblogUploadCom", "before wait in loop");
				while (!uploadDone) {
					lock.wait(3000L);
				}
				WeiboLogger.debug("MicroblogUploadCom", "after wait in loop");

			} catch (InterruptedException e) {
				Log.d("MicroblogUploadCom", e.getMessage());

			}
			uploadDone = true;

		}
		// The temp copy is removed after the wait, whether the upload succeeded or failed.
		if (deleteTempFile) {
			boolean deleted = tempFile.delete();
			if (!deleted) {
				WeiboLogger.error("MicroblogUploadCom", "delete file failed filepath:"
						+ tempFile.getAbsolutePath());
			}
		}
		if (uploadException != null) {
			throw uploadException;
		}

		// An empty id, as left by the failure path, yields null rather than a partly filled array.
		if (TextUtils.isEmpty(dentryId)) {
			return null;
		}
		result[0] = dentryId;
		return result;
	}
	
	/**
	 * Records a failure. It clears the id, keeps the exception only if it is a DaoException, drops
	 * the cached session and wakes the waiter.
	 */
	private void finishUpload(Exception e) { 
		synchronized (lock) { 
			uploadDone = true;
			dentryId = "";
			if (e != null) {
				if (e instanceof DaoException) {
					uploadException = (DaoException) e;
				}
			}
			clearImageSession();
			lock.notify();
		}
	}

	@WorkerThread
	public static String downloadSharePic(String shareImgURL) {
		// 校验地址
		if (!WeiboUtil.isValidUrl(shareImgURL)) {
			WeiboLogger.error("downloadAndSavePic", "shareImgURL is not a valid http url");
			return "";
		}

		StringBuilder sb = new StringBuilder();
		sb.append(AppFactory.instance().getIApfApplication().getApplicationContext().getCacheDir().getAbsolutePath());

		String state = sb.toString();
		if (TextUtils.isEmpty(state)) {
			WeiboLogger.error("downloadAndSavePic", "cannot save file on SdCard");
			return "";
		}

		sb.append("/").append("weiboTmpPic");
		File tempFile = new File(sb.toString());
		if (!tempFile.exists()) {
			tempFile.mkdir();
		}

		// 保存到本地的地址
		String fileFullPath = tempFile + "/" + System.currentTimeMillis() + "."
				+ MimeUtils.getFileExtension(shareImgURL, "jpg");

		// 开始下载
		Uri uri = Uri.parse(shareImgURL);
		Uri destination = Uri.parse(fileFullPath);
		// result[0] means a callback arrived, and result[1] means it succeeded. They are array
		// slots so the anonymous listener can write them.
		final boolean[] result = new boolean[] { false, false };
		final Object waitReuslt = new Object();

		Downloader downloader = new Downloader();
		DownloadReq req = new DownloadReq(uri, destination).listener(new DownloadListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onStart(DownloadReq dr) {

			}

			@Override
			public void onProgress(DownloadReq dr, long arg1, long arg2, int arg3) {

			}

			@Override
			public void onComplete(DownloadReq dr) {
				synchronized (waitReuslt) {
					result[0] = true;
					result[1] = true;
					waitReuslt.notify();
				}
			}

			@Override
			public void onFailed(DownloadReq dr, Throwable e) {
				synchronized (waitReuslt) {
					result[0] = true;
					waitReuslt.notify();
				}

			}
		});

		downloader.add(req);
		synchronized (waitReuslt) {
			// The flag is checked under the same monitor, so a callback that already finished is
			// not waited for. This is a single wait with no timeout.
			if (!result[0]) {
				try {
					waitReuslt.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		// Checks only the success flag. An interrupted wait, or a failure, returns "".
		return result[1] ? "file://" + fileFullPath : "";
	}
}
