/*
 * Copies a file from any content uri into shared storage and returns the uri of the copy. The
 * copy2Public overloads successively add the source file name, its MIME type and a sanitized,
 * timestamped target name. They then branch on MIME type and on AndroidBuild.isScopedStorage.
 * Under scoped storage a MediaStore row is inserted and the bytes are streamed into it through the
 * inherited copy2Public. Otherwise the file is written through AndroidMediaStoreHelper or into a
 * Download path, and a media-scan broadcast is sent for the result.
 */
package com.nd.android.file;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.IOException;

/**
 * Android外置存储
 *
 */
public class ExStoreHelper extends BaseProviderHelper {

	public ExStoreHelper() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public final static String TAG = "ExStoreHelper";
	
	/**
	 * 把文件复制到公共存储区域
	 *
	 * @param ctx
	 * @param fromUri
	 * @return
	 * @throws IOException
	 */
	public static Uri copy2Public(Context ctx, Uri fromUri) throws IOException {
		return copy2Public(ctx, fromUri, "");
	}

	/**
	 *
	 * @param ctx
	 * @param fromUri
	 * @param replaceFullName
	 * @return
	 * @throws IOException
	 */
	public static Uri copy2Public(Context ctx, Uri fromUri, String replaceFullName) throws IOException {
		String fullName = IMFileUtils.getFileName(ctx, fromUri);
		// 2b. 获取文件mime type
		String mimeType = BaseProviderHelper.getMIMEType(fullName);
		return ExStoreHelper.copy2Public(ctx, fromUri, mimeType, replaceFullName);
	}

	/**
	 *
	 * @param ctx
	 * @param fromUri
	 * @param mimeType
	 * @param replaceFullName 替换现有的fullName的名字
	 * @return
	 * @throws IOException
	 */
	public static Uri copy2Public(Context ctx, Uri fromUri, String mimeType, String replaceFullName) throws IOException {

		//支持android 10分区存储的时候，直接使用下载的位置来进行存储。
		String fullName = IMFileUtils.getFileName(ctx, fromUri);
		// An empty replacement name is replaced by the timestamped, sanitized form of the source
		// name, so the later steps always get a name that is not empty.
		if (TextUtils.isEmpty(replaceFullName)) {
			replaceFullName = getReplaceFullName(fullName);
		}
		
		// 2c. 检查mime类型
		if (TextUtils.isEmpty(mimeType)) {
			mimeType = BaseProviderHelper.MIME_DEFAULT;
		}

		Uri destUri;

		if (mimeType.contains("video") || mimeType.contains("image")) {
			if(AndroidBuild.isScopedStorage(ctx)) {
				// 如果是Q以上， 录video， 同样需要存储到MediaStore中去。
				final Uri uri = AndroidMediaStoreHelper.insertImageIntoMediaStore(ctx, replaceFullName, mimeType);
				// The newly inserted MediaStore uri is the destination; the stream copy writes
				// into it and returns that same uri.
				return copy2Public(ctx, fromUri, uri);
			} else {
				//此处修改成插入android标准的公共存储区.
				final Uri uri = AndroidMediaStoreHelper.saveIntoMediaStore(ctx, fromUri, replaceFullName);
				sendMediaFreshBroadcast(ctx, uri);
				destUri = uri;
			}
		} else { // 其它文件都直接放在文件目录中
		    // Under scoped storage a Files row named after the target is inserted and then filled
		    // by stream copy; otherwise the file is written directly under a Download directory.
		    if(AndroidBuild.isScopedStorage(ctx)) { //current use Q
				// 重命名一个名字;
				String name = TextUtils.isEmpty(replaceFullName) ?
						(System.currentTimeMillis() + ".*") : replaceFullName;
				// 插入内容信息
				final Uri uri = insertIntoDownloadStoreQ(ctx, name);
				sendMediaFreshBroadcast(ctx, uri);
				return copy2Public(ctx, fromUri, uri);
			} else {
				//复制到Download目录
				destUri = saveIntoDownloadStore(ctx, fromUri, replaceFullName);
				sendMediaFreshBroadcast(ctx, destUri);
			}
		}

		return destUri;
	}

	/**
	 * 发送广播刷新文件系统
	 * @param ctx
	 * @param uri
	 */
	private static void sendMediaFreshBroadcast(Context ctx, Uri uri) {
		// Any exception is swallowed, so a failed scan request never fails a copy that has already
		// completed.
		try {
			//刷新文件系统
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(uri);
			ctx.sendBroadcast(intent);
		} catch (Exception e) {
		}
	}

	/**
	 * Download目录存储方式
	 * @param context
	 * @param fromUri
	 * @param fullName
	 * @return
	 */
	private static Uri saveIntoDownloadStore(Context context, Uri fromUri, String fullName) {
		File destFile = null;
		// With external storage mounted, the file goes to the shared Download directory; otherwise
		// it goes to the app's own download directory, or to its cache dir, via getAppStoreFile.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String filePath = Environment.getExternalStorageDirectory()
					+ File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + fullName;
			destFile = new File(filePath);
		} else {
			File downloadFile = getAppStoreFile(context, Environment.DIRECTORY_DOWNLOADS);
			destFile = new File(downloadFile, fullName);
		}
		IMFileUtils.copyUriToFile(context, fromUri, destFile);
		//此处fromFile(destFile)
		return Uri.fromFile(destFile);
	}

	/**
	 * 使用ContentProvider插入数据
	 * @param context
	 * @param fullName
	 * @return
	 */
	public static Uri insertIntoDownloadStoreQ(Context context, String fullName){
		Uri destUri;
		// The external volume is used when storage is mounted and the internal volume otherwise.
		// The returned uri names the new row, which the caller then opens for writing.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			destUri = context.getContentResolver().insert(
					MediaStore.Files.getContentUri("external"), newContentValuesQ(fullName));
		} else {
			destUri = context.getContentResolver().insert(
					MediaStore.Files.getContentUri("internal"), newContentValuesQ(fullName));
		}
		return destUri;
	}

	/**
	 * 插入内容
	 * @param fullName
	 * @return
	 */
	private static ContentValues newContentValuesQ(String fullName) {
		ContentValues values = new ContentValues();
		// An empty name yields empty values, so neither a display name nor a MIME type is set for
		// the inserted row.
		if (!TextUtils.isEmpty(fullName)) {
            if (!TextUtils.isEmpty(fullName)) {
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fullName);
            }
            values.put(MediaStore.MediaColumns.MIME_TYPE, getMIMEType(fullName));
        }
		return values;
	}
}
