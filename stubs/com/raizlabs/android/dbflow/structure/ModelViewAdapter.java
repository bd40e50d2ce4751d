/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.structure;

/** Reads a SQL view's rows into view objects. */
public abstract class ModelViewAdapter<ModelClass extends Model, ModelViewClass> {

    public abstract boolean exists(ModelViewClass view);
}
