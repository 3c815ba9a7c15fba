// Stand-in for DBFlow 4's com.raizlabs.android.dbflow.sql.language.Operator (DBFlow is not served
// by any registry here).
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * "`column`=?" with its value; a null value matches no row, as in SQL.
 */
public class Operator<T> implements SQLOperator {

    private final String column;

    private final T value;

    public Operator(String column, T value) {
        this.column = column;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
        sql.append(column).append("=?");
        args.add(value);
    }
}
