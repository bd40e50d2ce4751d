/*
 * Holds the feedback on/off setting from the config center as a process-wide singleton.
 * ConfigCenterHelper writes the raw string and reads the boolean view.
 */
package nd.sdp.elearning.feedback.config;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ConfigData {
    public static final String KEY_FEEDBACK_VIABLE = "feedback_viable";

    private String mFeedbackViable; // 是否启用反馈功能 0 为不启用 1为启用

    public static final String FEEDBACK_VIABLE_OFF = "0";
    public static final String FEEDBACK_VIABLE_ON = "1";

    private static ConfigData mInstance;

    private ConfigData() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static ConfigData getInstance() {
        if(mInstance == null) {
            // Creates the instance under the class lock on first use, rechecking inside the lock.
            synchronized (ConfigData.class) {
                if(mInstance == null) {
                    mInstance = new ConfigData();
                }
            }
        }

        return mInstance;
    }

    public String getFeedbackViable() {
        return mFeedbackViable;
    }

    public void setFeedbackViable(String feedbackViable) {
        this.mFeedbackViable = feedbackViable;
    }

    /**
     * For example, null, "1" or any other string gives true, and only "0" gives false.
     */
    public boolean isFeedbackViable() {
        // 默认为开启 除非配置中心返回的值是0关闭
        return !FEEDBACK_VIABLE_OFF.equals(mFeedbackViable);
    }
}
