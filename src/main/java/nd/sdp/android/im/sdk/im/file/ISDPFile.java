package nd.sdp.android.im.sdk.im.file;

import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;

import java.io.File;
import java.io.Serializable;

import nd.sdp.android.im.sdk.exception.IMException;

/**
 * 文件抽象类
 * 
 */
public interface ISDPFile extends Serializable {

	
	/**
	 * 获取文件的服务器下载地址
	 * @return
	 */
	String getUrl();
	
	/**
	 * 获取文件的服务器ID
	 * @return
	 */
	String getPath();

	/**
	 * 获取文件的MD5值
	 * @return
	 */
	String getMd5();

	/**
	 * 获取文件的MIME类型
	 * @return
	 */
	String getMimeType();

	/**
	 * 获取文件的编码格式
	 * @return
	 */
	String getEncoding();

    /**
     * 获取文件的加密方式
     * @return
     */
    String getEncryption();
    
	/**
	 * 获取文件名
	 * @return
	 */
	String getName();
	
	/**
	 * 获取文件大小
	 * @return
	 */
	long getFilesize();

	/**
	 * 获取本地的文件路径
	 * @return
	 */
	String getLocalPath();

	/**
	 * 获取要传输的文件
	 * @return
	 */
	File getTransmitFile() throws IMException;

	/**
	 * 已经传输的字节数
	 * @return
	 */
	long getTransmitBytes();

	/**
	 * 文件发送的进度
	 * @return
	 */
	double getTransmitProgress();

	/**
	 * 设置文件的MD5值
	 * @param md5
	 */
	@Deprecated
	void setMd5(String md5);

	/**
	 * 获取文件的传输类型
	 * @return
	 */
	TransmitFileType getFileType();

	/**
	 * 设置文件的URL地址
	 * @param url
	 */
	@Deprecated
	void setUrl(String url);
	
	/**
	 * Names used as keys for the upload and download task ids. Any code that stores or reads those
	 * ids must use these exact strings.
	 */
	String KEY_TASKID_UPLOAD = "taskId_upload";
	/**
	 * The download key is kept separate from the upload key, so a file can hold a task id for each
	 * direction at once.
	 */
	String KEY_TASKID_DOWNLOAD = "taskId_download";


}
