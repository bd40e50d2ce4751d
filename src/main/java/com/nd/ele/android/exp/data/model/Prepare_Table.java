package com.nd.ele.android.exp.data.model;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/** Column properties of the `Prepare` table. */
public final class Prepare_Table {

    public static final Property<String> user_id = new Property<String>(Prepare.class, "user_id");

    public static final Property<String> exam_session_id = new Property<String>(Prepare.class, "exam_session_id");

    public static final Property<Long> update_time = new Property<Long>(Prepare.class, "update_time");

    private Prepare_Table() {
    }
}
