/*
 * Shared file helpers for copying content into public storage: they derive a MIME type and a
 * sanitized, timestamped file name from a file name, pick an app storage directory, and stream
 * bytes from one content uri to another. The three-argument copy2Public opens the source through
 * the ContentResolver and the destination as a writable ParcelFileDescriptor via
 * getParcelFileDescriptor. It then hands both to the stream overload, which copies with IOUtils
 * and closes the destination. getReplaceFullName relies on checkString to strip characters that
 * are not allowed in file names.
 */
package com.nd.android.file;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;

public class BaseProviderHelper {

	/**
	 * 默认的MIME type
	 */
	static final String MIME_DEFAULT = "*/*";

	static Map<String, String> MIME_MAP = null;
	
	public BaseProviderHelper() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	
	/**
	 * Deletes what {@code uri} names: the file of a file uri here; content stores override this.
	 */
	public void delete(Context ctx, Uri uri) throws IOException {
		// Only file-scheme uris with a path are handled, and any other uri is a silent no-op. A
		// missing file is not an error; only a failed delete of an existing file throws.
		if (uri != null && "file".equals(uri.getScheme()) && uri.getPath() != null) {
			File file = new File(uri.getPath());
			if (file.exists() && !file.delete()) {
				throw new IOException("cannot delete " + file);
			}
		}
	}

	/**
	 * 获取app的固定存储区域的File
	 * @param ctx
	 * @param type, 相当于Environment.DIRECTORY_DOWNLOADS
	 * @return
	 */
	public static File getAppStoreFile(Context ctx, String type) {
		File file = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			// 下面ctx.getExternalFilesDir(type)这个方法是一个非常方便的方法，但在API 8之后才出现的
			file = ctx.getExternalFilesDir(type);
		}
		// getExternalFilesDir returns null when external storage is unavailable, so the app's
		// internal cache dir is used instead.
		if (file == null) {
			file = ctx.getCacheDir();
		}
		return file;
	}
	
	
	/**
	 * 获取app下载到本地的File
	 * @param ctx
	 * @param type
	 * @param fileName
	 * @return
	 */
	public static File getAppStoreFile(Context ctx, String type, String fileName) {
		return new File(BaseProviderHelper.getAppStoreFile(ctx, type), fileName);
	}
	
	
	/**
	 * 根据文件名获取文件的MIME type.
	 * 
	 * @param fullName
	 * @return
	 */
	public static String getMIMEType(String fullName) {

		int index = fullName.lastIndexOf(".");
		if (index < 0) {
			return MIME_DEFAULT;
		}

		String ext = fullName.substring(index, fullName.length()).toLowerCase();
		if (TextUtils.isEmpty(ext))
			return MIME_DEFAULT;

		String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
				ext.substring(1));
		return TextUtils.isEmpty(mime) ? MIME_DEFAULT : mime;
	}
	
	
	/**
	 * 生成替换用的文件名: 名字(最多30个字符)_时间戳.扩展名
	 * 
	 * @param fullName
	 * @return
	 */
	protected static String getReplaceFullName(String fullName) {
		String fixName = null;
		// 2a. 检查文件名
		if (TextUtils.isEmpty(fullName)) {
			fixName = String.valueOf(System.currentTimeMillis());
		} else {
			String name = null;
			String ext = null;
			// Example: "My Report.PDF" splits into "my report" and ".pdf". The name is cut to 30
			// characters before checkString drops whitespace and reserved characters, giving
			// "myreport_<millis>.pdf". An empty input yields just the millisecond timestamp.
			int index = fullName.lastIndexOf(".");
			if (index < 0) {
				ext = "";
				name = fullName;
			} else {
				ext = fullName.substring(index, fullName.length()).toLowerCase();
				name = fullName.substring(0, index).toLowerCase();
			}
			if (name.length() > 30) {
				name = name.substring(0, 30);
			}
			name = BaseProviderHelper.checkString(name);
			ext = BaseProviderHelper.checkString(ext);
			fixName = name + "_" + System.currentTimeMillis() + ext;
		}
		return fixName;
	}
	
	/**
	 * 
	 * 移除非法字符的串
	 * 
	 * @param name
	 * @return
	 */
	public static String checkString(String name) {
		// Removes whitespace and each of \ / : * ? " < > |, so the result may be shorter than the
		// input or empty.
		Pattern p = Pattern.compile("[\\s\\\\/:\\*\\?\\\"<>\\|]");
		Matcher m = p.matcher(name);
		name = m.replaceAll("");
		return name;
	}
	
	/**
	 * 把文件复制到公共存储区域
	 * 
	 * @param ctx
	 * @param fromUri
	 * @param toUri
	 * @throws IOException
	 */
	public static Uri copy2Public(Context ctx, Uri fromUri, Uri toUri) throws IOException {
		if (ctx == null || fromUri == null || toUri == null) {
			throw  new IOException("context or uri is null");
		}
		
		// 3a. 开始数据copy.
		InputStream input = null;
		try {
			ContentResolver resolver = ctx.getContentResolver();
			// The source is opened for reading and the destination in mode "w". The input stream
			// is closed in this method's finally, while the stream overload closes the destination
			// descriptor.
			input = resolver.openInputStream(fromUri);
			BaseProviderHelper.copy2Public(input, BaseProviderHelper.getParcelFileDescriptor(ctx, toUri, "w"));
		} finally {
			if (input != null) {
				input.close();
				input = null;
			}
			
		}
		
		return toUri;
	}
	
	
	/**
	 * 把文件复制到公共存储区域
	 * 
	 * @param input
	 * @param pfd
	 * @throws IOException
	 */
	public static void copy2Public(InputStream input, ParcelFileDescriptor pfd) throws IOException {
		if (input != null) {
			// 3a. 开始数据copy.
			FileOutputStream output = null;
			try {
				output = new FileOutputStream(pfd.getFileDescriptor());
				// Copies until the end of input. The output stream and descriptor are closed in
				// finally even when the copy throws; the caller keeps ownership of input and
				// closes it.
				IOUtils.copy(input, output);
			} finally {
				if (output != null) {
					output.close();
					output = null;
				}
				if (pfd != null) {
					pfd.close();
					pfd = null;
				}
			}
		}
	}
	

	/**
	 * 获取android对指定文件的 FileDescriptor
	 * 
	 * @param ctx
	 * @param uri
	 * @param mode
	 * @return
	 * @throws FileNotFoundException
	 */
	public static ParcelFileDescriptor getParcelFileDescriptor(Context ctx, Uri uri, String mode) throws FileNotFoundException {
		if (uri != null) {
			ContentResolver resolver = ctx.getContentResolver();
			// Returns the descriptor the resolver opened in the given mode. A null uri returns
			// null, and a target that cannot be opened throws FileNotFoundException.
			ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, mode);
			if (pfd != null) {
				return pfd;
			}
		}
		return null;
	}
}
