// Stand-in for DBFlow 4's com.raizlabs.android.dbflow.sql.language.From (DBFlow is not served by
// any registry here).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

/**
 * "SELECT ... FROM `T`" or "DELETE FROM `T`".
 */
public class From<T> extends BaseTransformable<T> {

    private final String head;

    private final boolean countQuery;

    From(String head, Class<T> table, boolean countQuery) {
        super(table);
        this.head = head;
        this.countQuery = countQuery;
    }

    @Override
    void appendQuery(StringBuilder sql, List<Object> args) {
        sql.append(head).append(" FROM ").append(FlowManager.getTableName(table));
    }

    @Override
    boolean isCountQuery() {
        return countQuery;
    }
}
