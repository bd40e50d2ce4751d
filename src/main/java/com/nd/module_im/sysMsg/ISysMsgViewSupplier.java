package com.nd.module_im.sysMsg;

import android.support.annotation.Keep;
import android.support.v4.util.Pair;

import rx.Observable;

/**
 * 系统消息展示者
 * 用于系统消息的展示
 */
@Keep
public interface ISysMsgViewSupplier {
    /**
     * 获取系统消息处理器对应消息内容的CharSequence, 优先处理本地化多语言文本内容,然后再产生消息内容
     * @return 内容的CharSequence类型被观察者
     */
    Observable<CharSequence> getContentStringObservable();

    /**
     * 获取系统消息原始对应消息内容的Pair<Boolean,CharSequence>, Boolean表示是否需要进行动态替换等处理
     * @return 内容的Pair<Boolean,CharSequence>类型被观察者
     */
    Observable<Pair<Boolean, CharSequence>> getContentObservable();

    /**
     * 获取Action处理器
     * @return 返回点击事件等处理器
     */
    ISysMsgActionPresenter getActionPresenter();

}
