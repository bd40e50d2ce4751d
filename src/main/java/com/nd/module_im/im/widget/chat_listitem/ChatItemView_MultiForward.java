/*
 * Renders a merged-forward message (an IAssociateMessage) as a chat bubble showing a title, an
 * emoticon-decoded summary, an optional thumbnail and the sender's name for accessibility. Tapping
 * the bubble opens MultiForwardMsgActivity for the message, with its menu enabled only when the
 * host activity allows it. Tapping the failure icon resends the message through its conversation
 * unless the message reports itself invalid. Both handlers read the message stored by
 * BaseChatItemViewHelper, so they depend on setData having run. destroy releases the animation,
 * the sender lookup and the helper.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMConst;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.activity.MultiForwardMsgActivity;
import com.nd.module_im.im.effect.animation.MsgAnimationLifecycle;
import com.nd.module_im.im.effect.animation.MsgAnimationItem;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.viewmodel.IMultiMsgActivitySupportMenu;
import com.nd.module_im.im.widget.ChatImageLoader;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.plugin.context.IMultiForwardItemContext;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatItemView;
import com.nd.module_im.viewInterface.chat.chatListItem.CheckableChatItem;
import com.nd.module_im.viewInterface.chat.chatListItem.DelayTextSupport;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.MultiCheckListener;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.IAssociateMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ChatItemView_MultiForward extends LinearLayout implements View.OnClickListener, MsgAnimationItem, IChatListItemRead, IMultiForwardItemContext,
        ChatItemView, CheckableChatItem, DelayTextSupport {

    private RelativeLayout mContentLn;
    private ImageView mIvAvatar;

    /**
     * Inflates the send or receive layout into this view and runs the shared row parts; it must
     * exist before findView looks up children.
     */
    private final BaseChatItemViewHelper mHelper;

    private boolean mIsSelf;

    private MsgAnimationLifecycle mMsgAnimationLifecycle;
    /**
     * Pending sender-name lookup, cancelled on rebinding and in destroy.
     */
    private Subscription mSenderSubscription;
    private TextView mTvTitle;
    private TextView mTvContent;
    private ImageView mIvImage;

    public ChatItemView_MultiForward(Context context, boolean isSend) {
        super(context);
        mIsSelf = isSend;
        mHelper = new BaseChatItemViewHelper(context, isSend ? R.layout.im_chat_list_item_multi_forward_send
                : R.layout.im_chat_list_item_multi_forward_receive, this);
        mHelper.setMultiCheckVisibility(VISIBLE);
        findView();
        // A ViewGroup skips onDraw by default; clearing this flag lets onDraw paint the bubble
        // animation.
        setWillNotDraw(false);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void findView(){
        mTvTitle = (TextView)findViewById(R.id.tv_multi_forward_title);
        mTvContent = (TextView)findViewById(R.id.tv_multi_forward_content);

        mContentLn = (RelativeLayout) findViewById(R.id.contact_ln);
        mIvAvatar = (ImageView) findViewById(R.id.chat_item_head_iv);
        mIvImage = (ImageView)findViewById(R.id.ivImage);

        // Resend handler: the stored message is cast to IAssociateMessage. An invalid one shows a
        // not-found toast; a valid one is sent through its conversation, and nothing happens if
        // the conversation lookup returns null.
        mHelper.setFailedIconClick(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                ISDPMessage message = (ISDPMessage) mHelper.getMessage();
                IAssociateMessage associateMessage = (IAssociateMessage) message;
                if(!associateMessage.isValid()){
                    ToastUtils.display(ChatItemView_MultiForward.this.getContext(),R.string.im_chat_multi_forward_not_found_tip);
                } else {
                    IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
                    if (conversation != null) {
                        conversation.sendMessage(message);
                    }
                }
            }
        });

        // Taps on the bubble go to this class's onClick, which opens the forwarded-message list.
        mContentLn.setOnClickListener(this);
    }

    @Override
    public void setData(@NonNull ISDPMessage msg) {
        mHelper.setData(msg);

        // setData assumes every message is an IAssociateMessage; any other type throws
        // ClassCastException here.
        IAssociateMessage associateMessage = (IAssociateMessage) msg;
        mTvTitle.setText(associateMessage.getTitle());

        // The body's pixel text size is used as both emoticon width and height, so decoded
        // emoticons match the text line.
        final int TEXT_SIZE = (int) mTvContent.getTextSize();
        String summary = associateMessage.getSummary();
        // Although the lookup starts before the summary is set, observeOn posts results to the
        // main thread, so onNext runs after this call finishes and sees the new title and content.
        setSender(msg.getSender());
        // 显示消息文本
        if (!TextUtils.isEmpty(summary)) {
            CharSequence spannableString = EmotionManager.getInstance().decode(summary, TEXT_SIZE, TEXT_SIZE);
            mTvContent.setText(spannableString);
        } else {
            // Clearing the text keeps a reused row from showing an earlier message's summary.
            mTvContent.setText(null);
        }

        IPictureFile pictureFile = associateMessage.getImg();
        if(pictureFile == null){
            mIvImage.setVisibility(GONE);
        }else {
            String imagePath;
            if (!TextUtils.isEmpty(pictureFile.getUrl())) {
                imagePath = MessageUtils.getImageUrlFromPic(pictureFile, IMConst.DEFAULT_THUMB_SIZE);
            } else {
                imagePath = "file://" + pictureFile.getPath();
            }
            if (!TextUtils.isEmpty(imagePath)) {
                ChatImageLoader.displayImage(mIvImage, imagePath, IMGlobalVariable.chatDisplayOptions);
                mIvImage.setVisibility(VISIBLE);
            } else {
                mIvImage.setVisibility(GONE);
            }
        }

    }

    /**
     * User URIs resolve through FriendNameUtils and other contact types through the contact cache
     * proxy. Names arrive on the main thread; errors are dropped, leaving the previous
     * description.
     */
    private void setSender(String senderUri) {
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
        ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(senderUri);
        Observable<CharSequence> sender = type == ContactCacheType.USER ? FriendNameUtils.getName(true, senderUri)
                : ContactCacheManagerProxy.getInstance().getDisplayName(type, senderUri);
        mSenderSubscription = sender.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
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
                    public void onNext(CharSequence charSequence) {
                        // Title and summary are joined with no separator; for example, the title
                        // "Chat" and the summary "Hi" give "ChatHi".
                        String content = mTvTitle.getText().toString() + mTvContent.getText().toString();
                        String contentDescription = getContext().getString(R.string.im_chat_item_view_content_description_normal, charSequence, content);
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

    @Override
    public void setLongClickListener(OnLongClickListener listener) {
        // Only the bubble gets the long-click listener; the rest of the row does not.
        mContentLn.setOnLongClickListener(listener);
    }

    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick mListener){
        mHelper.setChatItemHeadLongClick(mListener);
    }

    @Override
    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener headClickListener){
        mHelper.setHeadClickListener(headClickListener);
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {
        // Menu items come from the template's merged-forward builder, applied to the bound
        // message.
        return template.createMultiForwardMenus(getData());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(mMsgAnimationLifecycle != null) {
            // The animation is drawn after the normal content, so it appears on top of the bubble.
            mMsgAnimationLifecycle.draw(canvas);
        }
    }

    @Override
    public void destroy() {
        if(mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.release();
        }
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
        mHelper.quitView();
    }

    /**
     * 设置会话ID
     *
     * @param conversationId
     */
    @Override
    public void setConversationId(String conversationId) {
        mHelper.setMessageReadPresenter(conversationId, mIsSelf);
    }

    @Override
    public void setMultiCheck(boolean isMult, MultiCheckListener multiCheckListener) {
        mHelper.setMultiCheck(isMult, multiCheckListener);
    }

    @Override
    public void setChecked(boolean checked) {
        mHelper.setChecked(checked);
    }

    @Override
    public void onClick(View v) {
        IAssociateMessage message = (IAssociateMessage) mHelper.getMessage();
        // The view's context may be a theme wrapper, so it is unwrapped to reach the hosting
        // Activity.
        Activity hostActivity = StyleUtils.contextThemeWrapperToActivity(v.getContext());
        // The menu stays off unless the host implements IMultiMsgActivitySupportMenu and that
        // interface enables it.
        boolean enableMenu = false;
        if(hostActivity instanceof IMultiMsgActivitySupportMenu){
            enableMenu = ((IMultiMsgActivitySupportMenu) hostActivity).enableMultMsgActivityMenu();
        }
        MultiForwardMsgActivity.start(v.getContext(), message.getTitle(), message, enableMenu);
    }

    @Override
    public void enableDelayText() {
        mHelper.enableDelayText();
    }

    // 以下两个接口是为了实现消息气泡的动画
    @Override
    public boolean msgAnimationEnabled() {
        // Merged-forward bubbles always take part in the message animation.
        return true;
    }

    @Override
    public void setMsgAnimationLifecycle(MsgAnimationLifecycle msgAnimLifecycle) {
        mMsgAnimationLifecycle = msgAnimLifecycle;
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public View getMsgView() {
        // The bubble serves both as the animated message view and as the content parent.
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
    public TextView getTitleView() {
        return mTvTitle;
    }

    @Override
    public TextView getContentView() {
        return mTvContent;
    }
}
