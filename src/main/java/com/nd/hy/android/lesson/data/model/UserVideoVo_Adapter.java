package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Maps UserVideoVo to user_video_vo, a table no lesson code reads or writes (see {@link UncachedTableAdapter}).
 */
public final class UserVideoVo_Adapter extends UncachedTableAdapter<UserVideoVo> {

    public UserVideoVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, UserVideoVo.class, "user_video_vo");
    }

    @Override
    public final UserVideoVo newInstance() {
        return new UserVideoVo();
    }
}
