// Stand-in for DBFlow 4's com.raizlabs.android.dbflow.sql.language.property.Property (DBFlow is
// not served by any registry here). Only the members the app calls.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

/**
 * A column of a table.
 */
public class Property<T> implements IProperty {

    private final String query;

    private Property(String query) {
        this.query = query;
    }

    public Property(Class<?> table, String columnName) {
        this(QueryBuilder.quoteIfNeeded(columnName));
    }

    public Operator<T> eq(T value) {
        return new Operator<>(query, value);
    }

    /** Same as eq. */
    public Operator<T> is(T value) {
        return eq(value);
    }

    /** DISTINCT `column`, for select */
    public Property<T> distinct() {
        return new Property<>("DISTINCT " + query);
    }

    @Override
    public String getQuery() {
        return query;
    }
}
