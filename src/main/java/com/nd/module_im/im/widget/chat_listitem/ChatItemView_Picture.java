/*
 * Renders one picture message in a chat list, in its sent or received layout, and hands most of
 * the work to helper objects. The constructor builds a BaseChatItemViewHelper for the layout and a
 * BaseItemFileManager. It then looks up the child views, subscribes to image clicks and creates a
 * PictureItemPresenter. setData passes each bound message through the helper, the sender lookup,
 * the presenter and the file manager, in that order. The presenter calls back through
 * setImageParam, displayImage, setGifIconVisibility and goneShap to size and fill the image, and
 * the image calls do nothing for burn messages received from others. destroy releases the
 * animation, the file manager, both subscriptions, the helper and the presenter.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMConst;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.widget.MaskShapImageView;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.effect.animation.MsgAnimationLifecycle;
import com.nd.module_im.im.effect.animation.MsgAnimationItem;
import com.nd.module_im.im.util.ChatViewUtils;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.ChatImageLoader;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatOriginalImage;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.IBaseItemFileManager;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.BaseItemFileManager;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.PictureItemPresenter;
import com.nd.module_im.im.widget.chat_listitem.showImg.IShowImgCallback;
import com.nd.module_im.im.widget.chat_listitem.showImg.ShowImgManager;
import com.nd.module_im.plugin.context.IPictureItemContext;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.CheckableChatItem;
import com.nd.module_im.viewInterface.chat.chatListItem.DelayTextSupport;
import com.nd.module_im.viewInterface.chat.chatListItem.DownloadStatusView;
import com.nd.module_im.viewInterface.chat.chatListItem.UploadStatusView;
import com.nd.module_im.viewInterface.chat.chatListItem.MultiCheckListener;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.module_im.viewInterface.chat.longClick.template.BurnP2PMessageLongClickMenuTemplate;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.List;

import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@SuppressLint("ViewConstructor")
public class ChatItemView_Picture extends LinearLayout implements MsgAnimationItem, IChatListItemRead,
        PictureItemPresenter.View, IShowImgCallback , IPictureItemContext, com.nd.module_im.viewInterface.chat.chatListItem.ChatItemView, CheckableChatItem, DelayTextSupport, DownloadStatusView, UploadStatusView {

    /**
     * Inflates the send or receive layout and stores the bound message; getData and every getter
     * that reads the message go through it.
     */
    private BaseChatItemViewHelper mHelper;
    /**
     * Owns the file state of the bound picture and handles clicks on the failed-send icon; it
     * receives this view twice in its constructor.
     */
    private IBaseItemFileManager mFileManager;
    private boolean mIsSelf;
    private PictureItemPresenter mPresenter;

    protected MaskShapImageView mImageView;// 图片
    protected ImageView mGifIcon;

    private RelativeLayout mContentLn;
    private RelativeLayout mContentView;

    /**
     * Subscription to clicks on the image, made in findView and cancelled in destroy.
     */
    private Subscription mSubscription;
    private ImageView mIvAvatar;
    /**
     * Supplied from outside through setMsgAnimationLifecycle and drawn in onDraw; null means no
     * message animation is drawn.
     */
    private MsgAnimationLifecycle mMsgAnimationLifecycle;

    public ChatItemView_Picture(Context context, boolean isSelf) {
        super(context);
        mIsSelf = isSelf;
        // The helper is built first because findView looks up children of the layout it is given.
        mHelper = new BaseChatItemViewHelper(context,
                isSelf ? R.layout.im_chat_list_item_picture_send : R.layout.im_chat_list_item_picture_receive, this);
        mFileManager = new BaseItemFileManager(context, this, this, isSelf);
        findView();
        mPresenter = new PictureItemPresenter(context, this);
        // ViewGroups skip onDraw by default, so it must be turned back on for the message
        // animation in onDraw to be drawn.
        setWillNotDraw(false);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void findView() {
        mImageView = (MaskShapImageView) findViewById(R.id.im_chat_item_picture_imageview);
        // A generic description is set here; setSender replaces it once the sender's name has been
        // resolved.
        mImageView.setContentDescription(getContext().getString(R.string.im_chat_list_item_picture_send_desc_2));
        mGifIcon = (ImageView) findViewById(R.id.im_chat_item_picture_gificon);
        mContentLn = (RelativeLayout) findViewById(R.id.contact_ln);
        mContentView  = (RelativeLayout) findViewById(R.id.burn_content_view);
        mIvAvatar = (ImageView) findViewById(R.id.chat_item_head_iv);

        mHelper.setFailedIconClick(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                mFileManager.doOnFailedIconClicked();
            }
        });
        // Despite the method's name, this makes the multi-check control visible.
        setMultiForwardInvisible(View.VISIBLE);
        setPhotoViewExtraDownloader();
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and passes it straight to the
     * helper.
     */
    public void setMultiForwardInvisible(int visible) {
        mHelper.setMultiCheckVisibility(visible);
    }

    /**
     * Casts the bound message, so it fails with a ClassCastException if the message is not an
     * IPictureMessage.
     */
    public IPictureFile getOriPicture() {
        return ((IPictureMessage) mHelper.getMessage()).getOriPicture();
    }


    @Override
    public void setData(@NonNull ISDPMessage message) {
        // The helper must hold the new message first, because the later steps and the presenter's
        // callbacks read it through getData.
        mHelper.setData(message);
        setSender(message.getSender());
        // A reused item may still show the GIF badge from an earlier message, so it is hidden here
        // until the presenter turns it back on.
        mGifIcon.setVisibility(View.GONE);
        // The image is reset to the presenter's initial size before the presenter sets the real
        // size for this message.
        setImageParam(mPresenter.getInitLayoutParam());
        // Mask and shape are switched back on because goneShap may have switched them off for a
        // previous message.
        mImageView.setShowMask(true);
        mImageView.setShowShap(true);
        mPresenter.setData(message);
        IPictureFile picFile = mPresenter.getPictureFile();
        mFileManager.setData(message, picFile);
        mFileManager.showLayout();
        // A missing picture file is only logged; the file manager has already been given null for
        // it.
        if (picFile == null) {
            Logger.e("chatLog", "invalid picture message:" + mHelper.getMessage().toString() + ",conversationId" + mHelper.getMessage().getConversationId() + ",currentUri:" + IMGlobalVariable.getCurrentUri());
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
    public RelativeLayout.LayoutParams getImageViewLayoutParams() {
        return (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
    }

    /**
     * 点击图片查看大图；商城表情则打开表情详情
     */
    protected void setPhotoViewExtraDownloader() {
        mSubscription = ChatViewUtils.getClickObservable(mImageView).subscribe(new Action1<View>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(View view) {
                if (MessageUtils.isSmileyMessage(getData()) && IMComConfig.hasSmileyMall()) {
                    String url = getOriPicture().getUrl();
                    String code = url.replace("smiley://", "");
                    if (EmotionManager.getInstance().isEmotionFromMall(code)) {
                        CommonUtils.gotoViewSmileyDetail(getContext(), code);
                        return;
                    }
                }
                ShowImgManager.onClick(ChatItemView_Picture.this);
            }
        }, new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }


    @Override
    public void setLongClickListener(OnLongClickListener longClickListener) {
        // The image is tagged with this item so a listener that gets the image view can reach the
        // whole chat item.
        mImageView.setOnLongClickListener(longClickListener);
        mImageView.setTag(this);
        setOnLongClickListener(longClickListener);
    }

    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick listener) {
        mHelper.setChatItemHeadLongClick(listener);
    }

    @Override
    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener clickListener) {
        mHelper.setHeadClickListener(clickListener);
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate menuTemplate) {
        // Burn messages ignore the template passed in and use the burn template's picture menus.
        if (getData().isBurn()) {
            menuTemplate = new BurnP2PMessageLongClickMenuTemplate();
        }
        return menuTemplate.createPictureMenus(getData());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The animation is drawn after the item's own content, so it appears on top.
        if (mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.draw(canvas);
        }
    }

    @Override
    public void destroy() {
        if (mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.release();
        }
        mFileManager.destroy();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }

        // The helper is released after the file manager and the click subscription.
        mHelper.quitView();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        RxJavaUtils.doUnsubscribe(mSenderSubscription);

    }

    /**
     * The picture item shows no download states, so these download callbacks leave the layout
     * unchanged.
     */
    @Override
    public void showDownloadPrepareLayout() {

    }

    @Override
    public void showDownloadingLayout(long progress, long max, float speed) {

    }

    @Override
    public void showDownloadFailLayout() {

    }

    @Override
    public void showDownloadSuccessLayout(File file) {

    }

    @Override
    public void showDownloadPauseLayout(IDownloadInfo downloadInfo) {

    }

    /**
     * While uploading, the spinner and the progress text are shown and the failed icon is hidden.
     * The text is the result of IMStringUtils.getProgress followed by a percent sign.
     */
    @Override
    public void showUploadingLayout(long uploaded, long total) {
        mHelper.setProgressBarVisibility(true);
        mHelper.setFailedSendVisibility(false);
        mHelper.setProgressTvVisibility(true);
        mHelper.setProgressText(IMStringUtils.getProgress(uploaded, total) + "%");
    }

    @Override
    public void showUploadFailLayout() {
        // On failure only the failed icon stays visible, and clicks on it go to the file manager.
        mHelper.setProgressBarVisibility(false);
        mHelper.setFailedSendVisibility(true);
        mHelper.setProgressTvVisibility(false);
    }

    @Override
    public void showUploadSuccessLayout(String md5) {
        mHelper.setProgressBarVisibility(false);
        mHelper.setFailedSendVisibility(false);
        mHelper.setProgressTvVisibility(false);
    }

    @Override
    public String getLocalMsgId() {
        return mHelper.getMessage().getLocalMsgID();
    }

    @Override
    public String getConversationId() {
        return mHelper.getMessage().getConversationId();
    }

    @Override
    public View getImageView() {
        return mImageView;
    }

    @Nullable
    @Override
    public GalleryData getThumbAndFullData() {
        IPictureFile file = getOriPicture();
        // A MIME type containing "gif", such as "image/gif", marks the image as animated; a null
        // MIME type counts as not animated.
        boolean isGif = file.getMimeType() != null && file.getMimeType().contains("gif");
        // The thumbnail is always requested at the default thumbnail size and keeps the GIF flag.
        String thumbPic = getDisplayUri(file, isGif, IMConst.DEFAULT_THUMB_SIZE);
        String fullPic = null;
        String originalPic = null;
        // For a full image, the full view is the big size with the GIF flag, and the original is
        // requested at size 0 with the flag off. For other images the full view is the big size
        // with the flag off, and no original is given.
        if (file.isFullImage()) {
            fullPic = getDisplayUri(file, isGif, IMConst.DEFAULT_BIG_SIZE);
            if (file.isFullImage()) {
                originalPic = getDisplayUri(file, false, 0);
            }
        } else {
            fullPic = getDisplayUri(file, false, IMConst.DEFAULT_BIG_SIZE);
        }

        // A missing original becomes a null Uri. The local message id goes with the URIs into the
        // gallery data.
        return ChatOriginalImage.newChatOriginal(Uri.parse(thumbPic), Uri.parse(fullPic), originalPic == null ? null : Uri.parse(originalPic), this.getData().getLocalMsgID());
    }

    public String getDisplayUri(IPictureFile file, boolean isGif, int size) {
        return mPresenter.getDisplayUri(file, isGif, size);
    }

    @Override
    public void setTagUri(String uri) {
        // The URI is stored as the tag of the whole item, not of the image view.
        setTag(uri);
    }

    @Override
    public void setGifIconVisibility(boolean visibility) {
        mGifIcon.setVisibility(visibility ? VISIBLE : GONE);
    }

    @Override
    public void setImageParam(RelativeLayout.LayoutParams layoutParams) {
        // Burn messages from others keep their layout params, because isShowThumb is false for
        // them.
        if (isShowThumb()) {
            mImageView.setLayoutParams(layoutParams);
            // postInvalidate lets the change be requested from any thread.
            postInvalidate();
        }
    }

    @Override
    public void displayImage(String tagUri, com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
        if (isShowThumb()) {
            // The URI names the image; the loader keys its memory cache by it.
            ChatImageLoader.getImageLoader().displayImage(tagUri, mImageView, IMGlobalVariable.chatDisplayOptions, listener);
        }
    }

    @Override
    public void displayImage(String url) {
        if (isShowThumb()) {
            // Unlike the other two displayImage methods, this one passes no loading listener.
            ChatImageLoader.displayImage(mImageView, url, IMGlobalVariable.chatDisplayOptions);
        }
    }

    @Override
    public void displayImageWithUtil(String url, final com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
        if (isShowThumb()) {
            ChatImageLoader.displayImage(mImageView, url, IMGlobalVariable.chatDisplayOptions, listener, null);
        }
    }

    public boolean isShowThumb() {
        // True for every non-burn message and for burn messages sent by this user. A received burn
        // message gives false, so no thumbnail is loaded or resized.
        return !getData().isBurn() || getData().isFromSelf();
    }


    @Override
    public void goneShap() {
        mImageView.setShowShap(false);
        mImageView.setShowMask(false);
    }

    /**
     * Holds the pending sender-name lookup so that a new setData can cancel it.
     */
    private Subscription mSenderSubscription;
    private void setSender(String sender) {
        // A reused item cancels the previous lookup first, so a late name for an earlier sender
        // cannot overwrite this message's description.
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
        ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(sender);
        Observable<CharSequence> observable;
        // User senders are resolved through FriendNameUtils, and every other contact type through
        // the contact cache for that type.
        if (type == ContactCacheType.USER) {
            observable = FriendNameUtils.getName(true, sender);
        } else {
            observable = ContactCacheManagerProxy.getInstance().getDisplayName(type, sender);
        }
        // Results are delivered on the main thread because onNext changes views. Errors are
        // ignored, so the default description stays in place.
        mSenderSubscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CharSequence>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CharSequence s) {
                // The same description goes on the item and on the helper's views.
                String description = getContext().getString(R.string.im_chat_item_view_content_description_picture, s);
                setContentDescription(description);
                mHelper.setContentDescription(description);
            }
        });
    }

    public RelativeLayout getContentView() {
        return mContentView;
    }

    public RelativeLayout getContentLn() {
        // contact_ln also serves as the message view and the content parent for the animation and
        // plugin interfaces below.
        return mContentLn;
    }

    @Override
    public void setMultiCheck(boolean isMultiMode, MultiCheckListener listener) {
        mHelper.setMultiCheck(isMultiMode, listener);
    }

    @Override
    public void setChecked(boolean checked) {
        mHelper.setChecked(checked);
    }

    @Override
    public void setConversationId(String conversationId) {
        // Sets up the helper's read-state handling for the conversation, taking into account
        // whether this item was sent by this user.
        mHelper.setMessageReadPresenter(conversationId, mIsSelf);
    }

    @Override
    public void enableDelayText() {
        mHelper.enableDelayText();
    }

    @Override
    public boolean msgAnimationEnabled(){
        // Smiley pictures get no message animation; every other picture does.
        return !MessageUtils.isSmileyMessage(getData());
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

    /**
     * Same value as getData, exposed under the plugin context's name.
     */
    @Override
    public ISDPMessage getMessage() {
        return getData();
    }

    @Override
    public RelativeLayout getPictureContentView() {
        return mContentView;
    }

    @Override
    public MaskShapImageView getPictureImageView() {
        return mImageView;
    }


}
