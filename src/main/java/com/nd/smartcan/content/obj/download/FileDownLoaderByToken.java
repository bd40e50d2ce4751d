/*
 * When a token provider is set, requires a service config for the service and fetches a token for
 * the path or dentryId through TokenCacheManager. It checks that token, policy and expireAt are
 * present and appends them as query parameters before the failover base downloader fetches the
 * URL. Without a provider, the URL is passed on unchanged and the download counts as public.
 */
package com.nd.smartcan.content.obj.download;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.TokenCacheManager;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.upload.dao.UploadRestDAO;
import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;

import java.util.Map;

/**
 * 带有Token权限的下载
 * 
 * 
 */
public class FileDownLoaderByToken extends BaseFailoverFileDownloader {
	private static final String TAG = FileDownLoaderByToken.class.getSimpleName();

	public static final String SUCCESS = "success";
	public static final String FAILURE = "failure";
	String serviceName;
	IGetToken iGetToken;
	String path = null;
	String dentryId = null;
	String tokenParams = "";

	/**
	 * 
	 * @param iGetToken
	 *            获取token接口
	 * @param path
	 *            路径
	 * @param dentryId
	 *            dentryId
	 * @param tokenParams
	 * 			  关系token
	 * @param serviceName
	 * 			  关于哪个服务
	 */
	public FileDownLoaderByToken(IGetToken iGetToken, String path, String dentryId, String tokenParams, String serviceName) {
		super(serviceName);
		this.iGetToken = iGetToken;
		this.path = path;
		this.dentryId = dentryId;
		this.tokenParams = tokenParams;
		this.serviceName = serviceName;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 判断是否私有文件
	 */
	@Override
	boolean isPrivate() {
		return iGetToken != null;
	}
	
	@Override
	public ContentLengthInputStream getStream(String tempUrl, Object extra, Map<String, Object> requestPropertyHashMap)
			throws Exception {
		if (iGetToken != null) {
			IGetToken.TokenType tokenType = null;
			// At least one of dentryId and path is required; both may be set.
			if (dentryId == null && path == null) {
				throw new Exception("dentryId、path must not be null");
			}
			
			ServiceConfig serviceConfig = new UploadRestDAO().getServiceConfig(serviceName);
			
			if (serviceConfig == null) {
				throw new Exception("serviceConfig must not be null");
			}
			// When both are set, path wins, because the DOWNLOAD_PATH assignment comes last; both
			// values still go to the token cache.
			if (dentryId != null) {
				tokenType = IGetToken.TokenType.DOWNLOAD_ID;
			}
			if (path != null) {
				tokenType = IGetToken.TokenType.DOWNLOAD_PATH;
			}
			TokenInfo tokenInfo = TokenCacheManager.getInstance().getToken(tokenType,path, dentryId, tokenParams,
					iGetToken);
			if (tokenInfo == null) {
				throw new Exception("tokenInfo must not be null");
			}
			// Each of token, policy and expireAt must be non-null and non-empty, or the download
			// fails before any request.
			if (tokenInfo.token == null||tokenInfo.token.equals("")) {
				throw new Exception("token must not be null");
			}
			if (tokenInfo.policy == null||tokenInfo.policy.equals("")) {
				throw new Exception("policy must not be null");
			}
			if (tokenInfo.expireAt == null||tokenInfo.expireAt.equals("")) {
				throw new Exception("expire_at must not be null");
			}
			

			// Only expireAt is URL-encoded. The parameters are joined with '&', so tempUrl needs
			// an existing query.
			tempUrl = tempUrl + "&token=" + tokenInfo.token + "&policy="
					+ tokenInfo.policy + "&expireAt=" + Utils.urlEncode(tokenInfo.expireAt);
		}
		return super.getStream(tempUrl, extra, requestPropertyHashMap);
	}
}
