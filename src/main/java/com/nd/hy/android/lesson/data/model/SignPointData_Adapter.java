package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Maps SignPointData to sign_point_data, a table no lesson code reads or writes (see {@link UncachedTableAdapter}).
 */
public final class SignPointData_Adapter extends UncachedTableAdapter<SignPointData> {

    public SignPointData_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, SignPointData.class, "sign_point_data");
    }

    @Override
    public final SignPointData newInstance() {
        return new SignPointData();
    }
}
