package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.util.Pair;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Text;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Shows a text message in its row: the text in the user's language, with emotions and with links
 * and phone numbers made tappable; a translation when the message has one; resends a message that
 * failed.
 */
public class TextItemPresenter {

    /** The extra value holding a message's translation. */
    private static final String EXTRA_TRANSLATION = "translation";

    /** A text row. */
    public interface View {
        /** Shows the text, its links coloured with the colour given. */
        void setTextSpan(SpannableString text, @ColorRes int colorRes);

        /** Shows the translation, its links coloured with the colour given. */
        void setTranslationSpan(Spannable text, @ColorRes int colorRes);

        /** The message's plain text (copied by the long-press menu). */
        void setMessageText(String content);

        void setStyle(int style);

        void setTranslation(String translation);

        void setConversationId(String conversationId);

        void enableDelayText();
    }

    private final View mView;
    private final boolean mIsSelf;
    private Subscription mSubscription;
    private Context mContext;

    public TextItemPresenter(View view, boolean isSelf) {
        mView = view;
        mIsSelf = isSelf;
        mView.enableDelayText();
    }

    @ColorRes
    private int getLinkColorRes() {
        return mIsSelf ? R.color.chat_self_link_color : R.color.chat_other_link_color;
    }

    /** The colour of the links of the text. */
    public int getLinkColor() {
        return ChatPartialSkinUtils.getColor(mContext, getLinkColorRes());
    }

    public void setData(final Context context, final ISDPMessage message) {
        mContext = context;
        close();
        mView.setConversationId(message.getConversationId());
        String text = message instanceof ITextMessage ? ((ITextMessage) message).getText() : message.getRawMessage();
        final String content = text == null ? "" : text;
        mView.setMessageText(content);
        String translation = message.getExtraValue(EXTRA_TRANSLATION);
        if (TextUtils.isEmpty(translation)) {
            mView.setStyle(ChatItemView_Text.STYLE_NORMAL_TEXT);
        } else {
            mView.setStyle(ChatItemView_Text.STYLE_TRANSLATE_SUCCESS);
            mView.setTranslationSpan(new SpannableString(translation), getLinkColorRes());
        }
        mSubscription = MultiLanguageItemPresenter.getReplaceObservable(message, content)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<Boolean, CharSequence>>() {
                    @Override
                    public void call(Pair<Boolean, CharSequence> result) {
                        CharSequence shown = result.second == null ? content : result.second;
                        Spannable decoded = EmotionManager.getInstance().decode(shown, 0, 0);
                        mView.setTextSpan(new SpannableString(decoded), getLinkColorRes());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        mView.setTextSpan(new SpannableString(content), getLinkColorRes());
                    }
                });
    }

    /**
     * Sends the message again through its conversation; nothing happens when the conversation is
     * gone.
     */
    public void doReSend(ISDPMessage message) {
        if (message == null) {
            return;
        }
        IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
        if (conversation != null) {
            conversation.sendMessage(message);
        }
    }

    public void close() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }
}
