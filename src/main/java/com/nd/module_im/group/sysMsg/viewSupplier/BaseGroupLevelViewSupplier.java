/*
 * Turns a group-level system message into display text as an RxJava Observable. initParam must run
 * first, because it stores the context, the message and the message's JSON object in the protected
 * fields that this class and its subclasses read. getContentStringObservable first asks for recall
 * content. Only when that stream emits nothing does it fall back to the subclass's
 * getContentObservable, pass each result through the multi-language replacement step, and keep
 * just the text part of each pair.
 */
package com.nd.module_im.group.sysMsg.viewSupplier;

import android.content.Context;
import android.support.v4.util.Pair;
import android.util.Log;

import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierExt;
import com.nd.module_im.im.messageDisplay.BaseMessageContentSupplier;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.MultiLanguageItemPresenter;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public abstract class BaseGroupLevelViewSupplier implements ISysMsgViewSupplierExt {

    private static final String TAG = "BaseGroupLevelViewSuppl";
    /**
     * These three fields are set by initParam and stay null until then, so no content observable
     * should be built or subscribed before it runs.
     */
    protected SystemMessageImpl mSystemMessage = null;
    protected Context mContext = null;
    protected JSONObject mJSONObject = null;

    public BaseGroupLevelViewSupplier() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void initParam(Context pContext, SystemMessageImpl pSystemMessage) {
        Log.d(TAG, "initParam:" + getClass().getName());

        mContext = ParamUtils.checkNotNull(pContext, "context can not be null");
        mSystemMessage = ParamUtils.checkNotNull(pSystemMessage, "message can not be null");
        // Reads the JSON from mSystemMessage, so this must follow the assignment above; subclasses
        // parse this same object.
        mJSONObject = ParamUtils.checkNotNull(mSystemMessage.getJSONObject(), "JSON object can not be null");
    }

    @Override
    public Observable<CharSequence> getContentStringObservable() {

        // getContentObservable() is invoked here while the chain is built, even when recall
        // content is later found, so subclasses should defer their work until subscription, as the
        // Observable.create implementations do.
        return BaseMessageContentSupplier.getRecallMessageContentObservable(mContext, mSystemMessage)
                .map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public CharSequence call(Pair<Boolean, CharSequence> pair) {
                        // The Boolean half of the pair is dropped, and only the text reaches the
                        // caller.
                        return pair.second;
                    }
                })
                .switchIfEmpty(

                        getContentObservable()
                                .flatMap(new Func1<Pair<Boolean, CharSequence>, Observable<Pair<Boolean, CharSequence>>>() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(ImAppFix.class);
                                        }
                                    }

                                    @Override
                                    public Observable<Pair<Boolean, CharSequence>> call(Pair<Boolean, CharSequence> pair) {
                                        // Each subclass pair is replaced by whatever the
                                        // multi-language observable emits for its text, so that
                                        // observable decides the final wording.
                                        return MultiLanguageItemPresenter.getReplaceObservable(mSystemMessage, pair.second);
                                    }
                                })
                                .map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
                                    {
                                        if (Boolean.FALSE) {
                                            System.out.println(ImAppFix.class);
                                        }
                                    }

                                    @Override
                                    public CharSequence call(Pair<Boolean, CharSequence> booleanCharSequencePair) {
                                        return booleanCharSequencePair.second;
                                    }
                                })
                );
    }

}
