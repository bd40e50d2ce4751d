/*
 * Gives a tile an uploadable raw file, taken from a local File, a Uri, or an ID string handled by
 * the parent. The File and Uri constructors fill in name, size and location. getUploadObservable
 * hashes the file off the main thread, then hands the tile to CSFileTransferManager for the
 * transfer. It forwards start, progress, error and completion to the bound view, which setView
 * requires to implement ITileViewUploadProgress. Subclasses must supply isNeedUpload.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tile.impl;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.file.IMFileUtils;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.editwidget.filetransmit.CSFileTransferManager;
import com.nd.sdp.im.editwidget.filetransmit.Uploadable;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileView;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileViewUploadProgress;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 可传输的 Tile
 * 
 *
 */
public abstract class BaseTransmittableTile extends BaseDownloadableTile implements Uploadable {
	public static final String TAG = "BaseTransmittableTile";
    /**
     * Set by the File and Uri constructors; the String constructors leave it null, and getLocalUri
     * can later derive it from mFilePath.
     */
    protected Uri mLocalUri;
    /**
     * Only set from a File; a Uri source leaves it null.
     */
    protected String mFilePath;
    
	
	public BaseTransmittableTile(@NonNull Context pContext,
			@NonNull IPlatter pContainer, @NonNull Uri localUri) {
		super(pContext, pContainer);
		this.initWithUri(localUri);
	}
	
	public BaseTransmittableTile(@NonNull Context pContext,@NonNull IPlatter pContainer, @NonNull Uri localUri,
			@NonNull ITileRemovedListener pRemoveListener){
		super(pContext, pContainer,pRemoveListener);
		this.initWithUri(localUri);
	}
	
	
	public BaseTransmittableTile(@NonNull Context pContext,@NonNull IPlatter pContainer, @NonNull File fRaw){
		super(pContext, pContainer);
		this.initWithFile(fRaw);
	}
	
	public BaseTransmittableTile(@NonNull Context pContext,@NonNull IPlatter pContainer, @NonNull File fRaw,
			@NonNull ITileRemovedListener pRemoveListener){
		super(pContext, pContainer,pRemoveListener);
		this.initWithFile(fRaw);
	}
	
	public BaseTransmittableTile(@NonNull Context pContext,
			@NonNull IPlatter pContainer, @NonNull String pUri) {
		super(pContext, pContainer, pUri);
	}

	public BaseTransmittableTile(@NonNull Context pContext,
			@NonNull IPlatter pContainer, @NonNull String pUri,
			@NonNull ITileRemovedListener pRemoveListener) {
		super(pContext, pContainer, pUri, pRemoveListener);		
	}

	public BaseTransmittableTile(@NonNull Context pContext,
			@NonNull IPlatter pContainer, @NonNull String pUri,
			String serviceName) {
		super(pContext, pContainer, pUri, serviceName);
	}

	public BaseTransmittableTile(@NonNull Context pContext,
			@NonNull IPlatter pContainer, @NonNull String pUri,
			String serviceName, @NonNull ITileRemovedListener pRemoveListener) {
		super(pContext, pContainer, pUri, serviceName,pRemoveListener);
	}

	
	
	
	


	protected void initWithFile(@NonNull File fRaw){
		// Fails for a file that does not exist, before any field is set; the parent folder, name
		// and length are read from the file itself.
		ParamUtils.checkFileExist(fRaw, "can not work with not exist file");
		this.mLocalUri = Uri.fromFile(fRaw);
		this.mFilePath = fRaw.getPath();
		this.mFolderName = fRaw.getParentFile().getAbsolutePath();
		this.mFileName = fRaw.getName();
		this.mFileSize = fRaw.length();
		return ;
	}
	
	protected void initWithUri(@NonNull Uri uri){
		this.mLocalUri = uri;
		// Name and size are looked up through the context, so the base constructor must have set
		// mContext first; mFilePath stays empty on this path.
		this.mFileName = IMFileUtils.getFileName(mContext, uri);
		this.mFileSize = IMFileUtils.getFileSize(mContext, uri);
		
	}

	@Override
	public void setView(ITileView pView) {
		
		if(!(pView instanceof ITileViewUploadProgress)){
			throw new IllegalArgumentException("TransmittbleTile Work with ITileViewUploadProgress");
		}
		super.setView(pView);
	}

	@Override
	public void setDentryID(String pDentryID) {
		this.mDentryID = pDentryID;
		
	}

	public abstract boolean isNeedUpload();

	@Override
	public Uri getLocalUri() {
		// Builds a file: Uri only when a path is known, and caches it in mLocalUri.
		if(this.mLocalUri == null && !TextUtils.isEmpty(this.mFilePath)){
			File file = new File(mFilePath);
			mLocalUri = Uri.fromFile(file);
		}
		return mLocalUri;
	}
	


	@Override
	public Observable<UploadProgress> getUploadObservable(@NonNull Context pContext) {
		return Observable.create(new Observable.OnSubscribe<UploadProgress>() {
            @Override
            public void call(Subscriber<? super UploadProgress> subscriber) {
                try{
					// The pre-step runs on io: it fails when there is no Uri, computes the MD5
					// only if it is not already known, and emits one item carrying this tile with
					// progress -1.
					if(mLocalUri == null){
						throw new RuntimeException("localUri is null are you kidding me");
					}
					UploadProgress progress = new UploadProgress();
					progress.setData(BaseTransmittableTile.this);
					progress.setProgress(-1);
					if(TextUtils.isEmpty(mMd5)){
						mMd5 = IMFileUtils.getFileMD5byUri(mContext, mLocalUri);
					}
					subscriber.onNext(progress);
					subscriber.onCompleted();
				}catch(Exception e){
					subscriber.onError(e);
				}
            }
        })
		.subscribeOn(Schedulers.io())
		.observeOn(
				AndroidSchedulers.mainThread())
		.doOnCompleted(new Action0() {
			
			@Override
			public void call() {
				// Runs on the main thread once the pre-step completes, before concatWith
				// subscribes to the transfer stream.
				onUploadStart();				
			}
		})
		.concatWith(CSFileTransferManager.INSTANCE.getUploadObservable(this, pContext))
		.subscribeOn(Schedulers.io())
		.observeOn(
				AndroidSchedulers.mainThread())
		.doOnNext(new Action1<UploadProgress>() {

			@Override
			public void call(UploadProgress progress) {
                // Gets every item from both stages in order, so the view first sees -1 from the
                // pre-step and then the transfer's values.
                onUploadProgress(progress);
				
			}
		})
		.doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            	BaseTransmittableTile.this.onUploadError(throwable);
            }
        })
		.doOnCompleted(new Action0() {
		
			@Override
			public void call() {				
				// Runs only after the transfer stream itself completes.
				onUploadCompleted();				
			}
		});
	}
	
	protected	void onUploadStart() {
		if (getView() != null) {
			((ITileViewUploadProgress) getView()).onUploadStart();
		}
	}

	protected void onUploadProgress(UploadProgress pProgress) {

		if (getView() != null && pProgress != null) {
			((ITileViewUploadProgress) getView()).onUploadProgress(pProgress
					.getProgress());
		}
	}

	protected	void onUploadCompleted() {
		if (getView() != null) {
			((ITileViewUploadProgress) getView()).onUploadCompleted();
		}
	}
	
	protected void onUploadError(Throwable pThrowable){
		// Nothing is logged or shown when no view is bound.
		if(getView() != null){
			Log.e("platter", "onUploadError:"+ pThrowable.getMessage());
			((ITileViewUploadProgress) getView()).onUploadError(pThrowable);
		}
	}

}
