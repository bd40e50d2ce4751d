package com.nd.forum;

import android.content.Context;
import android.content.Intent;

import com.nd.android.forum.ForumConfigManager;
import com.nd.android.forum.IForumConfigInterface;
import com.nd.schoollife.AppContext;
import com.nd.schoollife.ui.community.activity.CommunitySquareActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The forum component (com.nd.social.forum): hands the forum sdk its service address and the
 * signed-in user, and opens the forum's hot section list, the entry the square names.
 */
public class ForumComponent extends ComponentBase {

    public static final String COMPONENT_ID = "com.nd.social.forum";

    /** The hot section list, the square's forum entry. */
    public static final String PAGE_HOT_SECTION_LIST = "forumHotSectionList";

    public ForumComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void afterInit() {
        super.afterInit();
        AppContext.context = AppFactory.instance().getIApfApplication().getApplicationContext();
        ForumConfigManager.INSTANCE.setForumConfig(new IForumConfigInterface() {
            @Override
            public long getCurrentUid() {
                return UCManager.getInstance().getCurrentUserId();
            }

            @Override
            public String getForumUrl() {
                return getServerUrl("forum_url");
            }
        });
    }

    /** The value of the forum service's property; null when it or the configuration is missing. */
    public static String getServerUrl(String propertyName) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager == null) {
            return null;
        }
        IConfigBean configBean = configManager.getServiceBean(COMPONENT_ID);
        return configBean == null ? null : configBean.getProperty(propertyName, null);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (PAGE_HOT_SECTION_LIST.equals(pageUri.getPageName())) {
            return new PageWrapper(CommunitySquareActivity.class.getName());
        }
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        PageWrapper page = getPage(context, pageUri);
        if (page == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, page.getClassName());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
        if (listener != null && listener.getActivityContext() != null) {
            goPage(listener.getActivityContext(), pageUri);
        }
    }
}
