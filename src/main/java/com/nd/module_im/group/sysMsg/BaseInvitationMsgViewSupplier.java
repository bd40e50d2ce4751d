/*
 * Base system-message view supplier for invitation messages. initParam must run first; it stores
 * the context, the message and the message's JSON, and rejects nulls. getContentStringObservable
 * tries the recall text first. Only when that observable emits nothing does it use
 * getContentObservable, passing each result through MultiLanguageItemPresenter's replacement. Both
 * branches drop the Boolean of the Pair and emit only the text.
 */
package com.nd.module_im.group.sysMsg;

import android.content.Context;
import android.support.v4.util.Pair;

import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierExt;
import com.nd.module_im.im.messageDisplay.BaseMessageContentSupplier;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.MultiLanguageItemPresenter;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public abstract class BaseInvitationMsgViewSupplier implements ISysMsgViewSupplierExt
{
    /**
     * These three fields stay null until initParam runs, and subclasses read them when building
     * content.
     */
    protected SystemMessageImpl mSystemMessage = null;
    protected Context mContext = null;
    protected JSONObject mJSONObject = null;

    public BaseInvitationMsgViewSupplier() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void initParam(Context pContext, SystemMessageImpl pSystemMessage) {
        mContext = ParamUtils.checkNotNull(pContext, "context can not be null");
        mSystemMessage = ParamUtils.checkNotNull(pSystemMessage, "message can not be null");
        // The JSON is read from the message only after the message itself has been checked, so
        // this order must stay.
        mJSONObject = ParamUtils.checkNotNull(mSystemMessage.getJSONObject(),
                "JSON object can not be null");
    }

    @Override
    public Observable<CharSequence> getContentStringObservable() {
        return BaseMessageContentSupplier.getRecallMessageContentObservable(mContext, mSystemMessage)
                .map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public CharSequence call(Pair<Boolean, CharSequence> pair) {
                        return pair.second;
                    }
                })//如果是撤回消息，直接返回文本，不走多语言判断
                .switchIfEmpty(getContentObservable().flatMap(new Func1<Pair<Boolean, CharSequence>,
                        Observable<Pair<Boolean, CharSequence>>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<Pair<Boolean, CharSequence>> call(Pair<Boolean, CharSequence> pair) {
                        // Replacement gets the original message together with the text built for
                        // it, and yields a new Pair whose text is kept below.
                        return MultiLanguageItemPresenter.getReplaceObservable(mSystemMessage, pair.second);
                    }
                }).map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public CharSequence call(Pair<Boolean, CharSequence> charSequence) {
                        return charSequence.second;
                    }
                }));
    }
}
