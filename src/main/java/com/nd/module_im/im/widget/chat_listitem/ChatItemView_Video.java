/*
 * Renders one video message in the chat list, using the send or receive layout depending on who
 * sent it. Shared row behaviour (head, checkbox, unread tip, read state) is delegated to
 * BaseChatItemViewHelper. Transfer work goes to BaseItemFileManager, which is handed this view as
 * the implementer of the download and upload status interfaces; their show*Layout methods switch
 * the play, cancel, pause and failed overlays. VideoItemPresenter fills the thumbnail, size and
 * duration through the presenter view methods. setData must run before anything that reads the
 * message, and destroy releases every Rx subscription this view holds.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.android.file.ExStoreHelper;
import com.nd.android.file.IMFileUtils;
import com.nd.android.file.MediaItem;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMConst;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.common.widget.MaskShapImageView;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.effect.animation.MsgAnimationLifecycle;
import com.nd.module_im.im.effect.animation.MsgAnimationItem;
import com.nd.module_im.im.util.ChatViewUtils;
import com.nd.module_im.im.widget.ChatImageLoader;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatNetGalleryVideo;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.IBaseItemFileManager;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.BaseItemFileManager;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.ConversationServiceNameManager;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.VideoItemPresenter;
import com.nd.module_im.im.widget.chat_listitem.showImg.IShowImgCallback;
import com.nd.module_im.im.widget.chat_listitem.showImg.ShowImgManager;
import com.nd.module_im.plugin.context.IVideoItemContext;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatItemView;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.CheckableChatItem;
import com.nd.module_im.viewInterface.chat.chatListItem.DelayTextSupport;
import com.nd.module_im.viewInterface.chat.chatListItem.DownloadStatusView;
import com.nd.module_im.viewInterface.chat.chatListItem.MultiCheckListener;
import com.nd.module_im.viewInterface.chat.chatListItem.UploadStatusView;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.module_im.viewInterface.chat.longClick.MenuItemSave;
import com.nd.module_im.viewInterface.chat.longClick.template.BurnP2PMessageLongClickMenuTemplate;
import com.nd.sdp.android.common.res.widget.NdLoading;
import com.nd.sdp.android.common.ui.gallery.page.video.NetGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.im.common.utils.display.ToastUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.common.utils.storage.FileUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.obj.CSClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.util.List;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.IVideoFile;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class ChatItemView_Video extends LinearLayout implements MsgAnimationItem,
        IChatListItemRead, VideoItemPresenter.View, IShowImgCallback, IVideoItemContext,
        ChatItemView,
        CheckableChatItem, DelayTextSupport, DownloadStatusView, UploadStatusView {

    /**
     * Key under which the latest remaining-download-time text is stored on the message, so the
     * pause layout can show the last value after progress stops.
     */
    public static final String MESSAGE_EXT_KEY_VIDEO_DOWNLOAD_TIME = "message_ext_key_video_download_time";
    protected MaskShapImageView mCurrentThumbView;// 缩略图
    private ImageView mCurrentPlayView; // 视频播放图标
    private TextView mCurrentSizeView; // 视频文件大小或者错误提示
    private TextView mCurrentDurationView; // 视频文件时长的视图
    private RelativeLayout mContentView; // 阅后即焚的内容
    private RelativeLayout mContentLn; // 内容view，左右不同的布局
    private NdLoading mNdLoadingView; // 用来显示上传和下载的进度条
    private ImageView mCurrentFailedView; // 显示上传或者下载失败的view
    private ImageView mCurrentCancelView; // 点击取消加载的圆圈
    private ImageView mCurrentPauseView;
    private TextView mTvBurnText; // 阅后即焚--上面的那行字
    private TextView mTvSpeed;
    private ImageView mIvAvatar;
    private DownloadProgressView mDownloadProgressView;
    private BaseChatItemViewHelper mHelper;
    /**
     * Chooses the send or receive layout in the constructor and is passed on to the read-state
     * presenter in setConversationId.
     */
    private boolean mIsSelf = false;
    /**
     * Set from outside through setMsgAnimationLifecycle; while it is null, onDraw draws nothing
     * extra and destroy skips its release.
     */
    private MsgAnimationLifecycle mMsgAnimationLifecycle;
    private IBaseItemFileManager mFileManager;
    private VideoItemPresenter mPresenter;
    /**
     * Holds the click subscription on the content area that setPhotoViewExtraDownloader creates;
     * it lives until destroy.
     */
    private Subscription mSubscription;

    public ChatItemView_Video(Context context, boolean isSelf) {
        super(context);
        mIsSelf = isSelf;
        // The helper is built with the layout id before findView runs, because findView looks up
        // that layout's children on this view.
        mHelper = new BaseChatItemViewHelper(context,
                isSelf ? R.layout.im_chat_list_item_video_send : R.layout.im_chat_list_item_video_receive,
                this);
        mFileManager = new BaseItemFileManager(context, this, this, isSelf);
        mPresenter = new VideoItemPresenter(this);
        findView();
        // LinearLayout skips onDraw by default; turning drawing on lets onDraw paint the message
        // animation.
        this.setWillNotDraw(false);
    }

    /**
     * 设置阅后即焚提示文字是否可见
     *
     * @param isVisib 是否可见
     */
    public void setBurnTipTextVisib(boolean isVisib) {
        mTvBurnText.setVisibility(isVisib ? VISIBLE : GONE);
    }

    /**
     * 设置阅后即焚提示文字
     *
     * @param resourceId 提示文字的资源id
     */
    public void setBurnTipText(@StringRes int resourceId) {
        mTvBurnText.setText(resourceId);
    }

    /**
     * 获取内容视图
     */
    public RelativeLayout getContentLn() {
        return mContentLn;
    }

    /**
     * 阅后即焚-上面显示文字和图片的View
     */
    public RelativeLayout getContentView() {
        return mContentView;
    }

    // 缩略图
    public ImageView getThumbView() {
        return mCurrentThumbView;
    }

    // 视频大小
    public TextView getCurrentSizeView() {
        return mCurrentSizeView;
    }

    // 视频时长
    public TextView getCurrentDurationView() {
        return mCurrentDurationView;
    }

    /**
     * Caches every child view once, makes the bubble background transparent, and wires the failed
     * icon and the content-area click. It is called only from the constructor, so the click
     * subscription is created once per view.
     */
    private void findView() {
        mCurrentFailedView = (ImageView)findViewById(R.id.iv_video_failed);
        mCurrentPlayView = (ImageView)findViewById(R.id.iv_video_play);
        mCurrentPauseView = (ImageView)findViewById(R.id.iv_video_pause);
        mCurrentThumbView = (MaskShapImageView)findViewById(R.id.msiv_video_bg);
        mCurrentSizeView = (TextView)findViewById(R.id.tv_video_size);
        mCurrentDurationView = (TextView)findViewById(R.id.tv_video_duration);
        mNdLoadingView = (NdLoading)findViewById(R.id.ndl_loading_progress);
        mCurrentCancelView = (ImageView)findViewById(R.id.iv_video_cancel);
        mContentLn = (RelativeLayout)findViewById(R.id.contact_ln);
        mTvBurnText = (TextView)findViewById(R.id.video_burn_tip_text);
        mContentLn.setBackgroundColor(getResources().getColor(R.color.im_chat_transparent));
        mContentView = (RelativeLayout)findViewById(R.id.burn_content_view);
        mDownloadProgressView = (DownloadProgressView)findViewById(R.id.file_download_progress_tip);
        mTvSpeed = (TextView)findViewById(R.id.tv_video_speed);

        mIvAvatar = (ImageView) findViewById(R.id.chat_item_head_iv);

        mHelper.setFailedIconClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mFileManager.doOnFailedIconClicked();
            }
        });
        // The multi-select checkbox area starts visible; setMultiForwardInvisible can change it
        // later.
        setMultiForwardInvisible(VISIBLE);
        setPhotoViewExtraDownloader();
    }

    public void setMultiForwardInvisible(int isVisible) {
        mHelper.setMultiCheckVisibility(isVisible);
    }

    // 失败显示view
    public ImageView getCurrentFailedView() {
        return mCurrentFailedView;
    }

    // 视频播放
    public ImageView getCurrentPlayView() {
        return mCurrentPlayView;
    }

    public ImageView getCurrentCancelView() {
        return mCurrentCancelView;
    }

    /**
     * Binds a message to a reused row. The helper must get the message first, because getData and
     * getVideoFile read it back from the helper. The message must be an IVideoMessage with a video
     * file, since getVideoFile casts it and the duration is read from the file without a null
     * check.
     */
    @Override
    public void setData(@NonNull ISDPMessage talkData) {
        mHelper.setData(talkData);
        IVideoFile videoFile = getVideoFile();
        mFileManager.setData(talkData, videoFile);
        mPresenter.setData(talkData, videoFile);
        setSender(talkData.getSender(), videoFile.getDuration());
        // The local path from the presenter decides whether the size label is hidden at once or
        // only after an async download-info lookup.
        initVideoSizeVisibility(talkData, mPresenter.getLocalVideoPath(talkData));

        // The layout for the current transfer state is shown before the cancel and pause handlers
        // are attached.
        mFileManager.showLayout();
        mCurrentCancelView.setOnClickListener(onCancelClickListener);
        // Tapping the loading ring pauses the download.
        mNdLoadingView.setOnClickListener(onPauseClickListener);
    }

    /**
     * Name lookup for the accessibility description; it is replaced on each setData and released
     * in destroy.
     */
    private Subscription mSenderSubscription;

    /**
     * Builds the content description from the sender's display name and the video duration. Users
     * are resolved through FriendNameUtils and every other contact type through the contact cache
     * proxy. Any earlier lookup is unsubscribed first, so a recycled row cannot be labelled with a
     * stale sender.
     */
    private void setSender(String usrId, final int duration) {
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
        ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(usrId);
        Observable<CharSequence> observable;
        if (type == ContactCacheType.USER) {
            observable = FriendNameUtils.getName(true, usrId);
        } else {
            observable = ContactCacheManagerProxy.getInstance()
                    .getDisplayName(type, usrId);
        }
        // Results are handled on the main thread because onNext changes views. Errors are ignored,
        // which leaves the previous description in place.
        mSenderSubscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CharSequence sequence) {
                        String durationStr = getDurationStr(duration);
                        String contentDes = getContext()
                                .getString(R.string.im_chat_item_view_content_description_video,
                                        sequence, durationStr);
                        setContentDescription(contentDes);
                        mHelper.setContentDescription(contentDes);
                    }
                });
    }

    /**
     * Click handler for the video bubble. It asks the file manager whether the video is on disk;
     * the first value of the pair is that answer. If true, ShowImgManager opens the viewer with
     * this view as callback. If false and there is no network, a toast is shown; otherwise a
     * download starts. A newer click unsubscribes the previous check.
     */
    private Action1<View> mPlayClickAction = new Action1<View>() {
        @Override
        public void call(View view) {
            RxJavaUtils.doUnsubscribe(mPlaySub);
            mPlaySub = mFileManager.getDiskFile()
                    .compose(RxJavaUtils.<Pair<Boolean, String>>applyDefaultSchedulers())
                    .subscribe(new Action1<Pair<Boolean, String>>() {
                        @Override
                        public void call(Pair<Boolean, String> booleanStringPair) {
                            if (booleanStringPair.first) {
                                ShowImgManager.onClick(ChatItemView_Video.this);
                            } else if (!NetWorkUtils.isNetworkAvaiable(getContext())) {
                                com.nd.module_im.common.utils.ToastUtils.display(getContext(),
                                        R.string.im_chat_connect_failuer_toast);
                            } else {
                                mFileManager.download(false);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    };

    /**
     * Hides the size label when the local file exists or the message is still sending. Otherwise
     * it asks for the download record asynchronously: when the record's first value is true and
     * its file path exists, the label stays hidden; otherwise the size is shown and the speed text
     * is hidden.
     */
    protected void initVideoSizeVisibility(@NonNull ISDPMessage messageEntry, final String path) {
        // 在文件存在,或正在发送时,不显示 视频文件大小,
        if (!TextUtils.isEmpty(path) && new File(path).exists()
                || messageEntry.getStatus() == MessageStatus.SEND_SENDING) {
            mCurrentSizeView.setVisibility(View.GONE);
        } else {
            RxJavaUtils.doUnsubscribe(mInitVideoSub);
            mInitVideoSub = mFileManager.getDownloadInfo()
                    .compose(RxJavaUtils.<Pair<Boolean, IDownloadInfo>>applyDefaultSchedulers())
                    .subscribe(new Action1<Pair<Boolean, IDownloadInfo>>() {
                        @Override
                        public void call(Pair<Boolean, IDownloadInfo> booleanIDownloadInfoPair) {
                            if (booleanIDownloadInfoPair.first && FileUtils.isFileExist(
                                    booleanIDownloadInfoPair.second.getFilePath())) {
                                mCurrentSizeView.setVisibility(View.GONE);
                            } else {
                                mCurrentSizeView.setVisibility(View.VISIBLE);
                                mTvSpeed.setVisibility(View.GONE);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    @Override
    public void setMultiCheck(boolean isMulti, MultiCheckListener multiCheckListener) {
        mHelper.setMultiCheck(isMulti, multiCheckListener);
    }

    @Override
    public void setChecked(boolean isChecked) {
        mHelper.setChecked(isChecked);
    }

    @Override
    public ISDPMessage getData() {
        return mHelper.getMessage();
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Casts the bound message; calling this before setData, or with a non-video message, fails.
     */
    private IVideoFile getVideoFile() {
        IVideoMessage talkData = (IVideoMessage)getData();
        return talkData.getVideoFile();
    }

    /**
     * The view itself is set as the content tag, so the long-click handler can find this row from
     * the bubble view.
     */
    @Override
    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        mContentLn.setOnLongClickListener(longClickListener);
        mContentLn.setTag(this);
        this.setOnLongClickListener(longClickListener);
    }

    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick chatItemHeadLongClick) {
        mHelper.setChatItemHeadLongClick(chatItemHeadLongClick);
    }

    @Override
    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener headClickListener) {
        mHelper.setHeadClickListener(headClickListener);
    }

    /**
     * Burn-after-reading messages always use the burn template, whatever template is passed in.
     * Any save item in the result gets this view's save handler, so saving goes through the disk
     * check and copy in saveOnClickListener.
     */
    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {
        IMessageLongClickMenuTemplate theTemplate = getData().isBurn() ? new BurnP2PMessageLongClickMenuTemplate() : template;
        List<IChatListLongClickMenu> list = theTemplate.createVideoMenus(getContext(), getData());
        for (IChatListLongClickMenu menu : list) {
            if (menu instanceof MenuItemSave) {
                MenuItemSave saveItem = (MenuItemSave)menu;
                saveItem.setClickListener(saveOnClickListener);
            }
        }

        return list;
    }

    /**
     * View.draw calls onDraw before it draws children, so the animation is painted beneath the
     * child views.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (null != mMsgAnimationLifecycle) {
            mMsgAnimationLifecycle.draw(canvas);
        }
    }

    /**
     * Releases the animation, stops the loading ring, destroys the file manager and presenter, and
     * unsubscribes every subscription this view keeps, so no callback touches the row after it
     * leaves the list.
     */
    @Override
    public void destroy() {
        if (null != mMsgAnimationLifecycle) {
            mMsgAnimationLifecycle.release();
        }
        hideNdLoading();
        mFileManager.destroy();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        mHelper.quitView();
        RxJavaUtils.doUnsubscribe(mSaveFileSub);
        RxJavaUtils.doUnsubscribe(mPlaySub);
        RxJavaUtils.doUnsubscribe(mInitVideoSub);
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
    }

    /**
     * Routes clicks on the content area to mPlayClickAction and keeps the subscription so destroy
     * can end it.
     */
    protected void setPhotoViewExtraDownloader() {
        mSubscription = ChatViewUtils.getClickObservable(mContentLn).subscribe(mPlayClickAction,
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private Subscription mSaveFileSub;
    /**
     * Save menu handler. A second tap while a save is still subscribed only shows a "downloading"
     * toast. If the video is on disk, it is copied to public storage under a sender-based prefix
     * plus the source extension, for example prefix P and extension mp4 give "P.mp4". The
     * MediaStore DATA path is shown in a toast, or dst.getPath() if the query returns nothing. If
     * the video is not on disk, a WantNewFileException carries the prefix to the error handler,
     * which starts a download that saves under that name.
     */
    private MenuItemSave.OnClickListener saveOnClickListener
            = new MenuItemSave.OnClickListener() {
        @Override
        public void onClick(final Context context, final @NonNull ISDPMessage message) {
            if (mSaveFileSub != null && !mSaveFileSub.isUnsubscribed()) {
                ToastUtils.toast(getContext(), R.string.im_chat_file_downloading);
                return;
            }

            mSaveFileSub = mFileManager.getDiskFile()
                    .flatMap(new Func1<Pair<Boolean, String>, Observable<String>>() {
                        @Override
                        public Observable<String> call(final Pair<Boolean, String> pair) {
                            return Observable.create(new Observable.OnSubscribe<String>() {
                                @Override
                                public void call(Subscriber<? super String> subscriber) {
                                    // The copy and MediaStore query run inside the observable, so
                                    // applyDefaultSchedulers decides their thread; any exception
                                    // becomes onError instead of crashing.
                                    if (pair.first) {
                                        try {
                                            Uri src = IMFileUtils.uriParse(pair.second);
                                            String srcFileName = IMFileUtils.getExtensionName(IMFileUtils.getFileName(getContext(), src));
                                            String newFileName = ShowImgManager.genFileNamePix(message.getSender()) + "." + srcFileName;
                                            Uri dst = ExStoreHelper.copy2Public(getContext(), src, newFileName);

                                            MediaItem mediaItem = AndroidMediaStoreHelper
                                                    .queryDetail(getContext(), dst, new String[] {MediaStore.MediaColumns.DATA}, null, null);
                                            subscriber.onNext(String.format(getContext().getResources().getString(R.string.downloadmanager_download_complete_content),
                                                    mediaItem != null ? mediaItem.getData() : dst.getPath()));
                                            subscriber.onCompleted();
                                        } catch (Throwable throwable) {
                                            subscriber.onError(throwable);
                                        }
                                    } else {
                                        subscriber.onError(new WantNewFileException(ShowImgManager
                                                .genFileNamePix(message.getSender())));
                                    }
                                }
                            });
                        }
                    }).compose(RxJavaUtils.<String>applyDefaultSchedulers())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String message) {
                            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            Logger.e("ChatItemView_Video", throwable.toString());

                            // Only the missing-file signal triggers a download. Other errors are
                            // just printed and logged.
                            if (throwable instanceof WantNewFileException) {
                                mFileManager.download(false, true, ((WantNewFileException) throwable).newFileName);
                            }
                        }
                    });
        }
    };

    /**
     * Carries the wanted file name prefix from the save chain to its error handler. It is used as
     * a signal, not as a failure to report.
     */
    public class WantNewFileException extends org.apache.commons.io.FileExistsException {
        String newFileName;

        public WantNewFileException(String newFileName) {
            this.newFileName = newFileName;
        }
    }

    /**
     * Cancelling is skipped when the bound message has no video file.
     */
    private View.OnClickListener onCancelClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getVideoFile() != null) {
                mFileManager.cancelDownload();
            }
        }
    };

    private View.OnClickListener onPauseClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            mFileManager.pauseDownload();
        }
    };

    private Subscription mInitVideoSub;

    private Subscription mPlaySub;

    /**
     * Idle state before download: the size and play icon are shown, while progress, cancel,
     * failed, pause, speed and the download tip are hidden.
     */
    @Override
    public void showDownloadPrepareLayout() {
        mCurrentSizeView.setVisibility(VISIBLE);
        mCurrentCancelView.setVisibility(GONE);
        mCurrentFailedView.setVisibility(GONE); // 取消加载失败的显示
        mCurrentPauseView.setVisibility(GONE);
        hideNdLoading();
        mCurrentPlayView.setVisibility(VISIBLE); // 视频播放图标

        mTvBurnText.setText(R.string.im_chat_burn_message_click_to_view);
        mTvSpeed.setVisibility(GONE);
        hideDownloadTip();
    }

    /**
     * Shows the loading ring with current and total bytes, a cancel button and the download tip.
     * It then replaces the size label with the remaining-time text computed from speed.
     */
    @Override
    public void showDownloadingLayout(long current, long total, float speed) {
        mCurrentCancelView.setVisibility(VISIBLE);
        mCurrentFailedView.setVisibility(GONE); // 取消加载失败的显示
        mCurrentPauseView.setVisibility(GONE);
        showNdLoading();
        mNdLoadingView.updateProgress(current, total);
        mCurrentPlayView.setVisibility(GONE); // 视频播放图标

        mTvBurnText.setText(R.string.im_chat_burn_message_click_to_view);
        showDownloadTip();
        mDownloadProgressView.setText(getContext().getResources().getString(R.string.im_chat_file_downloading));
        showRemainTime(current, total, speed);
    }

    /**
     * Stores the remaining-time string on the message before displaying it, so
     * showDownloadPauseLayout can show it again once progress stops.
     */
    private void showRemainTime(long current, long total, float speed) {
        mCurrentSizeView.setVisibility(GONE);
        mTvSpeed.setVisibility(View.VISIBLE);

        String timeRemainStr = TimeUtils.getRemainTimeString(getContext(), current, total, speed);
        getData().addExtValue(MESSAGE_EXT_KEY_VIDEO_DOWNLOAD_TIME, timeRemainStr, true);

        mTvSpeed.setText(timeRemainStr);
    }

    /**
     * The download tip and the unread tip share the spot; hiding the tip restores the unread tip's
     * own visibility through the helper.
     */
    private void hideDownloadTip() {
        mDownloadProgressView.hide();
        mHelper.replyUnreadTipVisibility();
    }

    private void showDownloadTip() {
        mDownloadProgressView.show();
        mHelper.setUnreadTipVisibility(false);
    }

    /**
     * Shows the failed icon and a download-failed tip without its progress bar, and sets the burn
     * tip to the load-failed text.
     */
    @Override
    public void showDownloadFailLayout() {
        mCurrentCancelView.setVisibility(GONE);
        mCurrentFailedView.setVisibility(View.VISIBLE); // 显示加载失败
        mCurrentPauseView.setVisibility(GONE);
        hideNdLoading();
        mCurrentPlayView.setVisibility(GONE); // 视频播放图标

        mTvSpeed.setVisibility(GONE);
        mTvBurnText.setText(R.string.im_chat_burn_video_load_failed);
        showDownloadTip();
        mDownloadProgressView.setProgressVisibility(false);
        mDownloadProgressView.setText(getContext().getResources().getString(R.string.im_chat_file_down_fail));
    }

    /**
     * The file argument is not used; the layout only returns to the play icon and hides size,
     * speed and the download tip.
     */
    @Override
    public void showDownloadSuccessLayout(File file) {
        mCurrentCancelView.setVisibility(GONE);
        mCurrentFailedView.setVisibility(GONE); // 取消加载失败的显示
        mCurrentPauseView.setVisibility(GONE);

        mTvSpeed.setVisibility(GONE);
        hideNdLoading();
        mCurrentPlayView.setVisibility(View.VISIBLE); // 视频播放图标

        mCurrentSizeView.setVisibility(GONE);

        mTvBurnText.setText(R.string.im_chat_burn_message_click_to_view);
        hideDownloadTip();
    }

    /**
     * Shows the pause icon and a paused tip. If a remaining-time text was stored during download,
     * it is shown in place of the size; otherwise the size label is left as it was.
     */
    @Override
    public void showDownloadPauseLayout(IDownloadInfo downloadInfo) {
        mCurrentCancelView.setVisibility(GONE);
        mCurrentFailedView.setVisibility(GONE); // 取消加载失败的显示
        mCurrentPlayView.setVisibility(GONE); // 视频播放图标
        hideNdLoading();
        mCurrentPauseView.setVisibility(View.VISIBLE);

        showDownloadTip();
        mDownloadProgressView.setProgressVisibility(false);
        mDownloadProgressView.setText(getContext().getResources().getString(R.string.im_chat_file_download_status_pause));

        String extValue = getData().getExtraValue(MESSAGE_EXT_KEY_VIDEO_DOWNLOAD_TIME);
        if (extValue != null) {
            mCurrentSizeView.setVisibility(GONE);
            mTvSpeed.setVisibility(View.VISIBLE);
            mTvSpeed.setText(extValue);
        }
    }

    /**
     * A total smaller than the video's file size, for example 200 KB against 10 MB, is drawn as 0
     * of 100. Only a transfer at least as large as the video moves the ring.
     */
    @Override
    public void showUploadingLayout(long current, long total) {
        mCurrentCancelView.setVisibility(GONE);
        mCurrentFailedView.setVisibility(GONE); // 取消加载失败的显示
        showNdLoading();
        mCurrentPlayView.setVisibility(GONE); // 视频播放图标

        if (total < getVideoFile().getFilesize()) {
            mNdLoadingView.updateProgress(0, 100);
        } else {
            mNdLoadingView.updateProgress(current, total);
        }
        mCurrentSizeView.setVisibility(VISIBLE);
    }

    /**
     * After an upload failure the failed overlay stays hidden; the play icon and size are shown
     * again.
     */
    @Override
    public void showUploadFailLayout() {
        mCurrentCancelView.setVisibility(GONE);
        mCurrentFailedView.setVisibility(GONE); // 取消加载失败的显示
        hideNdLoading();
        mCurrentPlayView.setVisibility(VISIBLE); // 视频播放图标
        mCurrentSizeView.setVisibility(VISIBLE);
    }

    /**
     * Success events for the thumbnail path are ignored, so only the video upload itself clears
     * the upload overlay.
     */
    @Override
    public void showUploadSuccessLayout(String path) {
        if (!mPresenter.isThumbPath(path)) {
            mCurrentCancelView.setVisibility(GONE);
            mCurrentFailedView.setVisibility(GONE); // 取消加载失败的显示
            hideNdLoading();
            mCurrentPlayView.setVisibility(VISIBLE); // 视频播放图标
            mCurrentSizeView.setVisibility(GONE);
        }
    }


    @Override
    public String getLocalMsgId() {
        return getData().getLocalMsgID();
    }

    @Override
    public String getConversationId() {
        return getData().getConversationId();
    }

    @Override
    public View getImageView() {
        return mCurrentThumbView;
    }

    /**
     * Gallery data for the viewer opened from mPlayClickAction. It returns null unless the message
     * has a video file, a thumbnail and a non-empty local transmit path. The preview URL is built
     * from the thumbnail dentry at the default thumb size, and the play URL comes from the
     * conversation's video service.
     */
    @Nullable
    @Override
    public GalleryData getThumbAndFullData() {
        IVideoMessage videoMessage = (IVideoMessage)getData();
        IVideoFile videoFile = videoMessage.getVideoFile();
        NetGalleryVideo videoData = null;
        if (videoFile != null) {
            String dentryId = videoFile.getUrl();
            IPictureFile thumb = videoMessage.getThumb();
            if (thumb != null) {
                String imageServiceName = TransmitConfig.getServiceName();
                String thumbDentryId = thumb.getUrl();
                String bigImageUrl = IMStringUtils.getFullImageUrl(imageServiceName, thumbDentryId, IMConst.DEFAULT_THUMB_SIZE);
                String videoUrl = getVideoUrl(videoMessage.getConversationId(), dentryId);
                String localPath = null;
                // An IMException here leaves localPath null, so the method returns null.
                try {
                    localPath = videoFile.getTransmitFile().getPath();
                } catch (IMException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(localPath)) {
                    videoData = ChatNetGalleryVideo.newVideo(Uri.parse(bigImageUrl), Uri.parse(videoUrl),
                            videoMessage.getLocalMsgID(), localPath, videoFile.getMd5());
                }
            }
        }
        return videoData;
    }

    /**
     * Resolves the download URL for the dentry through the conversation's video service. Any
     * exception leaves it as the empty string.
     */
    private String getVideoUrl(String conversationId, String dentryId) {
        String serviceName = ConversationServiceNameManager.INSTANCE.getServiceName(conversationId, TransmitFileType.VIDEO);
        String videoUrl = "";
        try {
            videoUrl = CSClient.getDownloadUrlByDentryId(serviceName, dentryId, 0, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoUrl;
    }

    @Override
    public void setSizeView(String size) {
        mCurrentSizeView.setText(size);
    }

    @Override
    public void setDurationView(String duration) {
        mCurrentDurationView.setText(duration);
    }

    /**
     * The row is tagged with the URL it last asked to load.
     */
    @Override
    public void displayImage(String url, DisplayImageOptions options) {
        ChatImageLoader.getImageLoader().displayImage(url, mCurrentThumbView, options);
        setTag(url);
    }

    @Override
    public void showNdLoading() {
        mNdLoadingView.setVisibility(View.VISIBLE);
        mNdLoadingView.startLoading();
    }

    /**
     * Hides the ring and ends its loading state, so a reused row does not keep an old animation.
     */
    @Override
    public void hideNdLoading() {
        mNdLoadingView.setVisibility(GONE);
        mNdLoadingView.finishLoading(false, null);
    }

    @Override
    public void setNdLoadingImage(@DrawableRes int downResId, @DrawableRes int upResId, @DrawableRes int failResId) {
        mNdLoadingView.setLoadingImage(downResId, upResId, failResId);
    }

    /**
     * Read receipts need both the conversation id and whether this row is the sender's.
     */
    @Override
    public void setConversationId(String cid) {
        mHelper.setMessageReadPresenter(cid, mIsSelf);
    }

    @Override
    public void enableDelayText() {
        mHelper.enableDelayText();
    }

    // MsgAnimation

    @Override
    public boolean msgAnimationEnabled() {
        return true;
    }

    @Override
    public void setMsgAnimationLifecycle(MsgAnimationLifecycle msgAnimationLifecycle) {
        mMsgAnimationLifecycle = msgAnimationLifecycle;
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public View getMsgView() {
        return mContentLn;
    }

    @Override
    public View getAvatarView() {
        return mIvAvatar;
    }

    /**
     * 获取视频时长字符串（生成一个友好可读的格式）
     */
    private String getDurationStr(int duration) {
        //获取秒
        int second = (int)Math.ceil((float)duration / 1000);
        int secondLeft = second % 60;
        int min = (second - secondLeft) / 60;
        int minLeft = min % 60;
        int hour = min / 60;
        return (hour > 0 ? hour + getContext().getString(R.string.im_chat_item_view_hour) : "") +
                (minLeft > 0 ? minLeft + getContext().getString(R.string.im_chat_item_view_minute) : "") +
                (secondLeft > 0 ? secondLeft + getContext().getString(R.string.im_chat_item_view_second) : "");
    }

    /**
     * The bubble layout is the parent container other components use for content.
     */
    @Override
    public ViewGroup getContentParentView() {
        return mContentLn;
    }

    @Override
    public ProgressBar getProgressBarView() {
        return mHelper.getProgressBarView();
    }

    @Override
    public TextView getReadTipView() {
        return mHelper.getUnreadTipView();
    }

    @Override
    public ISDPMessage getMessage() {
        return getData();
    }

    /**
     * Plugin access to the burn content view, the same one getContentView returns.
     */
    @Override
    public RelativeLayout getVideoContentView() {
        return getContentView();
    }

    @Override
    public MaskShapImageView getVideoImageView() {
        return mCurrentThumbView;
    }

}
