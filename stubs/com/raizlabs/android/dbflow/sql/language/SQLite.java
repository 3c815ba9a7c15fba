// Stand-in for DBFlow 4's com.raizlabs.android.dbflow.sql.language.SQLite (DBFlow is not served by
// any registry here): the start of every query chain the app builds.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {

    /**
     * SELECT of the given columns, or of every column when none are given.
     */
    public static Select select(IProperty... properties) {
        return new Select(properties.length == 0 ? "*" : Select.join(properties), false);
    }

    /**
     * SELECT COUNT(...): its count() and hasData read the counted number.
     */
    public static Select selectCountOf(IProperty... properties) {
        return new Select(Method.count(properties).getQuery(), true);
    }

    public static <T> From<T> delete(Class<T> table) {
        return new From<>("DELETE", table, false);
    }

    public static <T> Update<T> update(Class<T> table) {
        return new Update<>(table);
    }
}
