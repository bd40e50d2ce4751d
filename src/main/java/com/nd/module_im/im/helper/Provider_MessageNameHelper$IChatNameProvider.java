/*
 * Implements IServiceProvider by returning a one-element list holding ChatRoomItemNameProvider's
 * class, the only class it offers for loading.
 */
package com.nd.module_im.im.helper;

import android.support.annotation.Keep;

import com.nd.android.im.chatroom_ui.impl.ChatRoomItemNameProvider;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

@Keep
public final class Provider_MessageNameHelper$IChatNameProvider implements IServiceProvider {

    public Provider_MessageNameHelper$IChatNameProvider() {
		if(Boolean.FALSE){
       		System.out.println(ImAppFix.class);
    	}
	}

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(ChatRoomItemNameProvider.class);
    }

}
