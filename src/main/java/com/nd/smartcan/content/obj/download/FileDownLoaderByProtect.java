/*
 * Builds the full download URL by putting a host from HostUtils, with any "/v0.1/" removed, in
 * front of the given path, then opens it with the inherited getStreamFromNetwork. When the URL's
 * host is in the service's protected-host list, each listed host is tried in order by swapping it
 * into the URL. The loop stops at the first success or at a 404; otherwise a single attempt is
 * made. Failures are logged through LogUtil, and the last exception is thrown when no stream was
 * obtained.
 */
package com.nd.smartcan.content.obj.download;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.content.obj.log.LogUtil;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.datatransfer.SelfException.SelfIOException;
import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 受保护文件下载，在path前拼接下载域名，失败时按可用域名依次重试
 *
 */
public class FileDownLoaderByProtect extends BaseFileDownLoader {
	private static final String TAG = FileDownLoaderByProtect.class.getSimpleName();

	public static final String SUCCESS = "success";
	public static final String FAILURE = "failure";
	String serviceName;
	/**
	 * @param serviceName 服务名
	 */
	public FileDownLoaderByProtect(String serviceName) {
		this.serviceName = serviceName;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public ContentLengthInputStream getStream(String tempUrl, Object extra, Map<String, Object> requestPropertyHashMap)
			throws Exception {
		String tempUrlHost = HostUtils.getProtectionDownloadHost(serviceName, GlobalHttpConfig.getArgument("ContentBaseUrl") + "");

		tempUrlHost = tempUrlHost.replace("/v0.1/","");
		if (!tempUrlHost.endsWith("/") && !tempUrl.startsWith("/")) {// 都不带/，补一个
			tempUrl = tempUrlHost + "/" + tempUrl;
		} else {
			tempUrl = tempUrlHost + tempUrl;
		}

		// Thrown when no attempt yields a stream; each failed attempt replaces it with its own
		// exception.
		IOException exption = new IOException(TAG + " Exception");
		ContentLengthInputStream contentLengthInputStream = null;
		if(!TextUtils.isEmpty(tempUrl)){
			// Grows by one per host tried, and by one more on a non-404 SelfIOException. Its size
			// is logged as the attempt count in the IOException branch.
			List<String> failover_hosts = new ArrayList<String>();
			URL url  = new URL(tempUrl);
			String domain = url.getHost();
			List<String> protectionDownloadHosts = CsBaseManager.getProtectionDownloadHostsByServiceName(serviceName);
			if (protectionDownloadHosts != null && !protectionDownloadHosts.isEmpty()
					&& protectionDownloadHosts.contains(domain)) {//域名在可切换列表中，逐个尝试
				for (String tmpHost : protectionDownloadHosts) {
					failover_hosts.add(tmpHost);
					String reqUrl = tempUrl;
					try {
						// String.replace swaps every occurrence of the domain text in the URL, not
						// only the host part.
						reqUrl = reqUrl.replace(domain, tmpHost);
						contentLengthInputStream = getStreamFromNetwork(reqUrl, requestPropertyHashMap);
						break;
					} catch (SelfIOException e) {

						// A 404 ends the failover without logging, and that exception is the one
						// thrown.
						if(e.getResponseCode()==404){//404 不再重试。
							exption = e;
							break;
						}else{
							failover_hosts.add(new URL(reqUrl).getHost());
							LogUtil.sendErrorLog("", reqUrl, extra, requestPropertyHashMap, null, 0, null,FAILURE, Log.getStackTraceString(e));
							exption = e;
						}
					}catch (IOException e) {
						LogUtil.sendErrorLog("", reqUrl, extra, requestPropertyHashMap, null, failover_hosts.size(), null,FAILURE, Log.getStackTraceString(e));
						exption = e;
					}
				}
			}else{
				// The host is not in the switchable list, so one attempt is made and logged with
				// count 1.
				try {
					contentLengthInputStream = getStreamFromNetwork(tempUrl, requestPropertyHashMap);
				} catch (SelfIOException e) {
					LogUtil.sendErrorLog("", tempUrl, extra, requestPropertyHashMap, null, 1, null,FAILURE, Log.getStackTraceString(e));
					exption = e;
				}catch (IOException e) {
					LogUtil.sendErrorLog("", tempUrl, extra, requestPropertyHashMap, null, 1, null,FAILURE, Log.getStackTraceString(e));
					exption = e;
				}
			}
		}
		if(contentLengthInputStream!=null){
			return contentLengthInputStream;
		}else{
			throw exption;
		}
	}
}
