/*
 * Contract for a downloader that streams a URL to a listener and reports the remote file's length,
 * both using caller-supplied request properties.
 */
package com.nd.smartcan.content.obj.download;

import com.nd.smartcan.content.obj.listener.IFileDownloaderListener;

import java.util.Map;

public interface IFileDownload {

	public void download(String fileFullPath, Map<String, Object> requestPropertyHashMap,
						 final IFileDownloaderListener listener) throws Exception;

	public long getDownloadFileLength(String fileFullPath, Map<String, Object> requestPropertyHashMap) throws Exception;
}
