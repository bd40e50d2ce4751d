/*
 * Implements IServiceProvider by returning a fixed, ordered list of five observer classes for the
 * service loader to offer.
 */
package com.nd.android.coresdk.common;

import android.support.annotation.Keep;

import com.torsavio.chatroom.impl.im.MessageObserverForbiddenWords;
import com.nd.android.coresdk.databiz.observer.BizDataObserver;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.sdk.im.observer.IMObserverImpl;
import nd.sdp.android.im.sdk.im.observer.PictureKeyObserver;
import nd.sdp.android.im.sdk.im.observer.SdkObserverProxy;

@Keep
public final class Provider_ICommonObserver implements IServiceProvider{

    public Provider_ICommonObserver() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
	public Collection<Class> provide() {
        // Each entry is cast to a raw Class, so Arrays.asList yields a List<Class>. That list has
        // a fixed size, so callers cannot add to it or remove from it.
        return Arrays.asList((Class)BizDataObserver.class,
                (Class)SdkObserverProxy.class,
                (Class)PictureKeyObserver.class,
                (Class)MessageObserverForbiddenWords.class,
                (Class)IMObserverImpl.class);
    }
}
