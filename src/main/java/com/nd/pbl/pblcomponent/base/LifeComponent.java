package com.nd.pbl.pblcomponent.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.pbl.pblcomponent.me.PblMeActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Map;

/**
 * 个人中心组件 com.nd.pbl.pblcomponent: the "me" page (the main page's last tab) and the page of
 * another user ("others", param uid). The app factory creates the one instance;
 * {@link #instance()} hands it to the pages and commands of the component.
 */
public class LifeComponent extends ComponentBase {

    public static final String PAGE_ME = "me";
    public static final String PAGE_OTHERS = "others";

    private static LifeComponent sInstance;

    public LifeComponent() {
        sInstance = this;
    }

    /**
     * @return the component the app factory created, or a bare one (no configuration) before that
     */
    public static synchronized LifeComponent instance() {
        if (sInstance == null) {
            sInstance = new LifeComponent();
        }
        return sInstance;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        String pageName = pageUri.getPageName();
        if (PAGE_ME.equals(pageName) || PAGE_OTHERS.equals(pageName)) {
            PageWrapper wrapper = new PageWrapper(PblMeActivity.class.getName(), pageUri);
            wrapper.setParam(PblMeActivity.PARAM_PAGE, pageName);
            return wrapper;
        }
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        PageWrapper wrapper = getPage(context, pageUri);
        if (wrapper == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, wrapper.getClassName());
        Map<String, String> params = pageUri.getParam();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                intent.putExtra(e.getKey(), e.getValue());
            }
        }
        intent.putExtra(PblMeActivity.PARAM_PAGE, pageUri.getPageName());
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

    /**
     * A string setting of a page: the page's intent extra when it has one, else the component's
     * configured property.
     *
     * @param intent the page's intent, or null for the component's property only
     */
    public String getPropertyString(Intent intent, String key) {
        if (intent != null) {
            String value = intent.getStringExtra(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return getProperty(key);
    }

    /**
     * A boolean setting of a page: the page's intent extra ("true"/"false") when it has one, else
     * the component's configured property, else {@code defaultValue}.
     */
    public boolean getPropertyBool(Intent intent, String key, boolean defaultValue) {
        String value = intent == null ? null : intent.getStringExtra(key);
        if (TextUtils.isEmpty(value)) {
            return getPropertyBool(key, defaultValue);
        }
        return Boolean.parseBoolean(value.trim());
    }
}
