package com.nd.module_im.im.util;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.system.io.CloseUtils;
import com.nostra13.universalimageloader.utils.L;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.attribute.FileTime;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class FileUtils
{

	public FileUtils()
	{
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 方法描述：判断是否是用GIF表示的图片文件
	 * @param fileNameUri 当前文件的全名称
	 * @return boolean 如果是true，表示当前是GIF文件；否则表示不是GIF文件
	 */
	public static boolean isGifFile(Context context, String fileNameUri) {
		return IMFileUtils.isGifFile(context, fileNameUri);
	}
	/**
	 * Copies a file
	 *
	 * @param srFile Source file
	 * @param dtFile Destination file
	 * @param overWrite Whether or not to overwrite if the file already exists
	 * @return Returns false if the source file can't be read, true otherwise (copy errors are only logged)
	 */
	public static boolean copyfile(File srFile, File dtFile, Boolean overWrite) {
		boolean bResult = false;
		// Returns false only when the source cannot be read. Missing parent directories are
		// created.
		if (srFile.exists() && srFile.isFile() && srFile.canRead()) {
			if (!dtFile.getParentFile().exists()) {
				dtFile.getParentFile().mkdirs();
			}

			// When overWrite is false an existing target is left untouched.
			if (dtFile.exists() && !overWrite) {
				return true;
			}
			if (dtFile.exists() && overWrite) {
				dtFile.delete();
			}

			FileInputStream fileInputStream = null;
			FileOutputStream fileOutputStream = null;
			try {
				// If read or write throws, the streams are still closed, and the method still
				// returns true.
				fileInputStream = new FileInputStream(srFile);
				fileOutputStream = new FileOutputStream(dtFile);

				// Begin copy of file
				byte[] buffer = new byte[1024];
				int length;
				while ((length = fileInputStream.read(buffer)) > 0) {
					fileOutputStream.write(buffer, 0, length);
				}

				// Clean up
				fileInputStream.close();
				fileOutputStream.close();

			} catch (Exception ex) {
				L.e(ex.toString());
			} finally {
				CloseUtils.closeIO(fileInputStream);
				CloseUtils.closeIO(fileOutputStream);
			}
			bResult = true;
		}

		return bResult;
	}

	/**
	 * 方法描述：判断当前文件是否存在
	 * @param fileUri 当前文件的绝对路径
	 * @return boolean 如果是true，表示当前文件存在；否则表示文件不存在。
	 */
	public static boolean isFileExist(Context context, String fileUri) {
		return IMFileUtils.uriExists(context, fileUri);
	}

	@Nullable
	public static String getMimeFromName(String fileName) {
		String atr = null;
		if (!TextUtils.isEmpty(fileName)) {
			int index = fileName.lastIndexOf(".");
			// Requires a dot that is neither the first nor the last character. For "a.txt" the
			// result is "txt"; ".bashrc" and "a." both give null. Only the extension is returned,
			// not a MIME type.
			if (index > 0 && index < fileName.length() - 1) {
				atr = fileName.substring(index + 1);
			}
		}

		return atr;
	}

	/**
	 * 将目录内容压缩至指定的.zip文件
	 *
	 * @param folderToZip 待压缩目录
	 * @param outputFile 输出文件
	 * @param filter 文件压缩过滤器
	 * @return 压缩完成返回true, 压缩失败时返回false
	 */
	public static boolean zipFolder(File folderToZip, File outputFile, IZipFileFilter filter) throws Exception {
		// The output file is closed in every case. When a failure is reported, finish is skipped,
		// and a partial archive may be left behind.
		ZipOutputStream zipOutputStream = null;
		try {
			zipOutputStream = new ZipOutputStream(new FileOutputStream(outputFile));
			boolean ok = zipFiles(folderToZip, "", zipOutputStream, "", filter);
			if (!ok) {
				return false;
			}
			zipOutputStream.finish();
		} finally {
			CloseUtils.closeIO(zipOutputStream);
		}
		return true;
	}

	/**
	 * 将目录内容压缩至指定的.zip文件
	 *
	 * @param folderToZip 待压缩目录
	 * @param outputFile 输出文件
	 * @return 压缩完成返回true, 压缩失败时返回false
	 */
	public static boolean zipFolder(File folderToZip, File outputFile) throws Exception {
		return zipFolder(folderToZip, outputFile, null);
	}

	public static boolean zipFiles(File file, String parentPath, ZipOutputStream zipOutputStream, String comment, IZipFileFilter filter) throws IOException {
		// Entry paths start from the root folder's own name. For example, root "logs" with file
		// "a.txt" gives "logs/a.txt", using the platform separator.
		String filePath = parentPath + (TextUtils.isEmpty(parentPath)  ? "" : File.separator) + file.getName();
		if (file.isDirectory()) {
			// 压缩 file 目录
			File[] fileList = file.listFiles();
			if (fileList != null) {
				for (File f : fileList) {
					boolean ok = zipFiles(f, filePath, zipOutputStream, comment, filter);
					if (!ok) {
						return false;
					}
				}
			}
		} else {
			// 压缩 单个 file 文件
			if (filter != null) {
				// A file that the filter rejects is skipped, but the zip still succeeds.
				if(!filter.filter(file)) {
					return true;
				}
			}
			InputStream is = null;
			try {
				is = new BufferedInputStream(new FileInputStream(file));
				ZipEntry zipEntry = new ZipEntry(filePath);
				zipEntry.setComment(comment);
				// FileTime is only available from API 26, so older devices get the default entry
				// time.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

					zipEntry.setCreationTime(FileTime.fromMillis(file.lastModified()));
					zipEntry.setLastModifiedTime(FileTime.fromMillis(file.lastModified()));
                }

				zipOutputStream.putNextEntry(zipEntry);

				byte data[] = new byte[4096];
				int count;

				//循环读取文件
				while((count = is.read(data, 0, 4096)) != -1){
					//将读取到的内容写入到zipOutputStream中
					zipOutputStream.write(data, 0, count);
				}
				//写完以后关闭
				zipOutputStream.closeEntry();
			} finally {
				CloseUtils.closeIO(is);
			}
		}
		return true;
	}

	public interface IZipFileFilter {
		boolean filter(File file);
	}
}
