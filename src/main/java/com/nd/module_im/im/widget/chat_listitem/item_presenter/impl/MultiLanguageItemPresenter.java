package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_LanguageResource;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_LanguageTemplate;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_SupportLanguage;
import nd.sdp.android.im.sdk.multiLanguage.LanguageManager;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Shows a message written in several languages in the user's one: a message whose headers name a
 * language template has its text made from that template and its parameters
 * ({@link LanguageManager}); any other message keeps its text.
 */
public class MultiLanguageItemPresenter {

    /** Shows the text in the user's language. */
    public interface View {
        void setRealContent(CharSequence content);
    }

    private final View mView;
    private Subscription mSubscription;

    public MultiLanguageItemPresenter(View view) {
        mView = view;
    }

    /**
     * The message's text in the user's language: whether it could be made, and the text (the
     * content given when the message names no template).
     */
    public static Observable<Pair<Boolean, CharSequence>> getReplaceObservable(ISDPMessage message, CharSequence content) {
        MessageHeader_LanguageTemplate template = message == null ? null
                : message.getHeader(MessageHeader_LanguageTemplate.class);
        if (template == null || TextUtils.isEmpty(template.getValue())) {
            return Observable.just(Pair.create(true, content));
        }
        MessageHeader_SupportLanguage supportLanguage = message.getHeader(MessageHeader_SupportLanguage.class);
        MessageHeader_LanguageResource languageResource = message.getHeader(MessageHeader_LanguageResource.class);
        return LanguageManager.getInstance().formatResources(template, content, supportLanguage, languageResource, false);
    }

    /**
     * Shows the message's text, made in the user's language; a later call drops an earlier one's
     * result.
     */
    public void replaceRawMessage(ISDPMessage message, CharSequence content) {
        close();
        mSubscription = getReplaceObservable(message, content)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<Boolean, CharSequence>>() {
                    @Override
                    public void call(Pair<Boolean, CharSequence> result) {
                        mView.setRealContent(result.second);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    public void close() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }
}
