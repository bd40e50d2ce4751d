/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.converter;

/** Converts a model field (ModelClass) to the value stored in the column (DataClass) and back. */
public abstract class TypeConverter<DataClass, ModelClass> {

    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}
