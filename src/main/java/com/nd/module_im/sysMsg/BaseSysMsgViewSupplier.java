/*
 * Base class for system-message display suppliers, built from a message, its JSON payload and an
 * item view. Its content stream shows recalled-message text when there is any. Otherwise it falls
 * back to the subclass's getContentObservable, passed through multi-language replacement.
 * Subclasses provide getContentObservable and can read mContext, mSystemMessage, mJSONObject and
 * mView.
 */
package com.nd.module_im.sysMsg;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v4.util.Pair;

import com.nd.module_im.im.messageDisplay.BaseMessageContentSupplier;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.MultiLanguageItemPresenter;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.sdp.im.common.utils.ParamUtils;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * 系统消息展示者
 * 用于系统消息的展示
 */
@Keep
public abstract class BaseSysMsgViewSupplier implements ISysMsgViewSupplier {

    protected SystemMessageImpl mSystemMessage = null;
    protected Context mContext = null;
    protected JSONObject mJSONObject = null;
    protected ISysMsgActionPresenter mActionPresenter = null;
    protected BaseSysMsgItemPresenter.View mView = null;

    /**
     * Context, message and the message's JSON object pass through ParamUtils.checkNotNull, while
     * the view is stored unchecked and may be null.
     */
    public BaseSysMsgViewSupplier(Context context, SystemMessageImpl message, BaseSysMsgItemPresenter.View view) {
        this.mContext = ParamUtils.checkNotNull(context, "context can not be null");
        this.mSystemMessage = ParamUtils.checkNotNull(message, "message can not be null");
        this.mJSONObject = ParamUtils.checkNotNull(mSystemMessage.getJSONObject(), "JSON object can not be null");
        mView = view;
    }

    /**
     * 获取系统消息处理器对应消息内容的CharSequence, 优先使用撤回消息的内容, 否则对消息内容做多语言替换后返回
     *
     * @return 内容的CharSequence类型被观察者
     */
    @Override
    public Observable<CharSequence> getContentStringObservable() {
        // getContentObservable is called while this chain is being built, but its stream is
        // subscribed only if the recall stream completes without emitting. Both branches drop the
        // Boolean of each pair and emit just the text.
        return BaseMessageContentSupplier
                .getRecallMessageContentObservable(mContext, mSystemMessage)
                .map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
                    @Override
                    public CharSequence call(Pair<Boolean, CharSequence> contentInfo) {
                        return contentInfo.second;
                    }
                })
                .switchIfEmpty(getContentObservable().flatMap(new Func1<Pair<Boolean, CharSequence>, Observable<Pair<Boolean, CharSequence>>>() {
                    @Override
                    public Observable<Pair<Boolean, CharSequence>> call(Pair<Boolean, CharSequence> booleanCharSequencePair) {
                        return MultiLanguageItemPresenter.getReplaceObservable(mSystemMessage, booleanCharSequencePair.second);
                    }
                })
                .map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
                    @Override
                    public CharSequence call(Pair<Boolean, CharSequence> booleanStringPair) {
                        return booleanStringPair.second;
                    }
                }));
    }

    /**
     * 获取Action处理器
     *
     * @return 返回点击事件等处理器
     */
    @Override
    public ISysMsgActionPresenter getActionPresenter() {
        // The base supplies no click handling, so a subclass must override this to provide one.
        return null;
    }
}
