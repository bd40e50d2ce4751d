package com.nd.module_im.appFactoryComponent.comppage;

import android.content.Context;
import android.widget.Toast;

import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatList;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_DebugData;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_DebugMain;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_DismissGroup;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_EnterRecommendGroup;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_FriendGroup;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_FriendList;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_SelOrg;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_SelOrgNode;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_SelectMsg;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Setting;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_TransferToAI;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * The IM component's pages by name (lower case): IMComponent hands every goPage, getPage and
 * goPageForResult to the page of the uri's page name.
 */
public final class CompPageFactory {
    private static final String TAG = "CompPageFactory";
    private static volatile CompPageFactory sInstance;

    private final Map<String, ICompPage> mCompPages = new HashMap<>();

    public static CompPageFactory getInstance() {
        if (sInstance == null) {
            synchronized (CompPageFactory.class) {
                if (sInstance == null) {
                    sInstance = new CompPageFactory();
                }
            }
        }
        return sInstance;
    }

    private CompPageFactory() {
        addCompPage(new CompPage_ChatList());
        addCompPage(new CompPage_Chat());
        addCompPage(new CompPage_FriendList());
        addCompPage(new CompPage_FriendGroup());
        addCompPage(new CompPage_DismissGroup());
        addCompPage(new CompPage_EnterRecommendGroup());
        addCompPage(new CompPage_SelOrg());
        addCompPage(new CompPage_SelOrgNode());
        addCompPage(new CompPage_SelectMsg());
        addCompPage(new CompPage_Setting());
        addCompPage(new CompPage_TransferToAI());
        addCompPage(new CompPage_DebugMain());
        addCompPage(new CompPage_DebugData());
    }

    private void addCompPage(ICompPage page) {
        String name = page.getPageName().toLowerCase();
        if (!mCompPages.containsKey(name)) {
            mCompPages.put(name, page);
        }
    }

    private ICompPage find(PageUri pageUri) {
        String name = pageUri.getPageName();
        return name == null ? null : mCompPages.get(name.toLowerCase());
    }

    public void goPage(Context context, PageUri pageUri) {
        ICompPage page = find(pageUri);
        if (page != null) {
            page.goPage(context, pageUri);
        } else {
            Toast.makeText(context, "暂不支持该操作，请检查软件版本！", Toast.LENGTH_SHORT).show();
            Logger.w(TAG, "goPage is not valid uri:" + pageUri.getPageUrl());
        }
    }

    /**
     * The page to embed; null when no page of that name is known.
     */
    public PageWrapper getPage(Context context, PageUri pageUri) {
        ICompPage page = find(pageUri);
        return page != null ? page.getPage(context, pageUri) : null;
    }

    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
        ICompPage page = find(pageUri);
        if (page != null) {
            page.goPageForResult(pageUri, listener);
        } else {
            Logger.w(TAG, "goPageForResult is not valid uri:" + pageUri.getPageUrl());
        }
    }
}
