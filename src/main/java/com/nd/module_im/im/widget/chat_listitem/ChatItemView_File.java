/*
 * Renders one chat-list row for a file message, either sent or received, and switches the row
 * between upload, download, paused, failed and ready-to-open states. The helper loads the send or
 * receive layout and owns the shared row parts, and the file manager is built with this view as
 * its status callbacks. The presenter handles opening and encryption, and the show*Layout methods
 * set the row's text, progress and click action for each state. setData must run before any state
 * method, because those methods read the bound message through getData(). Each background lookup
 * is kept in its own subscription, cancelled before it is replaced and released in destroy.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.android.file.ExStoreHelper;
import com.nd.android.file.MediaItem;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.im.boxparser.library.utils.EllipsizeTextView;
import com.nd.android.sdp.module_file_explorer.utils.FileIconManager;
import com.nd.android.skin.log.Logger;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.module_im.im.effect.animation.MsgAnimationItem;
import com.nd.module_im.im.effect.animation.MsgAnimationLifecycle;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.IBaseItemFileManager;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.BaseItemFileManager;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.FileItemPresenter;
import com.nd.module_im.plugin.context.IFileItemContext;
import com.nd.module_im.viewInterface.chat.chatListItem.CheckableChatItem;
import com.nd.module_im.viewInterface.chat.chatListItem.DelayTextSupport;
import com.nd.module_im.viewInterface.chat.chatListItem.DownloadStatusView;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.MultiCheckListener;
import com.nd.module_im.viewInterface.chat.chatListItem.UploadStatusView;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.module_im.viewInterface.chat.longClick.MenuItemSave;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.im.common.utils.display.ToastUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import hugo.weaving.DebugLog;

import java.io.File;
import java.util.List;

import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.apache.commons.io.FileExistsException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 支持加/解密的文件消息条目
 */
public class ChatItemView_File extends LinearLayout implements MsgAnimationItem, IChatListItemRead, FileItemPresenter
        .View, IFileItemContext, com.nd.module_im.viewInterface.chat.chatListItem.ChatItemView,CheckableChatItem, DelayTextSupport, DownloadStatusView,UploadStatusView {

    /**
     * Extra-value key holding the remaining-download-time text. showRemainTime writes it,
     * showDownloadPauseLayout reads it, and the prepare, fail and success layouts remove it.
     */
    public static final String FILE_DOWNLOAD_TIME = "file_download_time";

    /**
     * Fixed at construction. It picks the send or receive layout and is passed to the file manager
     * and to the read presenter in setConversationId.
     */
    private final boolean mIsSelf;
    /**
     * Owns the row parts shared with other message types: avatar, failure icon, unread tip, delay
     * text and multi-check box.
     */
    private BaseChatItemViewHelper mHelper;

    private ImageView ivFileIcon;
    private EllipsizeTextView tvFileName;
    private TextView tvFileSize;
    private TextView tvFileRemainTime;
    private TextView tvFileState;
    private ProgressBar pbFileProgress;

    private IBaseItemFileManager mManager;  // 用于处理存储
    private FileItemPresenter mFileItemPresenter;
    private RelativeLayout mContentView;   // 文件类型子视图

    private MsgAnimationLifecycle mMsgAnimationLifecycle;     // 消息列表动画生命周期
    private TextView mProgressAnim;
    private AlphaAnimation mAlphaAnimation;
    private ImageView mIvAvatar;

    private Subscription mSaveFileSub;   // 保存文件的订阅
    /**
     * Disk-file lookup started by a click to open; cancelled before each new open and in destroy.
     */
    private Subscription mOpenFileSub;
    /**
     * Disk-file check run when an upload finishes; replaced on each call so only the latest result
     * updates the row.
     */
    private Subscription mShowUploadSucsLayoutSub;
    private RelativeLayout llParent;
    /**
     * Sender-name lookup; cancelled before each new lookup so a reused row cannot get the previous
     * message's name.
     */
    private Subscription mSenderSubscription;
    /**
     * Progress tip shown while downloading and hidden in every other state.
     */
    private DownloadProgressView mDownloadProgressView;

    /**
     * The helper is given the layout first, because initView then looks up the layout's children
     * by id on this view.
     */
    public ChatItemView_File(Context context, boolean isSelf) {
        super(context);
        mIsSelf = isSelf;
        mHelper = new BaseChatItemViewHelper(context, isSelf ? R.layout
                .im_chat_list_item_file_send : R.layout.im_chat_list_item_file_receive, this);
        mManager = new BaseItemFileManager(context, this, this, isSelf);
        mFileItemPresenter = new FileItemPresenter(this);
        initView();
        // ViewGroups skip onDraw by default; clearing the flag lets onDraw run so an attached
        // message animation can draw.
        setWillNotDraw(false);
    }

    private void initView() {
        ivFileIcon = (ImageView) findViewById(R.id.iv_file_icon);
        tvFileName = (EllipsizeTextView) findViewById(R.id.tv_file_name);
        tvFileName.setEllipsizeText("...",8);
        tvFileSize = (TextView) findViewById(R.id.tv_file_size);
        tvFileRemainTime = (TextView) findViewById(R.id.tv_file_remain_time);
        tvFileState = (TextView) findViewById(R.id.tv_file_state);
        pbFileProgress = (ProgressBar) findViewById(R.id.pb_file_progress);
        pbFileProgress.setFocusable(false);
        mProgressAnim = (TextView) this.findViewById(R.id.file_success_anim);
        mDownloadProgressView = (DownloadProgressView) findViewById(R.id.file_download_progress_tip);
        llParent= (RelativeLayout) findViewById(R.id.contact_ln);
        mContentView = (RelativeLayout) findViewById(R.id.content_rl_for_type);
        mIvAvatar = (ImageView) this.findViewById(R.id.chat_item_head_iv);

        // The extra-large font styles limit the file name to one line; every other style allows
        // two.
        if(FontPref.getFontStyle()==R.style.FontStyle_XLarge || FontPref.getFontStyle()==R.style.FontStyle_XXLarge){
            tvFileName.setMaxLines(1);
        }else{
            tvFileName.setMaxLines(2);
        }


        // Tapping the failure icon hands the retry to the file manager.
        mHelper.setFailedIconClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mManager.doOnFailedIconClicked();
            }
        });

        // The multi-check box starts hidden until setMultiCheck turns selection mode on.
        mHelper.setMultiCheckVisibility(View.GONE);
    }

    @Override
    public void setData(@NonNull ISDPMessage message) {
        mHelper.setData(message);
        isDownloading = false;
        ISDPFile file = ((IFileMessage) message).getFile();
        mManager.setData(message, file);
        setSender(message.getSender(), file.getFilesize(), file.getName());
        mManager.showLayout();
        mFileItemPresenter.setData(message, file, mManager);

        mProgressAnim.setVisibility(View.GONE);
        // Tagging the animation view with the message id lets startDownloadSuccessAnimation check
        // that the row still shows the same message.
        mProgressAnim.setTag(String.valueOf(message.getMsgId()));
    }

    /**
     * 加载发送者名称，并设置内容描述
     */
    private void setSender(String sender, final long size, final String name) {
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
        // Sender URIs that resolve to a user take their name from FriendNameUtils; all other
        // contact types use the contact cache's display name.
        ContactCacheType contactCacheType = CommonUtils.getContactCacheTypeFromUri(sender);
        Observable<? extends CharSequence> o = contactCacheType == ContactCacheType.USER ? FriendNameUtils.getName
                (true, sender) : ContactCacheManagerProxy.getInstance().getDisplayName(contactCacheType, sender);
        // Results are delivered on the main thread because onNext changes view properties. An
        // error sets nothing, so the previous content description stays.
        mSenderSubscription = o.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CharSequence>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CharSequence charSequence) {
                // The accessibility text combines the sender's display name, the file name and the
                // raw size in bytes as a string.
                String contentDescription = getContext().getString(R.string.im_chat_item_view_content_description_file,
                        charSequence, name, String.valueOf(size));
                setContentDescription(contentDescription);
                mHelper.setContentDescription(contentDescription);
            }
        });
    }

    @Override
    public ISDPMessage getData() {
        return mHelper.getMessage();
    }

    @Override
    public View getView() {
        return this;
    }

    private void openDownloadedFile() {
        // The manager reports whether the file exists on disk (first) and its path (second). An
        // existing file goes to the presenter to open. A missing file switches the row back to the
        // download layout so it can be fetched again. Errors are only logged.
        RxJavaUtils.doUnsubscribe(mOpenFileSub);
        mOpenFileSub = mManager.getDiskFile()
                .compose(RxJavaUtils.<Pair<Boolean, String>>applyDefaultSchedulers())
                .subscribe(new Action1<Pair<Boolean, String>>() {
                    @Override
                    public void call(Pair<Boolean, String> resultAndPath) {
                        if (resultAndPath.first) {
                            mFileItemPresenter.openFile(getContext(), getData(), resultAndPath.second);
                        } else {
                            showDownloadFailLayout();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                        Logger.w("ChatItemView_File", "openDownloadedFile error=" + e
                                .getMessage());
                    }
                });
    }

    /**
     * 显示进度条
     *
     * @param currSize  已完成的大小
     * @param totalSize 总大小
     */
    private void showProgress(long currSize, long totalSize) {
        // Integer percentage, with the multiply done before the divide. Example: 512 of 2048 bytes
        // gives 51200 / 2048 = 25. If either size is zero or negative, the bar goes to 0 and its
        // visibility is left unchanged.
        if (currSize > 0 && totalSize > 0) {
            pbFileProgress.setVisibility(View.VISIBLE);
            pbFileProgress.setProgress((int) (currSize * 100 / totalSize));
        } else {
            pbFileProgress.setProgress(0);
        }
    }

    /**
     * Set by showDownloadingLayout and cleared by setData and by the success animation. It decides
     * whether the success animation plays and whether a paused row shows the stored remaining
     * time.
     */
    private boolean isDownloading = false;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setLongClickListener(final View.OnLongClickListener onItemLongListener) {
        llParent.setOnLongClickListener(onItemLongListener);
        llParent.setTag(this);
        setOnLongClickListener(onItemLongListener);
    }

    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick l) {
        mHelper.setChatItemHeadLongClick(l);
    }

    @Override
    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener headClickListener) {
        mHelper.setHeadClickListener(headClickListener);
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate menuTemplate) {
        List<IChatListLongClickMenu> menus;
        if (mFileItemPresenter.isFileEncrypted()) {
            menus = menuTemplate.createEncryptedFileMenus(getData());
        } else {
            menus = menuTemplate.createFileMenus(getData());
            for (IChatListLongClickMenu menu : menus) {
                if (menu instanceof MenuItemSave) {
                    ((MenuItemSave) menu).setClickListener(saveOnClickListener);
                }
            }
        }
        return menus;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws only when an animation lifecycle has been attached through
        // setMsgAnimationLifecycle.
        if (mMsgAnimationLifecycle != null)
            mMsgAnimationLifecycle.draw(canvas);
    }

    @Override
    public void destroy() {
        if (mMsgAnimationLifecycle != null)
            mMsgAnimationLifecycle.release();
        mManager.destroy();
        mHelper.quitView();
        if (mAlphaAnimation != null) {
            mAlphaAnimation.cancel();
        }
        mFileItemPresenter.destroy();
        RxJavaUtils.doUnsubscribe(mSaveFileSub);
        RxJavaUtils.doUnsubscribe(mOpenFileSub);
        RxJavaUtils.doUnsubscribe(mShowUploadSucsLayoutSub);
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
    }

    @Override
    public boolean msgAnimationEnabled() {
        return true;
    }

    @Override
    public void setMsgAnimationLifecycle(MsgAnimationLifecycle lifecycle) {
        mMsgAnimationLifecycle = lifecycle;
    }

    @Override
    public View getItemView() {
        return this;
    }

    /**
     * The same container serves as both the message view and the content parent.
     */
    @Override
    public View getMsgView() {
        return llParent;
    }

    @Override
    public View getAvatarView() {
        return mIvAvatar;
    }

    @Override
    public ViewGroup getContentParentView() {
        return llParent;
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
    public void enableDelayText() {
        mHelper.enableDelayText();
    }

    @Override
    public ISDPMessage getMessage() {
        return getData();
    }

    @Override
    public void setMultiCheck(boolean isMultiCheck, MultiCheckListener multiCheckListener) {
        mHelper.setMultiCheck(isMultiCheck, multiCheckListener);
    }

    @Override
    public void setChecked(boolean isChecked) {
        mHelper.setChecked(isChecked);
    }

    @Override
    public void setConversationId(String conversationId) {
        mHelper.setMessageReadPresenter(conversationId, mIsSelf);
    }

    @Override
    public RelativeLayout getFileContentView() {
        return mContentView;
    }

    @Override
    public ProgressBar getFileProgressBar() {
        return pbFileProgress;
    }

    @Override
    public TextView getFileNameView() {
        return tvFileName;
    }

    @Override
    public TextView getFileStateView() {
        return tvFileState;
    }

    @Override
    public TextView getFileSizeView() {
        return tvFileSize;
    }

    @Override
    public TextView getFileRemainTimeView() {
        return tvFileRemainTime;
    }

    private void hideDownloadTip() {
        // Hiding the progress tip also restores the unread tip that showDownloadTip hid.
        mDownloadProgressView.hide();
        mHelper.replyUnreadTipVisibility();
    }

    private void showDownloadTip() {
        // The unread tip is hidden while the progress tip is shown.
        mDownloadProgressView.show();
        mHelper.setUnreadTipVisibility(false);
    }

    @Override
    @DebugLog
    public void showDownloadPrepareLayout() {
        tvFileSize.setVisibility(VISIBLE);
        tvFileRemainTime.setVisibility(GONE);  // 不显示剩余下载时间
        pbFileProgress.setProgress(0);
        tvFileState.setVisibility(VISIBLE);
        tvFileState.setText(R.string.im_chat_file_click_down);
        llParent.setOnClickListener(mClickToDownload);
        hideDownloadTip();
        getData().removeExtraValue(FILE_DOWNLOAD_TIME,true);   // 删除附加属性中的下载剩余时间
    }

    /**
     * Bound to the row while a download is running.
     */
    private View.OnClickListener clickToPause = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mManager.pauseDownload();

        }
    };

    /**
     * Bound while paused; it restarts the download with the same flag that mClickToDownload
     * passes.
     */
    private View.OnClickListener clickToResume = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mManager.download(true);
        }
    };

    @Override
    public void showDownloadingLayout(long receivedBytes, long totalBytes, float relRate) {
        tvFileState.setVisibility(VISIBLE);
        tvFileState.setText(R.string.im_chat_file_click_to_pause);
        llParent.setOnClickListener(clickToPause);
        showProgress(receivedBytes, totalBytes);
        showRemainTime(receivedBytes, totalBytes, relRate);
        showDownloadTip();
        isDownloading = true;
        mHelper.setDelayTextVisibility(false);
    }

    /**
     * 显示文件剩余下载时间
     * @param receivedBytes 已下载的字节数
     * @param totalBytes    总字节数
     * @param relRate       下载速率
     */
    private void showRemainTime(long receivedBytes, long totalBytes, float relRate){
        tvFileSize.setVisibility(GONE);
        tvFileRemainTime.setVisibility(VISIBLE);
        String remainTimeStr = TimeUtils.getRemainTimeString(getContext(), receivedBytes, totalBytes, relRate);
        getData().addExtValue(FILE_DOWNLOAD_TIME, remainTimeStr, true);   // 添加下载剩余时间到消息的附加属性中，以免显示下载暂停时显示预设文件大小信息
        tvFileRemainTime.setText(remainTimeStr);
    }

    @Override
    public void showDownloadFailLayout() {
        tvFileSize.setVisibility(VISIBLE);
        tvFileRemainTime.setVisibility(GONE);
        pbFileProgress.setProgress(0);
        tvFileState.setVisibility(VISIBLE);
        tvFileState.setText(R.string.im_chat_file_click_down);
        llParent.setOnClickListener(mClickToDownload);
        hideDownloadTip();
        getData().removeExtraValue(FILE_DOWNLOAD_TIME, true);   // 删除附加属性中的下载剩余时间
        mHelper.setDelayStatus();
    }

    @Override
    public void showDownloadSuccessLayout(File file) {
        tvFileSize.setVisibility(VISIBLE);
        tvFileRemainTime.setVisibility(GONE);
        pbFileProgress.setProgress(0);
        tvFileState.setVisibility(VISIBLE);
        tvFileState.setText(R.string.im_chat_file_click_to_open);
        llParent.setOnClickListener(clickToOpen);

        if (file != null) {
            setFileIcon(file.getAbsolutePath(), file.getName(), true);
        }
        hideDownloadTip();
        startDownloadSuccessAnimation();
        getData().removeExtraValue(FILE_DOWNLOAD_TIME, true);   // 删除附加属性中的下载剩余时间
        mHelper.setDelayStatus();
    }

    /**
     * 文件下载成功的提示动画
     */
    private void startDownloadSuccessAnimation() {
        // Plays only when the row still holds the message it was tagged with and a download was
        // seen during this binding. The flag is cleared so the animation plays once.
        if (String.valueOf(getData().getMsgId()).equals(mProgressAnim.getTag())
                && isDownloading) {
            isDownloading = false;
            mProgressAnim.setVisibility(View.VISIBLE);
            mAlphaAnimation = new AlphaAnimation(1f, 0f);
            mAlphaAnimation.setFillAfter(false);
            // With repeat count 4 and REVERSE mode, the fade runs five times (out, in, out, in,
            // out), one second each, so it lasts about five seconds and ends transparent. The end
            // listener then hides the view.
            mAlphaAnimation.setDuration(1000);
            mAlphaAnimation.setRepeatCount(4);
            mAlphaAnimation.setRepeatMode(AlphaAnimation.REVERSE);
            mAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mProgressAnim.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mProgressAnim.setAnimation(mAlphaAnimation);
            mProgressAnim.animate();

        }
    }

    @Override
    public void showDownloadPauseLayout(IDownloadInfo downloadInfo) {
        tvFileState.setVisibility(VISIBLE);
        tvFileState.setText(R.string.im_chat_file_click_to_resume);
        llParent.setOnClickListener(clickToResume);
        showProgress(0, 0);
        showProgress(downloadInfo.getCurrentSize(), downloadInfo.getTotalSize());

        // 当前处于下载暂停状态时，显示预设置的文件剩余时间信息
        final String remainTime = getData().getExtraValue(FILE_DOWNLOAD_TIME);
        if (remainTime != null && !isDownloading) {
            tvFileSize.setVisibility(View.GONE);
            tvFileRemainTime.setVisibility(View.VISIBLE);
            tvFileRemainTime.setText(remainTime);
        }

        // hideDownloadTip restores the unread tip, and the next line hides it again, so a paused
        // row ends with the unread tip hidden.
        hideDownloadTip();
        mHelper.setUnreadTipVisibility(false);
        mHelper.setDelayTextVisibility(false);
    }


    /**
     * Bound once the file exists locally, after a download or a successful upload.
     */
    private View.OnClickListener clickToOpen = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            openDownloadedFile();
        }
    };

    @Override
    public void showUploadingLayout(long sendedBytes, long totalBytes) {
        tvFileState.setVisibility(VISIBLE);
        tvFileState.setText(R.string.im_chat_file_sending);
        mHelper.setFailedSendVisibility(false);
        pbFileProgress.setVisibility(View.VISIBLE);
        llParent.setOnClickListener(null);
        pbFileProgress.setProgress(IMStringUtils.getProgress(sendedBytes, totalBytes));

        hideDownloadTip();
    }

    @Override
    public void showUploadFailLayout() {
        pbFileProgress.setProgress(0);
        mHelper.setFailedSendVisibility(true);
        tvFileState.setVisibility(VISIBLE);
        tvFileState.setText(R.string.im_chat_file_send_fail);
        llParent.setOnClickListener(null);

        hideDownloadTip();
    }

    @Override
    public void showUploadSuccessLayout(String filePath) {
        pbFileProgress.setProgress(0);
        mHelper.setFailedSendVisibility(false);
        RxJavaUtils.doUnsubscribe(mShowUploadSucsLayoutSub);
        mShowUploadSucsLayoutSub = mManager.getDiskFile()
                .compose(RxJavaUtils.<Pair<Boolean, String>>applyDefaultSchedulers())
                .doOnNext(new Action1<Pair<Boolean, String>>() {
                    @Override
                    public void call(Pair<Boolean, String> resultAndPath) {
                        if (resultAndPath.first) {
                            tvFileState.setVisibility(VISIBLE);
                            tvFileState.setText(R.string.im_chat_file_click_to_open);
                            llParent.setOnClickListener(clickToOpen);

                            hideDownloadTip();
                        } else {
                            showDownloadFailLayout();
                            mHelper.getMessage().addExtValue("BaseItemFileManager_FILE_STATUS", "notExist", false); // 添加消息的状态：不存在
                        }
                    }
                }).subscribe(new Action1<Pair<Boolean, String>>() {
                    @Override
                    public void call(Pair<Boolean, String> resultAndPath) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                        Logger.w("ChatItemView_File", "showUploadSuccessLayout error=" + e
                                .getMessage());
                    }
                });
    }

    @Override
    public void setFileSize(String fileSize) {
        tvFileSize.setText(fileSize);
    }

    @Override
    public void setFileName(CharSequence fileName) {
        tvFileName.setText(fileName);
    }

    @Override
    public void setFileIcon(String filePath, String fileName, boolean displayIcon) {
        FileIconManager.INSTANCE.setFileIcon(getContext().getApplicationContext(), filePath, IMFileUtils
                .getExtensionName(fileName), ivFileIcon);
    }

    @Override
    public CharSequence getEncryptTag() {
        // 用加密图标替换 '#' 字符
        final ImageSpan span = new ImageSpan(getContext(), R.drawable.chat_dialog_icon_secret) {
            @Override
            public int getSize(Paint paint, CharSequence text, int start, int end, Paint
                    .FontMetricsInt fm) {
                // The reported width is the drawable's right bound. The paint's own font metrics
                // are copied into fm so the icon does not change the line height.
                final Drawable drawable = getDrawable();
                final Rect rect = drawable.getBounds();
                if (fm != null) {
                    final Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                    fm.ascent = fmPaint.ascent;
                    fm.descent = fmPaint.descent;
                    fm.top = fmPaint.top;
                    fm.bottom = fmPaint.bottom;
                }
                return rect.right;
            }

            @Override
            public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int
                    top, int y, int bottom, Paint paint) {
                final Drawable b = getDrawable();
                canvas.save();
                // (iconHeight - fontDescent + fontAscent) / 2 equals half of (icon height minus
                // font height), because ascent is negative. Example: bottom 100, bounds bottom 40,
                // icon 40, ascent -30, descent 8 gives (40 - 8 - 30) / 2 = 1 and transY = 100 - 40
                // + 1 = 61.
                int iconHeight = b.getIntrinsicHeight();
                int fontAscent = paint.getFontMetricsInt().ascent;
                int fontDescent = paint.getFontMetricsInt().descent;
                int transY = bottom - b.getBounds().bottom + (iconHeight - fontDescent + fontAscent)
                        / 2;
                canvas.translate(x, transY);
                b.draw(canvas);
                canvas.restore();
            }
        };

        final SpannableStringBuilder builder = new SpannableStringBuilder(" #");
        builder.setSpan(span, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void saveFile(final Context context, @NonNull final ISDPMessage message) {
        // Only one save runs at a time. While the previous subscription is still live, the user
        // just gets a "downloading" toast.
        if (mSaveFileSub != null && !mSaveFileSub.isUnsubscribed()) {
            ToastUtils.toast(getContext(), R.string.im_chat_file_downloading);
        } else {
            mSaveFileSub = mManager.getDiskFile()
                    .flatMap(new Func1<Pair<Boolean, String>, Observable<String>>() {
                        @Override
                        public Observable<String> call(final Pair<Boolean, String> resultAndPath) {
                            return Observable.create(new Observable.OnSubscribe<String>() {
                                @Override
                                public void call(Subscriber<? super String> subscriber) {
                                    // A file on disk is copied to public storage. The media store
                                    // is then asked for its DATA path, and the path from the
                                    // result URI is used if no media item comes back.
                                    if (resultAndPath.first) {
                                        Uri cacheUri = IMFileUtils.uriParse(resultAndPath.second);
                                        Uri resultUri = null;
                                        try {
                                            resultUri = ExStoreHelper.copy2Public(getContext()
                                                    , cacheUri);
                                            MediaItem item = AndroidMediaStoreHelper.queryDetail
                                                    (getContext(), resultUri, new String[]{MediaStore
                                                            .MediaColumns
                                                            .DATA}, null, null);
                                            subscriber.onNext(
                                                    String.format(getContext().getResources()
                                                                    .getString(R.string.downloadmanager_download_complete_content)
                                                            , item != null ? item.getData() :
                                                                    resultUri.getPath()));
                                            subscriber.onCompleted();
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                            subscriber.onError(e);
                                        }
                                    } else {
                                        // A file that is not on disk is reported as
                                        // FileExistsException. The error handler treats that type
                                        // as the signal to download first.
                                        subscriber.onError(new FileExistsException());
                                    }
                                }
                            });
                        }
                    })
                    .compose(RxJavaUtils.<String>applyDefaultSchedulers()).subscribe(new Action1<String>() {
                        @Override
                        public void call(String path) {
                            Toast.makeText(getContext(), path, Toast.LENGTH_LONG).show();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            // For a file that is not yet local, the download starts only if the
                            // group share is still valid; otherwise the user gets a share-closed
                            // toast. Any other error shows the generic download-failed toast.
                            if (e instanceof FileExistsException) {
                                if (GroupUtil.isGroupShareValid(mHelper.getMessage())){
                                    mManager.download(true, true, null);
                                } else {
                                    ToastUtils.toast(getContext(), R.string.im_chat_group_share_closed);
                                }
                                return;
                            }
                            Toast.makeText(getContext(), R.string.downloadmanager_download_failed_title, Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }

    /**
     * Attached to save menu items by getLongClickMenus. saveFile works on this row's bound file
     * through the manager.
     */
    private MenuItemSave.OnClickListener saveOnClickListener = new MenuItemSave.OnClickListener() {
        @Override
        public void onClick(Context context, @NonNull ISDPMessage message) {
            saveFile(context, message);
        }
    };

    /**
     * Used by the prepare and fail layouts. The download starts only if the message's group share
     * is still valid; otherwise the user gets a toast.
     */
    private OnClickListener mClickToDownload = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (GroupUtil.isGroupShareValid(mHelper.getMessage())){
                mManager.download(true);
            } else {
                ToastUtils.toast(getContext(), R.string.im_chat_group_share_closed);
            }
        }
    };
}
