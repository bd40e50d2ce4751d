package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Maps UserDocumentVo to user_document_vo, a table no lesson code reads or writes (see {@link UncachedTableAdapter}).
 */
public final class UserDocumentVo_Adapter extends UncachedTableAdapter<UserDocumentVo> {

    public UserDocumentVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, UserDocumentVo.class, "user_document_vo");
    }

    @Override
    public final UserDocumentVo newInstance() {
        return new UserDocumentVo();
    }
}
