/*
 * Service loader provider that registers the friend contact item creator class as the single
 * implementation it supplies.
 */
package com.nd.android.im.extend.im.recent_contact;

import android.support.annotation.Keep;

import com.nd.im.friend.ui.ContactDisplayItemCreator_Friend;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * 联系人列表Item提供器
 *
 *
 */
@Keep
public final class Provider_IContactItemCreator implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{ContactDisplayItemCreator_Friend.class});
    }
}
