/*
 * Intent extra keys, exit-action codes, the broadcast action, the event name and the request code
 * shared by DynamicModuleActivity, its receiver and its placeholder fragment.
 */
package com.nd.smartcan.appfactory.dynamicModule;

import com.nd.sdp.imapp.fix.ImAppFix;

public final class DynamicModuleConstants {
    public DynamicModuleConstants() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static final String ACTION_ON_DESTROY = "action_on_destroy";
    /**
     * Values of the ACTION_ON_DESTROY extra. A missing extra reads as 0, which selects no action.
     */
    public static final int GO_PAGE_ON_DESTROY = 1;
    public static final int TRIGGER_EVENT_ON_DESTROY = 2;
    public static final int ADD_PROVIDER_ON_DESTROY = 3;

    public static final String PAGE_URI = "page_uri";

    public static final String COMPONENT_ID = "component_id";
    public static final String EVENT_NAME = "event_name";
    public static final String EVENT_PARAM = "event_param";
    public static final String CLASS_PATH = "class_path";
    public static final String IS_RUN_IN_THREAD = "is_run_in_thread";

    public static final String PROVIDER_NAME = "provider_name";
    public static final String PROVIDER_TYPE = "provider_type";

    /**
     * Local broadcast action sent by the fragment and filtered on by the activity's receiver.
     */
    public static final String ACTION_DYNAMIC_MODULE_INSTALLED = "action_dynamic_module_installed";

    public static final String EVENT_PROVIDER_ADDED = "event_provider_added"; // 被动态加载模块加载，并通知新的Provider已添加到DataCenter

    /**
     * Passed to the install confirmation dialog and checked in
     * DynamicModuleActivity.onActivityResult.
     */
    public static final int MY_REQUEST_CODE = 0;

}
