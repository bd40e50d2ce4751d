package com.nd.android.reminderui;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.reminderui.constant.ReminderConstant;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 动态提醒组件 com.nd.social.socialreminder: at start it hands the reminder sdk the dynamic
 * service address ("dynamic_url" of the component's service configuration) as the request
 * argument {@link #ARG_REMINDER_URL}.
 */
public class ReminderComponent extends ComponentBase {

    /** The dynamic service address property. */
    public static final String PROPERTY_DYNAMIC_URL = "dynamic_url";

    /** The request argument the reminder sdk's addresses start with. */
    public static final String ARG_REMINDER_URL = "ReminderUrl";

    /** The dynamic types that the chat with a user shows as its latest dynamic. */
    public static final Set<String> sDynamicChatType = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            ReminderConstant.REMINDER_MICROBLOG, ReminderConstant.REMINDER_BESTSIGN,
            ReminderConstant.REMINDER_BIRTHDAY, ReminderConstant.REMINDER_PRE_BIRTHDAY,
            ReminderConstant.REMINDER_ALBUM, ReminderConstant.REMINDER_ACHIEVEMENT)));

    @Override
    public void onInit() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        IConfigBean bean = configManager == null ? null : configManager.getServiceBean(getId());
        String url = bean == null ? null : bean.getProperty(PROPERTY_DYNAMIC_URL, null);
        if (!TextUtils.isEmpty(url)) {
            GlobalHttpConfig.bindArgument(ARG_REMINDER_URL, url.endsWith("/") ? url : url + "/");
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
    }
}
