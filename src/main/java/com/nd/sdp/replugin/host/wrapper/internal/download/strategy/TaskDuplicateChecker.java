/*
 * Decides whether a new download task repeats a stored one by matching their extraData strings.
 * The task creator gets a single SQL condition that selects stored DownloadTask rows whose
 * extraData column equals the validator given at construction. It then compares an old and a new
 * model with isDuplicated, which treats them as duplicates exactly when their extraData strings
 * are equal.
 */
package com.nd.sdp.replugin.host.wrapper.internal.download.strategy;

import com.nd.sdp.ele.android.download.core.TaskCreator;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask_Table;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.utils.LogX;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;

import java.util.ArrayList;
import java.util.List;

public class TaskDuplicateChecker implements TaskCreator.DuplicateChecker {
    private String validator;

    public TaskDuplicateChecker(String validate) {

        this.validator = validate;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<SQLCondition> getConditions() {
        List<SQLCondition> conditions = new ArrayList<>();
        // Only rows whose extraData equals the validator qualify, so tasks that carry any other
        // extraData value are never matched.
        conditions.add(DownloadTask_Table.extraData.eq(this.validator));
        return conditions;
    }

    @Override
    public boolean isDuplicated(DownloadTask oldModel, DownloadTask newModel) {
        LogX.logDebug("TAG_REPLUGIN_WRAPPER", "DuplicateChecker，isDuplicated result is " + oldModel.getExtraData().equals(newModel.getExtraData()));
        // Calls equals on the old model's extraData, so it must not be null.
        return oldModel.getExtraData().equals(newModel.getExtraData());
    }

}
