package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Maps CourseKnowledgeVo to course_knowledge_vo, a table no lesson code reads or writes (see {@link UncachedTableAdapter}).
 */
public final class CourseKnowledgeVo_Adapter extends UncachedTableAdapter<CourseKnowledgeVo> {

    public CourseKnowledgeVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, CourseKnowledgeVo.class, "course_knowledge_vo");
    }

    @Override
    public final CourseKnowledgeVo newInstance() {
        return new CourseKnowledgeVo();
    }
}
