package com.nd.module_im.im.widget.chat_listitem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.helper.MessageFileKey;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.effect.animation.MsgAnimationLifecycle;
import com.nd.module_im.im.effect.animation.MsgAnimationItem;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.IBaseItemFileManager;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.AudioPresenter;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.BaseItemFileManager;
import com.nd.module_im.plugin.context.IAudioItemContext;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.CheckableChatItem;
import com.nd.module_im.viewInterface.chat.chatListItem.DelayTextSupport;
import com.nd.module_im.viewInterface.chat.chatListItem.DownloadStatusView;
import com.nd.module_im.viewInterface.chat.chatListItem.UploadStatusView;
import com.nd.module_im.viewInterface.chat.chatListItem.MultiCheckListener;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.module_im.viewInterface.chat.longClick.template.BurnP2PMessageLongClickMenuTemplate;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;

import nd.sdp.android.im.sdk.im.file.IAudioFile;
import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Chat list row for a voice message, sent or received. It plays on tap, downloads when the file is
 * absent and shows unread, upload and download states.
 */
@SuppressLint("ViewConstructor")
public class ChatItemView_Audio extends LinearLayout implements MsgAnimationItem, com.nd.module_im.viewInterface.chat.chatListItem.ChatItemView, IChatListItemRead,
        AudioPresenter.View, IAudioItemContext, UploadStatusView, DownloadStatusView,
        CheckableChatItem, DelayTextSupport {
    private BaseChatItemViewHelper mHelper;
    private AudioPresenter mPresenter;
    private IBaseItemFileManager mFileManager;
    private boolean mIsSelf;

    private RelativeLayout mContentLn;
    private RelativeLayout mContentView;
    private TextView mDurationView;
    private ImageView mVoiceView, mVoiceAnimationView, mUnRead;
    private ImageView mIvAvatar;

    private MsgAnimationLifecycle mMsgAnimationLifecycle;

    private Subscription mPlaySub;

    private Subscription mSenderSubScription;
    private int mInitWidth;
    private boolean unableUnread;

    public ChatItemView_Audio(Context context, boolean isSelf) {
        super(context);
        mIsSelf = isSelf;
        mHelper = new BaseChatItemViewHelper(context,
                isSelf ? R.layout.im_chat_list_item_audio_send
                        : R.layout.im_chat_list_item_audio_receive,
                this);
        mPresenter = new AudioPresenter(this, isSelf);
        mFileManager = new BaseItemFileManager(context, this, this, isSelf);
        initView();
        // A LinearLayout skips onDraw by default; this must stay so the message animation drawn in
        // onDraw appears.
        setWillNotDraw(false);
    }

    private void initView() {
        mUnRead = (ImageView) findViewById(R.id.im_chat_item_voice_unread);
        mVoiceView = (ImageView) findViewById(R.id.im_chat_item_voice_imageview);
        mVoiceAnimationView = (ImageView) findViewById(R.id.im_chat_item_voice_imageview_animation);
        // Starts hidden; setShowAnimationView swaps it with the static voice icon while playing.
        mVoiceAnimationView.setVisibility(INVISIBLE);
        mDurationView = (TextView) findViewById(R.id.im_chat_item_voice_duration);
        mContentLn = (RelativeLayout) findViewById(R.id.contact_ln);
        mContentView = (RelativeLayout) findViewById(R.id.audio_content_view);
        mIvAvatar = (ImageView) findViewById(R.id.chat_item_head_iv);

        mInitWidth = getResources().getDimensionPixelOffset(R.dimen.im_chat_audio_init_width);

        // The multi-select check box is shown from the start.
        setMultiForwardInvisible(View.VISIBLE);

        mContentLn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops any earlier lookup before starting a new one, so fast repeated taps give
                // at most one pending result.
                RxJavaUtils.doUnsubscribe(mPlaySub);
                mPlaySub = mFileManager.getDiskFile()
                        .compose(RxJavaUtils.<Pair<Boolean, String>>applyDefaultSchedulers())
                        .subscribe(new Action1<Pair<Boolean, String>>() {
                            @Override
                            public void call(Pair<Boolean, String> booleanStringPair) {
                                // first is true when the audio file is on disk and second holds
                                // its path; otherwise a download starts instead of playback.
                                if (booleanStringPair.first) {
                                    if (mOnAudioClick != null) {
                                        MessageFileKey key = new MessageFileKey(
                                                mHelper.getMessage().getLocalMsgID(),
                                                booleanStringPair.second);
                                        key.setMessage(mHelper.getMessage());
                                        mOnAudioClick.onAudioClick(key);
                                    }
                                } else //no file
                                {
                                    mFileManager.download(true);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Lookup errors are only logged; the tap then has no effect.
                                throwable.printStackTrace();
                            }
                        });

            }
        });

        mHelper.setFailedIconClick(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mFileManager.doOnFailedIconClicked();
            }
        });
    }

    public void setMultiForwardInvisible(int visibility) {
        mHelper.setMultiCheckVisibility(visibility);
    }

    public RelativeLayout getContentLn() {
        return mContentLn;
    }

    public RelativeLayout getContentView() {
        return mContentView;
    }

    private void showReadState() {
        // Own messages never show the unread dot; received ones do until the message carries the
        // PLAY key.
        if (getData().isFromSelf() ||
                MessageUtils.hasKey(mHelper.getMessage(), "PLAY")) {
            read();
        } else {
            unRead();
        }
    }

    @Override
    public void setData(@NonNull ISDPMessage message) {
        mHelper.setData(message);

        //=======通过类型转换IAudioMessage==========
        IAudioMessage audioMessage = (IAudioMessage) message;
        IAudioFile audioFile = audioMessage.getAudioFile();
        mFileManager.setData(message, audioFile);
        mFileManager.showLayout();

        mPresenter.setData(getContext(), message, mFileManager, audioFile);

        showReadState();

        // Milliseconds to whole seconds rounded down, e.g. 2900 ms gives 2.
        int showDurTime = (int) Math.floor(audioFile.getDuration() / 1000.0f);
        setSender(message.getSender(), showDurTime);
    }

    private void setSender(String from, final int showDurTime) {
        // A recycled row drops the name lookup of its previous message so a late name cannot land
        // on the new one.
        RxJavaUtils.doUnsubscribe(mSenderSubScription);
        // Users get their name from the friend name helper; other sender types from the contact
        // cache.
        ContactCacheType from_type = CommonUtils.getContactCacheTypeFromUri(from);
        mSenderSubScription = (
                from_type == ContactCacheType.USER ?
                        FriendNameUtils.getName(true, from) :
                        ContactCacheManagerProxy.getInstance().getDisplayName(from_type, from)
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CharSequence s) {
                        // Accessibility text needs the sender name, so it is set only once the
                        // name arrives.
                        String descrition = getContext().getString(R.string
                                        .im_chat_item_view_content_description_audio, s, showDurTime);
                        setContentDescription(descrition);
                        mContentLn.setContentDescription(getContext().getString(R.string
                                .im_chat_item_view_content_audio, showDurTime));
                        mHelper.setContentDescription(descrition);
                    }
                });
    }

    @Override
    public void setMultiCheck(boolean isMutilCheckModel, MultiCheckListener listener) {
        mHelper.setMultiCheck(isMutilCheckModel, listener);
    }

    @Override
    public void setChecked(boolean isChecked) {
        mHelper.setChecked(isChecked);
    }

    private OnAudioClick mOnAudioClick;

    public void setOnAudioClick(OnAudioClick listener) {
        mOnAudioClick = listener;
    }

    public interface OnAudioClick {
        void onAudioClick(MessageFileKey key);
    }

    public void setUnableUnRead() {
        // Once set, the unread dot never shows again for this view, even after new data.
        unableUnread = true;
    }

    @Override
    public void unRead() {
        // The visibility checks skip redundant setVisibility calls.
        if (!unableUnread && mUnRead.getVisibility() != VISIBLE) {
            mUnRead.setVisibility(VISIBLE);
        }
    }

    @Override
    public void read() {
        if (mUnRead.getVisibility() == VISIBLE) {
            mUnRead.setVisibility(GONE);
        }
    }

    private void showDefault() {
        // Shared reset for every download state and upload success: hides progress and failure
        // marks and reapplies read state.
        mHelper.setProgressBarVisibility(false);
        mHelper.setFailedSendVisibility(false);
        mHelper.setProgressTvVisibility(false);
        showReadState();
    }

    @Override
    public void resetWidgetWidth(int duration) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mContentLn.getLayoutParams();
        // Bubble widens 3 px per unit of duration; with a 100 px base and 10 it becomes 130 px.
        params.width = mInitWidth + duration * 3;
        mContentLn.setLayoutParams(params);
    }

    @Override
    public void setDuration(int duration) {
        // Shows seconds with a trailing double quote, e.g. 5 becomes 5".
        mDurationView.setText(String.format("%d\"", duration));
    }

    @Override
    public Drawable getAnimationDrawable() {
        return mVoiceAnimationView.getDrawable();
    }

    @Override
    public void setShowAnimationView(boolean isAnimation) {
        if (isAnimation) {
            mVoiceView.setVisibility(INVISIBLE);
            mVoiceAnimationView.setVisibility(VISIBLE);
        } else {
            mVoiceView.setVisibility(VISIBLE);
            mVoiceAnimationView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public ISDPMessage getData() {
        return mHelper.getMessage();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setLongClickListener(OnLongClickListener onLongClickListener) {
        mContentLn.setOnLongClickListener(onLongClickListener);
        // The tag lets the shared long-click listener find this item from the bubble view.
        mContentLn.setTag(this);
        setOnLongClickListener(onLongClickListener);
    }

    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick clickCallback) {
        mHelper.setChatItemHeadLongClick(clickCallback);
    }

    @Override
    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener clickListener) {
        mHelper.setHeadClickListener(clickListener);
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {

        // Burn messages always use the burn long-click menus, ignoring the template passed in.
        IMessageLongClickMenuTemplate menuTemplate = getData().isBurn() ? new BurnP2PMessageLongClickMenuTemplate()
                                                                        : template;

        return menuTemplate.createAudioMenus(getData());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.draw(canvas);
        }
    }

    @Override
    public void destroy() {
        // Releases animation, file, helper, presenter and both subscriptions so a removed row
        // leaves no callbacks running.
        if (mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.release();
        }

        mFileManager.destroy();
        mHelper.quitView();
        mPresenter.destroy();
        RxJavaUtils.doUnsubscribe(mSenderSubScription);
        RxJavaUtils.doUnsubscribe(mPlaySub);
    }

    //====================download======================
    @Override
    public void showDownloadPrepareLayout() {
        showDefault();
    }

    @Override
    public void showDownloadingLayout(long current, long total, float speed) {
        showDefault();
    }

    @Override
    public void showDownloadFailLayout() {
        showDefault();
        // Only a failed download shows the failure icon; tapping it goes to the file manager's
        // retry handling.
        mHelper.setFailedSendVisibility(true);
    }

    @Override
    public void showDownloadSuccessLayout(File file) {
        showDefault();
    }

    @Override
    public void showDownloadPauseLayout(IDownloadInfo iDownloadInfo) {
        showDefault();
    }

    //====================upload========================
    @Override
    public void showUploadingLayout(long current, long total) {
        mHelper.setProgressBarVisibility(true);
        mHelper.setFailedSendVisibility(false);
        mHelper.setProgressTvVisibility(true);
        // Percentage with a fixed locale so digits stay Western, e.g. 45 gives "45%".
        mHelper.setProgressText(String.format(Locale.CHINA, "%d%%",
                IMStringUtils.getProgress(current, total)));
    }

    @Override
    public void showUploadFailLayout() {
        mHelper.setProgressBarVisibility(false);
        mHelper.setFailedSendVisibility(true);
        mHelper.setProgressTvVisibility(false);
    }

    @Override
    public void showUploadSuccessLayout(String localPath) {
        showDefault();
    }

    @Override
    public void setConversationId(String conversationId) {
        mHelper.setMessageReadPresenter(conversationId, mIsSelf);
    }

    @Override
    public void enableDelayText() {
        mHelper.enableDelayText();
    }

    @Override
    public boolean msgAnimationEnabled() {
        // Voice rows always take part in message animations.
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

    @Override
    public View getMsgView() {
        return mContentLn;
    }

    @Override
    public View getAvatarView() {
        return mIvAvatar;
    }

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

    @Override
    public RelativeLayout getAudioContentView() {
        return mContentView;
    }

    @Override
    public TextView getDurationView() {
        return mDurationView;
    }

    @Override
    public ImageView getVoiceView() {
        return mVoiceView;
    }

    @Override
    public ImageView getVoiceAnimationView() {
        return mVoiceAnimationView;
    }
}
