package com.nd.hy.android.elearning.mystudy.util;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * The my-study component's configuration: its component properties (titles of the study tabs,
 * whether the required-course tab and the certificate show, the pages of questions and error
 * book, the menu) and whether a page's component is in the app.
 */
public final class AppFactoryConfWrapper {

    private static final String DEFAULT_COMPONENT_ID = "com.nd.sdp.component.ele-my-study";

    private static String sComponentId = DEFAULT_COMPONENT_ID;
    private static final AppFactoryConfWrapper INSTANCE = new AppFactoryConfWrapper();

    private AppFactoryConfWrapper() {
    }

    public static AppFactoryConfWrapper get() {
        return INSTANCE;
    }

    public static void setComponentId(String componentId) {
        sComponentId = componentId;
    }

    public boolean isShowRequestTab() {
        return Boolean.parseBoolean(property("show_request_tab"));
    }

    public boolean isHideCertificate() {
        return Boolean.parseBoolean(property("hide_certificate"));
    }

    public String getTitleOfRequireCourse() {
        return property("title_of_require_course");
    }

    public String getTitleOfLearning() {
        return property("title_of_learning");
    }

    public String getTitleOfCompleted() {
        return property("title_of_completed");
    }

    public String getTitleOfObligations() {
        return property("title_of_obligations");
    }

    public String getQAcmp() {
        return property("qa_cmp");
    }

    public String getErrorBookCmp() {
        return property("error_book_cmp");
    }

    public String getMenuInfo() {
        return property("menu_info");
    }

    /** Whether the component of the page address (cmp://namespace.name/page) is in the app. */
    public boolean componentExist(String cmp) {
        if (TextUtils.isEmpty(cmp)) {
            return false;
        }
        String componentId = Uri.parse(cmp).getHost();
        return componentId != null && AppFactory.instance().getIApfComponent().componentExist(componentId);
    }

    private String property(String key) {
        IConfigBean bean = AppFactory.instance().getConfigManager().getComponentConfigBean(sComponentId);
        return bean == null ? null : bean.getProperty(key, null);
    }
}
