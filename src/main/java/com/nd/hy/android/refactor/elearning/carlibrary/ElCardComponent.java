/*
 * Connects the card library to the app-factory component lifecycle. afterInit loads the card data
 * through LearningCardComponentHelper, and register subscribes a module to the app events this
 * class reacts to. receiveEvent resets or reloads that helper's state when the language changes,
 * the user logs out or a reload is requested. Only the page named test is served; the navigation
 * hooks and onDestroy are empty.
 */
package com.nd.hy.android.refactor.elearning.carlibrary;

import android.content.Context;
import android.util.Log;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.refactor.elearning.carlibrary.test.TestActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 组件入口SDK类
 */
public class ElCardComponent extends ComponentBase {
    public static final String EVENT_ELE_REINIT_CARD_DATA = "event_ele_reinit_card_data";

    public ElCardComponent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onInit() {
        Log.i("ElCardComponent onInit", "ElCardComponent module version:[1.1.4-rc8]");
    }

    @Override
    public void afterInit() {
        // Runs with this component's context and id, the same arguments receiveEvent passes when
        // it reinitializes.
        LearningCardComponentHelper.onInit(getContext(), getId());
    }

    public static void register(ComponentBase module) {
        // Each call passes the event name again as the fourth argument. The language event is
        // registered without the trailing true that the other three pass.
        AppFactory.instance().registerEvent(AppContextUtil.getContext(), "event_start_ele_appkey", module.getId(), "event_start_ele_appkey", true);
        AppFactory.instance().registerEvent(AppContextUtil.getContext(), "uc_on_logout", module.getId(), "uc_on_logout", true);
        AppFactory.instance().registerEvent(AppContextUtil.getContext(), "event_app_language_changed", module.getId(), "event_app_language_changed");
        AppFactory.instance().registerEvent(AppContextUtil.getContext(), EVENT_ELE_REINIT_CARD_DATA, module.getId(), EVENT_ELE_REINIT_CARD_DATA, true);

    }

    @Override
    public void onDestroy() {
    }


    @Override
    public void goPage(Context context, PageUri pageUri) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        PageWrapper pageWrapper = null;
        // A String switch throws NullPointerException for a null page name; any name other than
        // test returns null.
        switch (pageUri.getPageName()) {
            case "test":
                pageWrapper = new PageWrapper(TestActivity.class.getName(), pageUri);
                break;
            default:
                break;
        }
        return pageWrapper;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {

    }

    @Override
    protected MapScriptable receiveEvent(SmcContext context, String methodName, MapScriptable msg) {
        String eventName = context.getEventName();
        // equalsIgnoreCase matches regardless of case and is false for a null name, which then
        // reaches only the super call.
        if ("event_app_language_changed".equalsIgnoreCase(eventName)) {
            // Clears LAisInit, then rebuilds the card data only when isInit is set, so nothing is
            // loaded here before the helper's first init.
            LearningCardComponentHelper.LAisInit = null;
            Ln.d("receiveEvent event_app_language_changed");
            if (LearningCardComponentHelper.isInit) {
                LearningCardComponentHelper.onInit(getContext(), getId());
            }
        } else if ("uc_on_logout".equalsIgnoreCase(eventName)) {
            LearningCardComponentHelper.LAisInit = null;
            Ln.d("receiveEvent uc_on_logout");
        } else if (EVENT_ELE_REINIT_CARD_DATA.equalsIgnoreCase(eventName)) {
            if (LearningCardComponentHelper.isInit) {
                LearningCardComponentHelper.onInit(getContext(), getId());
            }
        }
        // Every branch, and any unmatched event, still ends in the base class handler, whose
        // result is returned.
        return super.receiveEvent(context, methodName, msg);
    }


}
