/*
 * Represents one file in a group's shared space and supplies what the download machinery asks for:
 * a token stream, a download URL and a local store location. Downloads and progress both go
 * through the downloader from the group-share service factory, which is handed to the base class
 * in the constructor. The token request and the URL lookup both read the content service name from
 * the tenant cast to GSTenant and key on the file's dentry ID. The group ID is only stored and
 * read back.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.file;

import android.content.Context;

import com.nd.android.coresdk.common.tools.FilePathManager;
import com.nd.android.im.filecollection.sdk.basicService.IEntityDbOperator;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.file.CommonFile;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.sdk.transferer.download.DownloadProgress;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareServiceFactory;
import com.nd.anroid.im.groupshare.sdk.domainModel.GroupTokenTaker;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.obj.CSClient;

import java.io.File;
import java.io.Serializable;

import rx.Observable;
import rx.Subscriber;

/**
 * @ClassName GroupShareFile
 * @Description 群共享文件对象
 */
public class GroupShareFile extends CommonFile<TokenInfo> implements Serializable {

	private static final String TAG = "GroupShareFile";
	/**
	 * Group ID taken from the conversation's chatter URI by GSEntityGenerator; it is empty when
	 * that conversation was not found.
	 */
	private String mGid;

	/**
	 * 群共享文件构造方法
	 * @param pContext 上下文对象
	 * @param pParentDir 父目录
	 * @param pBean EntityBean对象
	 * @param pEntityDbOperator 文件数据库操作工具，用于缓存文件数据
	 */
	public GroupShareFile(Context pContext
			, CSBaseDir pParentDir
			, IEntityBean pBean
			, ITenant pTenant
			, IEntityDbOperator pEntityDbOperator
			, String gid) {
		// The downloader comes from the service factory rather than a parameter.
		super(pContext
				, pParentDir
				, pTenant.getDirHttpOperator()
				, pEntityDbOperator
				, GroupShareServiceFactory.getInstance().getFileDownloader()
				, pBean
				, pTenant);
		mGid = gid;
	}

	/**
	 * 获取GroupID
	 * @return GroupID
	 */
	public String getGid() {
		return mGid;
	}

	@Override
	public boolean isNeedStore() {
		// Storing is decided only by whether a DB operator was given; GSEntityGenerator passes
		// null when no storage is wanted.
		return mDbOperator != null;
	}

	/**
	 * 获取下载内容的Observable
	 * 实现者必须实现的方法，该方法处理了下载数据的逻辑，开发者只用去调用即可
	 * @param pContext 上下文内容
	 * @return 下载内容的Observable
	 */
	@Override
	public Observable<DownloadProgress> getDownloadObservable(Context pContext) {
		return mFileDownloader.download(pContext, this);
	}

	/**
	 * 获取下载Token信息的Observable
	 * 方便实现者实现这个Observable，以符合在不同的模块中不同的Token获得方式
	 * @return Token信息的Observable
	 */
	@Override
	public Observable<TokenInfo> getDownloadAuthInfoObservable() {
		// Nothing runs until subscription, and each subscriber triggers its own synchronous token
		// request on the thread it subscribes on.
		Observable observable = Observable.create(new Observable.OnSubscribe<TokenInfo>() {
			@Override
			public void call(Subscriber<? super TokenInfo> pSubscriber) {
				try {
					// Example: a service name "svc" gives the parameter string "serviceName=svc".
					String tokenParams = "serviceName=" + ((GSTenant)mTenant).getCSServiceName();
					GroupTokenTaker tokenTaker = new GroupTokenTaker(mTenant.getTenantID());
					// Requests a download token keyed by this file's dentry ID, with an empty
					// second argument.
					TokenInfo tokenInfo = tokenTaker.getToken(IGetToken.TokenType.DOWNLOAD_ID, "", getDentryID()
							, tokenParams);
					pSubscriber.onNext(tokenInfo);
					pSubscriber.onCompleted();
				} catch (Exception pE) {
					pE.printStackTrace();
					pSubscriber.onError(pE);
				}
			}
		});
		return observable;
	}

	/**
	 * 获取文件下载进度
	 * @param pContext 上下文对象
	 * @return 下载进度对象
	 */
	@Override
	public DownloadProgress getDownloadProgress(Context pContext) {
		return mFileDownloader.getProgress(pContext, this);
	}

	/**
	 * 获取文件的下载地址
	 * @return 文件下载地址
	 */
	@Override
	public String getDownloadUrl() {
		String downloadUrl = "";
		try {
			// On any exception the method returns an empty string, so callers must read "" as no
			// URL.
			downloadUrl = CSClient.getDownloadUrlByDentryId(((GSTenant)mTenant).getCSServiceName(), getDentryID(), 0, null, null);
		} catch (Exception pE) {
			downloadUrl = "";
			pE.printStackTrace();
		}
		return downloadUrl;
	}

	/**
	 * 获取下载文件的存储目录
	 * @return 下载文件的存储目录
	 */
	@Override
	public String getStoreFolder() {
		// Resolves where a file with this store name would be downloaded and returns only its
		// parent directory; together with getStoreName it gives the full path.
		File file = FilePathManager.getDownloadFile(mContext, getStoreName(), false);
		return file.getParentFile().getAbsolutePath();
	}

	/**
	 * 获取文件存储名称
	 * @return 文件存储名称
	 */
	@Override
	public String getStoreName() {
		// The store name is simply the file's display name, so two files with the same name map to
		// the same local path.
		return getName();
	}

	/**
	 * 当前文件加载标示
	 * @return 加载标示，固定为0
	 */
	@Override
	public int getLoadFlag() {
		return 0;
	}
}
