/*
 * Renders one link message as a chat bubble and routes taps on it. It uses the send or receive
 * layout, fixed when the view is built. BaseChatItemViewHelper inflates that layout and runs the
 * shared row parts: avatar, failure icon, multi-check, read tip and delay text. LinkItemPresenter
 * fills the title, source, body and icon by calling back into this view's setter methods. setData
 * must run before any click can work, because it installs the bubble's click listener and stores
 * the message that the resend click reads. The sender's display name arrives asynchronously and
 * builds the accessibility description; destroy releases the animation, the helper, the presenter
 * and that pending lookup.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.utils.WebViewManager;
import com.nd.module_im.common.widget.MaskShapImageView;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.effect.animation.MsgAnimationLifecycle;
import com.nd.module_im.im.effect.animation.MsgAnimationItem;
import com.nd.module_im.im.widget.ChatImageLoader;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.LinkItemPresenter;
import com.nd.module_im.plugin.context.ILinkItemContext;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatItemView;
import com.nd.module_im.viewInterface.chat.chatListItem.CheckableChatItem;
import com.nd.module_im.viewInterface.chat.chatListItem.DelayTextSupport;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.MultiCheckListener;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.sdp.android.common.urlfactory.image.csclient.ClientImageUrl;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.CsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.im.messageImpl.LinkMessageImpl;
import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk.im.message.ILinkMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The view has only a (Context, boolean) constructor, so it can be built only from code and never
 * inflated from XML; the lint warning about that is suppressed.
 */
@SuppressLint("ViewConstructor")
public class ChatItemView_Link extends LinearLayout implements MsgAnimationItem, IChatListItemRead, LinkItemPresenter.View,
        ILinkItemContext, ChatItemView, CheckableChatItem, DelayTextSupport
{
    /**
     * Inflates the chosen layout into this view and owns the shared row widgets; it is created
     * before findView, since every lookup there depends on the inflated children.
     */
    private BaseChatItemViewHelper mHelper;

    private RelativeLayout mContentLn;
    private ImageView mIvAvatar;
    private ImageView mShareIcon;

    private LinkItemPresenter mPresenter;

    private MsgAnimationLifecycle mMsgAnimationLifecycle;
    private TextView mLinkContent;
    private MaskShapImageView mLinkBgView;
    private TextView mLinkTitle;
    /**
     * Pending sender-name lookup; it is replaced on each setSender call and cancelled in destroy.
     */
    private Subscription mSenderSubscription;
    private TextView mLinkFrom;
    /**
     * True for the send layout; setConversationId passes it to the read-state presenter.
     */
    private boolean mIsSelf;

    public ChatItemView_Link(Context context, boolean isSend) {
        super(context);
        mIsSelf = isSend;
        mHelper = new BaseChatItemViewHelper(context, isSend
                                                    ? R.layout.im_chat_list_item_link_send
                                                    : R.layout.im_chat_list_item_link_receive, this);
        mPresenter = new LinkItemPresenter(this);
        findView();
        // A ViewGroup skips onDraw by default; clearing this flag lets onDraw paint the bubble
        // animation.
        setWillNotDraw(false);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void findView() {
        mLinkBgView = (MaskShapImageView) findViewById(R.id.msiv_link_bg);
        mShareIcon = (ImageView) findViewById(R.id.iv_link_icon);
        mLinkTitle = (TextView) findViewById(R.id.tv_link_title);
        mLinkContent = (TextView) findViewById(R.id.tv_link_content);
        mLinkFrom = (TextView) findViewById(R.id.tv_link_from);

        mContentLn = (RelativeLayout) findViewById(R.id.contact_ln);
        mIvAvatar = (ImageView) findViewById(R.id.chat_item_head_iv);

        // Resend handler: with no network it only shows a toast. Otherwise it resends the message
        // that setData stored under the iv_link_icon tag, which is null if setData has not yet
        // run.
        mHelper.setFailedIconClick(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                if(!NetWorkUtils.isNetworkAvaiable(v.getContext())){
                    ToastUtils.display(ChatItemView_Link.this.getContext(), R.string.im_chat_connect_failuer_toast);
                } else {
                    ILinkMessage message = (ILinkMessage) getTag(R.id.iv_link_icon);
                    mPresenter.doResend(getContext(), message);
                }
            }
        });
        mHelper.setMultiCheckVisibility(VISIBLE);
    }

    @Override
    public void setData(@NonNull ISDPMessage msg) {
        mHelper.setData(msg);
        // Only LinkMessageImpl instances get presenter content, a click listener, a sender lookup
        // and the resend tag; for any other message only the helper's data is updated.
        if (msg instanceof LinkMessageImpl) {
            final ILinkMessage linkMessage = (ILinkMessage) msg;

            // The body text size in pixels goes to the presenter, so what it builds for the body
            // can match that text.
            mPresenter.setData(linkMessage, (int)mLinkContent.getTextSize());
            //设置链接事件
            mContentLn.setOnClickListener(new OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    String urlPath = linkMessage.getUrl();
                    // Only http and https links open in the in-app web view; any other scheme, or
                    // a null URL, goes to CommonUtils.handleUrlEventAndCMP instead.
                    if (URLUtil.isHttpUrl(urlPath) || URLUtil.isHttpsUrl(urlPath)) {
                        Map<String, String> headers = new HashMap<>();
                        if (linkMessage.getPictureFile() != null) {
                            String imgUrl = linkMessage.getPictureFile().getUrl();
                            // The image header is added only when the picture has a non-empty URL
                            // and the link URL does not already contain the text key_image_url.
                            if (!TextUtils.isEmpty(imgUrl) && !urlPath.contains("key_image_url")) {
                                // A value without an http or https scheme is treated as a
                                // content-service dentry id and turned into a download URL at size
                                // SIZE_120; full web URLs pass through unchanged.
                                if (!URLUtil.isHttpUrl(imgUrl) && !URLUtil.isHttpsUrl(imgUrl)) {
                                    imgUrl = ClientImageUrl.downUrl("fake_share").dentryId(imgUrl).size(CsManager.CS_FILE_SIZE.SIZE_120.getSize()).url();
                                }
                                // Base64.DEFAULT wraps long output with newlines, and getBytes
                                // uses the platform default charset.
                                headers.put("key_image_url", Base64.encodeToString(imgUrl.getBytes(), Base64.DEFAULT));
                            }
                        }
                        WebViewManager.openUrl(v.getContext(), urlPath, headers);
                    } else {
                        CommonUtils.handleUrlEventAndCMP(v.getContext(), urlPath);
                    }
                }
            });
            //设置用户
            setSender(msg.getSender(), linkMessage.getUrl());
            //为了方便重发
            setTag(R.id.iv_link_icon, linkMessage);
        }
    }

    /**
     * User URIs resolve through FriendNameUtils and other contact types through the contact cache
     * proxy. Each name, delivered on the main thread, rebuilds the content description for both
     * this view and the helper. Errors are dropped, so a failed lookup keeps whatever description
     * was set before.
     */
    private void setSender(String senderUri, String url) {
        // Cancelling the earlier lookup stops a reused row from receiving the previous sender's
        // name after new data is bound.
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
                        String contentDescription = getContext().getString(R.string.im_chat_item_view_content_description_link, charSequence, url);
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
        mContentLn.setOnLongClickListener(listener);
        // The tag on the bubble points back to this item, so a listener given only the bubble can
        // reach it; the same listener also covers the whole row.
        mContentLn.setTag(this);

        setOnLongClickListener(listener);
    }

    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick mListener) {
        mHelper.setChatItemHeadLongClick(mListener);
    }

    @Override
    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener headClickListener) {
        mHelper.setHeadClickListener(headClickListener);
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {
        // Menu items come from the template's link-specific builder, applied to the bound message.
        return template.createLinkMenus(getData());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The animation is drawn after the normal content, so it appears on top of the bubble.
        if(mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.draw(canvas);
        }
    }

    @Override
    public void destroy() {
        if(mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.release();
        }

        // Releases the helper's own resources, then the presenter (null-checked), then the pending
        // name lookup.
        mHelper.quitView();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
    }

    @Override
    public void displayLinkImage(String uri) {
        ChatImageLoader.getImageLoader().displayImage(uri, mShareIcon, IMGlobalVariable.chatDisplayOptions);
    }

    @Override
    public void setTitleVisibility(boolean isVisible) {
        mLinkTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFromVisibility(boolean isVisible) {
        mLinkFrom.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLinkTitle(String title) {
        mLinkTitle.setText(title);
    }

    @Override
    public void setLinkFrom(String from) {
        mLinkFrom.setText(from);
    }

    @Override
    public void setTextSpan(CharSequence textSpan) {
        mLinkContent.setText(textSpan);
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
    public void setConversationId(String conversationId) {
        // The read-state presenter needs both the conversation and whether this row is the
        // sender's own.
        mHelper.setMessageReadPresenter(conversationId, mIsSelf);
    }

    @Override
    public void enableDelayText() {
        mHelper.enableDelayText();
    }

    // 以下两个接口是为了实现消息气泡的动画
    @Override
    public boolean msgAnimationEnabled() {
        // Link bubbles always take part in the message animation.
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
    public MaskShapImageView getLinkImageView() {
        return mLinkBgView;
    }

    @Override
    public TextView getLinkTitleView() {
        return mLinkTitle;
    }

    @Override
    public TextView getLinkContentView() {
        return mLinkContent;
    }

    @Override
    public TextView getLinkFromView() {
        return mLinkFrom;
    }
}
