package com.nd.smartcan.content.obj.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 文件操作工具类
 */
public final class FileUtil {
	private static final String TAG = FileUtil.class.getSimpleName();

	private FileUtil() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * 生成缓存文件
	 *
	 * @param context
	 * @param inputLocalPath
	 * @return
	 */
	public static String generateCacheFilePath(Context context, String inputLocalPath) {
		// nameUUIDFromBytes is name-based (MD5), so the same input path always maps to the same
		// temp file name. It uses the platform default charset, and a null path throws
		// NullPointerException.
		return Utils.getCacheDir(context) + UUID.nameUUIDFromBytes(inputLocalPath.getBytes()) + ".tmp";
	}

	/**
	 * 判断是否为 content:// 形式的沙盒路径
	 * 通常 获取文件 url content://media/external/file/84855
	 *
	 * @param path
	 * @return
	 */
	public static boolean adaptSandBox(String path) {
		// Only the exact lowercase prefix matches, and a null path throws.
		if (path.startsWith("content://")) {
			return true;
		}
		return false;
	}


	/**
	 * 检查文件
	 *
	 * @param filePath
	 * @return
	 */
	public static String resolveLocalFilePath(String filePath) {

		boolean isFilePath = filePath.startsWith("file://");
		if (isFilePath) {
			// 处理 file://格式
			Uri fileUri = Uri.parse(filePath);
			filePath = fileUri.getPath();
		}
		return filePath;
	}

	/**
	 * 文件拷贝
	 *
	 * @param context
	 * @param inputLocalPath
	 * @param tempFilePath
	 */
	public static void copyFile(Context context, String inputLocalPath, String tempFilePath) {
		InputStream is = null;
		OutputStream os = null;
		File file = new File(tempFilePath);
		Uri uri = Uri.parse(inputLocalPath);
		// A bare path such as "/sdcard/a.jpg" parses with no scheme, so it is wrapped as a file
		// uri that openInputStream can open.
		if (TextUtils.isEmpty(uri.getScheme())) {
			uri = Uri.fromFile(new File(inputLocalPath));
		}

		try {
			is = context.getContentResolver().openInputStream(uri);
			// When the resolver returns a null stream, no output file is created and nothing is
			// reported.
			if (is != null) {
				os = new FileOutputStream(file);
				byte[] buff = new byte[8192];
				int len;
				while ((len = is.read(buff, 0, buff.length)) != -1) {
					os.write(buff, 0, len);
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			Logger.w(TAG, "文件拷贝失败");
			// A failed copy deletes the partial target. The exception is not rethrown, so callers
			// must check the resulting file themselves.
			file.delete();
		} finally {
			// Each stream is closed in its own try, so a failing close on one still lets the other
			// close.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
