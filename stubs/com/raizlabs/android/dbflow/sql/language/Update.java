// Stand-in for DBFlow 4's com.raizlabs.android.dbflow.sql.language.Update (DBFlow is not served by
// any registry here).
package com.raizlabs.android.dbflow.sql.language;

public class Update<T> {

    private final Class<T> table;

    Update(Class<T> table) {
        this.table = table;
    }

    /**
     * @param values column = value operators, e.g. Table.lock.eq(0)
     */
    public Set<T> set(SQLOperator... values) {
        return new Set<>(table, values);
    }
}
