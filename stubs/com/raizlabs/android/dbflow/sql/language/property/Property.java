/* Stands in for DBFlow 3.1 (com.raizlabs.android.dbflow), an ORM not served from Maven Central: a small
 * working replacement over android.database.sqlite with the members the code and its generated
 * adapters use. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.sql.language.NameAlias;

/** A typed column: builds the conditions of a WHERE clause. */
public class Property<T> extends BaseProperty<Property<T>> {

    public Property(Class<?> table, String columnName) {
        this(table, new NameAlias(columnName));
    }

    public Property(Class<?> table, NameAlias nameAlias) {
        super(table, nameAlias);
    }

    protected Condition condition() {
        return Condition.column(nameAlias);
    }

    public Condition eq(T value) {
        return condition().eq(value);
    }

    public Condition is(T value) {
        return condition().is(value);
    }

    public Condition notEq(T value) {
        return condition().notEq(value);
    }

    public Condition isNot(T value) {
        return condition().isNot(value);
    }

    public Condition like(String value) {
        return condition().like(value);
    }

    public Condition greaterThan(T value) {
        return condition().greaterThan(value);
    }

    public Condition greaterThanOrEq(T value) {
        return condition().greaterThanOrEq(value);
    }

    public Condition lessThan(T value) {
        return condition().lessThan(value);
    }

    public Condition lessThanOrEq(T value) {
        return condition().lessThanOrEq(value);
    }

    public Condition isNull() {
        return condition().isNull();
    }

    public Condition isNotNull() {
        return condition().isNotNull();
    }

    @SafeVarargs
    public final Condition.In in(T first, T... rest) {
        return Condition.in(nameAlias, true, first, rest);
    }

    @SafeVarargs
    public final Condition.In notIn(T first, T... rest) {
        return Condition.in(nameAlias, false, first, rest);
    }

    @Override
    public Property<T> as(String aliasName) {
        return new Property<>(table, nameAlias.as(aliasName));
    }

    public Property<T> multipliedBy(IProperty property) {
        return new Property<>(table, new NameAlias(getQuery() + " * " + property.getQuery()));
    }

    public Property<T> plus(IProperty property) {
        return new Property<>(table, new NameAlias(getQuery() + " + " + property.getQuery()));
    }

    public Property<T> minus(IProperty property) {
        return new Property<>(table, new NameAlias(getQuery() + " - " + property.getQuery()));
    }
}
