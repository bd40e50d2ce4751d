package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Maps CourseKnowledgeResourceVo to course_knowledge_resource_vo, a table no lesson code reads or writes (see {@link UncachedTableAdapter}).
 */
public final class CourseKnowledgeResourceVo_Adapter extends UncachedTableAdapter<CourseKnowledgeResourceVo> {

    public CourseKnowledgeResourceVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, CourseKnowledgeResourceVo.class, "course_knowledge_resource_vo");
    }

    @Override
    public final CourseKnowledgeResourceVo newInstance() {
        return new CourseKnowledgeResourceVo();
    }
}
