package com.nd.ele.android.note.util;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/**
 * The note component's settings: the service hosts (service settings of
 * "com.nd.sdp.component.ele-note"), the censor check and its highlight colour, and the page
 * that starts studying (component settings). Read once, when the instance is made.
 */
public final class AppFacCfgUtil {

    private static final String COMPONENT_ID = "com.nd.sdp.component.ele-note";
    private static final String KEY_GATE_WAY_HOST = "ele_note_gate_way_host";
    private static final String KEY_API_HOST = "ele_note_api_host";
    private static final String KEY_CENSOR_CHECK_ENABLE = "censor_check_enable";
    private static final String KEY_SENSITIVE_HIGHLIGHT_COLOR = "sensitive_highlight_color";
    private static final String KEY_STUDY_JUMP_CMP = "study_jump_cmp";
    private static final String DEFAULT_HIGHLIGHT_COLOR = "#FF0000";

    private static volatile AppFacCfgUtil sInstance;

    private String mEleNoteGateWay;
    private String mEleNoteApi;
    private boolean mCensorCheckEnable;
    private String mSensitiveHighlightColor = DEFAULT_HIGHLIGHT_COLOR;

    private AppFacCfgUtil() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager == null) {
            return;
        }
        IConfigBean service = configManager.getServiceBean(COMPONENT_ID);
        if (service != null) {
            mEleNoteGateWay = service.getProperty(KEY_GATE_WAY_HOST, null);
            mEleNoteApi = service.getProperty(KEY_API_HOST, null);
        }
        IConfigBean component = configManager.getComponentConfigBean(COMPONENT_ID);
        if (component != null) {
            mCensorCheckEnable = component.getPropertyBool(KEY_CENSOR_CHECK_ENABLE, false);
            mSensitiveHighlightColor = component.getProperty(KEY_SENSITIVE_HIGHLIGHT_COLOR, DEFAULT_HIGHLIGHT_COLOR);
        }
    }

    public static AppFacCfgUtil getInstance() {
        if (sInstance == null) {
            synchronized (AppFacCfgUtil.class) {
                if (sInstance == null) {
                    sInstance = new AppFacCfgUtil();
                }
            }
        }
        return sInstance;
    }

    /** The note gateway host (lists, details, note books). */
    public String getEleNoteGateWay() {
        return mEleNoteGateWay;
    }

    /** The note api host (add, update, delete, praise, excerpt, report). */
    public String getEleNoteApi() {
        return mEleNoteApi;
    }

    /**
     * Points the note services at other hosts than the configured ones (another environment);
     * the clients made after this use them.
     */
    public synchronized void setHosts(String apiHost, String gateWayHost) {
        mEleNoteApi = apiHost;
        mEleNoteGateWay = gateWayHost;
    }

    public boolean isCensorCheckEnable() {
        return mCensorCheckEnable;
    }

    public String getSensitiveHighlightColor() {
        return mSensitiveHighlightColor;
    }

    /** The page that starts studying (my notes page, no notes yet); null when none is set. */
    public static String getKeyStudyJumCmp() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        IConfigBean component = configManager == null ? null : configManager.getComponentConfigBean(COMPONENT_ID);
        return component == null ? null : component.getProperty(KEY_STUDY_JUMP_CMP, null);
    }
}
