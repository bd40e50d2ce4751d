/*
 * Stand-in for com.activeandroid.Model (ActiveAndroid ORM 3.x), which Maven Central does not
 * serve. Only the base type is given: the project's log report models extend it and keep their
 * data in plain fields; nothing is stored in a database.
 */
package com.activeandroid;

public abstract class Model {

    private Long mId;

    public final Long getId() {
        return mId;
    }
}
