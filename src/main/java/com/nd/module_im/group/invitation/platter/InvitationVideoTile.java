/*
 * A video tile for the group-invitation editor. Before upload it compresses the local video into
 * the invitation video folder, then uploads the thumbnail followed by the video. On click it opens
 * either the local file or the content-service URL in a gallery viewer. Session provider, source
 * type, scope and viewer opening are delegated to an InvitationBusinessImpl built in each
 * constructor, which also places the thumbnail file. The compressed-file path is computed once and
 * cached. After upload the compressed file is renamed after its dentry ID when that name is still
 * free.
 */
package com.nd.module_im.group.invitation.platter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.nd.module_im.IMConst;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.group.invitation.IGroupInvitationSessionProvider;
import com.nd.module_im.group.invitation.InvitationPathManager;
import com.nd.sdp.android.common.ui.gallery.page.video.LocalGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.page.video.NetGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.mediacompress.video.Loki;
import com.nd.sdp.android.common.ui.mediacompress.video.format.VideoFormatStrategy;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseIndividualThumbTile;
import com.nd.smartcan.content.CsManager;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

public class InvitationVideoTile extends BaseIndividualThumbTile implements IInvatitionBusiness
{
	/**
	 * Delegate for the IInvatitionBusiness methods; it is cast to InvitationBusinessImpl to reach
	 * initThumbFile and getScope.
	 */
	private IInvatitionBusiness mBusiness;
	/**
	 * Content-service name used by onClick to build network video and thumbnail URLs.
	 */
	private final String mServiceName;
	
	/**
	 * Builds a tile from a content Uri. The thumbnail keeps pThumb's own folder and name and
	 * uploads through the provider's invitation session.
	 */
	public InvitationVideoTile(
			@NonNull Context pContext,
			@NonNull IPlatter pContainer,
			@NonNull Uri localUri, 
			@NonNull File pThumb,
			@NonNull IGroupInvitationSessionProvider pProvider,
			String serviceName) {
		super(pContext,
			  pContainer,
			  localUri, 
			  pThumb);
		mThumbFile.setUploadSessionObservable(pProvider.getInvitationSessionObservable());
		
		mBusiness = new InvitationBusinessImpl(pContext);
		mBusiness.setSessionProvider(pProvider);
		((InvitationBusinessImpl)mBusiness).initThumbFile(mThumbFile, pThumb.getParentFile().getPath(), pThumb.getName());
		mServiceName = serviceName;
	}
	
	/**
	 * Same as the Uri constructor, but the source is a raw file on disk.
	 */
	public InvitationVideoTile(@NonNull Context pContext,
							  @NonNull IPlatter pContainer,
							  @NonNull File pRaw,
							  @NonNull File pThumb,
							  @NonNull IGroupInvitationSessionProvider pProvider,
							  String serviceName) {
		super(pContext,
			  pContainer,
			  pRaw,
			  pThumb);
		mThumbFile.setUploadSessionObservable(pProvider.getInvitationSessionObservable());
		
		mBusiness = new InvitationBusinessImpl(pContext);
		mBusiness.setSessionProvider(pProvider);
		((InvitationBusinessImpl)mBusiness).initThumbFile(mThumbFile, pThumb.getParentFile().getPath(), pThumb.getName());
		mServiceName = serviceName;
	}
	
	/**
	 * Builds a tile for media that is already uploaded and identified by dentry IDs. No session
	 * provider is set here, so getUploadSessionObservable emits null until setSessionProvider is
	 * called.
	 */
	public InvitationVideoTile(@NonNull Context pContext,
			   @NonNull IPlatter pContainer,
			   @NonNull String pRawDentryID,
			   @NonNull String pThumbDentryID,
			   String serviceName) {
		super(pContext,
		pContainer,
		pRawDentryID,
		pThumbDentryID,
		serviceName,
		CsManager.CS_FILE_SIZE.SIZE_160.getSize());
		// The raw dentry ID doubles as the file name.
		mFileName = pRawDentryID;
		
		mBusiness = new InvitationBusinessImpl(pContext);
		
		((InvitationBusinessImpl)mBusiness).initThumbFile(mThumbFile, 
													   InvitationPathManager.getImageFolder(pContext), 
													   pThumbDentryID + "_" + CsManager.CS_FILE_SIZE.SIZE_160.getSize());
		mServiceName = serviceName;
	}

	@Override
	public Observable<CSSession> getUploadSessionObservable()
	{
		// With no provider the stream emits a single null instead of failing.
		return getSessionProvider()==null?Observable.just(null):getSessionProvider().getInvitationSessionObservable();
	}

	/**
	 * Left empty, so a click on an existing file does nothing here; viewing is handled in onClick.
	 */
	@Override
	protected void procClickOnExistFile(String pPath)
	{
	}

	/**
	 * Computed once and cached in mFolderName.
	 */
	@Override
	public String getStoreFolder()
	{
		if (!TextUtils.isEmpty(mFolderName))
			return mFolderName;
		
		try {
			mFolderName = InvitationPathManager.getVideoFolder(getContext());
		} catch (Exception e) {
			e.printStackTrace();
			// An empty string counts as unset, so the next call retries getVideoFolder.
			mFolderName = "";
		}

		return mFolderName;
	}
	
	/**
	 * Cached as soon as it is non-empty. Unlike getStoreFolder, an exception from getVideoFolder
	 * propagates to the caller.
	 */
	private String mResampleFilePath = "";		
	private String getResampleFilePath()
	{
		if (!TextUtils.isEmpty(mResampleFilePath))
			return mResampleFilePath;
		
		mResampleFilePath = InvitationPathManager.getVideoFolder(getContext()) + File.separator + getStoreName();
		
		return mResampleFilePath;
	}

	@Override
	public boolean isNeedUpload()
	{
		// Upload is needed only while the tile has no dentry ID.
		return TextUtils.isEmpty(getDentryID());
	}

	/**
	 * There are three paths. If a compressed file already exists, the tile points at it and
	 * uploads without compressing again. A FromRecord source uploads as is. Any other source is
	 * compressed on the IO scheduler, uploaded, and then renamed when the whole upload completes.
	 */
	@Override
	public Observable<UploadProgress> getUploadObservable(@NonNull Context pContext)
	{	
		if (!TextUtils.isEmpty(getResampleFilePath())) {
			File f = new File(getResampleFilePath());
			if (f.exists()) {
				mFolderName = f.getParentFile().getAbsolutePath();
				mFileName = f.getName();
				// concat makes the preview upload finish before the video upload starts.
				return  Observable.concat(getPreviewUploadObservable(), getSelfUploadObservable()); 
			}
		}
		
		// Recorded videos skip compression.
		if (getSourceType() == SourceType.FromRecord)
			return  Observable.concat(getPreviewUploadObservable(), getSelfUploadObservable());   	
	
		Observable<Boolean> transObservable = Observable.create(new Observable.OnSubscribe<Boolean>() {

			@Override
			public void call(Subscriber<? super Boolean> subscriber) {
				
				try {
					// The local Uri is preferred, with mFilePath as fallback; if both are missing,
					// the stream ends with onError.
					Uri uri = getLocalUri();
					if (uri == null) {
						if (TextUtils.isEmpty(mFilePath))
							throw new Exception("path and uri is all empty");
						File file = new File(mFilePath);
						if (!file.exists())
							throw new Exception("path is not exist and uri is empty");
						uri = Uri.fromFile(file);
					}				
					
					// Blocking transcode into the resample path; subscribeOn below moves it off
					// the subscribing thread.
					File transVideoFile = Loki.with(pContext).inUri(uri).outPath(getResampleFilePath())
												.mediaFormatStrategy(new VideoFormatStrategy()).get();
					
					// Keeps the path Loki actually wrote, which later steps read through
					// getResampleFilePath.
					mResampleFilePath = transVideoFile.getPath();
					subscriber.onNext(true);
					subscriber.onCompleted();
				} catch (Exception e) {
					subscriber.onError(e);
				}				
			}
			
		});
		
		return transObservable.subscribeOn(ImComExecutor.getInstance().getIoScheduler())
				.flatMap(new Func1<Boolean, Observable<UploadProgress>>() {
			@Override
			public Observable<UploadProgress> call(Boolean isTransOk) {
				// Points mFolderName and mFileName at the compressed file so the base-class upload
				// sends it rather than the original.
				updateUploadFilePath(isTransOk);			
				return Observable.concat(getPreviewUploadObservable(), getSelfUploadObservable());
			}
		}).doOnCompleted(new Action0() {
			
			@Override
			public void call() {
				renameResamepleFile();
			}
		}); 		
	}
	
	@Override
	public int getScope()
	{
		return ((InvitationBusinessImpl)mBusiness).getScope();
	}	

	/**
	 * Calls the base implementation directly to avoid recursing into this class's override.
	 */
	private Observable<UploadProgress> getSelfUploadObservable() 
	{
		return super.getUploadObservable(getContext());
	}
	
	/**
	 * If the compressed file is absent, the tile's original folder and name are left untouched.
	 */
	private void updateUploadFilePath(boolean isOk)
	{		
		if (isOk) {			
			File f = new File(getResampleFilePath());
			if (f.exists()) {
				Log.e("platter", "Compress File:" + getResampleFilePath() + " Size:" + f.length());
				mFolderName = f.getParentFile().getAbsolutePath();
				mFileName = f.getName();
			}
		}
	}
	
	/**
	 * Moves the compressed file to the video folder under the dentry ID. It does nothing when
	 * there is no dentry ID, the source is gone, or the target already exists.
	 */
	private void renameResamepleFile()
	{
		if (!TextUtils.isEmpty(getDentryID())) {
			File fResample = new File(getResampleFilePath());
			if (fResample.exists()) {
				File fRename = new File(InvitationPathManager.getVideoFolder(getContext()) + File.separator + getDentryID());
				if (!fRename.exists()) {
					boolean bOK = fResample.renameTo(fRename);
					if (bOK) {
						// Only a successful rename repoints the tile, so a failed rename keeps the
						// compressed name.
						mFolderName = InvitationPathManager.getVideoFolder(getContext());
						mFileName = mDentryID;
					}
				}
			}
		}
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof InvitationVideoTile))
			return false;
		
		// Paths decide equality unless both are empty, in which case dentry IDs are compared. For
		// example, tiles with the same path are equal even if their dentry IDs differ.
		return TextUtils.isEmpty(getPath()) && TextUtils.isEmpty(((InvitationVideoTile)o).getPath()) ? 
				getDentryID().equals(((InvitationVideoTile)o).getDentryID())
				: TextUtils.equals(getPath(), ((InvitationVideoTile)o).getPath());
	}

	/**
	 * Without a dentry ID it shows a local video from the Uri or file path. Otherwise it shows a
	 * network video whose URL uses size 0 for the video and DEFAULT_THUMB_SIZE for the thumbnail.
	 * Each branch returns without opening the viewer when no video URL can be formed.
	 */
	@Override
	public void onClick(View v)
	{
		GalleryData data = null;
		if (TextUtils.isEmpty(getDentryID())) {
			String thumbUrl = getThumbFile().getPath();
			Uri localUri = getLocalUri();
			String videoUrl = localUri == null ? null : localUri.toString();
			if (TextUtils.isEmpty(videoUrl)) {
				String path = getPath();
				if (TextUtils.isEmpty(path))
					return;
				File file = new File(path);
				videoUrl = Uri.fromFile(file).toString();
			}
			if (TextUtils.isEmpty(videoUrl))
				return;
			data = LocalGalleryVideo.newLocalVideo(thumbUrl == null ? null : Uri.parse(thumbUrl), Uri.parse(videoUrl));
		} else {
			String videoUrl = IMStringUtils.getFullImageUrl(mServiceName, getDentryID(), 0);
			String thumbUrl = IMStringUtils.getFullImageUrl(mServiceName, getThumbFile().getDentryID(), IMConst.DEFAULT_THUMB_SIZE);
			if (videoUrl == null)
				return;		

			data = NetGalleryVideo.newVideo(thumbUrl ==null ? null:  Uri.parse(thumbUrl), Uri.parse(videoUrl));
		}
		openImageViewer(data);
	}

	/**
	 * This and the next four overrides forward directly to mBusiness.
	 */
	@Override
	public IGroupInvitationSessionProvider getSessionProvider()
	{
		return mBusiness.getSessionProvider();
	}

	@Override
	public void setSessionProvider(IGroupInvitationSessionProvider pProvider)
	{
		mBusiness.setSessionProvider(pProvider);
	}

	@Override
	public SourceType getSourceType()
	{
		return mBusiness.getSourceType();
	}

	@Override
	public void setSourceType(SourceType pType)
	{
		mBusiness.setSourceType(pType);
	}

	@Override
	public void openImageViewer(GalleryData info)
	{
		mBusiness.openImageViewer(info);
	}
}
