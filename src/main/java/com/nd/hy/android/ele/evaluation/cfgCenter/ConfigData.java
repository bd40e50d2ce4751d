package com.nd.hy.android.ele.evaluation.cfgCenter;

/**
 * The evaluation switch of the config centre, kept for the app's run (the last value read; none
 * read yet counts as on).
 */
public class ConfigData {

    /** The property key (chosen here: the sources name no key) and its "off" value. */
    public static final String KEY_ASSESSMENT_VIABLE = "assessment_viable";
    public static final String ASSESSMENT_VIABLE_OFF = "0";

    private static final ConfigData INSTANCE = new ConfigData();

    private String mAssessmentViable;

    public static ConfigData getInstance() {
        return INSTANCE;
    }

    void setAssessmentViable(String assessmentViable) {
        mAssessmentViable = assessmentViable;
    }

    /** Only an exact "0" from the config centre turns the evaluation off. */
    public boolean isAssessmentViable() {
        return !ASSESSMENT_VIABLE_OFF.equals(mAssessmentViable);
    }
}
