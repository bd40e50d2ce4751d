/*
 * Service provider naming three interceptor classes for IMessageInterceptor lookups:
 * MessageInterceptor_FriendChatConfig, PermissionChecker and LocalMessageInterceptor. Their order
 * here does not set the run order, because MessageInterceptor sorts by priority. Collections.sort
 * is stable, so this order matters only between equal priorities.
 */
package com.nd.android.coresdk.message.interceptor;

import android.support.annotation.Keep;

import com.nd.im.friend.ui.filter.MessageInterceptor_FriendChatConfig;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.permissionCheck.PermissionChecker;

@Keep
public final class Provider_IMessageInterceptor implements IServiceProvider {
	public Provider_IMessageInterceptor() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public Collection<Class> provide() {
		return Arrays.asList(new Class[]{MessageInterceptor_FriendChatConfig.class, PermissionChecker.class, LocalMessageInterceptor.class});
	}
}
