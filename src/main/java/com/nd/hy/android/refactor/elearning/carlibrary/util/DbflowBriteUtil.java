package com.nd.hy.android.refactor.elearning.carlibrary.util;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Saves a model of the e-learning databases (insert or update).
 */
public final class DbflowBriteUtil {

    private DbflowBriteUtil() {
    }

    public static void save(BaseModel model) {
        model.save();
    }
}
