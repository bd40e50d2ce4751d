/*
 * Holds the transfer state of one file message. The constructor copies fields out of a FileBody,
 * and setMd5 and setUrl write back into that same body so the two stay in step. getPath,
 * getTransmitFile and getDownloadFile form a chain. An empty path falls to the transmit file,
 * which prefers an existing file at path and otherwise falls to the download file. The download
 * file is named once and cached in downloadFile, which the audio, video and picture subclasses
 * also fill or bypass. Equality and hash code depend on url alone.
 */
package nd.sdp.android.im.core.im.fileImpl;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.tools.FilePathManager;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.FileBody;
import com.nd.android.file.IMFileUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.file.ISDPFile;

/**
 * 文件传输核心类
 */
public class SDPFileImpl implements ISDPFile {
	/**
	 * 文件名
	 */
	private String name;
	/**
	 * 文件url
	 */
	String url;
	/**
	 * 文件md5
	 */
	String md5 = "";
	/**
	 * 文件mime类型
	 */
	String mimeType;
	/**
	 * 本地文件路径
	 */
	String path;
	/**
	 * 文件大小
	 */
	private long fileSize;

	/**
	 * 文件传输当前字节长度
	 */
	private long transmitBytes;

	/**
	 * 文件传输方式类型
	 */
	private final TransmitFileType fileType;

	/**
	 * 文件编码方式
	 */
	private final String encoding;

	/**
	 * 文件加密方式
	 */
	private final String encryption;

	/**
	 * File Body
	 */
	private FileBody fileBody;

	/**
	 * 下载文件
	 */
	File downloadFile;

	public SDPFileImpl(FileBody fileBody) {
		name = fileBody.getName();
		// url holds the body's dentry id, and setUrl writes back to the same dentry id field.
		url = fileBody.getDentryId();
		md5 = fileBody.getMd5();
		mimeType = fileBody.getMimeType();
		path = fileBody.getPath();
		fileSize = fileBody.getFileSize();
		fileType = fileBody.getFileType();
		encoding = fileBody.getEncoding();
		encryption = fileBody.getEncryption();
		this.fileBody = fileBody;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public String getName() {
		if(name == null){
			return "";
		}else if(!name.contains(".")){
			// A name without a dot gets the processed mime type appended, e.g. report with
			// application/pdf gives report.pdf.
			return name + "."+getMimeType();
		}else{
			return name;
		}
	}
	@Override
	public String getUrl() {
		return url;
	}
	@Override
	public String getMd5() {
		return (md5 == null) ? "" : md5;
	}

	@Override
	public String getLocalPath() {
		return path;
	}

	@Override
	public String getEncoding() {
		return encoding;
	}

	@Override
	public void setMd5(String md5) {
		this.md5 = md5;
		fileBody.setMd5(md5);
	}

	@Override
	public void setUrl(String url) {
		this.url = url;
		fileBody.setDentryId(url);
	}

	@Override
	public String getEncryption() {
		return encryption;
	}

	@Override
	public TransmitFileType getFileType() {
		return fileType;
	}

	@Override
	public String getPath() {
		// Only an empty path triggers the lookup; an IMException is printed and the method falls
		// through to return that empty path.
		if (TextUtils.isEmpty(path)) {
			try {
				File file = getTransmitFile();
				if (file != null) {
					Logger.i("SDPFileImpl", "mPath:" + path + " result:" + file.getAbsolutePath());
					return file.getAbsolutePath();
				}
			} catch (IMException e) {
				e.printStackTrace();
			}
		}
		return path;
	}

	@Override
	public String getMimeType() {
		// Only the application/ prefix is removed, so application/pdf gives pdf while image/png
		// stays image/png.
		return (mimeType != null && mimeType.startsWith("application/"))?mimeType.replace("application/", ""):mimeType;
	}

	@Override
	public long getFilesize() {
		return fileSize;
	}

	public void setTransmitBytes(long transmitBytes) {
		this.transmitBytes = transmitBytes;
	}

	@Override
	public long getTransmitBytes() {
		return transmitBytes;
	}

	@Override
	public double getTransmitProgress() {
		// A zero size returns 0 instead of dividing; e.g. 512 of 2048 bytes gives 0.25.
		if (fileSize == 0) {
			return 0;
		}
		double progress = ((double) transmitBytes) / fileSize;
		return progress;
	}

	@Override
	public File getTransmitFile() throws IMException {
		File file = null;
		// The path is parsed as a URI and used only when it maps to a file that exists on disk.
		if (!TextUtils.isEmpty(path)) {
			file = IMFileUtils.uriToFile(Uri.parse(path));
			if (file != null && file.exists()) {
				return file;
			}
		}

		file = getDownloadFile();
		return file;
	}

	public File getDownloadFile() throws IMException {
		if (downloadFile == null) {
			// Throws only when both url and md5 are empty; once downloadFile is set, this check is
			// skipped on every later call.
			if (TextUtils.isEmpty(url) && TextUtils.isEmpty(md5)) {
				throw new IMException(13, "file url and md5 not set correctly");
			}
			String fileName = null;
			fileName = baseName(name);
			// The order is file name, then md5, then the url's hash code; the mime subtype is added
			// with a dot unless the name already ends with it.
			if (TextUtils.isEmpty(fileName)) {
				if (TextUtils.isEmpty(md5)) {
					// url is non-empty here, because the check above throws when both url and md5
					// are empty.
					fileName = "" + url.hashCode();
				} else {
					fileName = md5;
				}
			}
			// Example: empty name, md5 abc123 and mime image/png give subtype png and the name
			// abc123.png. A name of photo.png stays unchanged because it already ends with png.
			String subType = TextUtils.isEmpty(mimeType) ? null : mimeType.substring(mimeType.lastIndexOf('/') + 1);
			if (!TextUtils.isEmpty(subType) && !fileName.endsWith(subType)) {
				fileName += "." + subType;
			}
			downloadFile = FilePathManager.getDownloadFile(IMSDKGlobalVariable.getContext(), baseName(fileName), false);
		}
		return downloadFile;
	}

	private static String baseName(String fileName) {
		if (fileName == null) {
			return null;
		}
		String baseName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
		return (".".equals(baseName) || "..".equals(baseName)) ? "" : baseName;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (obj == this)
			return true;
		if (obj.getClass() != getClass()) {
			return false;
		}
		SDPFileImpl other = (SDPFileImpl) obj;
		// Two files that both have an empty or null url count as equal.
		if (!TextUtils.isEmpty(url)) {
			return url.equals(other.url);
		} else {
			return TextUtils.isEmpty(other.url);
		}
	}

	@Override
	public int hashCode() {
		// An empty url also hashes to 0, matching equals, which treats empty and null url alike.
		return (url != null) ? url.hashCode() : 0;
	}
}
