/*
 * Holds one lazily created config per selector module. Each getter builds its config on the first
 * call and returns that same instance afterwards, so settings applied through one call are seen by
 * every later caller. Outside this package, configs other than ConditionFilterConfig can be
 * obtained only here, because their constructors are package-private.
 */
package com.nd.sdp.nduc.selector.viewmodel.config;

import com.nd.sdp.imapp.fix.ImAppFix;

public class SelectorModuleConfigs {
    private HistoryConfig mHistoryConfig;
    private CustomGroupConfig mCustomGroupConfig;
    private ConditionFilterConfig mConditionFilterConfig;
    private InstitutionConfig mInstitutionConfig;
    private MyOrgConfig mMyOrgConfig;

    public SelectorModuleConfigs() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public CustomGroupConfig getCustomGroupConfig() {
        if (mCustomGroupConfig == null) {
            mCustomGroupConfig = new CustomGroupConfig();
        }
        return mCustomGroupConfig;
    }

    public ConditionFilterConfig getConditionFilterConfig() {
        if (mConditionFilterConfig == null) {
            mConditionFilterConfig = new ConditionFilterConfig();
        }
        return mConditionFilterConfig;
    }


    public InstitutionConfig getInstitutionConfig() {
        if (mInstitutionConfig == null) {
            mInstitutionConfig = new InstitutionConfig();
        }
        return mInstitutionConfig;
    }

    public HistoryConfig getHistoryConfig() {
        if (mHistoryConfig == null) {
            mHistoryConfig = new HistoryConfig();
        }
        return mHistoryConfig;
    }

    public MyOrgConfig getMyOrgConfig() {
        if (mMyOrgConfig == null) {
            mMyOrgConfig = new MyOrgConfig();
        }
        return mMyOrgConfig;
    }
}
