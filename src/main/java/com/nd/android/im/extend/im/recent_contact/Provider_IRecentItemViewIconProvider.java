/*
 * Service loader provider that lists the remind item view provider class as the only supplier of
 * recent-item icons.
 */
package com.nd.android.im.extend.im.recent_contact;

import android.support.annotation.Keep;

import com.nd.android.im.remind.view.recentitem.RemindRecentItemViewProvider;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * 提供item上的icon功能
 *
 *
 */
@Keep
public final class Provider_IRecentItemViewIconProvider implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{RemindRecentItemViewProvider.class});
    }
}
