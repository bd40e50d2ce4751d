package com.nd.android.weiboui.utils.common;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.nd.smartcan.appfactory.AppFactory;

public class MimeUtils
{
	/**
	 * 获取文件的扩展名(纯扩展名,不带圆点)
	 * @param sFileName 文件名称(或文件路径)
	 * @param extDefault 找不到扩展名时的默认值
	 * @return 文件的扩展名
	 */
	public static String getFileExtension(String sFileName, String extDefault)
	{
		String ext = extDefault;
		if (!TextUtils.isEmpty(sFileName))
		{
			int iIndex = sFileName.lastIndexOf("/");
			if (iIndex >= 0)
			{
				// Cutting at the last slash keeps dots in directory names out: "/a.b/c" yields the
				// default, while "/x/photo.JPG" yields "JPG" with its case kept.
				sFileName = sFileName.substring(iIndex);
			}
			iIndex = sFileName.lastIndexOf('.');
			if (iIndex >= 0)
			{
				ext = sFileName.substring(iIndex + 1);
			}
		}
		return ext;
	}

	/**
	 * 获取文件的扩展名(纯扩展名,不带圆点)
	 * @param str 文件名称
	 * @return 文件的扩展名
	 */
    public static String getFileExtension(String str)
	{
		return getFileExtension(str, "");
	}
	
	/**
	 * 获取文件对应的MimeType
	 * @param uri 文件的uri
	 * @return 文件的MimeType
	 */
	@WorkerThread
	public static String getMimeType(String uri){
		String ext = "image/*";
		String type = getMimeTypeFromUri(AppFactory.instance().getApplicationContext(),Uri.parse(uri));
		if( type != null ){
			String mime = getMimeTypeFromExtension2(type);
			if( !TextUtils.isEmpty(mime) ){
				ext = mime;
			}
		}
		return ext;
	}

	public static String getMimeTypeFromExtension2(String ext){
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		// Unknown extensions give an empty string, never null.
		if (TextUtils.isEmpty(type))type="";
		return type;
	}

	@WorkerThread
	public static String getMimeTypeFromUri(Context context, Uri uri) {
		String mineType;
		if ((uri.getScheme() != null) && uri.getScheme().equals("file")) {
			mineType = getFileExtension(uri.getPath());
		} else {
			// A content type such as image/png is reduced to png, so both branches return an
			// extension-like string, empty when unknown.
			mineType = context.getContentResolver().getType(uri);
			if (TextUtils.isEmpty(mineType)) {
				mineType = "";
			} else {
				int index = mineType.indexOf("/");
				if (index > -1) {
					mineType = mineType.substring(index + 1);
				}
			}
		}

		return mineType;
	}
}
