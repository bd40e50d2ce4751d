/*
 * Produces, as an Observable, the bottom extension buttons for a chat page and lets at most one
 * adjuster rework them. createBottomFunctions takes the adjuster set from MetaDataUtils and keeps
 * those whose type is this creator's getChatType. It then emits either the subclass's built-in
 * list or the first match's adjusted version of createAllSupportBottomFunctions. create swaps a
 * null or empty result for the built-in list. Subclasses supply the built-in list and chat type,
 * and they read page details through the provider given at construction.
 */
package com.nd.module_im.im.presenter.bottomFunction.creator;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.android.coresdk.common.tools.MetaDataUtils;
import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.im.presenter.IChatFragmentInfoProvider;
import com.nd.module_im.im.presenter.bottomFunction.ChatType;
import com.nd.module_im.im.presenter.bottomFunction.IBottomFunctionAdjuster;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public abstract class BaseBottomFunctionCreator<T extends IChatFragmentInfoProvider> implements IBottomFunctionCreator {

    private static final String TAG = "BaseBottomFunctionCreator";

    /**
     * 获取会话页面的各种信息，比如会话
     */
    protected T mChatFragmentInfoProvider;

    /**
     * The provider is stored unchecked; every subclass reads its chat bottom view when building
     * lists, so it must be set before subscription.
     */
    public BaseBottomFunctionCreator(T provider) {
        mChatFragmentInfoProvider = provider;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * If the chosen path emits null or an empty list, for instance an adjuster returning an empty
     * list, the page still gets createBuiltInBottomFunctions.
     */
    @Override
    public Observable<List<IBottomFunction>> create() {
        Observable<List<IBottomFunction>> observable = createBottomFunctions();
        observable = observable.map(new Func1<List<IBottomFunction>, List<IBottomFunction>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public List<IBottomFunction> call(List<IBottomFunction> iBottomFunctions) {
                if (iBottomFunctions == null || iBottomFunctions.isEmpty()) {
                    return createBuiltInBottomFunctions();
                } else {
                    return iBottomFunctions;
                }
            }
        });
        return observable;
    }

    @Override
    public IChatFragmentInfoProvider getChatFragmentInfoProvider() {
        return mChatFragmentInfoProvider;
    }

    /**
     * There are three paths: no adjusters or no chat type, no adjuster matching this type, or one
     * matching adjuster applied. Lists are built inside Observable.create, so nothing runs until
     * subscription and each subscriber gets a fresh list.
     */
    protected Observable<List<IBottomFunction>> createBottomFunctions() {
        Set<IBottomFunctionAdjuster> transitionSet = MetaDataUtils.initFromMetaData("im_chat_bottom_function_adjuster",
                IBottomFunctionAdjuster.class);
        Observable<List<IBottomFunction>> s;

        if (transitionSet.isEmpty() || getChatType() == null) {
            s = Observable.create(new Observable.OnSubscribe<List<IBottomFunction>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Subscriber<? super List<IBottomFunction>> subscriber) {
                    List<IBottomFunction> bottomFunctionList = createBuiltInBottomFunctions();
                    subscriber.onNext(bottomFunctionList);
                    subscriber.onCompleted();
                }
            });
            return s;
        }

        // Matching is by enum identity: with adjusters of types P2P and GroupNormal and this
        // creator's type GroupNormal, only the second is kept.
        final List<IBottomFunctionAdjuster> adjusters = getAdjusterByType(transitionSet, getChatType());

        if (adjusters.isEmpty()) {
            s = Observable.create(new Observable.OnSubscribe<List<IBottomFunction>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Subscriber<? super List<IBottomFunction>> subscriber) {
                    List<IBottomFunction> bottomFunctionList = createBuiltInBottomFunctions();
                    subscriber.onNext(bottomFunctionList);
                    subscriber.onCompleted();
                }
            });

            return s;
        }

        // 只使用第一个匹配的adjuster
        final IBottomFunctionAdjuster firstAdjuster = adjusters.get(0);

        // The first match is whichever one the set's iteration order yields. The full supported
        // list is emitted once, then flatMap hands it to adjust, and the adjuster's Observable
        // becomes the result.
        s = Observable.create(new Observable.OnSubscribe<List<IBottomFunction>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<IBottomFunction>> subscriber) {
                subscriber.onNext(createAllSupportBottomFunctions());
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<List<IBottomFunction>, Observable<? extends List<IBottomFunction>>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<? extends List<IBottomFunction>> call(List<IBottomFunction> iBottomFunctions) {
                return firstAdjuster.adjust(BaseBottomFunctionCreator.this, iBottomFunctions);
            }
        });

        return s;
    }

    /**
     * 用adjuster的类型进行匹配，返回所有类型相同的adjuster
     * 如果chatType为null，则返回空列表
     */
    @NonNull
    protected List<IBottomFunctionAdjuster> getAdjusterByType(Set<IBottomFunctionAdjuster> adjusters, ChatType chatType) {
        List<IBottomFunctionAdjuster> list;

        // Both branches return a new list, so callers never get null and may modify it.
        if (chatType == null) {
            list = new ArrayList<>();
        } else {
            list = new ArrayList<>();
            // Every candidate is logged at error level with its type and the wanted type before
            // the comparison.
            for (IBottomFunctionAdjuster adjuster : adjusters) {
                Logger.e(TAG, "adjuster type:" + adjuster.getType().getValue() + " find:" + chatType.getValue());
                if (adjuster.getType() == chatType) {
                    list.add(adjuster);
                }
            }
        }

        return list;
    }

    /**
     * 默认返回内置的底部扩展按钮
     */
    @Nullable
    protected List<IBottomFunction> createAllSupportBottomFunctions() {
        // By default an adjuster is handed the same list the page would show without one.
        return createBuiltInBottomFunctions();
    }

    /**
     * Builds the page's own buttons; within one create it can run twice, since the fallback calls
     * it again when the emitted list is empty.
     */
    protected abstract List<IBottomFunction> createBuiltInBottomFunctions();
}
