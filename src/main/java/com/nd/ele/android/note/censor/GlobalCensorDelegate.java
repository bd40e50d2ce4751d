/*
 * Provides one shared sensitive-word censor delegate for the note component, built on first
 * request and reused afterwards. INSTANCE lazily creates the holder, and getDefault builds an
 * anonymous NewMultipleCensorActionDelegate once. That delegate turns off the automatic error
 * toast, supplies its error message from app resources, and tags highlights with "HL". It also
 * scopes checks to COMPONENT_NAME and returns a fixed replace strategy value.
 */
package com.nd.ele.android.note.censor;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_texteditor.framework.censor.action.multi.MultipleCensorActionDelegate;
import com.nd.module_texteditor_censor_plugin.sdk.NewMultipleCensorActionDelegate;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 敏感词统筹代理
 *
 */
public class GlobalCensorDelegate {

    public static final String KEY_SENSITIVE_SCOPE_CODE = "KEY_SENSITIVE_SCOPE_CODE";

    private static GlobalCensorDelegate sInstance;

    private GlobalCensorDelegate() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取实例, 非线程安全
     */
    public static final GlobalCensorDelegate INSTANCE() {
        if (sInstance == null) {
            sInstance = new GlobalCensorDelegate();
        }
        return sInstance;
    }

    public static final String COMPONENT_NAME = "教育-辅助-笔记";

    /**
     * Built on the first getDefault call and handed back unchanged on every later call, so all
     * callers share one configuration.
     */
    private MultipleCensorActionDelegate mDefault;

    public MultipleCensorActionDelegate getDefault() {
        if (mDefault == null) {
            mDefault = new NewMultipleCensorActionDelegate() {
                String scopeCode = "";

                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public boolean isAutoShowErrorToast() {
                    return false;
                }

                @Override
                public String getErrorToastMessage() {
                    // Looked up from the application context on each call rather than stored, so
                    // the current string resources are used.
                    return AppContextUtils.getContext().getString(R.string.ele_note_censor_check_error);
                }

                @Override
                public String getHighlightTag() {
                    return "HL";
                }

                @Override
                public String getScopeCode() {
                    // The scope reported to the censor framework is this component name, not the
                    // scopeCode field declared above.
                    return GlobalCensorDelegate.COMPONENT_NAME;
                }

                @Override
                public int getReplaceStrategy() {
                    return 0x12;
                }
            };
        }
        return mDefault;
    }
}
