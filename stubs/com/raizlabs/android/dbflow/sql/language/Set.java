// Stand-in for DBFlow 4's com.raizlabs.android.dbflow.sql.language.Set (DBFlow is not served by
// any registry here).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

/**
 * "UPDATE `T` SET `a`=?,`b`=?".
 */
public class Set<T> extends BaseTransformable<T> {

    private final SQLOperator[] values;

    Set(Class<T> table, SQLOperator[] values) {
        super(table);
        this.values = values;
    }

    @Override
    void appendQuery(StringBuilder sql, List<Object> args) {
        sql.append("UPDATE ").append(FlowManager.getTableName(table)).append(" SET ");
        for (int i = 0; i < values.length; i++) {
            sql.append(i == 0 ? "" : ",");
            values[i].appendConditionToQuery(sql, args);
        }
    }

    @Override
    boolean isCountQuery() {
        return false;
    }
}
