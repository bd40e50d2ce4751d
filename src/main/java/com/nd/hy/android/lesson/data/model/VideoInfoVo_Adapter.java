package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Maps VideoInfoVo to video_info_vo, a table no lesson code reads or writes (see {@link UncachedTableAdapter}).
 */
public final class VideoInfoVo_Adapter extends UncachedTableAdapter<VideoInfoVo> {

    public VideoInfoVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, VideoInfoVo.class, "video_info_vo");
    }

    @Override
    public final VideoInfoVo newInstance() {
        return new VideoInfoVo();
    }
}
