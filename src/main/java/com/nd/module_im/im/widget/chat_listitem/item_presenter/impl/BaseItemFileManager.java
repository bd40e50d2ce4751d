/*
 * Drives the upload and download display of one file chat message, and starts, pauses and cancels
 * its download. The constructor picks a send or receive strategy. setData binds the message and
 * file, builds the download URL, reads the upload task id and registers the download listener, so
 * it must run before showLayout, download or the lookups. showLayout switches on message status:
 * upload states subscribe to the cached transmit task's info stream, and download states query the
 * download manager's record through getDownloadInfo. Listener callbacks and Rx results update the
 * two status views, and destroy unregisters the listener and drops every subscription.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.module_im.im.util.IMDownloadManagerHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.IBaseItemFileManager;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.BaseFileHelpReceiveStragedy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.BaseFileHelpSendStragedy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.IBaseFileHelperStragedy;
import com.nd.module_im.viewInterface.chat.chatListItem.DownloadStatusView;
import com.nd.module_im.viewInterface.chat.chatListItem.UploadStatusView;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.common.utils.storage.FileUtils;

import hugo.weaving.DebugLog;

import java.io.File;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 文件类型的消息基类
 * 包括消息item布局状况，上传下载的管理
 */
public class BaseItemFileManager implements IBaseItemFileManager {

	public static final String KEY_DOWNLOAD_WITHOUT_TOKEN = "KEY_DOWNLOAD_WITHOUT_TOKEN";

	/**
	 * Message extra read by showLayoutByMessageState; the value "notExist" sends a RECEIVED
	 * message to the download layout.
	 */
	public static final String KEY_FILE_STATUS = "BaseItemFileManager_FILE_STATUS";
	/**
	 * Message extra under which startDownload stores the URL it downloaded from, so
	 * getDownloadInfo can fall back to a record kept under that URL when the current one finds
	 * nothing.
	 */
	public static final String KEY_URL = "BaseItemFileManager_downloadUrl";
	private static final String TAG = "BaseItemFileManager";

	private ISDPMessage mMessage;
	private ISDPFile mISDPFile;
	/**
	 * Kept apart from the composite so showUploadLayout can drop the previous upload stream before
	 * subscribing again, leaving only one stream driving the view.
	 */
	private Subscription mUploadInfoSubs;
	/**
	 * Comes from the "taskId_upload" extra; when empty no cached task is queried and a 0-of-1
	 * uploading layout is shown.
	 */
	private String mUploadTaskId;
	/**
	 * Collects the download-side subscriptions so destroy can clear them in one call.
	 */
	private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
	/**
	 * Empty string when the file has no URL or building one throws; isTargetDownloadUrl rejects
	 * empty URLs, so listener events are then ignored.
	 */
	private String mDownloadUrl;
	private Context mContext;
	private DownloadStatusView mDownloadDisplay;
	private UploadStatusView mUploadDisplay;

	/**
	 * Chosen once in the constructor; handles clicks on the failed icon for either direction.
	 */
	private IBaseFileHelperStragedy mStragedy;
	/**
	 * Registered with the shared download manager in setData, so each callback first checks that
	 * the URL is this item's before touching the view.
	 */
	private DownloadObserver.OnDownloadLisener mOnDownloadListener = new DownloadObserver.OnDownloadListenerEx() {
		private long mLastRefreshSessionTime = 0;

		@Override
		@DebugLog
		public void onProgressWithSpeed(String url, long progress, long total, long speed) {
			if (isTargetDownloadUrl(url)) {
				// Progress is drawn only here, with speed; the plain onProgress callback does
				// nothing.
				showDownloadingLayout(progress, total, speed);
			}
		}

		@DebugLog
		@Override
		public void onPause(String url) {
			if (isTargetDownloadUrl(url)) {
				// Pause and complete callbacks carry only the URL, so the record or file is looked
				// up again asynchronously before the layout changes.
				showDownloadPauseLayoutAsync();
			}
		}

		@DebugLog
		@Override
		public void onComplete(String url) {
			if (isTargetDownloadUrl(url)) {
				showDownloadSuccessLayoutAsync();
			}
		}

		@Override
		public void onProgress(String url, long progress, long total) {
		}

		@DebugLog
		@Override
		public void onCancel(String url) {
			if (isTargetDownloadUrl(url)) {
				// A cancelled download returns the item to its prepare state so it can be started
				// again.
				showDownloadPrepareLayout();
			}
		}

		@DebugLog
		@Override
		public void onError(String url, int statusCode) {
			if (isTargetDownloadUrl(url)) {
				showDownloadFailedLayout();
			}
		}
	};

	/**
	 * Null context or views throw through ParamUtils. The receive strategy gets this manager so it
	 * can call back into it, while the send strategy needs only the context.
	 */
	public BaseItemFileManager(Context context, DownloadStatusView downloadDisplay,
							   UploadStatusView uploadDisplay, boolean isSend) {
		mContext = ParamUtils.checkNotNull(context, "Context == null");
		mDownloadDisplay = ParamUtils.checkNotNull(downloadDisplay, "IDownloadDisplay ==  null");
		mUploadDisplay = ParamUtils.checkNotNull(uploadDisplay, "IUploadDisplay ==  null");

		if (isSend) {
			mStragedy = new BaseFileHelpSendStragedy(mContext);
		} else {
			mStragedy = new BaseFileHelpReceiveStragedy(this);
		}
	}

	@Override
	public void setData(ISDPMessage message, ISDPFile file) {
		mMessage = ParamUtils.checkNotNull(message, "ISDPMessage == null");
		mISDPFile = ParamUtils.checkNotNull(file, "ISDPFile == null");
		// Must follow the two assignments above because initDownloadUrl reads both the file and
		// the message's conversation id.
		mDownloadUrl = initDownloadUrl();
		mUploadTaskId = mMessage.getExtraValue("taskId_upload");
		mStragedy.setMessage(mMessage);
		// Runs on every setData; destroy is the matching call that unregisters the listener.
		DownloadManager.INSTANCE.registerDownloadListener(mContext, mOnDownloadListener);
	}


	/**
	 * Falls back to the empty string: a file with an empty URL, or a builder that throws, yields
	 * "" and leaves the stack trace printed.
	 */
	private String initDownloadUrl() {
		String downloadUrl = "";
		if (mISDPFile != null && !TextUtils.isEmpty(mISDPFile.getUrl())) {
			try {
				downloadUrl = IMStringUtils.getConversationFileDownloadUrl(mMessage.getConversationId(), mISDPFile.getFileType(), mISDPFile.getUrl());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return downloadUrl;
	}

	@Override
	public void doOnFailedIconClicked() {
		mStragedy.failedIconClick();
	}

	@Override
	public void showLayout() {
		showLayoutByMessageState(mMessage);
	}

	/**
	 * RECEIVED with the file-status extra set to "notExist", matched without regard to case, is
	 * handled as a download item. Any other RECEIVED is shown as uploaded. Statuses not listed
	 * here throw, so a new MessageStatus value must be added to this switch.
	 */
	@DebugLog
	private void showLayoutByMessageState(ISDPMessage message) {
		MessageStatus status = message.getStatus();
		switch (status) {
			case RECEIVED:
				String downloadUrlModeExtra = message.getExtraValue(KEY_FILE_STATUS);
				if (!TextUtils.isEmpty(downloadUrlModeExtra) && downloadUrlModeExtra.equalsIgnoreCase("notExist")) {
					showDownloadLayout();
				} else {
					showUploadSuccessLayout(null);
				}
				break;
			case SEND_FAIL:
				showUploadFailLayout(null);
				break;
			case SEND_FORBIDDEN:
				showUploadFailLayout(null);
				break;
			case SEND_SENDING:
				showUploadLayout();
				break;
			case SEND_SUCCESS:
				// A SEND_SUCCESS message sent by someone else is treated as something to download,
				// while one's own shows the uploaded layout with no local path.
				if (mMessage.isFromSelf()) {
					showUploadSuccessLayout(null);
				} else {
					showDownloadLayout();
				}
				break;
			default:
				throw new IllegalStateException("illegal message status");
		}
	}

	@DebugLog
	private void showUploadingLayout(long progress, long total) {
		mUploadDisplay.showUploadingLayout(progress, total);
	}

	@DebugLog
	private void showUploadFailLayout(Throwable throwable) {
		// The toast appears only for a non-empty message that is not a censor error; censor
		// failures still switch to the fail layout, but silently.
		String toastMessage = ExceptionUtils.getDisplayMessage(mContext, throwable);
		if (!TextUtils.isEmpty(toastMessage) && !CommonUtils.isCensorError(throwable)) {
			Toast.makeText(mContext, toastMessage, Toast.LENGTH_SHORT).show();
		}
		mUploadDisplay.showUploadFailLayout();
	}

	@DebugLog
	private void showUploadSuccessLayout(String localPath) {
		mUploadDisplay.showUploadSuccessLayout(localPath);
	}

	@DebugLog
	private void showUploadLayout() {
		// Without a task id there is no progress to follow, so a 0-of-1 uploading layout stands in
		// for the start.
		if (TextUtils.isEmpty(mUploadTaskId)) {
			showUploadingLayout(0, 1);
		} else {
			if (mUploadInfoSubs != null) {
				mUploadInfoSubs.unsubscribe();
			}
			IAsyncTask<ITransmitTaskInfo> task = TransmitManager.queryBuilder()
					.byTaskId(mUploadTaskId)
					.queryCachedTask();
			// When no cached task exists, nothing is subscribed and the current layout stays as it
			// was.
			if (task != null) {
				initSub(task.getBean().asObservable());
			}
		}
	}

	private void initSub(Observable<ITransmitTaskInfo> observable) {
		// Each emitted info is cast to IUploadTaskInfo and redrawn; a stream error logs and shows
		// the fail layout with that throwable's message.
		mUploadInfoSubs = observable
				.compose(RxJavaUtils.<ITransmitTaskInfo>applyDefaultSchedulers())
				.subscribe(new Action1<ITransmitTaskInfo>() {
					@Override
					public void call(ITransmitTaskInfo iTransmitTaskInfo) {
						showUploadLayoutByTransmitInfo((IUploadTaskInfo) iTransmitTaskInfo);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						Log.w(TAG, "query upload info error", throwable);
						showUploadFailLayout(throwable);
					}
				}, new Action0() {
					@Override
					public void call() {
						Log.d(TAG, "query upload info completed");
					}
				});
	}

	@DebugLog
	private void showUploadLayoutByTransmitInfo(IUploadTaskInfo info) {
		if (info == null) {
			showUploadFailLayout(null);
		} else {
			TransmitStatus transmitStatus = info.getTransmitStatus();
			switch (transmitStatus) {
				case SUCCESS:
					// The transfer can finish before the message status turns SEND_SUCCESS; until
					// then the uploading layout stays, for example at 100 of 100.
					if (MessageStatus.SEND_SUCCESS == mMessage.getStatus()) {
						showUploadSuccessLayout(info.getLocalPath());
					} else {
						showUploadingLayout(info.getProgress(), info.getTotal());
					}
					break;
				case FAIL:
					showUploadFailLayout(info.getError());
					break;
				case TRANSMITTING:
				case WAITING:
					showUploadingLayout(info.getProgress(), info.getTotal());
					break;
				// Any other transmit status is shown as a failure, using the task's error.
				default:
					showUploadFailLayout(info.getError());
			}
		}
	}

	@DebugLog
	private void showDownloadLayout() {
		// A true first element routes to the stored download state; no record, or a lookup error,
		// leaves the item ready to download.
		mCompositeSubscription.add(getDownloadInfo()
				.compose(RxJavaUtils.<Pair<Boolean, IDownloadInfo>>applyDefaultSchedulers())
				.subscribe(new Action1<Pair<Boolean, IDownloadInfo>>() {
							   @Override
							   public void call(Pair<Boolean, IDownloadInfo> iDownloadInfo) {
								   if (iDownloadInfo.first) {
									   showLayoutByDownloadState(iDownloadInfo.second);
								   } else {
									   showDownloadPrepareLayout();
								   }
							   }
						   }, new
								   Action1<Throwable>() {
									   @Override
									   public void call(Throwable throwable) {
										   throwable.printStackTrace();
										   showDownloadPrepareLayout();
									   }
								   }
				));
	}

	@DebugLog
	private void showLayoutByDownloadState(IDownloadInfo downloadInfo) {
		// getDownloadInfo emits true only with valid info, so this check holds for callers in this
		// class.
		ParamUtils.checkNotNull(downloadInfo, "info == null.");
		switch (downloadInfo.getState()) {
			case FINISHED:
				File file = FileUtils.getFileByPath(downloadInfo.getFilePath());
				// A record marked FINISHED whose file has since vanished from disk is shown as not
				// downloaded, so it can be fetched again.
				if (FileUtils.isFileExist(file)) {
					showDownloadSuccessLayout(file);
				} else {
					showDownloadPrepareLayout();
				}
				break;
			case ERROR:
				showDownloadFailedLayout();
				break;
			case PAUSING:
				showDownloadPauseLayoutSync(downloadInfo);
				break;
			case DOWNLOADING:
				// A stored record carries no speed, so 0 is passed.
				showDownloadingLayout(downloadInfo.getCurrentSize(), downloadInfo.getTotalSize(), 0);
				break;
			case CANCEL:
				showDownloadPrepareLayout();
				break;
			// States not listed leave the display unchanged.
			default:
				break;
		}
	}

	@DebugLog
	private void showDownloadPauseLayoutAsync() {
		mCompositeSubscription.add(getDownloadInfo()
				.compose(RxJavaUtils.<Pair<Boolean, IDownloadInfo>>applyDefaultSchedulers())
				.subscribe(new Action1<Pair<Boolean, IDownloadInfo>>() {
							   @Override
							   public void call(Pair<Boolean, IDownloadInfo> info) {
								   // With no valid record, the pause callback leaves the layout as
								   // it is.
								   if (info.first) {
									   showDownloadPauseLayoutSync(info.second);
								   }
							   }
						   }, new
								   Action1<Throwable>() {
									   @Override
									   public void call(Throwable throwable) {
										   throwable.printStackTrace();
									   }
								   }
				));
	}

	@DebugLog
	private void showDownloadSuccessLayoutAsync() {
		mCompositeSubscription.add(getDownloadedFile()
				.compose(RxJavaUtils.<Pair<Boolean, String>>applyDefaultSchedulers())
				.subscribe(new Action1<Pair<Boolean, String>>() {
							   @Override
							   public void call(Pair<Boolean, String> fileExists) {
								   // Success is shown only when a file is actually found by the
								   // record's md5; otherwise the layout is not touched.
								   if (fileExists.first) {
									   showDownloadSuccessLayout(new File(
											   fileExists.second));
								   }
							   }
						   }, new
								   Action1<Throwable>() {
									   @Override
									   public void call(Throwable throwable) {
										   throwable.printStackTrace();
									   }
								   }
				));
	}

	@DebugLog
	private void showDownloadPauseLayoutSync(IDownloadInfo info) {
		mDownloadDisplay.showDownloadPauseLayout(info);
	}

	@DebugLog
	private void showDownloadFailedLayout() {
		mDownloadDisplay.showDownloadFailLayout();
	}

	@DebugLog
	private void showDownloadingLayout(long currentSize, long totalSize, long speed) {
		mDownloadDisplay.showDownloadingLayout(currentSize, totalSize, speed);
	}

	@DebugLog
	private void showDownloadPrepareLayout() {
		mDownloadDisplay.showDownloadPrepareLayout();
	}

	@DebugLog
	private void showDownloadSuccessLayout(File file) {
		mDownloadDisplay.showDownloadSuccessLayout(file);
	}

	@Override
	public void download(final boolean toDownload, final boolean syncPublic, final String newFileName) {

		if (toDownload && !NetWorkUtils.isNetworkAvaiable(mContext)) {
			mCompositeSubscription.add(getDownloadedFile()
					.compose(RxJavaUtils.<Pair<Boolean, String>>applyDefaultSchedulers())
					.subscribe(new Action1<Pair<Boolean, String>>() {
								   @Override
								   public void call(Pair<Boolean, String> fileExists) {
									   if (fileExists.first) {
										   downloadBySDPFile(syncPublic, newFileName);
									   } else {
										   ToastUtils.display(mContext, R.string.im_chat_connect_failuer_toast);
									   }
								   }
							   }, new
									   Action1<Throwable>() {
										   @Override
										   public void call(Throwable throwable) {
											   throwable.printStackTrace();
										   }
									   }
					));
		} else {
			mCompositeSubscription.add(getDownloadInfo()
					.compose(RxJavaUtils.<Pair<Boolean, IDownloadInfo>>applyDefaultSchedulers())
					.subscribe(new Action1<Pair<Boolean, IDownloadInfo>>() {
								   @Override
								   public void call(Pair<Boolean, IDownloadInfo> pair) {
									   if (pair.first) {
										   File file = FileUtils.getFileByPath(pair.second.getFilePath());
										   // Reuses the record's path and md5, so newFileName only
										   // affects downloads that start without a record.
										   startDownload(file, mDownloadUrl, pair.second.getMd5(), syncPublic);
									   } else {
										   downloadBySDPFile(syncPublic, newFileName);
									   }
								   }
							   }, new
									   Action1<Throwable>() {
										   @Override
										   public void call(Throwable throwable) {
											   throwable.printStackTrace();
										   }
									   }
					));
		}
	}

	@Override
	public void download(final boolean toDownload) {
		download(toDownload, false, null);
	}

	private boolean isDownloadInfoValid(IDownloadInfo info) {
		// Valid means non-null, with a state and a non-empty file path; getDownloadInfo relies on
		// this to decide between returning a record and falling back.
		return info != null && info.getState() != null && !TextUtils.isEmpty(info.getFilePath());
	}

	@Override
	public void pauseDownload() {
		// Pause and cancel are keyed by the current URL; the view changes later, through the
		// listener's onPause and onCancel.
		DownloadManager.INSTANCE.pause(mContext, mDownloadUrl);
	}

	@Override
	public void cancelDownload() {
		DownloadManager.INSTANCE.cancel(mContext, mDownloadUrl);
	}

	private void downloadBySDPFile(boolean syncPublic, String newFileName) {
		try {
			File file = mISDPFile.getTransmitFile();
			// Without a transmit file nothing is started and the layout is left unchanged.
			if (file == null) {
				Log.w(TAG, "mISDPFile.getTransmitFile() return null");
				return;
			}
			//替换文件名，保留原扩展名
			if (!TextUtils.isEmpty(newFileName)) {
				String newFileNameEx = file.getName();
				// Example: transmit file "a.pdf" with newFileName "report" becomes "report.pdf" in
				// the same directory.
				String type = IMFileUtils.getExtensionName(newFileNameEx);
				file = new File(file.getParentFile(), newFileName + "." + type);
			}
			startDownload(file, mDownloadUrl, mISDPFile.getMd5(), syncPublic);
		} catch (IMException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void destroy() {
		// The listener is removed first so no callback reaches the views after the subscriptions
		// are cleared.
		DownloadManager.INSTANCE.unregisterDownloadListener(mOnDownloadListener);
		mCompositeSubscription.clear();
		if (null != mUploadInfoSubs) {
			mUploadInfoSubs.unsubscribe();
		}
	}

	@Override
	public Observable<Pair<Boolean, IDownloadInfo>> getDownloadInfo() {
		// Looks up the record under the current URL. If it is missing or invalid, it retries with
		// the URL saved in the KEY_URL extra; when that URL matches the current one (ignoring
		// case), a second lookup would repeat the first, so (false, null) is emitted instead.
		return DownloadManager.INSTANCE.getDownloadInfoObs(mContext, BaseDownloadInfo.class, mDownloadUrl)
				.flatMap(new Func1<Pair<Boolean, IDownloadInfo>, Observable<Pair<Boolean, IDownloadInfo>>>() {

					@Override
					public Observable<Pair<Boolean, IDownloadInfo>> call(
							Pair<Boolean, IDownloadInfo> pair) {
						if (pair.first && isDownloadInfoValid(pair.second)) {
							return Observable.just(pair);
						} else {
							String msgDownloadUrl = mMessage.getExtraValue(KEY_URL);
							if (mDownloadUrl.equalsIgnoreCase(msgDownloadUrl)) {
								return Observable.just(Pair.create(false, (IDownloadInfo) null));
							} else {
								return DownloadManager.INSTANCE.getDownloadInfoObs(
										mContext,
										BaseDownloadInfo.class,
										msgDownloadUrl);
							}
						}
					}
				})
				.map(new Func1<Pair<Boolean, IDownloadInfo>, Pair<Boolean, IDownloadInfo>>() {
					@Override
					public Pair<Boolean, IDownloadInfo> call(Pair<Boolean, IDownloadInfo> pair) {
						// Validates the fallback lookup too, so every subscriber can treat first
						// == true as a usable record.
						return !pair.first || !isDownloadInfoValid(pair.second) ?
								Pair.create(false, null) :
								pair;
					}
				});
	}

	private boolean isTargetDownloadUrl(String url) {
		// An empty URL never matches, which keeps an unbound or URL-less item from reacting to
		// other downloads.
		return !TextUtils.isEmpty(url) && url.equals(mDownloadUrl);
	}

	private void startDownload(File file, final String downloadUrl, final String md5, boolean syncPublic) {
		// Captures the message bound now, so the URL is saved on that message even if setData
		// binds another one before the options are built.
		final ISDPMessage msg = mMessage;
		mCompositeSubscription.add(IMDownloadManagerHelper.buildDownloadOptions(msg, mISDPFile.getUrl(), file,
				mISDPFile.getFileType(),
				syncPublic)
				.doOnNext(BaseItemFileManager.this.saveUrlToMsgExtra(msg, downloadUrl))
				.compose(RxJavaUtils.<DownloadOptions>applyDefaultSchedulers())
				.subscribe(new Action1<DownloadOptions>() {
					@Override
					public void call(DownloadOptions downloadOptions) {
						DownloadManager.INSTANCE.start(mContext, downloadUrl, md5, downloadOptions);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						Log.e(TAG, "download file failed. " + throwable.getMessage());
						showDownloadPrepareLayout();
						String errorMsg = throwable.getMessage();
						// An error containing FILE_NOT_EXIST adds a deleted-or-recalled toast;
						// every error resets the item to the prepare layout.
						if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("FILE_NOT_EXIST")) {
							ToastUtils.display(mContext, R.string.im_chat_file_deleted_or_recalled);
						}
					}
				})

				);

	}

	private Action1<DownloadOptions> saveUrlToMsgExtra(final ISDPMessage sdpMessage, final String url) {
		return new Action1<DownloadOptions>() {
			@Override
			public void call(DownloadOptions downloadOptions) {
				sdpMessage.addExtValue(KEY_URL, url, true);
			}
		};
	}

	@Override
	public Observable<Pair<Boolean, String>> getDiskFile() {
		// Prefers the file's own local path when the URI exists; an empty or missing local path
		// falls through to the file found by the download record's md5.
		final Context ctx = mContext.getApplicationContext();
		final String path = mISDPFile.getLocalPath();

		return !TextUtils.isEmpty(path) ?
				Observable.create(
						new Observable.OnSubscribe<Pair<Boolean, String>>() {
							@Override
							public void call(Subscriber<? super Pair<Boolean, String>> subscriber) {
								// The existence check runs inside the subscription, so it happens
								// on the subscribing thread each time, not when getDiskFile is
								// called.
								boolean fileExist = com.nd.android.coresdk.common.tools.IMFileUtils.uriExists(ctx, path);
								subscriber.onNext(new Pair<>(fileExist, path));
								subscriber.onCompleted();
							}
						}
				)
						.flatMap(new Func1<Pair<Boolean, String>, Observable<Pair<Boolean, String>>>() {
							@Override
							public Observable<Pair<Boolean, String>> call(
									Pair<Boolean, String> pair) {
								return pair.first ?
										Observable.just(Pair.create(true, path)) :
										getDownloadedFile();
							}
						}) :
				getDownloadedFile();
	}

	private Observable<Pair<Boolean, String>> getDownloadedFile() {
		// Resolves the finished file through the record's md5: no record, an empty md5 or a file
		// absent from disk all give (false, null).
		final Context ctx = mContext.getApplicationContext();
		return this
				.getDownloadInfo()
				.flatMap(
						new Func1<Pair<Boolean, IDownloadInfo>, Observable<Pair<Boolean, String>>>() {

							@Override
							public Observable<Pair<Boolean, String>> call(
									Pair<Boolean, IDownloadInfo> pair) {
								if (pair.second == null || TextUtils.isEmpty(pair.second.getMd5())) {
									return Observable.just(Pair.create(false, (String) null));
								}
								File file = DownloadManager.INSTANCE.getDownloadedFile(ctx,
										pair.second.getMd5());
								if (file != null && file.exists()) {
									return Observable.just(Pair.create(true, file.getAbsolutePath()));
								}
								return Observable.just(Pair.create(false, (String) null));
							}
						});

	}
}
