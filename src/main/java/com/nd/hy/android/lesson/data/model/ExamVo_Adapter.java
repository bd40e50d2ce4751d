package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Maps ExamVo to exam_vo, a table no lesson code reads or writes (see {@link UncachedTableAdapter}).
 */
public final class ExamVo_Adapter extends UncachedTableAdapter<ExamVo> {

    public ExamVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, ExamVo.class, "exam_vo");
    }

    @Override
    public final ExamVo newInstance() {
        return new ExamVo();
    }
}
