package com.nd.android.im.extend.interfaces.view;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v4.util.Pair;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import rx.Observable;

/**
 * 对于不直出的stypeMsg的一个View代理器
 */
@Keep
public interface ISysMsgViewSupplierExt {

    /**
     * 携带有参数
     *
     * @param context 参数之一
     * @param msg     参数之一
     */
    void initParam(Context context, SystemMessageImpl msg);

    /**
     * 通常需要订阅一些Action之类的
     *
     * @return 非null
     */
    Observable<CharSequence> getContentStringObservable();

    /**
     * 只能返回非Nul w
     *
     * @return 这个比较特别，如果false，并不会去发送请求，只能返回的是非null
     */
    Observable<Pair<Boolean, CharSequence>> getContentObservable();
}
