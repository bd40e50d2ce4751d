/*
 * Supplies the text shown for "flexbox/json" messages outside the chat list. getContent returns
 * the raw JSON unchanged, while the recent-conversation and notification observables parse the raw
 * JSON into FlexBoxContent and emit its summary. Parsing happens each time an observable is
 * subscribed, not when it is created.
 */
package com.nd.module_im.im.widget.chat_listitem.flexbox;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.nd.android.im.extend.interfaces.view.IContentSupplier;
import com.nd.module_im.im.messageDisplay.BaseMessageContentSupplier;
import com.nd.module_im.im.widget.chat_listitem.flexbox.bean.FlexBoxContent;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;

@Keep
@Service(IContentSupplier.class)
public class FlexMessageContentSupplier extends BaseMessageContentSupplier {

    public FlexMessageContentSupplier() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getContent(Context context, ISDPMessage msg) {
        // A null message yields null; otherwise the raw template JSON is returned with no summary
        // extraction.
        return msg == null ? null : msg.getRawMessage();
    }

    @NonNull
    @Override
    public String getContentType() {
        return "flexbox/json";
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentForRecentConversationObservable(final Context context,
                                                                                             final ISDPMessage msg, int shortCount) {
        return Observable.create(new Observable.OnSubscribe<Pair<Boolean, CharSequence>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Pair<Boolean, CharSequence>> subscriber) {
                // Emits one pair per subscription, always flagged true: the parsed summary on
                // success, which may itself be null, or the literal "flexbox" when the raw text is
                // empty or fails to parse.
                String raw = msg.getRawMessage();
                if (!TextUtils.isEmpty(raw)) {
                    try {
                        FlexBoxContent flex = new JackJsonParser().parseObject(raw, FlexBoxContent.class);
                        String summary = flex.getSummary();
                        subscriber.onNext(new Pair<Boolean, CharSequence>(true, summary));
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                subscriber.onNext(new Pair<Boolean, CharSequence>(true, "flexbox"));
            }
        });
    }

    @Override
    public Observable<CharSequence> getContentForNotificationObservable(final Context context, final ISDPMessage msg) {
        return Observable.create(new Observable.OnSubscribe<CharSequence>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super CharSequence> subscriber) {
                // Unlike the recent-conversation path, empty raw text emits nothing here; only a
                // parse failure falls back to "flexbox".
                String raw = msg.getRawMessage();
                if (!TextUtils.isEmpty(raw)) {
                    try {
                        FlexBoxContent flex = new JackJsonParser().parseObject(raw, FlexBoxContent.class);
                        String summary = flex.getSummary();
                        subscriber.onNext(summary);
                    } catch (IOException e) {
                        e.printStackTrace();
                        subscriber.onNext("flexbox");
                    }
                }
            }
        });
    }
}
