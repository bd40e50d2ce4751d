/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.structure;

/** A model that is only read (views, query results): the writing operations refuse. */
public abstract class NoModificationModel implements Model {

    @Override
    public void save() {
        throw new InvalidSqlViewOperationException("Cannot save a read-only model");
    }

    @Override
    public void delete() {
        throw new InvalidSqlViewOperationException("Cannot delete a read-only model");
    }

    @Override
    public void update() {
        throw new InvalidSqlViewOperationException("Cannot update a read-only model");
    }

    @Override
    public void insert() {
        throw new InvalidSqlViewOperationException("Cannot insert a read-only model");
    }

    /** Thrown by the writing operations of a read-only model. */
    public static class InvalidSqlViewOperationException extends RuntimeException {
        public InvalidSqlViewOperationException(String message) {
            super(message);
        }
    }
}
