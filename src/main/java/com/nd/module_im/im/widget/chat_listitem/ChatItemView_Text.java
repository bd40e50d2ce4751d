/*
 * Displays one text message in the chat list, with an optional translation shown under it. Message
 * data, multi-check and failure handling are delegated to BaseChatItemViewHelper. The text is
 * passed to TextItemPresenter in setData, and the results come back through the View callbacks
 * such as setTextSpan, setRealContent, setStyle, setTranslation and setTranslationSpan. The
 * translation views come from ViewStubs and are inflated only when a successful translation is
 * first shown. Each time real content is set, the sender's display name is looked up
 * asynchronously to build an accessibility description; that subscription is replaced on each call
 * and released in destroy. The item also gives its views to a message animation lifecycle and
 * draws it in onDraw.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.common.helper.link.ColorLinkSpan;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.im.effect.animation.MsgAnimationLifecycle;
import com.nd.module_im.im.effect.animation.MsgAnimationItem;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.MultiLanguageItemPresenter;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.TextItemPresenter;
import com.nd.module_im.plugin.context.ITextItemContext;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.MultiCheckListener;
import com.nd.module_im.viewInterface.chat.chatListItem.CheckableChatItem;
import com.nd.module_im.viewInterface.chat.chatListItem.DelayTextSupport;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.module_im.viewInterface.chat.longClick.template.BurnP2PMessageLongClickMenuTemplate;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * IM组件内部使用的文本消息项。<br/>
 * 该实类已将聊天按发送与接收拆分为两个布局实现： R.layout.im_chat_list_item_text_send 与 R.layout.im_chat_list_item_text_receive
 * 。并使用相关的辅助类 {@link BaseChatItemViewHelper} 统一进行处理。
 */
@SuppressLint("ViewConstructor")
public class ChatItemView_Text extends LinearLayout implements MsgAnimationItem, IChatListItemRead, MultiLanguageItemPresenter.View,
        TextItemPresenter.View, ITextItemContext, com.nd.module_im.viewInterface.chat.chatListItem.ChatItemView, CheckableChatItem, DelayTextSupport {

    /**
     * Only STYLE_TRANSLATE_SUCCESS makes the translation visible; every other value hides it, if
     * it has already been inflated.
     */
    public static final int STYLE_NORMAL_TEXT = 1; // 普通文本样式
    public static final int STYLE_TRANSLATE_SUCCESS = 2; // 翻译成功
    public static final int STYLE_TRANSLATING = 3; // 正在翻译
    public static final int STYLE_TRANSLATE_FAILED = 4; // 翻译异常
    protected BaseChatItemViewHelper mHelper;
    protected TextView mMessageTv;
    protected RelativeLayout mContentLn;
    protected TranslateText mTranslateText;
    private TextItemPresenter mPresenter;
    /**
     * Filled by setMessageText(String) and read back through getTextContent; the text shown on
     * screen comes from setRealContent instead.
     */
    private String mTextContent;
    private String mTranslation;
    /**
     * Kept so that link long clicks caught by mListener can be passed on, with the whole item as
     * the view.
     */
    private View.OnLongClickListener mLongClickListener;
    private MsgAnimationLifecycle mMsgAnimationLifecycle;
    private boolean mIsSelf;
    private ImageView mIvAvatar;
    private View mDivView;
    private int mStyle = STYLE_NORMAL_TEXT;

    /**
     * Set in setData and used by setDescription to choose and query the sender's display name.
     */
    private String mSender;
    private Subscription mSenderSubscription;

    /**
     * 翻译布局，首次需要显示时才加载
     */
    protected static class TranslateText {
        /**
         * Guards inflate, because a ViewStub can be inflated only once; after that it is removed
         * and findViewById no longer finds it.
         */
        boolean inflateBoolean = false;
        View parent;
        LayoutInflater inflater;
        View vTranslation;
        RelativeLayout translationStatuLayout;
        TextView tvTranslation;

        TranslateText(Context context, View view) {
            parent = view;
            inflater = LayoutInflater.from(context);
        }

        void inflate() {
            ViewStub vsContent = (ViewStub) parent.findViewById(R.id.vs_translate_text);
            vTranslation = vsContent.inflate();
            ViewStub vsStatu = (ViewStub) parent.findViewById(R.id.vs_translate_statu);
            vsStatu.inflate();
            RelativeLayout contentLayout = (RelativeLayout) parent.findViewById(R.id.contact_ln);
            tvTranslation = (TextView) parent.findViewById(R.id.tv_chatcontent_translation);
            translationStatuLayout = (RelativeLayout) parent.findViewById(R.id.cl_translation);
            // Matches the status row's left and right padding to the message bubble's padding and
            // removes top and bottom padding, so the translation lines up with the text.
            translationStatuLayout.setPadding(contentLayout.getPaddingLeft(), 0, contentLayout.getPaddingRight(), 0);
        }

        void setStyle(int style) {
            // Example: a STYLE_TRANSLATING call before any success does nothing, since nothing is
            // inflated yet; a later STYLE_TRANSLATE_SUCCESS call inflates the views and shows
            // them, and any later style hides them again.
            if (style == STYLE_TRANSLATE_SUCCESS) {
                if (!inflateBoolean) {
                    inflateBoolean = true;
                    inflate();
                }
                translationStatuLayout.setVisibility(View.VISIBLE);
                vTranslation.setVisibility(View.VISIBLE);
            } else {
                if (inflateBoolean) {
                translationStatuLayout.setVisibility(View.GONE);
                vTranslation.setVisibility(View.GONE);
                }
            }
        }

        void setText(Spannable text) {
            // tvTranslation exists only after a success style has inflated the layout, so the
            // setters and getTextSize below require that style to have been set first.
            tvTranslation.setText(text);
        }

        void setText(String text) {
            tvTranslation.setText(text);
        }

        float getTextSize() {
            return tvTranslation.getTextSize();
        }

        TextView getTextView() {
            return tvTranslation;
        }

        boolean isInflated() {
            return inflateBoolean;
        }
    }

    /**
     * Marks the touched view with the "onLongClick" tag and reports the whole item to the stored
     * listener; it returns true even when no listener is set, so the long press is always
     * consumed.
     */
    private OnLongClickListener mListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (mLongClickListener != null) {
                v.setTag("onLongClick");
                mLongClickListener.onLongClick(ChatItemView_Text.this);
            }
            return true;
        }
    };

    public ChatItemView_Text(Context context,boolean isSelf) {
        super(context);
        mIsSelf = isSelf;
        // getHelper is public and non-final, so a subclass can supply its own helper; it runs in
        // the constructor, before findView.
        mHelper = getHelper(context,isSelf);
        setMultiForwardInvisible(VISIBLE);
        findView();
        mPresenter = new TextItemPresenter(this, mIsSelf);
        // ViewGroups skip onDraw by default, so without this the message animation drawn in onDraw
        // would never appear.
        setWillNotDraw(false);
    }

    @NonNull
    public BaseChatItemViewHelper getHelper(Context context,boolean isSelf) {
        return new BaseChatItemViewHelper(context,isSelf?R.layout.im_chat_list_item_text_send:R.layout.im_chat_list_item_text_receive, this);
    }

    public void setMultiForwardInvisible(int visibility) {
        mHelper.setMultiCheckVisibility(visibility);
    }

    public TextView getMessageTv() {
        return mMessageTv;
    }

    public RelativeLayout getContentLn() {
        return mContentLn;
    }

    private void findView() {
        mMessageTv = (TextView) findViewById(R.id.tv_chatcontent_send);
        mContentLn = (RelativeLayout) findViewById(R.id.contact_ln);
        mIvAvatar = (ImageView) findViewById(R.id.chat_item_head_iv);
        mDivView = findViewById(R.id.v_translation_div);
        // Sends long presses on links in the message text to mListener, so they act like a long
        // press on the whole item.
        LongClickableLinkMovementMethod longClickableLinkMovementMethod = new LongClickableLinkMovementMethod(mListener);
        mMessageTv.setMovementMethod(longClickableLinkMovementMethod);
        mHelper.setFailedIconClick(new OnFailedIconClick());
        // Only records the parent view here; the translation layout is inflated later by setStyle.
        mTranslateText = new TranslateText(getContext(), this);
    }

    @Override
    public void setData(@NonNull ISDPMessage message) {
        mHelper.setData(message);
        // The sender is stored before setMessageText because presenter callbacks may reach
        // setDescription, which reads mSender.
        mSender = message.getSender();
        // The message is kept as a tag so OnFailedIconClick can resend the message this item shows
        // now.
        setTag(R.id.tv_chatcontent_send, message);
        setMessageText(message);
    }

    @Override
    public void setMultiCheck(boolean isVisible, MultiCheckListener listener) {
        mHelper.setMultiCheck(isVisible, listener);
    }

    @Override
    public void setChecked(boolean isChecked) {
        mHelper.setChecked(isChecked);
    }

    protected void setMessageText(ISDPMessage message) {
        mPresenter.setData(getContext(), message);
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
        mLongClickListener = listener;
        setOnLongClickListener(listener);
    }

    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick click) {
        mHelper.setChatItemHeadLongClick(click);
    }

    @Override
    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener listener) {
        mHelper.setHeadClickListener(listener);
    }

    /**
     * 如果是阅后即焚消息，菜单特殊处理
     */
    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {
        // Burn-after-reading messages always use the burn template, whatever template the caller
        // passes in.
        return ((getData().isBurn()) ? new BurnP2PMessageLongClickMenuTemplate() : template).createTextMenus
                (getData());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The animation is drawn after the normal content, so it appears on top of it.
        if (null != mMsgAnimationLifecycle) {
            mMsgAnimationLifecycle.draw(canvas);
        }
    }

    @Override
    public void destroy() {
        if (null != mMsgAnimationLifecycle) {
            mMsgAnimationLifecycle.release();
        }
        mHelper.quitView();
        mPresenter.close();
        // Cancels any sender name lookup still running, so it cannot update this item after it is
        // destroyed.
        RxJavaUtils.doUnsubscribe(mSenderSubscription);
    }

    @Override
    public void setTextSpan(SpannableString text, @ColorRes int colorRes) {
        // Resolves the colour through the partial-skin helper, then appends spans sized to the
        // message text before showing the result.
        int color = ChatPartialSkinUtils.getColor(this.getContext(), colorRes);
        CommonUtils.appendSpan(getContext(), text, (int) mMessageTv.getTextSize(), color);
        setRealContent(text);
    }

    @Override
    public void setTranslationSpan(Spannable spannable, @ColorRes int colorRes) {
        int color = ChatPartialSkinUtils.getColor(this.getContext(), colorRes);
        CommonUtils.appendSpan(getContext(), spannable, (int) mTranslateText.getTextSize(), color);
        // An empty translation does not overwrite text that is already shown.
        if (!TextUtils.isEmpty(spannable)) {
            mTranslateText.setText(spannable);
        }
    }

    @Override
    public void setMessageText(String content) {
        mTextContent = content;
    }

    @Override
    public void setStyle(int style) {
        // Records the style before applying it, so the translation area follows the latest value.
        mStyle = style;
        // 展示翻译
        mTranslateText.setStyle(mStyle);
    }

    @Override
    public void setTranslation(String translation) {
        mTranslation = translation;
        // 更新翻译文字
        mTranslateText.setText(mTranslation);
    }

    protected void setDescription(final String contentStr) {
        // Cancels the previous lookup, so a name arriving late for an earlier message cannot
        // overwrite this message's description.
        RxJavaUtils.doUnsubscribe(mSenderSubscription);

        ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(mSender);
        Observable<CharSequence> observable;
        // User senders get their name through FriendNameUtils; every other cache type goes through
        // ContactCacheManagerProxy.
        if (type == ContactCacheType.USER) {
            observable = FriendNameUtils.getName(true, mSender);
        } else {
            observable = ContactCacheManagerProxy.getInstance().getDisplayName(type, mSender);
        }
        // Results are delivered on the main thread because onNext updates views.
        mSenderSubscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        // Combines the sender name and the message text into one string, set both
                        // on this item and through the helper.
                        String content = getContext().getString(R.string.im_chat_item_view_content_description_message, charSequence,contentStr);
                        setContentDescription(content);
                        mHelper.setContentDescription(content);
                    }
                });
    }

    public String getTextContent() {
        return mTextContent;
    }

    @Override
    public void setRealContent(CharSequence spanStr) {
        // Null or empty content leaves the current text and description unchanged.
        if (!TextUtils.isEmpty(spanStr)) {
            mMessageTv.setText(spanStr);
            setDescription(spanStr.toString());
        }
    }

    /**
     * 发送失败图标的点击处理类，交由 presenter 重发消息
     */
    private class OnFailedIconClick implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Reads the message stored by setData, so the resend always targets the message this
            // item currently shows.
            ISDPMessage message = (ISDPMessage) getTag(R.id.tv_chatcontent_send);
            mPresenter.doReSend(message);
        }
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
        // Text items always allow message animations.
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
        // The content layout serves as both the animated message view and the content parent.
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
    public TextView getMessageTextView() {
        return mMessageTv;
    }

    @Override
    public void setContentColor(int color) {
        mMessageTv.setTextColor(color);
        // The translation views are looked up each time because they exist only after inflation;
        // before that these lookups return null and are skipped.
        TextView tvTrans = (TextView) findViewById(R.id.tv_chatcontent_translation);
        if (null != tvTrans) {
            tvTrans.setTextColor(color);
        }
        TextView tvTransState = (TextView) findViewById(R.id.tv_translation_state);
        if (null != tvTransState) {
            tvTransState.setTextColor(color);
        }
    }

    @Override
    public void setLinkColor(int color) {
        if (null != mMessageTv) {
            CharSequence str = mMessageTv.getText();
            // Colours can be changed only on spannable text; plain text just logs a warning.
            if (!(str instanceof Spannable)) {
                Log.w("ChatItemView_text", "Error");
            } else {
                Spannable ss = (Spannable) str;
                // 替换一切前景色为指定颜色
                final ForegroundColorSpan[] spans = ss.getSpans(0, str.length(), ForegroundColorSpan.class);
                if (spans != null) {
                    for (ForegroundColorSpan span : spans) {
                        // Each span is replaced by a new one of the new colour over the same
                        // range; EXCLUSIVE_EXCLUSIVE stops it from spreading to text inserted at
                        // its edges.
                        final ForegroundColorSpan replaceSpan = new ForegroundColorSpan(color);
                        int spanStart = ss.getSpanStart(span);
                        int spanEnd = ss.getSpanEnd(span);
                        ss.removeSpan(span);
                        ss.setSpan(replaceSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // 替换一切超链接文字颜色为指定颜色
                final ColorLinkSpan[] hrefSpans = ss.getSpans(0, str.length(), ColorLinkSpan.class);
                if (hrefSpans != null) {
                    for (ColorLinkSpan span : hrefSpans) {
                        // Keeps the original link target while changing only the colour.
                        final ColorLinkSpan replaceSpan = new ColorLinkSpan(span.getLink(), color);
                        int spanStart = ss.getSpanStart(span);
                        int spanEnd = ss.getSpanEnd(span);
                        ss.removeSpan(span);
                        ss.setSpan(replaceSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

    @Override
    public int getLinkColor() {
        // The link colour comes from the presenter, not from the current spans.
        return mPresenter.getLinkColor();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
