/*
 * Adds a thumbnail to a transmittable tile and drives its preview transfer. The raw file's upload
 * comes from the parent class. The thumbnail, held in mThumbFile and set by subclasses, gets its
 * own upload and download streams that report each stage to the bound view. setView must be called
 * first with a view that implements IThumbViewTransmitProgress, because every preview callback
 * casts mView to that type. getPath resolves where the raw file lives on the device.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tile.impl;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.im.editwidget.filetransmit.CSFileTransferManager;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ThumbFile;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.IThumbViewTransmitProgress;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileView;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.DefaultImageTileView;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 
 * 带有缩略图的 Tile,属于可传输的Tile子类
 *
 */
public abstract class BaseThumbTile extends BaseTransmittableTile {

	/**
	 * Stays null unless a subclass constructor assigns it after the super call.
	 */
	protected ThumbFile mThumbFile = null;

	public BaseThumbTile(@NonNull Context pContext,
			@NonNull IPlatter pContainer, @NonNull Uri localUri) {
		super(pContext, pContainer, localUri);
	}

	public BaseThumbTile(@NonNull Context pContext,
			@NonNull IPlatter pContainer, @NonNull Uri localUri,
			@NonNull ITileRemovedListener pRemoveListener) {
		super(pContext, pContainer, localUri, pRemoveListener);

	}

	public BaseThumbTile(@NonNull Context pContext,
			@NonNull IPlatter pContainer, @NonNull File fRaw) {
		super(pContext, pContainer, fRaw);
	}

	public BaseThumbTile(@NonNull Context pContext,
			@NonNull IPlatter pContainer, @NonNull File fRaw,
			@NonNull ITileRemovedListener pRemoveListener) {
		super(pContext, pContainer, fRaw, pRemoveListener);

	}

	public BaseThumbTile(@NonNull Context pContext,
			@NonNull IPlatter pContainer, @NonNull String pUri) {
		super(pContext, pContainer, pUri);
	}

	
	public BaseThumbTile(@NonNull Context pContext,
			@NonNull IPlatter pContainer, @NonNull String pUri,
			@NonNull ITileRemovedListener pRemoveListener) {
		super(pContext, pContainer, pUri, pRemoveListener);
		
	}

	public BaseThumbTile(@NonNull Context pContext,
			@NonNull IPlatter pContainer, @NonNull String pUri,
			String serviceName) {
		super(pContext, pContainer, pUri, serviceName);
	}

	public BaseThumbTile(@NonNull Context pContext,
			@NonNull IPlatter pContainer, @NonNull String pUri,
			String serviceName, @NonNull ITileRemovedListener pRemoveListener) {
		super(pContext, pContainer, pUri, serviceName, pRemoveListener);
		
	}

	

	@Override
	public void setView(ITileView pView) {
		// A null view also fails here, since null is not an instance, so it gets
		// IllegalArgumentException before BaseTile's null check; the view must also pass the
		// parent's ITileViewUploadProgress check in super.setView.
		if(!(pView instanceof IThumbViewTransmitProgress)){
			throw new IllegalArgumentException("ThumbTile Must Work with IThumbViewTransmitProgress");
		}
		super.setView(pView);
		// The default image view is additionally handed this tile, after mView has been set by the
		// parent chain.
		if (pView instanceof DefaultImageTileView) {
			((DefaultImageTileView) pView).bindTile(this);
		}
	}

	/**
	 * What a click does with the tile's file once it is on the device (at pPath).
	 */
	protected abstract void procClickOnExistFile(String pPath);

	

	
	/** The stored copy's name: the file's own name. */
	@Override
	public String getStoreName() {
		return mFileName;
	}

	/**
	 * The file on the device: the picked file, else where the uploaded one is stored (null while
	 * the tile has no store name).
	 */
	public String getPath() {
		// Lookup order: the picked file's path, then the path of a file: Uri, then store folder
		// plus store name; e.g. with no path, a content: Uri and name a.jpg, the result is the
		// store folder, a separator and a.jpg.
		if (!TextUtils.isEmpty(mFilePath)) {
			return mFilePath;
		}
		if (mLocalUri != null && "file".equals(mLocalUri.getScheme())) {
			return mLocalUri.getPath();
		}
		// With an empty store name, null is returned instead of a bare folder path.
		if (TextUtils.isEmpty(getStoreName())) {
			return null;
		}
		return getStoreFolder() + File.separator + getStoreName();
	}

	public  ThumbFile getThumbFile(){
		return mThumbFile;
	}

	public Observable<DownloadProgress> getPreviewDownloadObservable() {
		// The first stage only tells the view that the download is starting and completes at once,
		// so concatWith then subscribes to the ThumbFile download; no scheduler is applied here,
		// so the caller chooses where it runs.
		return Observable.create(new Observable.OnSubscribe<DownloadProgress>() {
			@Override
			public void call(Subscriber<? super DownloadProgress> subscriber) {
				((IThumbViewTransmitProgress) mView).onThumbDownloadStart();
				subscriber.onCompleted();
			}
		})
		.concatWith(
				mThumbFile.getDownloadObservable(getContext())
				.doOnNext(new Action1<DownloadProgress>() {

					@Override
					public void call(DownloadProgress progress) {
						// Null progress items pass downstream but are not shown.
						if (progress != null) {
							((IThumbViewTransmitProgress) mView)
									.onThumbDownloadProgress(progress
											.getProgress());
						}
					}

				}).doOnError(new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						((IThumbViewTransmitProgress) mView)
								.onThumbDownloadError(throwable);
					}
				}).doOnCompleted(new Action0() {

					@Override
					public void call() {
						((IThumbViewTransmitProgress) mView)
						.onThumbDownloadCompleted();

					}
				}));
	}
	
	public Observable<UploadProgress> getPreviewUploadObservable(){
		// Without a thumbnail the stream emits one null item and completes, so callers must accept
		// a null UploadProgress.
		if(this.mThumbFile == null){
			return Observable.just(null);
		}
		// The start callback runs on the main thread and completes at once; the thumbnail upload
		// itself is subscribed on io, and its events are moved back to the main thread before
		// reaching the view.
		return Observable.create(new Observable.OnSubscribe<UploadProgress>() {
            @Override
            public void call(Subscriber<? super UploadProgress> subscriber) {
            	((IThumbViewTransmitProgress) mView).onThumbUploadStart();
				subscriber.onCompleted();
            }
        })
		.subscribeOn(AndroidSchedulers.mainThread())
        .concatWith(
				CSFileTransferManager.INSTANCE.getUploadObservable(mThumbFile, getContext())
				.subscribeOn(Schedulers.io())
	   			.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(new Action1<UploadProgress>() {

					@Override
					public void call(UploadProgress progress) {
						if(progress != null){
							((IThumbViewTransmitProgress) mView).onThumbUploadProgress(progress.getProgress());
						}
					}
				
				})
				.doOnError(new Action1<Throwable>() {
				    @Override
				    public void call(Throwable throwable) {
					 ((IThumbViewTransmitProgress) mView).onThumbUploadError(throwable);
					}
			   })
			   .doOnCompleted(new Action0() {
				
					@Override
					public void call() {
						((IThumbViewTransmitProgress) mView).onThumbUploadCompleted();
					
					}
			   }));
	}

}
