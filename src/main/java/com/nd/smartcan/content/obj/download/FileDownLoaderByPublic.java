/*
 * A failover file downloader that marks its downloads as public by returning false from isPrivate
 * and otherwise keeps the base behavior.
 */
package com.nd.smartcan.content.obj.download;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 公有文件下载
 *
 */
public class FileDownLoaderByPublic extends BaseFailoverFileDownloader {


	/**
	 * @param serviceName 服务名
	 */
	public FileDownLoaderByPublic(String serviceName) {
		super(serviceName);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	boolean isPrivate() {
		return false;
	}



}
