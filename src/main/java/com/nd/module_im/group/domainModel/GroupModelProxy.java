package com.nd.module_im.group.domainModel;

import android.app.Activity;
import android.content.Context;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The group kinds that other modules handle ({@link IGroupModelProxy} services, loaded once): a
 * step goes to the first that takes it.
 */
public final class GroupModelProxy implements IGroupModelProxy {

    private static final GroupModelProxy INSTANCE = new GroupModelProxy();

    private final List<IGroupModelProxy> mProxies = new ArrayList<>();

    private GroupModelProxy() {
        for (IGroupModelProxy proxy : AnnotationServiceLoader.load(IGroupModelProxy.class)) {
            mProxies.add(proxy);
        }
    }

    public static GroupModelProxy getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean enterChatUI(Context context, Group group) {
        for (IGroupModelProxy proxy : mProxies) {
            if (proxy.enterChatUI(context, group)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean enterSettingUI(Context context, Group group) {
        for (IGroupModelProxy proxy : mProxies) {
            if (proxy.enterSettingUI(context, group)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean enterSettingUIForResult(Activity activity, Group group) {
        for (IGroupModelProxy proxy : mProxies) {
            if (proxy.enterSettingUIForResult(activity, group)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Class<?> getChatFragmentClass(Group group) {
        for (IGroupModelProxy proxy : mProxies) {
            Class<?> clazz = proxy.getChatFragmentClass(group);
            if (clazz != null) {
                return clazz;
            }
        }
        return null;
    }

    @Override
    public boolean enterAtActivity(Activity activity, long gid, int requestCode) {
        for (IGroupModelProxy proxy : mProxies) {
            if (proxy.enterAtActivity(activity, gid, requestCode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean enterHistoryActivity(Activity activity, String chatterUri, String conversationId, ISDPMessage msg) {
        for (IGroupModelProxy proxy : mProxies) {
            if (proxy.enterHistoryActivity(activity, chatterUri, conversationId, msg)) {
                return true;
            }
        }
        return false;
    }
}
