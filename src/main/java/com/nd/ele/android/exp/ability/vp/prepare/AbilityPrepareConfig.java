package com.nd.ele.android.exp.ability.vp.prepare;

import java.io.Serializable;

/**
 * 能力考试 -- 考前页配置对象
 * Use builder
 */
public class AbilityPrepareConfig implements Serializable {

    private String mAbilityExamId;

    public static class Builder {
        private String mAbilityExamId;

        public Builder setAbilityExamId(String abilityExamId) {
            mAbilityExamId = abilityExamId;
            return this;
        }

        public AbilityPrepareConfig build() {
            AbilityPrepareConfig config = new AbilityPrepareConfig();
            config.mAbilityExamId = mAbilityExamId;
            return config;
        }
    }
}
