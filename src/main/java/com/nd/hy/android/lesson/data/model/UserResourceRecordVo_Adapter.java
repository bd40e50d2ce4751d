package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Maps UserResourceRecordVo to user_resourcse_record_vo, a table no lesson code reads or writes (see {@link UncachedTableAdapter}).
 */
public final class UserResourceRecordVo_Adapter extends UncachedTableAdapter<UserResourceRecordVo> {

    public UserResourceRecordVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, UserResourceRecordVo.class, "user_resourcse_record_vo");
    }

    @Override
    public final UserResourceRecordVo newInstance() {
        return new UserResourceRecordVo();
    }
}
